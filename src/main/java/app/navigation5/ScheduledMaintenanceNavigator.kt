/*
 * Lets BaseNavigator try each event first, then handles AppNavEvent.ScheduledMaintenance with the
 * scheduled-maintenance action ID from the imported R class.
 */
package app.navigation5

import com.caltavik.navigation.R
import androidx.navigation.NavController

abstract class ScheduledMaintenanceNavigator : BaseNavigator() {

    override fun handleEvent(navController: NavController, navigationEvent: NavigationEvent): Boolean {
        if (super.handleEvent(navController, navigationEvent)) return true

        if (navigationEvent is AppNavEvent.ScheduledMaintenance) {
            navController.navigate(R.id.action_navigate_to_scheduledMaintenanceFragment)
            return true
        }

        // Any other event is reported as unhandled.
        return false
    }

}
