package start

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.HomeScreens.texts

/**
 * The Files tab lists the files of the learner's modules; a file the learner stars is found under Favourite, and
 * one the learner saves for offline use under Saved.
 */
@RunWith(StartRunner::class)
class FilesJobsTest {

    @Test
    fun filesTabListsTheModulesFilesAndKeepsAFavourite() {
        val home = HomeScreens.syncedLearnerHome()
        val files = filesTab(home)
        val all = list(files, 0, "Safety guide")
        val shown = texts(all)
        assertTrue(shown.toString(), "Before you start" in shown && "Safety guide" in shown)
        // Nothing is starred yet: Favourite says so.
        HomeScreens.tabs(files.requireView()).getTabAt(1)!!.select()
        val none = HomeScreens.string(home, "empty_message_favorite_file")
        await { HomeScreens.page(files, 1)?.takeIf { none in texts(it.requireView()) } }

        // The learner stars the guide on the All page; Favourite lists it, and only it.
        HomeScreens.tabs(files.requireView()).getTabAt(0)!!.select()
        shownRow(list(files, 0, "Safety guide"), "Safety guide")
            .findViewById<View>(HomeScreens.id(home, "favoriteImageView")).performClick()
        HomeScreens.tabs(files.requireView()).getTabAt(1)!!.select()
        val favourite = list(files, 1, "Safety guide")
        assertTrue(texts(favourite).toString(), "Before you start" !in texts(favourite))
    }

    /**
     * The Saved page (with the downloader): nothing is saved yet, and Saved says so; the learner picks the guide
     * on the All page with the toolbar's download action (a folder for downloads picked first, storage allowed), the
     * downloader fetches its file from the server over the device's Wi-Fi into the app's storage, and Saved lists it.
     */
    @Test
    fun aFileSavedForOfflineIsListedUnderSaved() {
        val home = HomeScreens.syncedLearnerHome()
        val files = filesTab(home)
        HomeScreens.tabs(files.requireView()).getTabAt(2)!!.select()
        val none = HomeScreens.string(home, "empty_message_saved_file")
        await { HomeScreens.page(files, 2)?.takeIf { none in texts(it.requireView()) } }

        HomeScreens.tabs(files.requireView()).getTabAt(0)!!.select()
        val all = list(files, 0, "Safety guide")
        await { home.findViewById<View>(HomeScreens.id(home, "menu_download")) }.performClick()
        // The system's folder picker: the learner picks the Download folder.
        val picker = await { shadowOf(home).nextStartedActivityForResult }
        assertEquals(android.content.Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        shadowOf(home).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent()
            .setData(android.net.Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload")))
        val bar = await { HomeScreens.page(files, 0)?.requireView()?.findViewById<View>(HomeScreens.id(home, "dvFiles"))?.takeIf { it.isShown } }
        shownRow(all, "Safety guide").performClick()
        shadowOf(home.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        await(why = { "selected: ${texts(bar)} ${Program.logs().takeLast(8)}" }) {
            bar.findViewById<View>(HomeScreens.id(home, "saveOffline"))?.takeIf { it.isShown }
        }.performClick()

        // The file as the server serves it, in the app's storage; Saved lists the guide alone.
        val content = "%PDF-1.4\n% Safety guide (Workshop safety)\n%%EOF\n"
        await(60_000, { Program.logs().takeLast(12).toString() + androidx.work.WorkManager.getInstance(home).getWorkInfosByTag("TAG_DOWNLOAD").get() }) {
            Program.wifi()
            listOfNotNull(home.filesDir, home.getExternalFilesDir(null)).flatMap { it.walk().toList() }
                .firstOrNull { it.isFile && !it.name.endsWith(".temp") && it.readText() == content }
        }
        HomeScreens.tabs(files.requireView()).getTabAt(2)!!.select()
        val saved = list(files, 2, "Safety guide")
        assertTrue(texts(saved).toString(), "Before you start" !in texts(saved))
    }

    /**
     * The Files tab, once the learner has opened the course and seen its learning objects, which its screen fetched:
     * the tab lists what that fetch stored.
     */
    private fun filesTab(home: FragmentActivity): Fragment {
        val module = HomeScreens.module(home, HomeScreens.program(home, "Onboarding"), "Workshop safety")
        await(30_000) { HomeScreens.withText(module.requireView(), "Before you start") }
        home.onBackPressedDispatcher.onBackPressed()
        HomeScreens.tab(home, "actionFiles")
        return await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "FilesFragment" && it.view != null } }
    }

    /**
     * Waits, letting the main thread's clock run as a device's does: a Files page shows its list once its load states,
     * debounced on the main thread, have settled (until then it stays in its loading state, its list hidden).
     */
    private fun <T> await(timeoutMs: Long = 20_000, why: () -> String = { "" }, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms ${why()}")
    }

    /**
     * The row showing [text] once [list] has laid out its latest data (the sync's later pages may still reorder the
     * files), so that a tap on it reaches that file and not the one its place now holds.
     */
    private fun shownRow(list: androidx.recyclerview.widget.RecyclerView, text: String): View =
        await { list.takeIf { !it.hasPendingAdapterUpdates() }?.let { HomeScreens.row(it, text) } }

    /** The list of the Files page at [position] once it shows [text]. */
    private fun list(files: Fragment, position: Int, text: String) = try {
        await(30_000) {
            HomeScreens.page(files, position)?.let { HomeScreens.list(it, "recyclerView") }?.takeIf { HomeScreens.row(it, text) != null }
        }
    } catch (e: AssertionError) {
        throw AssertionError("page $position: ${HomeScreens.page(files, position)?.view?.let { texts(it) }} ${Program.logs().takeLast(8)}", e)
    }
}
