package start

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.navigation5.NavigationEvent
import app.navigation5.ScreenDestination
import com.caltavik.android.beans.responses.login.Campaign
import com.caltavik.android.modules.home.HomeActivityViewModel
import com.caltavik.android.modules.notification.AnnouncementNotificationDialog
import com.caltavik.android.service.FirebaseService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home shell as the learner's company sets it up, and the company's campaign banner. */
@RunWith(StartRunner::class)
class HomeJobsTest {

    /**
     * The company's tabs, its landing tab (one of its More grid) and its More grid; the home tab's tap from the
     * landing tab; on the home tab the search and notification icons, the badge counting the learner's unread
     * notifications on the server, and the bell's way to the notification centre.
     */
    @Test
    fun homeShellFollowsTheCompanysTabs() {
        val home = Program.logIn("ridgeway.example", "rae@ridgeway.example", "ride-2024") as FragmentActivity
        fun string(name: String) = home.getString(home.resources.getIdentifier(name, "string", home.packageName))
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        val nav = navController(home)

        // The company lands its learners on the Files tab (the campaign banner shows over it; closed here).
        await { home.supportFragmentManager.findFragmentById(id("learnerNavigationFragment"))!!.childFragmentManager.fragments
            .firstOrNull { it is DialogFragment }?.view?.findViewById<View>(id("closeButton")) }.performClick()
        await { nav.currentDestination?.takeIf { it.id == id("filesFragment") } }
        val tabs = Program.view<BottomNavigationView>(home, "learnerBottomNavigation")
        assertEquals(listOf("nav_title_home", "nav_title_profile", "nav_title_more").map(::string),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() })

        // More lists the company's secondary tabs in their order.
        tabs.findViewById<View>(5000).performClick()
        val more = await { home.supportFragmentManager.findFragmentByTag("More") as DialogFragment? }
        val grid = await { findRecycler(more.requireDialog().window!!.decorView)?.takeIf { it.childCount == 2 } }
        assertEquals(listOf("nav_title_files", "nav_title_performance").map(::string),
            (0 until grid.childCount).map { texts(grid.getChildAt(it)).single() })
        more.dismiss()

        // The home tab: the dashboard with the search and notification icons, the badge counting the unread ones (of
        // the learner's three on the server, two are unread).
        tabs.findViewById<View>(id("actionDashboard")).performClick()
        await { nav.currentDestination?.takeIf { it.id == id("dashboardHomeFragment") } }
        val toolbar = Program.view<Toolbar>(home, "learnerHomeToolbar")
        val badge = await { toolbar.menu.findItem(id("menuNotification"))?.actionView?.findViewById<TextView>(id("notificationCountTv"))
            ?.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertEquals("2", badge.text.toString())
        assertTrue(toolbar.menu.findItem(id("menuSearch")).isVisible)

        // The bell asks home's navigator for the notification centre.
        val events = mutableListOf<NavigationEvent>()
        ViewModelProvider(home)[HomeActivityViewModel::class.java].navigationEvents.subscribe { events += it }
        toolbar.menu.findItem(id("menuNotification")).actionView!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.toString(), events.single() is ScreenDestination.NotificationDestination)
    }

    /**
     * Right after a login, home shows the company's live campaign banner (not the one that has ended) and counts
     * the impression; closing it leaves the landing tab.
     */
    @Test
    fun loginShowsTheLiveCampaignOnce() {
        val home = Program.logIn("ridgeway.example", "rae@ridgeway.example", "ride-2024") as FragmentActivity
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        val nav = navController(home)
        val banner = await { nav.currentBackStackEntry?.takeIf { it.destination.id == id("inAppNotificationDialog") } }
        assertEquals("c-spring", banner.arguments!!.getParcelable<Campaign>("com.caltavik:ARGS:CAMPAIGN_VO")!!.id)
        val prefs = home.getSharedPreferences("CALTAVIK_FEEDBACK_PREF", 0)
        assertEquals(1, prefs.getInt("c-spring", 0))
        val dialog = await { home.supportFragmentManager.findFragmentById(id("learnerNavigationFragment"))!!.childFragmentManager
            .fragments.firstOrNull { it is DialogFragment && it.view != null } }
        assertTrue(dialog.requireView().findViewById<View>(id("inAppIV")).isShown)
        dialog.requireView().findViewById<View>(id("closeButton")).performClick()
        await { nav.currentDestination?.takeIf { it.id == id("filesFragment") } }
    }

    /**
     * A learner whose profile lacks a field the company requires (Ted, no dealership) lands on profile edit in
     * its forced mode, which the learner can't leave by Back.
     */
    @Test
    fun incompleteProfileOpensForcedProfileEdit() {
        val home = Program.logIn("ridgeway.example", "ted@ridgeway.example", "tread-2024") as FragmentActivity
        val nav = navController(home)
        val edit = await { nav.currentBackStackEntry?.takeIf { it.destination.id == home.resources.getIdentifier("profileEditDeeplink", "id", home.packageName) } }
        assertEquals(listOf(true, false), listOf(edit.arguments!!.getBoolean("viaForcedValidation"), edit.arguments!!.getBoolean("isBackPressAllowed")))
    }

    /**
     * An announcement pushed to the learner is in the notification centre; tapping it marks it read and opens
     * the announcement dialog with its text and sender, and its close button shuts the dialog.
     */
    @Test
    fun announcementOpensFromTheNotificationCentre() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        Program.launch(Program.launcherIntent())
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()
        val push = RemoteMessage.Builder("learning-portal@fcm.googleapis.com").setMessageId("n-news").setData(mapOf(
            "id" to "n-news", "type" to "ANNOUNCEMENT", "subType" to "BROADCAST_ANNOUNCEMENT", "alert" to "New season catalogue",
            "createdAt" to (System.currentTimeMillis() / 1000).toString(), "notificationState" to "UNREAD", "isDirty" to "false",
            "customData" to "{\"announcementFrom\":\"Learning Portal\",\"announcementBody\":\"<p>See what is new.</p>\"}")).build()
        Thread { service.onMessageReceived(push) }.apply { start(); join() }

        val home = Program.launch(Program.appLinkIntent("app://deeplink.example/notification?fromScreen=home")).activity as FragmentActivity
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        Program.until(home) { l -> l.texts.any { "New season catalogue" in it } }
        val list = Program.view<RecyclerView>(home, "notificationRecyclerView")
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> Program.texts(row).any { "New season catalogue" in it } }.performClick()
        val dialog = await { home.supportFragmentManager.findFragmentById(id("learnerNavigationFragment"))!!.childFragmentManager
            .fragments.firstOrNull { it is AnnouncementNotificationDialog && it.view != null } }
        assertEquals("New season catalogue", dialog.requireView().findViewById<TextView>(id("subtitleTextView")).text.toString())
        assertTrue(dialog.requireView().findViewById<TextView>(id("authorTextView")).text.startsWith("Learning Portal, "))
        await { RuntimeEnvironment.getApplication().openOrCreateDatabase("mt_db", 0, null).use { db ->
            db.rawQuery("SELECT currentState FROM mt_notification WHERE id = ?", arrayOf("n-news")).use { it.moveToFirst(); it.getString(0) }
        }.takeIf { it == "READ" } }

        dialog.requireView().findViewById<View>(id("close")).performClick()
        await { dialog.takeIf { !it.isAdded } }
    }

    /**
     * An announcement the learner's company made is synced from the server when the learner opens the
     * notification centre from the bell, with no push: the centre lists it.
     */
    @Test
    fun syncedAnnouncementIsInTheNotificationCentre() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        Program.awaitScreen(home, "DashboardHomeFragment")
        shadowOf(home).clickMenuItem(home.resources.getIdentifier("menuNotification", "id", home.packageName))
        val listed = Program.until(home) { l -> l.texts.any { "Welcome to Learning Portal" in it } }
        assertEquals(listed.toString(), "NotificationFragment", listed.fragment?.javaClass?.simpleName)
    }

    private fun navController(home: FragmentActivity): NavController =
        (home.supportFragmentManager.findFragmentById(home.resources.getIdentifier("learnerNavigationFragment", "id", home.packageName))
            as NavHostFragment).navController

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    /** Waits, running the main thread, until [found] gives something. */
    private fun <T> await(timeoutMs: Long = 20_000, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms")
    }
}
