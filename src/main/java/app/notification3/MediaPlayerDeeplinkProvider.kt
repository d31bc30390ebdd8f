/*
 * Supplies the media player notification deeplink: a home URI built from the injected screen name
 * with the flag set to true.
 */
package app.notification3

import android.net.Uri
import app.deeplink.DeeplinkProvider
import app.error.state.DeeplinkUrlBuilder

class MediaPlayerDeeplinkProvider(
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val fromScreenMediaPlayerNotification: String
) : DeeplinkProvider {

    override fun createUri(): Uri {
        return deeplinkCreator.buildHomeUri(fromScreenMediaPlayerNotification, true)
    }
}
