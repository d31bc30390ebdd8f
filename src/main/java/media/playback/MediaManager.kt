/*
 * Defines the lifecycle that both playback managers follow: create, then getPlayer or
 * addMediaItem, then release with the same request id.
 */
package media.playback

import android.content.Context

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

abstract class MediaManager {
    abstract fun create(context: Context, requestId: String = "", callBack: () -> Unit)
    abstract fun getPlayer(): Player?
    abstract fun release(requestId: String)
    abstract fun addMediaItem(mediaItem: MediaItem)
}
