package mediaplayer

import android.content.Context
import android.net.Uri
import com.caltavik.android.mediaplayer.MediaPlayerWrapper
import app.deeplink.DeeplinkProvider

class PlayerFactory(
    private val deeplinkProvider: DeeplinkProvider,
) {

    fun createPlayer(
        context: Context,
        config: MediaPlayerConfigWrapper,
        uri: Uri,
        title: String,
        uniqueId: String,
    ): PlayerControls {
        // Calls deeplinkProvider.createUri() on every createPlayer, so each player gets its own
        // freshly provided value.
        return MediaPlayerWrapper(
            context,
            config,
            uri,
            title,
            uniqueId,
            deeplinkProvider.createUri()
        )
    }
}
