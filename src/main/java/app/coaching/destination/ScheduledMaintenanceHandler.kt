/*
 * Extends BaseNavigator so the scheduled-maintenance event is handled only after the base
 * navigator declines it.
 */
package app.coaching.destination

import app.navigation5.AppNavEvent
import app.navigation5.BaseNavigator
import app.navigation5.NavigationEvent
import com.caltavik.navigation.R
import androidx.navigation.NavController

abstract class ScheduledMaintenanceHandler : BaseNavigator() {
    /**
     * Returns true once the event is consumed, first by super.handleEvent and otherwise by
     * navigating to the maintenance fragment for ScheduledMaintenance; any other event yields
     * false.
     */
    override fun handleEvent(navController: NavController, navigationEvent: NavigationEvent): Boolean {
        if (super.handleEvent(navController, navigationEvent)) {
            return true
        } else {
            when (navigationEvent) {
                is AppNavEvent.ScheduledMaintenance -> {
                    navController.navigate(R.id.action_navigate_to_scheduledMaintenanceFragment)
                    return true
                }

                else -> return false
            }
        }
    }
}
