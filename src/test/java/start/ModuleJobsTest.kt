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
 * A learner opens a module from its program and gets the screen of the module's type (an assessment here).
 * A learner opens a course: not started yet, it offers its start, with its description and progress from the
 * server; its start opens the player on the course's first learning object, and its map button opens the course map
 * with its level and topic.
 * A learner opens a quick update, then a checklist, a web module, whose start opens the in-app web page the
 * server serves for it.
 */
@RunWith(StartRunner::class)
class ModuleJobsTest {

    @Test
    fun moduleOpensTheScreenOfItsType() = ModuleJobs.screenOfItsType()

    @Test
    fun courseListsItsLearningObjects() = ModuleJobs.course()

    @Test
    fun courseMapShowsItsLevelAndTopic() = ModuleJobs.courseMap()

    @Test
    fun quickUpdateAndChecklistOpen() = ModuleJobs.webModules()
}

/** The job's steps; they name the app's Android classes, which only the test's sandbox loads. */
private object ModuleJobs {
    /** Home from the launcher for the seed's learner, after the account's sync. */
    private fun home(): FragmentActivity {
        val home = HomeScreens.syncedLearnerHome()
        return home
    }

    /** The screen the module's screen shows for its module, once it has its view. */
    private fun typeScreen(module: Fragment, type: String): Fragment = try {
        await(30_000) { module.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == type && it.view != null } }
    } catch (e: AssertionError) {
        val pager = module.requireView().findViewById<ViewPager2>(id(module.requireActivity(), "entityListCarouselRecyclerView"))
        throw AssertionError("no $type; shown: ${module.childFragmentManager.fragments.map { it.javaClass.simpleName }}, " +
            "pages: ${pager.adapter?.itemCount} at ${pager.currentItem}; ${Program.logs().takeLast(8)}", e)
    }

    fun screenOfItsType() {
        val home = home()
        val module = HomeScreens.module(home, HomeScreens.program(home, "Onboarding"), "Product basics")
        typeScreen(module, "AssessmentFragment")
        val texts = await { texts(module.requireView()).takeIf { "Product basics" in it } }
        assertTrue(texts.toString(), "Workshop safety" !in texts)
    }

    fun course() {
        val home = home()
        val module = HomeScreens.module(home, HomeScreens.program(home, "Onboarding"), "Workshop safety")
        val course = typeScreen(module, "CourseFragment")
        // Not started yet: the course offers its start, with its description from the server.
        val start = HomeScreens.string(home, "start_course")
        val shown = try { await(30_000) { texts(course.requireView()).takeIf { start in it && "Stay safe in the workshop" in it } } }
        catch (e: AssertionError) { throw AssertionError("${texts(course.requireView())} ${Program.logs().takeLast(8)}", e) }
        assertTrue(shown.toString(), "Stay safe in the workshop" in shown)
        assertTrue(course.requireView().findViewById<android.view.View>(id(home, "moduleProgressView")).isShown)
        // Its start opens the player on the first learning object.
        val startButton = generateSequence(HomeScreens.withText(course.requireView(), start)) { it.parent as? android.view.View }
            .first { it.hasOnClickListeners() }
        Program.withMediaSession {
            startButton.performClick()
            val player = Program.follow(home, 30_000).activity as FragmentActivity
            assertTrue(player.toString(), player.javaClass.simpleName == "ContentDetailActivity")
            try { await(30_000) { texts(player.window.decorView).takeIf { "Before you start" in it } } }
            catch (e: AssertionError) { throw AssertionError("${texts(player.window.decorView)} ${Program.logs().takeLast(8)}", e) }
        }
    }

    fun courseMap() {
        val home = home()
        val module = HomeScreens.module(home, HomeScreens.program(home, "Onboarding"), "Workshop safety")
        typeScreen(module, "CourseFragment")
        // The course's map button, in the module's bottom frame once the course has its state from the server's sync.
        val frame = module.requireView().findViewById<android.view.View>(id(home, "bottomContainerView"))
        val button = try { await(30_000) { frame.findViewById<android.view.View>(id(home, "actionButton"))?.takeIf { it.isShown } } }
        catch (e: AssertionError) { throw AssertionError("no map button; ${Program.logs().takeLast(8)}", e) }
        button.performClick()
        val map = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "CourseMapFragment" && it.view != null } }
        // The map's one level, titled with its page and name (a title that fades out), and the level's topic placed on it.
        val title = home.getString(home.resources.getIdentifier("page_number", "string", home.packageName), 1, "Workshop safety")
        val topic = try { await(30_000) { map.requireView().findViewById<android.widget.TextView>(id(home, "mapOptionTextView"))?.takeIf { it.isShown } } }
        catch (e: AssertionError) { throw AssertionError("${texts(map.requireView())} ${Program.logs().takeLast(8)}", e) }
        assertTrue(topic.text.toString(), topic.text.toString() == "Workshop safety")
        val level = map.requireView().findViewById<android.widget.TextView>(id(home, "levelName"))
        assertTrue(level.text.toString(), level.text.toString() == title)
    }

    fun webModules() {
        val home = home()
        val details = HomeScreens.program(home, "Field guide")
        val update = HomeScreens.module(home, details, "Price update")
        typeScreen(update, "QuickUpdateFragment")
        assertTrue(texts(update.requireView()).toString(), "Price update" in texts(update.requireView()))
        // Back in the program, its checklist: its name and description, and its start opens the module's page.
        home.onBackPressedDispatcher.onBackPressed()
        val module = HomeScreens.module(home, details, "Opening checklist")
        val checklist = typeScreen(module, "EntityWebViewFragment")
        await { texts(checklist.requireView()).takeIf { "Opening checklist" in it && "Before the doors open" in it } }
        checklist.requireView().findViewById<android.view.View>(id(home, "contentLayout")).performClick()
        val page = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "InAppWebviewFragment" } }
        val url = page.requireArguments().getString("url").orEmpty()
        assertTrue(url, url.startsWith("https://learning-portal.example/mapi/v24/load_module?entityId=m-checklist&seriesId=p-field"))
    }
}
