/*
 * Routes the Home-screen events given to handleUnknownEvent to a fragment, an action or a dialog
 * on the NavController. Each case passes the event's source screen under the "fromScreen" key, and
 * events of other types cause no navigation. Everything else comes from
 * MaintenanceScreenNavigator.
 */
package app.home

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.navigation5.AnnouncementEvent
import app.navigation5.MaintenanceScreenNavigator
import app.navigation5.NavigationEvent
import app.navigation5.ScreenDestination
import com.harley_davidson.hdu.R

/**
 * Implementation of [NavigationHandler] for Home screens.
 * This implementation only handles special case events which are non-standard
 */
class HomeNavigationHandler : MaintenanceScreenNavigator(), HomeNavigationContract {

    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is ScreenDestination.NotificationDestination -> navController.navigate(
                R.id.notificationFragment,
                bundleOf("fromScreen" to navigationEvent.fromScreen)
            )

            is ScreenDestination.SearchDestination -> navController.navigate(
                R.id.action_homeFragment_to_searchFragment,
                bundleOf("fromScreen" to navigationEvent.fromScreen)
            )

            is AnnouncementEvent.Announcement -> {
                // The dialog also gets the notification object as a Parcelable under its own key,
                // and it must read that same key back.
                navController.navigate(
                    R.id.announcementNotificationDialog,
                    bundleOf().apply {
                        putParcelable("com.caltavik:ARGS:NOTIFICATION_VO", navigationEvent.notificationVo)
                        putString("fromScreen", navigationEvent.fromScreen)
                    }
                )
            }

        }
    }
}
