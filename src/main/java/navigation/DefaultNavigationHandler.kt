package navigation

import androidx.navigation.NavController
import app.contentplayer.ContentItemMarker
import app.navigation5.BaseNavigator
import app.navigation5.NavigationEvent

/**
 * Adds no destinations of its own beyond those of BaseNavigator.
 */
class DefaultNavigationHandler : BaseNavigator(), ContentItemMarker {
    /**
     * Any event reaching here is dropped without navigating or throwing.
     */
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        // No additional events are handled by this navigator.
    }
}
