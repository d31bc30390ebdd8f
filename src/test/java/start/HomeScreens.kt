package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf

/** The screens of the home activity's navigation host, as the jobs that start from a tab reach them. */
object HomeScreens {
    /** The app's main process is named after its package; WorkManager runs the sync's work there. */
    fun mainProcess() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        context.applicationInfo.processName = context.packageName
        org.robolectric.shadows.ShadowApplication.setProcessName(context.packageName)
    }

    /** Lee, a learner of the seed stored as logged in, starts the app, and the account's sync has run. */
    fun syncedLearnerHome(): FragmentActivity {
        Program.logs()
        mainProcess()
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        syncAccount(home)
        return home
    }

    /** The account's sync, as the system runs it for the logged-in learner: modules, their programs and progress. */
    fun syncAccount(home: FragmentActivity) {
        org.robolectric.Robolectric.buildService(com.caltavik.android.sync.syncadapter.SyncAdapterService::class.java).create().get()
            .syncAdapter.onPerformSync(android.accounts.AccountManager.get(home).accounts.single(), android.os.Bundle(),
                "${home.packageName}.sync", null, android.content.SyncResult())
        // The sync goes on in WorkManager's work, whose later pages replace the rows stored before them: a learner opens
        // the modules once it has run.
        val work = androidx.work.WorkManager.getInstance(home)
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end && work.getWorkInfos(androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.ENQUEUED,
                androidx.work.WorkInfo.State.RUNNING, androidx.work.WorkInfo.State.BLOCKED)).get().isNotEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** From the programs tab, the details of the assigned program [name], as a tap on its row opens them. */
    fun program(home: FragmentActivity, name: String): Fragment {
        tab(home, "actionSeries")
        val programs = await { screen(home)?.takeIf { it.javaClass.simpleName == "ProgramHomeFragment" && it.view != null } }
        val assigned = await { page(programs, 0)?.takeIf { row(list(it, "seriesList"), name) != null } }
        row(list(assigned, "seriesList"), name)!!.performClick()
        return await { screen(home)?.takeIf { it.javaClass.simpleName == "ProgramDetailsFragment" && it.view != null } }
    }

    /** From a program's details, the screen of its module [name], as a tap on its row in the modules page opens it. */
    fun module(home: FragmentActivity, details: Fragment, name: String): Fragment {
        val modules = await(30_000) { page(details, 0)?.takeIf { row(list(it, "programModulesDataContainerView"), name) != null } }
        row(list(modules, "programModulesDataContainerView"), name)!!.performClick()
        return await { screen(home)?.takeIf { it.javaClass.simpleName == "EntityDetailsFragment" && it.view != null } }
    }

    /** The destination the home's navigation host shows. */
    fun screen(home: FragmentActivity): Fragment? =
        home.supportFragmentManager.findFragmentById(home.resources.getIdentifier("learnerNavigationFragment", "id", home.packageName))
            ?.childFragmentManager?.primaryNavigationFragment

    /** Taps the bottom navigation's item [name] (a menu item id). */
    fun tab(home: FragmentActivity, name: String) =
        Program.view<View>(home, "learnerBottomNavigation").findViewById<View>(id(home, name)).performClick()

    fun id(home: FragmentActivity, name: String) = home.resources.getIdentifier(name, "id", home.packageName)

    fun string(home: FragmentActivity, name: String): String = home.getString(home.resources.getIdentifier(name, "string", home.packageName))

    /** The texts shown under [view], each list's rows in order as a learner scrolls through them. */
    fun texts(view: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is RecyclerView && v.parent !is androidx.viewpager2.widget.ViewPager2) firstRow(v) { walk(it); false }
            else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return texts
    }

    /** The first shown view under [view] whose text is [text], its list scrolled to it. */
    fun withText(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is RecyclerView && view.parent !is androidx.viewpager2.widget.ViewPager2) {
            var found: View? = null
            firstRow(view) { found = withText(it, text); found != null }
            return found
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) withText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The row of [list] that shows [text], scrolled to. */
    fun row(list: RecyclerView, text: String): View? {
        var found: View? = null
        firstRow(list) { row -> (withText(row, text) != null).also { if (it) found = row } }
        return found
    }

    /**
     * Goes through the rows of [list] in order, scrolling to each one that is off the screen as a learner scrolls a list,
     * until [stop] says so for a row (which then stays on the screen); a list whose rows all fit is not scrolled, and one
     * gone through to its end is scrolled back to its top.
     */
    private fun firstRow(list: RecyclerView, stop: (View) -> Boolean) {
        var scrolled = false
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: run {
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                scrolled = true
                list.findViewHolderForAdapterPosition(position)?.itemView
            } ?: continue
            if (stop(row)) return
        }
        if (scrolled) {
            list.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Waits, running the main thread, until [found] gives something. */
    fun <T> await(timeoutMs: Long = 20_000, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms")
    }

    /** The tab row of a tabbed screen's view. */
    fun tabs(view: View): com.google.android.material.tabs.TabLayout =
        view.findViewById(view.resources.getIdentifier("tabLayout", "id", view.context.packageName))

    /** The page at [position] of a fragment's pager, once it has its view. */
    fun page(parent: Fragment, position: Int): Fragment? =
        parent.childFragmentManager.findFragmentByTag("f$position")?.takeIf { it.view != null }

    /** The list [name] of a screen. */
    fun list(screen: Fragment, name: String): RecyclerView =
        screen.requireView().findViewById(screen.resources.getIdentifier(name, "id", screen.requireContext().packageName))

    /** The texts Compose shows under [view], as its semantics tree holds them, in order. */
    fun composeTexts(view: View): List<String> =
        composeNodes(view).flatMap { it.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }.orEmpty().map { t -> t.text } }

    /** The semantics nodes of what Compose shows under [view], in order. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun composeNodes(view: View): List<androidx.compose.ui.semantics.SemanticsNode> {
        val roots = mutableListOf<androidx.compose.ui.node.RootForTest>()
        fun find(v: View) {
            if (v is androidx.compose.ui.node.RootForTest) roots += v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(view)
        // A device lays out its screen as it draws each frame; the host draws none, so the lists lay out their rows here.
        roots.forEach { it.measureAndLayoutForTest() }
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        return roots.flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }
}
