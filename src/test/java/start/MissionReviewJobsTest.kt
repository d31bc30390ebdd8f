package start

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.HomeScreens.await
import start.HomeScreens.list
import start.HomeScreens.row
import start.HomeScreens.screen
import start.HomeScreens.string
import start.HomeScreens.texts

/** Job 40: the mission reviewer's dashboard. */
@RunWith(StartRunner::class)
class MissionReviewJobsTest {

    /** Job 40: a learner who reviews nobody's missions gets the dashboard's empty state. */
    @Test
    fun missionTabWithoutReviewsSaysSo() = MissionReviewJobs.noReviews()
}

/** The jobs' steps; they name the app's Android classes, which only the test's sandbox loads. */
private object MissionReviewJobs {
    /** The Mission tab, which the company keeps in the More grid. */
    fun missionTab(home: FragmentActivity): Fragment {
        Program.view<View>(home, "learnerBottomNavigation").findViewById<View>(5000).performClick()
        val more = await { home.supportFragmentManager.findFragmentByTag("More") as DialogFragment? }
        val title = string(home, "nav_title_mission")
        // The Mission item is the company's last secondary tab: the grid is scrolled to it if it is not laid out yet.
        val item = await {
            findRecycler(more.requireDialog().window!!.decorView)?.takeIf { it.childCount > 0 }?.let { grid ->
                row(grid, title) ?: null.also { grid.scrollToPosition(grid.adapter!!.itemCount - 1) }
            }
        }
        item.performClick()
        return await { screen(home)?.takeIf { it.javaClass.simpleName == "ReviewerMissionDashboardFragment" && it.view != null } }
    }

    fun noReviews() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        val dashboard = missionTab(home)
        val empty = string(home, "empty_mission_reviews")
        await { dashboard.view?.findViewById<View>(HomeScreens.id(home, "emptyContainerView"))?.takeIf { it.isShown && empty in texts(it) } }
        assertTrue(list(dashboard, "reviewsRecyclerview").childCount == 0)
    }

    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }
}
