/*
 * Adds navigation to the scheduled maintenance screen on top of the base navigator's event
 * handling.
 */
package app.ui.entity

import app.navigation5.AppNavEvent
import app.navigation5.BaseNavigator
import app.navigation5.NavigationEvent
import com.caltavik.navigation.R
import androidx.navigation.NavController

abstract class ScheduledMaintenanceNavigator : BaseNavigator() {
    override fun handleEvent(
        navController: NavController,
        navigationEvent: NavigationEvent
    ): Boolean {
        // When the base navigator returns true, that result is returned unchanged and this
        // navigator does nothing further.
        val isEventNotHandled = super.handleEvent(navController, navigationEvent)
        if (isEventNotHandled) {
            return true
        }
        if (navigationEvent is AppNavEvent.ScheduledMaintenance) {
            navController.navigate(
                R.id.action_navigate_to_scheduledMaintenanceFragment
            )
            return true
        }
        // Any event other than ScheduledMaintenance reaches this line and is reported as not
        // handled.
        return false
    }
}
