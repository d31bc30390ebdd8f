package start

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.HomeScreens.await
import start.HomeScreens.id
import start.HomeScreens.texts

/**
 * Job 19: a learner opens a module from its program and gets the screen of the module's type (a course, then, a swipe
 * on, an assessment).
 * Job 20: a learner works through a course: its learning objects from the server, with its progress.
 * Job 24: a learner reads a quick update (its learning objects) and opens a checklist, a web module, in the in-app web
 * page the server serves for it.
 */
@RunWith(StartRunner::class)
class ModuleJobsTest {

    @Test
    fun moduleOpensTheScreenOfItsType() = ModuleJobs.screenOfItsType()

    @Test
    fun courseListsItsLearningObjects() = ModuleJobs.course()

    @Test
    fun quickUpdateAndChecklistOpen() = ModuleJobs.webModules()
}

/** The job's steps; they name the app's Android classes, which only the test's sandbox loads. */
private object ModuleJobs {
    /** Home from the launcher for the seed's learner, after the account's sync. */
    private fun home(): FragmentActivity {
        HomeScreens.mainProcess()
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        HomeScreens.syncAccount(home)
        return home
    }

    /** The screen the module's screen shows for its module, once it has its view. */
    private fun typeScreen(module: Fragment, type: String): Fragment =
        await(30_000) { module.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == type && it.view != null } }

    fun screenOfItsType() {
        val home = home()
        val module = HomeScreens.module(home, HomeScreens.program(home, "Onboarding"), "Workshop safety")
        typeScreen(module, "CourseFragment")
        assertTrue(texts(module.requireView()).toString(), "Workshop safety" in texts(module.requireView()))
        // The program's next module, an assessment, one page on in the module's carousel.
        module.requireView().findViewById<ViewPager2>(id(home, "entityListCarouselRecyclerView")).currentItem = 1
        typeScreen(module, "AssessmentFragment")
        val texts = await { texts(module.requireView()).takeIf { "Product basics" in it } }
        assertTrue(texts.toString(), "Workshop safety" !in texts)
    }

    fun course() {
        val home = home()
        val module = HomeScreens.module(home, HomeScreens.program(home, "Onboarding"), "Workshop safety")
        val course = typeScreen(module, "CourseFragment")
        // Its learning objects, as the server's module holds them.
        val shown = await(30_000) { texts(course.requireView()).takeIf { "Safety guide" in it } }
        assertTrue(shown.toString(), "Before you start" in shown && "Which gear protects your hands?" in shown)
        assertTrue(course.requireView().findViewById<android.view.View>(id(home, "moduleProgressView")).isShown)
    }

    fun webModules() {
        val home = home()
        val module = HomeScreens.module(home, HomeScreens.program(home, "Field guide"), "Price update")
        val update = typeScreen(module, "QuickUpdateFragment")
        val shown = await(30_000) { texts(update.requireView()).takeIf { "New price list" in it } }
        assertTrue(shown.toString(), "New price list" in shown)
        // The program's checklist, one page on: its name and description, and its start opens the module's page.
        module.requireView().findViewById<ViewPager2>(id(home, "entityListCarouselRecyclerView")).currentItem = 1
        val checklist = typeScreen(module, "EntityWebViewFragment")
        await { texts(checklist.requireView()).takeIf { "Opening checklist" in it && "Before the doors open" in it } }
        checklist.requireView().findViewById<android.view.View>(id(home, "contentLayout")).performClick()
        val page = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "InAppWebviewFragment" } }
        val url = page.requireArguments().getString("url").orEmpty()
        assertTrue(url, url.startsWith("https://learning-portal.example/mapi/v24/load_module?entityId=m-checklist&seriesId=p-field"))
    }
}
