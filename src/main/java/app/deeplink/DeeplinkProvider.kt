package app.deeplink

import android.net.Uri

/**
 * The in-app link a notification opens (the media player's, provided by AppModule).
 */
interface DeeplinkProvider {
    fun createUri(): Uri
}
