/*
 * Adds a navigator layer that claims the scheduled-maintenance event and navigates to its
 * destination.
 */
package app.navigation5

import com.caltavik.navigation.R
import androidx.navigation.NavController

abstract class ScheduledMaintenanceHandler : BaseNavigator() {

    override fun handleEvent(navController: NavController, navigationEvent: NavigationEvent): Boolean {
        if (super.handleEvent(navController, navigationEvent)) {
            return true
        }
        when (navigationEvent) {
            is AppNavEvent.ScheduledMaintenance -> {
                navController.navigate(
                    R.id.action_navigate_to_scheduledMaintenanceFragment,
                )

                // Returning true makes navigate stop before BaseNavigator's own
                // ScheduledMaintenance branch.
                return true
            }
        }
        return false
    }

}
