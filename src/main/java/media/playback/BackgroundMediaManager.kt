/*
 * Adapts the shared MediaPlayerManager to the MediaManager contract, so the player lives outside
 * this object. create connects under a request id, getPlayer asks the manager for its current
 * controller, and release hands the same id back.
 */
package media.playback

import android.content.Context

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import app.util.logWithStack

import mediaplayer.MediaPlayerManager

import app.util2.ModuleType

class BackgroundMediaManager : MediaManager() {

    override fun create(context: Context, requestId: String, callBack: () -> Unit) {
        logWithStack(ModuleType.PLAYER.getName(), "Using MTBackgroundMediaManager connect")
        MediaPlayerManager.connect(requestId,context,callBack)
    }

    override fun getPlayer(): Player? {
        return MediaPlayerManager.getController()
    }

    override fun release(requestId: String) {
        MediaPlayerManager.releasePlayer(requestId)
    }

    override fun addMediaItem(mediaItem: MediaItem) {
        MediaPlayerManager.apply {
            val mediaList = listOf(mediaItem)
            // The single-item playlist is set even when no controller is connected yet, and in
            // that case the setMediaItem call is skipped.
            this.setPlaylist(mediaList)
            val controller = this.getController()
            controller?.setMediaItem(mediaItem)
        }
    }
}
