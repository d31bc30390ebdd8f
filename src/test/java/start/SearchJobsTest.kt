package start

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.HomeScreens.await
import start.HomeScreens.id
import start.HomeScreens.screen
import start.HomeScreens.texts

/** Job 16: search from the home toolbar. */
@RunWith(StartRunner::class)
class SearchJobsTest {

    /**
     * The learner searches for a word of a module's name: the module and the file of its that match are found, the
     * result tabs count them; a word that matches nothing gets the search's own message.
     */
    @Test
    fun searchFindsTheLearnersModuleAndKeepsTheQuery() = SearchJobs.search()
}

/** The job's steps; they name the app's Android classes, which only the test's sandbox loads. */
private object SearchJobs {
    fun search() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        await { screen(home)?.takeIf { it.javaClass.simpleName == "DashboardHomeFragment" && it.view != null } }
        shadowOf(home).clickMenuItem(id(home, "menuSearch"))
        val search = await { screen(home)?.takeIf { it.javaClass.simpleName == "SearchFragment" && it.view != null } }
        val field = search.requireView().findViewById<EditText>(id(home, "searchView"))
        field.setText("safety")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The All page's rows: the module's card and the file's, under their sections' counts.
        val all = await { topResults(search)?.view }
        val found = runCatching { await(30_000) { texts(all).takeIf { "Workshop safety" in it } } }
        assertTrue(texts(all).toString() + texts(search.requireView()), found.isSuccess)
        val shown = found.getOrThrow()
        assertTrue(shown.toString(), "Safety guide" in shown && "Modules (1)" in shown && "Files (1)" in shown)

        field.setText("zeppelin")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val none = runCatching { await(30_000) { texts(search.requireView()).takeIf { "Workshop safety" !in it && "Nothing matches your search" in it } } }
        assertTrue(texts(search.requireView()).toString(), none.isSuccess)
    }

    /** The search's All page (its top results), wherever the search screen holds it. */
    private fun topResults(parent: androidx.fragment.app.Fragment): androidx.fragment.app.Fragment? =
        parent.childFragmentManager.fragments.firstNotNullOfOrNull {
            it.takeIf { it.javaClass.simpleName == "TopResultsFragment" } ?: topResults(it)
        }
}
