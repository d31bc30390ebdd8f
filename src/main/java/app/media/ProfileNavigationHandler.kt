/*
 * Extends ScheduledMaintenanceNavigator and implements ImagePickListener, adding only an empty
 * handler for unknown navigation events.
 */
package app.media

import app.navigation5.NavigationEvent
import app.navigation5.ScheduledMaintenanceNavigator
import androidx.navigation.NavController

class ProfileNavigationHandler : ScheduledMaintenanceNavigator(), ImagePickListener {

    // Navigation events reaching this handler are ignored.
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
    }


}
