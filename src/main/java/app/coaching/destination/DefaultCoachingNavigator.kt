package app.coaching.destination

import app.navigation5.NavigationEvent
import app.navigation5.BaseNavigator
import androidx.navigation.NavController

class DefaultCoachingNavigator : BaseNavigator() {
    /**
     * Unknown events are dropped silently: nothing navigates and nothing throws.
     */
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        // do nothing in case an event is not handled
    }

}
