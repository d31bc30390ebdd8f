/*
 * Adds scheduled-maintenance routing on top of BaseNavigator, and the base class gets the first
 * chance to consume each event.
 */
package app.navigation5

import com.harley_davidson.hdu.R
import androidx.navigation.NavController

abstract class MaintenanceScreenNavigator : BaseNavigator() {

    override fun handleEvent(navController: NavController, navigationEvent: NavigationEvent): Boolean {
        if (super.handleEvent(navController, navigationEvent)) return true

        if (navigationEvent is AppNavEvent.ScheduledMaintenance) {
            navController.navigate(R.id.action_navigate_to_scheduledMaintenanceFragment)
            return true
        }

        // Events neither handler matched are reported as unhandled.
        return false
    }

}
