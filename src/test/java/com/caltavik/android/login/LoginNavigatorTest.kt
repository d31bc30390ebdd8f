/*
 * Runs LoginNavigator events against a NavHostController that uses the login navigation graph on a
 * real Robolectric activity. A navigator registered under the name "fragment" takes every fragment
 * destination, so navigating only moves the back stack. Each test sends events and then checks the
 * current destination and its arguments, or the intent the activity started and whether it is
 * finishing.
 */
package com.caltavik.android.login

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import app.di.viewmodel.LoginNavigator
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.AppNavEvent
import app.navigation5.LoginDestination
import com.caltavik.login.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * LoginNavigator over the login navigation graph: the events the login screens send reach their
 * destinations (fragment destinations are recorded, not created).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginNavigatorTest {

    /**
     * Navigator's inherited navigate returns the destination unchanged, so the controller records
     * the move without creating any fragment.
     */
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private lateinit var activity: AppCompatActivity
    private lateinit var navController: NavHostController
    private lateinit var navigator: LoginNavigator

    @Before
    fun setUp() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme is set before setup because the activity is created during setup and
        // needs an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        activity = controller.setup().get()
        navController = NavHostController(activity)
        // The navigator is added before setGraph so that the graph's fragment destinations resolve
        // to it.
        navController.navigatorProvider.addNavigator(RecordingNavigator())
        navController.setGraph(R.navigation.login_navigation_graph)
        // DeeplinkUrlBuilder is the real one, so the home deep link checked below comes from it.
        navigator = LoginNavigator(activity, DeeplinkUrlBuilder())
    }

    @Test
    fun passwordLoginOpensThePasswordScreenAndThenHome() {
        // Before any event, the controller sits on the graph's start destination.
        assertEquals(R.id.loginInitFragment, navController.currentDestination?.id)

        navigator.navigate(activity, navController, LoginDestination.AccountPasswordDestination(
            username = "learner@example.com", learningSite = "acme", name = "Lea", profilePic = ""))

        assertEquals(R.id.accountPasswordFragment, navController.currentDestination?.id)
        val args = navController.currentBackStackEntry?.arguments
        // The username is stored under this intent key in the back stack entry's arguments.
        assertEquals("learner@example.com", args?.getString("Intent:com.caltavik.USER_NAME"))
        // The showToolbar key is itself a string resource, and its value is the destination's
        // declared default.
        assertEquals(true, navController.currentDestination?.arguments?.get(activity.getString(R.string.showToolbar))?.defaultValue)

        navigator.navigate(activity, navController, LoginDestination.HomeDestination("login"))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The HomeDestination's "login" argument appears in the deep link as fromScreen.
        assertEquals(Uri.parse("app://deeplink.example/home?fromScreen=login"), started.data)
        // Opening home also finishes the login activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun scheduledMaintenanceOpensTheMaintenanceScreen() {
        // An AppNavEvent, not a LoginDestination, is routed through the same navigate call.
        navigator.navigate(activity, navController, AppNavEvent.ScheduledMaintenance())

        assertEquals(R.id.scheduledMaintenanceFragment, navController.currentDestination?.id)
    }
}
