package start

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.HomeScreens.await
import start.HomeScreens.screen
import start.HomeScreens.string
import start.HomeScreens.texts

/** Jobs 34 to 39: coaching, reached from home the way a learner does. */
@RunWith(StartRunner::class)
class CoachingJobsTest {

    /**
     * Job 34: the learner opens their 1:1 coaching module from its program, as any module: the coaching screen shows the
     * module the server assigned them, its session not yet scheduled (the server's session waits for their reviewer);
     * its activity details show the scenario of the module's activity.
     */
    @Test
    fun coachingModuleOpensFromItsProgram() {
        val home = HomeScreens.syncedLearnerHome()
        val module = HomeScreens.module(home, HomeScreens.program(home, "Onboarding"), "Customer conversations")
        waitFor(home) { module.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "CoachingLearnerFragment" && it.view != null } }
        val notScheduled = string(home, "entity_state_not_scheduled")
        waitFor(home) { texts(home.window.decorView).takeIf { "Customer conversations" in it && notScheduled in it } }
        waitFor(home) { texts(module.requireView()).takeIf { t -> t.any { it.startsWith("Your manager plays a customer") } } }
    }

    /**
     * Job 35: the learner's company lists the coaching tab among its More tabs; the coaching dashboard offers a tab for
     * each side of coaching the server has sessions of for the learner: they coach three learners (give feedback) and
     * are coached on a 1:1 module (received reviews), and none of their sessions is a self review.
     */
    @Test
    fun coachingDashboardOffersTheLearnersSidesOfCoaching() {
        val dashboard = coachingDashboard()
        val home = dashboard.requireActivity() as FragmentActivity
        val tabs = waitFor(home) { HomeScreens.tabs(dashboard.requireView()).takeIf { it.tabCount >= 2 } }
        val titles = (0 until tabs.tabCount).map { texts(tabs.getTabAt(it)!!.customView!!).single() }
        assertEquals(setOf("title_give_feedback", "title_view_recieved_feedback").map { string(home, it) }.toSet(), titles.toSet())
        assertTrue(string(home, "title_self_review") !in titles)
        // The tab on show offers all of its sessions.
        waitFor(home) { string(home, "view_all_sessions").takeIf { it in texts(home.window.decorView) } }
    }

    /**
     * Job 36: the give-feedback tab's widget of sessions to resume shows two of the three the server has the learner
     * coaching; its title opens the list of them all, each with its learner and module.
     */
    @Test
    fun resumeWidgetOpensTheListOfAllSessionsToResume() {
        val dashboard = coachingDashboard()
        val home = dashboard.requireActivity() as FragmentActivity
        val title = home.getString(home.resources.getIdentifier("resume_sessions_title", "string", home.packageName), 3)
        waitFor(home) { HomeScreens.withText(dashboard.requireView(), title) }.performClick()
        val list = waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "GiveFeedbackCoachingSessionListFragment" && it.view != null } }
        val learners = listOf("Kim Learner", "Ivy Invited", "Wes Learner")
        val shown = waitFor(home) { texts(list.requireView()).takeIf { t -> learners.all { it in t } } }
        assertEquals(shown.toString(), 3, shown.count { it == "Customer conversations" })
    }

    /** From a stored learner's start: the More tab, then the coaching tile, up to the coaching dashboard. */
    private fun coachingDashboard(): Fragment {
        Program.logs()
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        Program.view<View>(home, "learnerBottomNavigation").findViewById<View>(5000).performClick()
        val more = await { home.supportFragmentManager.findFragmentByTag("More") as DialogFragment? }
        val grid = await { more.dialog?.window?.decorView?.let { findRecycler(it) }?.takeIf { it.childCount > 0 } }
        await { HomeScreens.row(grid, string(home, "nav_title_coaching")) }.performClick()
        return waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "CoachingHomeDashboardFragment" && it.view != null } }
    }

    /** Waits for [found]; a failure tells the screen's texts and the app's warnings. */
    private fun <T> waitFor(home: android.app.Activity, found: () -> T?): T = try {
        await(30_000, found)
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}: ${texts(home.window.decorView)}\n${Program.logs().joinToString("\n")}")
    }

    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }
}
