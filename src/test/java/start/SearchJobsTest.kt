package start

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.HomeScreens.await
import start.HomeScreens.id
import start.HomeScreens.row
import start.HomeScreens.screen
import start.HomeScreens.texts

/** Search from the home toolbar. */
@RunWith(StartRunner::class)
class SearchJobsTest {

    /**
     * The learner searches for a word of a module's name: the module and the file of its that match are found, the
     * result tabs count them, with no message beside them; a word that matches nothing gets the search's own message.
     */
    @Test
    fun searchFindsTheLearnersModuleAndKeepsTheQuery() = SearchJobs.search()

    /**
     * Once the learner clears the query, the search's list shows the search they ran as a recent one; a tap on it puts
     * its query back in the search bar and searches it again, and the results stay in the list (the query set in the
     * bar asks for no suggestions over them).
     */
    @Test
    fun aClearedQueryShowsTheRecentSearchWhichSearchesAgain() = SearchJobs.recentSearch()

    /**
     * After a search, the filter button opens the filter sheet on the tags of the learner's modules; the learner picks
     * one and applies it, and the results keep only the modules and files that carry the tag (the All page counts them).
     */
    @Test
    fun aTagFilterNarrowsTheResults() = SearchJobs.filter()

    /** The filter sheet opened again over filtered results: its Clear all, applied, brings the full results back. */
    @Test
    fun clearingTheFilterRestoresTheFullResults() = SearchJobs.clearFilter()

    /** Online, the search offers no Assets tab: its results tabs are All, Series, Modules and Files. */
    @Test
    fun onlineTheSearchOffersNoAssetsTab() = SearchJobs.noAssetsTabOnline()
}

/** The job's steps; they name the app's Android classes, which only the test's sandbox loads. */
private object SearchJobs {
    fun search() {
        val search = openSearch()
        val field = search.requireView().findViewById<EditText>(id(search.requireActivity(), "searchView"))
        field.setText("safety")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The All page's rows: the module's card and the file's, under their sections' counts.
        val all = await { topResults(search)?.view }
        val found = runCatching { await(30_000) { texts(all).takeIf { "Workshop safety" in it } } }
        assertTrue(texts(all).toString() + texts(search.requireView()), found.isSuccess)
        val shown = found.getOrThrow()
        assertTrue(shown.toString(), "Safety guide" in shown && "Modules (1)" in shown && "Files (1)" in shown)
        // Beside the results, neither the no-result message nor the no-internet one.
        val screen = texts(search.requireView())
        assertTrue(screen.toString(), "Nothing matches your search" !in screen && "Error no internet" !in screen)

        field.setText("zeppelin")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val none = runCatching { await(30_000) { texts(search.requireView()).takeIf { "Workshop safety" !in it && "Nothing matches your search" in it } } }
        assertTrue(texts(search.requireView()).toString(), none.isSuccess)
    }

    fun recentSearch() {
        val search = openSearch()
        val field = search.requireView().findViewById<EditText>(id(search.requireActivity(), "searchView"))
        field.setText("safety")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await(30_000) { topResults(search)?.view?.let { texts(it) }?.takeIf { "Workshop safety" in it } }

        field.setText("")
        val list = search.requireView().findViewById<RecyclerView>(id(search.requireActivity(), "searchSuggestions"))
        val recent = runCatching { await { row(list, "safety") } }
        assertTrue(texts(search.requireView()).toString(), recent.isSuccess)
        recent.getOrThrow().performClick()
        val again = runCatching { await(30_000) { row(list, "Workshop safety")?.takeIf { field.text.toString() == "safety" } } }
        assertTrue(field.text.toString() + texts(search.requireView()), again.isSuccess)
        // Past the search bar's settling time (500 ms), the results are still shown.
        val end = System.currentTimeMillis() + 1_500
        while (System.currentTimeMillis() < end) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(texts(search.requireView()).toString(), row(list, "Workshop safety") != null)
    }

    fun filter() {
        val (home, search) = searchThe()
        val (sheet, list) = openFilters(home, search)
        val offered = tagRows(list).flatMap { texts(it) }.toSet()
        assertTrue(offered.toString(), offered.containsAll(listOf("safety", "product", "sales")))
        tagRows(list).firstNotNullOf { row(it, "safety") }.performClick()
        sheet.requireView().findViewById<android.view.View>(id(home, "filterActionDone")).performClick()

        val after = runCatching { await(30_000) { topResults(search)?.view?.let { texts(it) }?.takeIf { "Modules (1)" in it } } }
        assertTrue(texts(search.requireView()).toString(), after.isSuccess)
        assertTrue(after.getOrThrow().toString(), "Workshop safety" in after.getOrThrow() && "The workbench" !in after.getOrThrow())
        assertTrue(sheet(search)?.toString().orEmpty(), sheet(search) == null)
    }

    fun clearFilter() {
        val (home, search) = searchThe()
        openFilters(home, search).let { (sheet, list) ->
            tagRows(list).firstNotNullOf { row(it, "safety") }.performClick()
            sheet.requireView().findViewById<android.view.View>(id(home, "filterActionDone")).performClick()
        }
        await(30_000) { topResults(search)?.view?.let { texts(it) }?.takeIf { "Modules (1)" in it } }

        // Past the filter button's throttle (1 s) since the learner's first tap, and the sheet buttons' (400 ms).
        pause(1_500)
        val (sheet, _) = openFilters(home, search)
        sheet.requireView().findViewById<android.view.View>(id(home, "filterActionClearAll")).performClick()
        pause(600)
        sheet.requireView().findViewById<android.view.View>(id(home, "filterActionDone")).performClick()
        val all = runCatching { await(30_000) { topResults(search)?.view?.let { texts(it) }?.takeIf { "Modules (5)" in it && "The workbench" in it } } }
        assertTrue(texts(search.requireView()).toString(), all.isSuccess)
    }

    fun noAssetsTabOnline() {
        val search = openSearch()
        val field = search.requireView().findViewById<EditText>(id(search.requireActivity(), "searchView"))
        field.setText("safety")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val chips = search.requireView().findViewById<android.view.View>(id(search.requireActivity(), "chipView"))
        val counted = runCatching { await(30_000) { texts(chips).takeIf { "Modules (1)" in it } } }
        assertTrue(texts(chips).toString(), counted.isSuccess && texts(chips).none { it.startsWith("Assets") })
    }

    /** Lee, once the account's sync has run, searches for "the": the All page counts five modules and shows a file. */
    private fun searchThe(): Pair<FragmentActivity, androidx.fragment.app.Fragment> {
        val home = HomeScreens.syncedLearnerHome()
        val search = openSearch(home)
        val field = search.requireView().findViewById<EditText>(id(search.requireActivity(), "searchView"))
        field.setText("the")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val before = runCatching { await(30_000) { topResults(search)?.view?.let { texts(it) }?.takeIf { "Modules (5)" in it && "The workbench" in it } } }
        assertTrue(texts(search.requireView()).toString(), before.isSuccess)
        return home to search
    }

    /** The learner taps the All results tab and its filter button: the sheet and its list of tags. */
    private fun openFilters(home: FragmentActivity, search: androidx.fragment.app.Fragment): Pair<androidx.fragment.app.Fragment, RecyclerView> {
        search.requireView().findViewById<android.view.ViewGroup>(id(home, "chipView")).getChildAt(0).performClick()
        val fab = search.requireView().findViewById<android.view.View>(id(home, "fabFilter"))
        await { fab.takeIf { it.isShown } }.performClick()
        val shown = runCatching { await { sheet(search)?.takeIf { it.view != null } } }
        fun all(f: androidx.fragment.app.Fragment): List<String> = f.childFragmentManager.fragments.flatMap { listOf(it.javaClass.simpleName + ":" + (it.view != null)) + all(it) }
        assertTrue(all(search).toString(), shown.isSuccess)
        val sheet = shown.getOrThrow()
        val tags = await { sheet.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "FilterListFragment" && it.view != null } }
        val list = tags.requireView().findViewById<RecyclerView>(id(home, "filterRecyclerView"))
        await { list.adapter?.itemCount?.takeIf { it > 0 } }
        return sheet to list
    }

    /** The learner's pause between two taps: the main thread runs meanwhile. */
    private fun pause(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** The sheet lists one tag a row; the learner scrolls through them. */
    private fun tagRows(list: RecyclerView) = (0 until list.adapter!!.itemCount).asSequence()
        .map { list.scrollToPosition(it); shadowOf(android.os.Looper.getMainLooper()).idle(); list }

    /** The filter sheet the search screen shows, wherever it holds it. */
    private fun sheet(parent: androidx.fragment.app.Fragment): androidx.fragment.app.Fragment? =
        parent.childFragmentManager.fragments.firstNotNullOfOrNull {
            it.takeIf { it.javaClass.simpleName == "FilterBottomSheetFragment" } ?: sheet(it)
        }

    /** Lee, stored as logged in, starts the app and opens the search from the home toolbar. */
    private fun openSearch(home: FragmentActivity = launchHome()): androidx.fragment.app.Fragment {
        await { screen(home)?.takeIf { it.javaClass.simpleName == "DashboardHomeFragment" && it.view != null } }
        shadowOf(home).clickMenuItem(id(home, "menuSearch"))
        return await { screen(home)?.takeIf { it.javaClass.simpleName == "SearchFragment" && it.view != null } }
    }

    private fun launchHome(): FragmentActivity {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        return Program.launch(Program.launcherIntent()).activity as FragmentActivity
    }

    /** The search's All page (its top results), wherever the search screen holds it. */
    private fun topResults(parent: androidx.fragment.app.Fragment): androidx.fragment.app.Fragment? =
        parent.childFragmentManager.fragments.firstNotNullOfOrNull {
            it.takeIf { it.javaClass.simpleName == "TopResultsFragment" } ?: topResults(it)
        }
}
