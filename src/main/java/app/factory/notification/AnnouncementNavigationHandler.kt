/*
 * Routes announcement events that arrive through the base navigator's unknown-event hook to the
 * announcement notification dialog. The notification and the originating screen go along as
 * arguments.
 */
package app.factory.notification

import androidx.core.os.bundleOf
import app.navigation5.AnnouncementEvent
import app.navigation5.BaseNavigator
import app.navigation5.NavigationEvent
import com.caltavik.readiness.notification.R
import androidx.navigation.NavController

class AnnouncementNavigationHandler : BaseNavigator()
{
    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        // Only announcement events navigate. Any other event that reaches here is ignored, because
        // the when has no else branch.
        when (navigationEvent) {
            is AnnouncementEvent.Announcement -> {
                val bundle = bundleOf(
                    "com.caltavik:ARGS:NOTIFICATION_VO" to navigationEvent.notificationVo
                ).apply {
                    putString("fromScreen", navigationEvent.fromScreen)
                }
                navController.navigate(R.id.announcementNotificationDialog, bundle)
            }
        }
    }
}
