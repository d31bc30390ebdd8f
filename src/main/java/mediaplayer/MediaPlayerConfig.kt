/*
 * Holds a player's mutable settings together with its media URIs grouped by quality. setMediaUris
 * sorts each URI into LOW, MID or HIGH using a height parsed from its file name, and replaces any
 * earlier grouping. getUris then returns the group for the selected quality, or falls back to the
 * first non-empty group.
 */
package mediaplayer

import android.net.Uri
import mn.CaptionOption
import mn.PlaybackSpeed
import mn.VideoQuality
import logging.Logger2

data class MediaPlayerConfig(
  var speed: PlaybackSpeed = PlaybackSpeed.NORMAL,
  var quality: VideoQuality = VideoQuality.MID,
  var resumePosition: Long = 0,
  var hasResumePosition: Boolean = false,
  var showSettings: Boolean,
  var showExtraControls: Boolean = false,
  val manageFullScreenInternally: Boolean = false,
  val showQuality: Boolean = true,
  val showFullScreenControl: Boolean = true,
  val showSurface: Boolean = true,
  val showClosedCaptions: Boolean = false,
  val closedCaptionsList: List<CaptionOption> = ArrayList(),
  val isSeekable: Boolean? = null,
  var title: String = "",
) {

  private var urisByQuality: Map<VideoQuality, List<Uri>> = emptyMap()

  /**
   * HashMap iteration order is unspecified, so which group serves as the fallback is not fixed.
   * When there are no URIs at all, it logs and returns an empty list.
   */
  private fun firstAvailableUris() = urisByQuality.values.firstOrNull { it.isNotEmpty() }
    ?: emptyList<Uri>().also { Logger2.i("None of the URI is available to play") }

  private fun qualityForUri(uri: Uri): VideoQuality = qualityForHeight(parseHeight(uri))

  /**
   * For example, 240 gives LOW, 360 gives MID and 720 gives HIGH.
   */
  private fun qualityForHeight(height: Int): VideoQuality = when (height) {
    in 0..257 -> VideoQuality.LOW
    in 257..513 -> VideoQuality.MID
    else -> VideoQuality.HIGH
  }

  private fun parseHeight(uri: Uri): Int = try {
    uri.lastPathSegment?.run {
      // Drops the last five characters, so 720.m3u8 gives 720. A null segment, a shorter name or
      // non-digits land in the catch and yield 360, which maps to MID.
      substring(0, length - 5).toInt()
    } ?: error("File null")
  } catch (e: Exception) {
    360
  }

  fun getUris() = urisByQuality[quality] ?: firstAvailableUris()

  /**
   * False when the group is absent or empty.
   */
  fun hasUrisFor(quality: VideoQuality) = urisByQuality[quality]?.isNotEmpty() ?: false

  fun setMediaUris(mediaUris: List<Uri>) {
    val grouped = HashMap<VideoQuality, MutableList<Uri>>()
    mediaUris.forEach { uri ->
      val quality = qualityForUri(uri)
      grouped.getOrPut(quality) { mutableListOf() }.add(uri)
    }
    urisByQuality = grouped
  }
}
