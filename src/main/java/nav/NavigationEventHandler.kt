/*
 * Overrides the unknown-event hook so that an AppNavEvent.GoBack calls navigateUp on the given
 * controller, while any other event passed here does nothing.
 */
package nav

import app.checkin.CheckinModelContract
import app.navigation5.AppNavEvent
import app.navigation5.MaintenanceScreenNavigator
import app.navigation5.NavigationEvent
import androidx.navigation.NavController

class NavigationEventHandler:MaintenanceScreenNavigator(), CheckinModelContract
{
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        when(navigationEvent) {

            is AppNavEvent.GoBack -> {navController.navigateUp()

            }
        }
    }
}
