/*
 * Maps navigation events passed to handleUnknownEvent into NavController moves or activity
 * actions. Each LoginDestination branch picks a target fragment and packs its arguments into a
 * Bundle under fixed string keys. Several branches first pop the whole login graph so the target
 * starts on a fresh stack. The activity-level destinations set a result or start the home deep
 * link, and then finish the activity.
 */
package app.di.viewmodel

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.AppNavEvent
import app.navigation5.BaseNavigator
import app.navigation5.LoginDestination
import app.navigation5.NavigationEvent
import com.caltavik.login.R
import androidx.navigation.NavController

class LoginNavigator(
    private val appCompatActivity: AppCompatActivity,
    private val deeplinkCreator: DeeplinkUrlBuilder
) : BaseNavigator() {

    override fun handleUnknownEvent(navController: NavController, navigationEvent: NavigationEvent) {


        // Events that match no branch fall through to the empty else and are ignored.
        when (navigationEvent) {
            is LoginDestination.BackToPreviousActivityDestination -> {

                // The result code goes back to whichever activity started this one for a result,
                // and finish then closes the login flow.
                appCompatActivity.setResult(navigationEvent.resultCode)
                appCompatActivity.finish()
            }

            is LoginDestination.LoginLearningSiteDestination -> {
                // popBackStack with inclusive true removes the login graph itself and everything
                // above it, so Back from the learning screen does not return into login.
                navController.popBackStack(R.id.login_navigation_graph, true)
                navController.navigate(R.id.learningFragment, bundleOf())
            }

            is LoginDestination.LoginOptionDestination -> {
                // Only a re-login clears the login graph first; otherwise the options screen is
                // pushed on top of the current one.
                if (navigationEvent.reLogin) {
                    navController.popBackStack(R.id.login_navigation_graph, true)
                }
                navController.navigate(
                    R.id.action_navigate_to_loginOptionsFragment,
                    bundleOf(
                        "com.caltavik:ARGS:LearningFragment:LEARNING_SITE_URL" to navigationEvent.learningSite,
                        "Intent:com.caltavik.USER_NAME" to navigationEvent.username
                    )
                )
            }

            is LoginDestination.AccountPasswordDestination -> {
                if (navigationEvent.reLogin) {
                    navController.popBackStack(R.id.login_navigation_graph, true)
                }
                // These keys must match the ones the receiving screen reads its arguments under.
                val bundle = bundleOf(
                    "Intent:com.caltavik.USER_NAME" to navigationEvent.username,
                    "com.caltavik:ARGS:LoginOptionsFragment:USER_DISPLAY_NAME" to navigationEvent.name,
                    "com.caltavik:ARGS:LoginOptionsFragment:USER_PIC" to navigationEvent.profilePic,
                )
                navController.navigate(
                    R.id.action_navigate_to_accountPasswordFragment,
                    bundle
                )
            }

            is LoginDestination.CreatePasswordDestination -> {
                val bundle = bundleOf("Intent:com.caltavik.USER_NAME" to navigationEvent.username)
                // A non-null branchResponse clears the login graph and is added as a Parcelable.
                // Without it, the reset-password screen is pushed onto the current stack with only
                // the username.
                if (navigationEvent.branchResponse != null) {
                    navController.popBackStack(R.id.login_navigation_graph, true)
                    bundle.putParcelable(
                        "Intent:com.caltavik.BRANCH_RESPONSE",
                        navigationEvent.branchResponse
                    )
                }
                navController.navigate(
                    R.id.action_navigate_to_resetPasswordFragment,
                    bundle
                )
            }

            is LoginDestination.WebLoginDestination -> {
                if (navigationEvent.reLogin) {
                    navController.popBackStack(R.id.login_navigation_graph, true)
                }
                // loginType is stored as a Serializable under login_type, the key the web-login
                // screen must read.
                val bundle = Bundle().apply { putSerializable("login_type", navigationEvent.loginType) }
                navController.navigate(
                    R.id.action_navigate_to_loginWebFragment,
                    bundle
                )
            }

            is LoginDestination.HomeDestination -> {
                // Home is reached through a deep-link URI built from the source screen, and then
                // the login activity is finished.
                val homeIntent = Intent(Intent.ACTION_VIEW,deeplinkCreator.buildHomeUri(navigationEvent.fromScreen))
                appCompatActivity.startActivity(homeIntent)
                appCompatActivity.finish()
            }
            is LoginDestination.SsoVerificationDestination -> {
               val bundle = Bundle().apply { putSerializable("verificationCode",navigationEvent.verificationCode) }
                navController.navigate(
                    R.id.loginSSOVerificationFragment,
                    bundle
                )
            }

            is AppNavEvent.ScheduledMaintenance -> {
                navController.navigate(R.id.action_navigate_to_scheduledMaintenanceFragment)
            }

            else -> {}
        }
    }
}
