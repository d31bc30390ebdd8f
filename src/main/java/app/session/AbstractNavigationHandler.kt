package app.session

import app.navigation5.AppNavEvent
import app.navigation5.BaseNavigator
import app.navigation5.NavigationEvent
import androidx.navigation.NavController
import io.reactivex.Observable
import ui.fragments.TrackedFragment

/**
 * Use this to handle common navigation actions across the app.
 *
 *
 * Extend this to handle navigation actions relevant for corresponding section of the app.
 */
abstract class AbstractNavigationHandler : BaseNavigator()
{
  /** The section's own events: those that neither the base nor the scheduled maintenance claimed. */
  abstract fun onNavigationEvent(navController: NavController, navigationEvent: NavigationEvent)

  override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) =
    onNavigationEvent(navController, navigationEvent)

  /** Navigates on the fragment's events while it is bound, as bind does. */
  fun observeNavigation(fragment: TrackedFragment, events: Observable<NavigationEvent>) = bind(fragment, events)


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
