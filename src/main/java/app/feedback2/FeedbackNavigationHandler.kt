/*
 * Handles the feedback screen navigation events that ScheduledMaintenanceNavigator passes on as
 * unknown. GoBack pops the back stack, and every other event is ignored.
 */
package app.feedback2

import androidx.navigation.NavController
import app.navigation5.AppNavEvent
import app.navigation5.NavigationEvent
import app.navigation5.ScheduledMaintenanceNavigator

/**
 * Handle navigation from Feedback Screen
 */
class FeedbackNavigationHandler: ScheduledMaintenanceNavigator(), FeedbackNavigation {
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is AppNavEvent.GoBack -> navController.popBackStack()
            else -> {}
        }
    }
}
