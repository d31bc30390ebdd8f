package app.navigation5

import android.net.Uri
import androidx.navigation.NavOptions

/**
 * Each subclass hands its overridable name to NavigationEvent, so the event name can differ from
 * the class name, as in DeepLink.
 */
sealed class AppNavEvent(eventName: String) : NavigationEvent(eventName) {
    data class GoBack(val name: String = "GO_BACK") : AppNavEvent(name)

    /**
     * With no options given, navigation uses NavOptions built with nothing set.
     */
    data class DeepLink(
        val uri: Uri,
        val navOptions: NavOptions = NavOptions.Builder().build(),
        val name: String = "DEEPLINK_REDIRECT"
    ) : AppNavEvent(name)

    data class GoToAppSettings(val name: String = "GO_TO_APP_SETTINGS") :
        AppNavEvent(name)

    data class ScheduledMaintenance(val name: String = "SCHEDULED_MAINTENANCE") :
        AppNavEvent(name)

    data class PreviewImage(
        val fromScreen: String,
        val url: String,
        val name: String = "PREVIEW_IMAGE"
    ) : AppNavEvent(name)
}
