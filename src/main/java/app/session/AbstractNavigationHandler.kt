package app.session

import app.navigation5.AppNavEvent
import app.navigation5.BaseNavigator
import app.navigation5.NavigationEvent
import androidx.navigation.NavController

/**
 * Use this to handle common navigation actions across the app.
 *
 *
 * Extend this to handle navigation actions relevant for corresponding section of the app.
 */
abstract class AbstractNavigationHandler : BaseNavigator()
{

  /**
   * Unlike the scheduled maintenance navigators, this reports the event as handled, so nothing
   * else acts on it and no screen opens.
   */
  override fun handleEvent(
    navController: NavController, navigationEvent: NavigationEvent
  ): Boolean
  {
    // Scheduled maintenance is consumed here without navigating
    return if (super.handleEvent(navController, navigationEvent))
        true
      else navigationEvent is AppNavEvent.ScheduledMaintenance
  }
}
