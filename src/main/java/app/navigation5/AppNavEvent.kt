package app.navigation5

import android.net.Uri
import androidx.navigation.NavOptions

/**
 * Each subclass hands its overridable name to NavigationEvent, so the event name can differ from
 * the class name, as in DEEPLINK_URI.
 */
sealed class AppNavEvent(eventName: String) : NavigationEvent(eventName) {
    data class GO_BACK(override val name: String = "GO_BACK") : AppNavEvent(name)

    /**
     * With no options given, navigation uses NavOptions built with nothing set.
     */
    data class DEEPLINK_URI(
        val uri: Uri,
        val navOptions: NavOptions = NavOptions.Builder().build(),
        override val name: String = "DEEPLINK_REDIRECT"
    ) : AppNavEvent(name)

    data class GO_TO_APP_SETTINGS(override val name: String = "GO_TO_APP_SETTINGS") :
        AppNavEvent(name)

    data class SCHEDULED_MAINTENANCE(override val name: String = "SCHEDULED_MAINTENANCE") :
        AppNavEvent(name)

    data class PREVIEW_IMAGE(
        val fromScreen: String,
        val url: String,
        override val name: String = "PREVIEW_IMAGE"
    ) : AppNavEvent(name)
}
