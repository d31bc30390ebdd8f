package start

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.HomeScreens.await
import start.HomeScreens.id
import start.HomeScreens.list
import start.HomeScreens.texts
import start.HomeScreens.page
import start.HomeScreens.tabs

/** Job 17: a learner browses the programs from the programs tab: assigned, subscribed (none yet) and public. */
@RunWith(StartRunner::class)
class ProgramJobsTest {

    @Test
    fun programsTabListsTheLearnersPrograms() = ProgramJobs.browse()
}

/** The job's steps; they name the app's Android classes, which only the test's sandbox loads. */
private object ProgramJobs {
    fun browse() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        HomeScreens.tab(home, "actionSeries")
        val programs = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "ProgramHomeFragment" && it.view != null } }
        // The assigned page lists the program the learner was invited to.
        val assigned = await { page(programs, 0)?.takeIf { list(it, "seriesList").childCount > 0 } }
        assertTrue(texts(list(assigned, "seriesList")).toString(), "Onboarding" in texts(list(assigned, "seriesList")))
        assertTrue("Sales skills" !in texts(list(assigned, "seriesList")))
        // The learner has subscribed to none: the page says so and offers the public programs.
        programs.requireView().let { tabs(it).getTabAt(1)!!.select() }
        val subscribed = await { page(programs, 1)?.takeIf { it.view?.findViewById<android.view.View>(id(home, "emptyContainerView"))?.isShown == true } }
        val none = HomeScreens.string(home, "no_subscribed_series")
        assertTrue(texts(subscribed.requireView()).toString(), none in texts(subscribed.requireView()))
        subscribed.requireView().findViewById<android.view.View>(id(home, "baseEmptyViewActionBtn")).performClick()
        val public = await { page(programs, 2)?.takeIf { it.isResumed && list(it, "seriesList").childCount > 0 } }
        assertEquals(2, tabs(programs.requireView()).selectedTabPosition)
        assertTrue(texts(list(public, "seriesList")).toString(), "Sales skills" in texts(list(public, "seriesList")))
    }
}
