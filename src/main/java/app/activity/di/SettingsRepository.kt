package app.activity.di

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.NavigationEvent
import app.navigation5.ScheduledMaintenanceNavigator
import app.navigation5.SettingsDestination
import com.caltavik.android.splash.SplashActivity
import com.caltavik.profile.R

/**
 * The settings screen's navigator: turns the SettingsDestination events of
 * SettingsFragmentViewModel and SettingsFragment into navigation.
 */
class SettingsRepository(private val deeplinkCreator: DeeplinkUrlBuilder) : ScheduledMaintenanceNavigator() {

    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is SettingsDestination.LogoutApp -> {
                // The learner is already logged out (LogoutManager); like a LOGOUT sync status,
                // the app starts over from the splash screen without the old screens behind it.
                val activity = fragment!!.requireActivity()
                activity.startActivity(Intent(activity, SplashActivity::class.java), null)
                activity.finishAffinity()
            }
            is SettingsDestination.ChangePassword -> navController.navigate(
                R.id.action_navigate_to_changePassword,
                bundleOf("fromScreen" to navigationEvent.fromScreen),
                navOptions
            )
            // Privacy and terms open in the in-app web view, with its toolbar, as the profile's help desk does.
            is SettingsDestination.InAppWebView -> navController.navigate(
                deeplinkCreator.buildInAppWebviewUri(
                    url = navigationEvent.url,
                    reloadOnAttach = false,
                    title = navigationEvent.pageName,
                    fromScreen = navigationEvent.fromScreen,
                    showToolbar = true
                )
            )
            // The app's store page, as the upgrade prompt opens it: the store app, else its web page.
            is SettingsDestination.RateApp -> {
                val activity = fragment!!.requireActivity()
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
                    )
                }
            }
            // The open-source licences the app is built with, in a dialog.
            is SettingsDestination.Licence -> {
                val activity = fragment!!.requireActivity()
                AlertDialog.Builder(activity)
                    .setTitle(R.string.license)
                    .setMessage(R.string.open_source_licences)
                    .setPositiveButton(com.caltavik.core.ui.R.string.close, null)
                    .show()
            }
        }
    }
}
