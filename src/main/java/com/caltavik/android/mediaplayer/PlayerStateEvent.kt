/*
 * Playback state changes the player reports: lifecycle transitions, settings and quality changes,
 * caption language, reached markers, errors, and progress and position updates. Most cases are
 * data classes compared by value.
 */
package com.caltavik.android.mediaplayer

import com.caltavik.android.mediaplayer.exoplayerMarkers.PlayerMarker
import mn.PlaybackSpeed
import mn.VideoQuality

sealed class PlayerStateEvent {
    data class SettingsValueChanged(val quality: VideoQuality?, val speed: PlaybackSpeed?) : PlayerStateEvent()
    data class SpeedChanged(val speed: PlaybackSpeed?) : PlayerStateEvent()
    object PlaybackStarted : PlayerStateEvent()
    object PlaybackPaused : PlayerStateEvent()
    object PlaybackResumed : PlayerStateEvent()
    object PlaybackEnded : PlayerStateEvent()
    data class QualityChanged(val changedQuality: VideoQuality) : PlayerStateEvent()
    data class ErrorState(val playerError: PlayerError, val message: String, val exception: Exception = Exception()) : PlayerStateEvent()
    data class ProgressUpdate(val second: Long, val multiplier: Float, val prevSec: Long) : PlayerStateEvent()
    /**
     * This is not a data class, so two updates with equal fields still compare unequal and get no
     * generated toString or copy.
     */
    class PositionUpdate(val index: Int, val timestamp: Long?) : PlayerStateEvent()
    data class ClosedCaptionPreferenceChanged(val languageName: String) : PlayerStateEvent()
    data class MarkerReached(val time: Long, val markerList: List<PlayerMarker>) : PlayerStateEvent()
}
