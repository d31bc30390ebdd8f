package app.activity.di

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.navigation5.NavigationEvent
import app.navigation5.ScheduledMaintenanceNavigator
import app.navigation5.SettingsDestination
import com.caltavik.android.splash.SplashActivity
import com.caltavik.profile.R

/**
 * The settings screen's navigator: turns the SettingsDestination events of
 * SettingsFragmentViewModel and SettingsFragment into navigation.
 */
class SettingsRepository : ScheduledMaintenanceNavigator() {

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
        }
    }
}
