/*
 * Builds a MediaPlayerImpl from a context and config, exposing it to callers only as
 * MediaPlayerControls.
 */
package app.content.view

import android.content.Context
import com.caltavik.android.mediaplayer.MediaPlayerImpl
import mediaplayer.MediaPlayerConfig
import mediaplayer.MediaPlayerControls

object MediaPlayerFactory {
    fun createMediaPlayer(context: Context, config: MediaPlayerConfig): MediaPlayerControls {
        return MediaPlayerImpl(context, config)
    }
}
