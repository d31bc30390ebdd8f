package app.session

import app.navigation5.AppNavEvent
import app.navigation5.BaseNavigator
import app.navigation5.NavigationEvent
import com.caltavik.navigation.R
import androidx.navigation.NavController

/**
 * Use this to handle common navigation actions across the app.
 *
 *
 * Extend this to handle navigation actions relevant for corresponding section of the app.
 */
abstract class ScheduledMaintenanceNavigator : BaseNavigator() {

    /**
     * The base navigator gets the first chance. Only an unhandled ScheduledMaintenance event opens
     * the maintenance screen. Any other unhandled event returns false.
     */
    override fun handleEvent(
        navController: NavController,
        navigationEvent: NavigationEvent
    ): Boolean {
        // Scheduled maintenance opens its own screen
        return if (super.handleEvent(navController, navigationEvent))
                true
            else if (navigationEvent is AppNavEvent.ScheduledMaintenance) {
                navController.navigate(R.id.action_navigate_to_scheduledMaintenanceFragment)
                true
            } else
                false
    }
}
