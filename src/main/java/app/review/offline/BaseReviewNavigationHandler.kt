package app.review.offline

import app.navigation5.AppNavEvent
import app.navigation5.BaseNavigator
import app.navigation5.NavigationEvent
import androidx.navigation.NavController

/**
 * Opens the scheduled maintenance screen for events the base navigator does not handle.
 * Returns true if the event is handled.
 * Subclasses override [handleUnknownEvent] to map events to concrete destinations.
 */
abstract class BaseReviewNavigationHandler : BaseNavigator() {

    override fun handleEvent(
        navController: NavController,
        navigationEvent: NavigationEvent
    ): Boolean {
        // The base navigator gets the first chance. Only events it declines reach the maintenance
        // check.
        if (super.handleEvent(navController, navigationEvent)) {
            return true
        }
        // Any event other than maintenance returns false, which leaves it unhandled here.
        return when (navigationEvent) {
            is AppNavEvent.ScheduledMaintenance -> {
                navController.navigate(com.caltavik.navigation.R.id.action_navigate_to_scheduledMaintenanceFragment)
                return true
            }

            else -> false
        }
    }

}
