/*
 * Routes four profile events. Feedback, settings and profile editing go through nav-controller
 * actions that pass the source screen as "fromScreen". The in-app web view is reached through a
 * deep-link URI built by the injected DeeplinkUrlBuilder. Events of any other type fall through
 * the when and do nothing.
 */
package app.profile

import androidx.core.os.bundleOf
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.NavigationEvent
import app.navigation5.ProfileEvent
import app.navigation5.ScheduledMaintenanceNavigator
import com.caltavik.profile.R
import androidx.navigation.NavController

class ProfileNavigator(private val deeplinkCreator: DeeplinkUrlBuilder) : ScheduledMaintenanceNavigator(),
    ProfileNavigationTarget {

    override fun handleUnknownEvent(
        navController: NavController,
        navigationEvent: NavigationEvent) {

        when (navigationEvent) {

            is ProfileEvent.SendFeedback -> {
                navController.navigate(
                    R.id.action_navigate_to_sendFeedback,
                    bundleOf("fromScreen" to navigationEvent.fromScreen),
                    navOptions)
            }

            is ProfileEvent.Settings-> {
                navController.navigate(R.id.action_navigate_to_settings,
                    bundleOf("fromScreen" to navigationEvent.fromScreen),
                    navOptions)
            }

            is ProfileEvent.EditProfile -> {
                navController.navigate(
                    R.id.action_navigate_to_profile_edit,
                    bundleOf("fromScreen" to navigationEvent.fromScreen).apply {
                        // Only the edit route adds isBackPressAllowed, always true; the other
                        // actions pass just fromScreen.
                        putBoolean("isBackPressAllowed", true)
                    },
                    navOptions
                )
            }

            is ProfileEvent.InAppWebview -> {
                   // The page name becomes the web view title, the toolbar is shown and
                   // reloadOnAttach is off.
                   val deeplinkUrl = deeplinkCreator.buildInAppWebviewUri(
                       url = navigationEvent.url,
                       reloadOnAttach = false,
                       title = navigationEvent.pageName,
                       fromScreen = navigationEvent.fromScreen,
                       showToolbar = true)

                // Navigates by deep link without navOptions, so the inherited options used by the
                // other routes are not applied here.
                navController.navigate(deeplinkUrl)
            }

        }
     }
}
