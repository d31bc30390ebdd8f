package video

import com.caltavik.android.modules.content.media.video.VideoView

/** Pauses the player; the position stays where it was. */
fun VideoView.pauseVideo() = pausePlayback()
