package app.navigation2

import app.navigation5.BaseNavigator
import app.navigation5.NavigationEvent
import s5.l_2

/**
 * Navigator with no special handling of its own for events it does not recognise.
 */
class DefaultNavHandler : BaseNavigator(), AppDestination {
    /**
     * Unrecognised events are silently ignored here.
     */
    override fun handleUnknownEvent(navController: l_2, navigationEvent: NavigationEvent) { }
}
