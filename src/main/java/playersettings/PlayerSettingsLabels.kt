package playersettings

import mn.PlaybackSpeed
import mn.VideoQuality

/**
 * The player settings as analytics reports them: the quality's name in lower case ("mid") and the
 * speed as its factor ("1.5x"); an unset setting is an empty string.
 */
fun labelQuality(quality: VideoQuality?): String = quality?.name?.lowercase() ?: ""

fun labelSpeed(speed: PlaybackSpeed?): String = speed?.let { "${it.value}x" } ?: ""
