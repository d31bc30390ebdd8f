package app.media

import app.navigation5.NavigationEvent
import app.navigation5.ScheduledMaintenanceNavigator
import s5.l_2

/**
 * Everything except unknown events keeps ScheduledMaintenanceNavigator's handling.
 */
class ProfileNavigationHandler : ScheduledMaintenanceNavigator(), AssessmentDrawerUiState {

    // Navigation events reaching this handler are ignored.
    override fun handleUnknownEvent(navController: l_2, navigationEvent: NavigationEvent) {
    }


}
