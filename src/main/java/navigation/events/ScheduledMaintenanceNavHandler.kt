/*
 * Extends the base navigator so that a scheduled-maintenance event opens the maintenance fragment,
 * but only after the base navigator has had first chance at every event.
 */
package navigation.events

import app.navigation5.AppNavEvent
import app.navigation5.BaseNavigator
import app.navigation5.NavigationEvent
import com.caltavik.navigation.R
import androidx.navigation.NavController

abstract class ScheduledMaintenanceNavHandler : BaseNavigator() {
    override fun handleEvent(navController: NavController, navigationEvent: NavigationEvent): Boolean {
        // If the base navigator consumes the event, nothing more is done.
        if (super.handleEvent(navController, navigationEvent))
            return true
        return when (navigationEvent) {
            is AppNavEvent.ScheduledMaintenance -> {
                navController.navigate(R.id.action_navigate_to_scheduledMaintenanceFragment)
                // True marks the event handled; any other event type returns false.
                true
            }

            else -> false
        }
    }
}
