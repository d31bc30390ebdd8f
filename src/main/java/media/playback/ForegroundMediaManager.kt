/*
 * Owns one Player built directly by MediaPlayerManager.createPlayer and keeps it in a field, so
 * every later call works on that instance.
 */
package media.playback

import android.annotation.SuppressLint
import android.content.Context

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import app.util.logWithStack

import mediaplayer.MediaPlayerManager

import app.util2.ModuleType

class ForegroundMediaManager : MediaManager() {
    private var mediaController: Player? = null

    @SuppressLint("UnsafeOptInUsageError")
    override fun create(context: Context, requestId: String, callBack: () -> Unit) {
        logWithStack(ModuleType.PLAYER.getName(), "Using MTForegroundMediaManager create")
        mediaController = MediaPlayerManager.createPlayer(context)
        // The callback runs right after the player is built, so callers can use getPlayer inside
        // it.
        callBack()
    }

    override fun getPlayer(): Player? {
        return mediaController
    }

    override fun release(requestId: String) {
        // The request id is ignored, and only the held player is released.
        mediaController?.release()
    }

    override fun addMediaItem(mediaItem: MediaItem) {
        // Before create the field is null, so this does nothing.
        mediaController?.setMediaItem(mediaItem)
    }
}
