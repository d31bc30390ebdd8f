package app.coaching.destination

import app.navigation5.NavigationEvent
import s5.l_2

class DefaultCoachingNavigator : BaseNavigator() {
    /**
     * Unknown events are dropped silently: nothing navigates and nothing throws.
     */
    override fun handleUnknownEvent(navController: l_2, navigationEvent: NavigationEvent) {
        // do nothing in case an event is not handled
    }

}
