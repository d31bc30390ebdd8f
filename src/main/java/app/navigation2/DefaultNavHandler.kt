/*
 * Combines BaseNavigator with AppDestination and ignores unknown navigation events through an
 * empty handleUnknownEvent override.
 */
package app.navigation2

import app.navigation5.BaseNavigator
import app.navigation5.NavigationEvent
import androidx.navigation.NavController

class DefaultNavHandler : BaseNavigator(), AppDestination {
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) { }
}
