package start

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.HomeScreens.texts

/**
 * Job 47: the Files tab lists the files of the learner's modules; a file the learner stars is found under Favourite.
 */
@RunWith(StartRunner::class)
class FilesJobsTest {

    @Test
    fun filesTabListsTheModulesFilesAndKeepsAFavourite() {
        val home = HomeScreens.syncedLearnerHome()
        // The learner has opened the course and seen its learning objects, which its screen fetched: the Files tab lists
        // what that fetch stored.
        val module = HomeScreens.module(home, HomeScreens.program(home, "Onboarding"), "Workshop safety")
        await(30_000) { HomeScreens.withText(module.requireView(), "Before you start") }
        home.onBackPressedDispatcher.onBackPressed()

        HomeScreens.tab(home, "actionFiles")
        val files = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "FilesFragment" && it.view != null } }
        val all = list(files, 0, "Safety guide")
        val shown = texts(all)
        assertTrue(shown.toString(), "Before you start" in shown && "Safety guide" in shown)
        // Nothing is starred yet: Favourite says so.
        HomeScreens.tabs(files.requireView()).getTabAt(1)!!.select()
        val none = HomeScreens.string(home, "empty_message_favorite_file")
        await { HomeScreens.page(files, 1)?.takeIf { none in texts(it.requireView()) } }

        // The learner stars the guide on the All page; Favourite lists it, and only it.
        HomeScreens.tabs(files.requireView()).getTabAt(0)!!.select()
        HomeScreens.row(list(files, 0, "Safety guide"), "Safety guide")!!
            .findViewById<View>(HomeScreens.id(home, "favoriteImageView")).performClick()
        HomeScreens.tabs(files.requireView()).getTabAt(1)!!.select()
        val favourite = list(files, 1, "Safety guide")
        assertTrue(texts(favourite).toString(), "Before you start" !in texts(favourite))
    }

    /**
     * Waits, letting the main thread's clock run as a device's does: a Files page shows its list once its load states,
     * debounced on the main thread, have settled (until then it stays in its loading state, its list hidden).
     */
    private fun <T> await(timeoutMs: Long = 20_000, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms")
    }

    /** The list of the Files page at [position] once it shows [text]. */
    private fun list(files: Fragment, position: Int, text: String) = try {
        await(30_000) {
            HomeScreens.page(files, position)?.let { HomeScreens.list(it, "recyclerView") }?.takeIf { HomeScreens.row(it, text) != null }
        }
    } catch (e: AssertionError) {
        throw AssertionError("page $position: ${HomeScreens.page(files, position)?.view?.let { texts(it) }} ${Program.logs().takeLast(8)}", e)
    }
}
