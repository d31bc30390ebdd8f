package app.navigation4

import app.navigation5.AppNavEvent
import app.navigation5.NavigationEvent
import app.navigation5.ScheduledMaintenanceNavigator
import androidx.navigation.NavController

/**
 * Handles navigation events related to back navigation.
 *
 * Responsibilities:
 * - Executes back navigation actions such as [AppNavEvent.GoBack]
 *   when triggered by a [NavigationEvent].
 *
 */
class BackNavigationHandler : ScheduledMaintenanceNavigator(), NavigationEventHandler {

    override fun handleUnknownEvent(
        navController: NavController,
        navigationEvent: NavigationEvent
    ) {
        // Only AppNavEvent.GoBack triggers navigation here. Every other event is ignored without
        // any signal that it went unhandled.
        when (navigationEvent) {
            is AppNavEvent.GoBack -> {
                navController.navigateUp()
            }


            else -> Unit
        }
    }
}
