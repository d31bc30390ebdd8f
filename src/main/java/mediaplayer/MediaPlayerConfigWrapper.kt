/*
 * Mutable resume position and settings flags, defaulting to zero and false.
 */
package mediaplayer

data class MediaPlayerConfigWrapper(
  var resumePosition : Long = 0,
  var showSettings: Boolean = false,
  var showExtraControls: Boolean = false,
)
