package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di.dashboard.JsBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import javax.net.ssl.HttpsURLConnection
import start.HomeScreens.composeNodes
import start.HomeScreens.composeTexts
import app.error.state.DeeplinkUrlBuilder
import app.links.LinksHandler
import app.navigation5.AppNavEvent
import app.navigation5.NavigationEvent
import org.robolectric.RuntimeEnvironment

/** The home tab's dashboards, native and web. */
@RunWith(StartRunner::class)
class DashboardJobsTest {

    /**
     * A learner whose profile asks for the new dashboard sees the company's web dashboard, loaded with their
     * session; the page's links reach the app through its bridge: an operation the app does not know changes nothing,
     * and the page's switch to the classic view brings the native dashboard.
     */
    @Test
    fun webDashboardLoadsTheCompanysPageAndFollowsItsLinks() {
        val home = Program.logIn("learning-portal.example", "wes@learning-portal.example", "web-2024") as FragmentActivity
        val web = await { dashboard(home, "WEBVIEW")?.view?.let(::findWebView) }
        val shadow = shadowOf(web)
        val url = await { shadow.lastLoadedUrl }
        assertTrue(url, url.startsWith("https://learning-portal.example/mapi/v24/load_module?tabType=DASHBOARD"))

        // The page as the web view gets it from the server, with the headers the app gave it.
        val page = (URL(url).openConnection() as HttpsURLConnection).run {
            shadow.lastAdditionalHttpHeaders.forEach { (k, v) -> setRequestProperty(k, v) }
            assertEquals(200, responseCode)
            inputStream.bufferedReader().readText()
        }
        assertTrue(page, "<h1>Wes Learner</h1>" in page)
        // The bridge the page talks to, once the dashboard listens to it.
        val bridge = await { dashboard(home, "WEBVIEW")?.view?.let(::findWebView)
            ?.let { shadowOf(it).getJavascriptInterface("Android") as JsBridge? }?.takeIf { it.payloads.hasObservers() } }

        bridge.handlePayload("""{"operation": "open.nothing", "data": {}}""")
        idleFor(1_000)
        assertTrue(dashboard(home, "WEBVIEW")!!.isVisible && dashboard(home, "NATIVE") == null)

        val classic = Regex("""handlePayload\(JSON.stringify\((\{[^']*\})\)\)'>Classic view<""").find(page)!!.groupValues[1]
        bridge.handlePayload(classic)
        await { dashboard(home, "NATIVE")?.view }
    }

    /**
     * The web dashboard's links to a tag and to modules: the tag's link opens the tag's page, which lists the
     * learner's programs that hold modules of that tag (Onboarding, which Wes is invited to), and a tag that none of
     * them holds opens on its heading and empty message; a module's link opens the module's screen on its content; a
     * module that the server does not have opens the module screen on its error message.
     */
    @Test
    fun webDashboardTagAndModuleLinksOpenTheirScreens() {
        val home = Program.logIn("learning-portal.example", "wes@learning-portal.example", "web-2024") as FragmentActivity
        val bridge = await { dashboard(home, "WEBVIEW")?.view?.let(::findWebView)
            ?.let { shadowOf(it).getJavascriptInterface("Android") as JsBridge? }?.takeIf { it.payloads.hasObservers() } }
        bridge.handlePayload("""{"operation": "list.tag.series", "data": {"tagid": "safety", "catId": "cat-basics", "catname": "Basics", "tagname": "Safety"}}""")
        val tag = await { screen(home)?.takeIf { it.javaClass.simpleName == "TagDetailsFragment" }?.view }
        val rows = runCatching { await(30_000) { texts(tag).takeIf { "Onboarding" in it } } }
        assertEquals(listOf("Featured in Basics · Safety", "1 programs", "Onboarding"), rows.getOrElse { texts(tag) })

        home.onBackPressedDispatcher.onBackPressed()
        fun web() = await { dashboard(home, "WEBVIEW")?.view?.let(::findWebView)
            ?.let { shadowOf(it).getJavascriptInterface("Android") as JsBridge? }?.takeIf { it.payloads.hasObservers() } }
        web().handlePayload("""{"operation": "list.tag.series", "data": {"tagid": "no-such-tag", "catId": "cat-basics", "catname": "Basics", "tagname": "Nothing here"}}""")
        val none = await { screen(home)?.takeIf { it.javaClass.simpleName == "TagDetailsFragment" }?.view }
        fun string(name: String) = home.getString(home.resources.getIdentifier(name, "string", home.packageName))
        val empty = listOf("Featured in Basics · Nothing here", string("empty_tags_filter_title"), string("empty_tags_filter_mesage"))
        assertEquals(empty, runCatching { await(30_000) { texts(none).takeIf { it == empty } } }.getOrElse { texts(none) })

        home.onBackPressedDispatcher.onBackPressed()
        web().handlePayload("""{"operation": "open.module", "data": {"id": "m-pitch", "series": "p-sales"}}""")
        val pitch = await { screen(home)?.takeIf { it.javaClass.simpleName == "EntityDetailsFragment" } }
        await(30_000) { pitch.view?.let(::texts)?.takeIf { "Record your pitch" in it && pitch.childFragmentManager.fragments.isNotEmpty() } }

        home.onBackPressedDispatcher.onBackPressed()
        web().handlePayload("""{"operation": "open.module", "data": {"id": "m-gone", "series": ""}}""")
        val module = await { screen(home)?.takeIf { it.javaClass.simpleName == "EntityDetailsFragment" }?.view }
        val unexpected = home.getString(home.resources.getIdentifier("error_unexpected", "string", home.packageName))
        await(30_000) { texts(module).takeIf { unexpected in it } }
    }

    /** A learner with nothing assigned (Ana) gets the native dashboard's empty message. */
    @Test
    fun nativeDashboardOfALearnerWithNothingAssignedSaysItIsEmpty() {
        Program.logs()
        val home = Program.logIn("acme-training.example", "ana@acme-training.example", "acme-2024") as FragmentActivity
        val native = await { dashboard(home, "NATIVE")?.view }
        val empty = home.getString(home.resources.getIdentifier("empty_dashboard", "string", home.packageName))
        val shown = runCatching { await(30_000) { texts(native).takeIf { empty in it } } }
        assertTrue(texts(native).toString() + Program.logs().takeLast(5), shown.isSuccess)
    }

    /**
     * The native dashboard holds the company's featured category with its tag and the learner's recently
     * assigned modules; with more of them than the row shows, its "see all" opens the whole list.
     */
    @Test
    fun nativeDashboardShowsTagsAndRecentlyAssignedModules() {
        val (home, native) = ridgewayDashboard()
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        val rows = await(30_000) { texts(native).takeIf { "Maintenance" in it && "Final inspection" in it } }
        assertTrue(rows.toString(), "Featured in Workshop" in rows && "Recently assigned" in rows)

        // Thirteen modules: the row shows the newest twelve and offers them all, newest first.
        views(native, id("dashboardItemSeeAll")).single { it.isShown }.performClick()
        val list = await { screen(home)?.takeIf { it.javaClass.simpleName == "RecentlyAssignedFragment" }?.view }
        val modules = list.findViewById<androidx.recyclerview.widget.RecyclerView>(id("recyclerView"))
        await { modules.takeIf { it.adapter?.itemCount == 13 && it.childCount > 0 } }
        assertEquals(listOf("Final inspection", "COURSE"), texts(modules.getChildAt(0)))
    }

    /** After the account syncs again: the featured category, stored again with the new sync time, stays. */
    @Test
    fun featuredCategoryStaysAfterTheAccountSyncsAgain() {
        val (home, native) = ridgewayDashboard()
        await(30_000) { withText(native, "Maintenance") }
        HomeScreens.syncAccount(home)
        idleFor(1_000)
        assertTrue(texts(native).toString(), "Featured in Workshop" in texts(native))
    }

    /**
     * The featured tag: a tap on the tag of the company's featured category opens the tag's page, which lists the
     * learner's programs that hold modules of that tag, under the category and tag it came from.
     */
    @Test
    fun featuredTagListsTheProgramsOfItsModules() {
        val (home, native) = ridgewayDashboard()
        val tag = await(30_000) { withText(native, "Maintenance") }
        generateSequence(tag) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val page = await { screen(home)?.takeIf { it.javaClass.simpleName == "TagDetailsFragment" }?.view }
        val shown = runCatching { await(30_000) { texts(page).takeIf { "Service bay basics" in it } } }
        assertTrue(texts(page).toString() + Program.logs().takeLast(5), shown.isSuccess)
        assertEquals(listOf("Featured in Workshop · Maintenance", "1 programs", "Service bay basics"), shown.getOrThrow())
    }

    /**
     * A learner of a company that runs the server-driven widget dashboard gets it on the home tab; the company's
     * dashboard is laid out for the web only (no mobile layout), so the app shows its own empty-dashboard message, and its
     * Refresh asks the server again.
     */
    @Test
    fun widgetDashboardWithoutAMobileLayoutSaysSo() {
        val widgets = widgetDashboard("harbor.example", "hal@harbor.example", "dock-2024")
        val shown = runCatching { await(30_000) { texts(widgets).takeIf { "Nothing on your home page yet" in it } } }
        assertTrue(texts(widgets).toString() + Program.logs().takeLast(5), shown.isSuccess)
        assertTrue(shown.toString(), "Refresh" in shown.getOrThrow())
    }

    /**
     * A learner of a company whose dashboard is laid out for mobile gets its widgets on the home tab, drawn
     * by Compose: the progress widget's title from the layout and the count of the learner's modules from the widget's
     * own data request to the server.
     */
    @Test
    fun widgetDashboardShowsTheLearnersProgressWidget() {
        val widgets = widgetDashboard("beacon.example", "bea@beacon.example", "lamp-2024")
        val shown = runCatching { await(30_000) { composeTexts(widgets).takeIf { "2" in it } } }
        assertTrue(composeTexts(widgets).toString() + texts(widgets) + Program.logs().takeLast(5), shown.isSuccess)
        assertEquals(listOf("Your learning at Beacon", "Modules assigned to you", "2"), shown.getOrThrow().take(3))
    }

    /**
     * "See all": the company's modules widget on the widget dashboard links to the widget's own page, which
     * the server gives by the widget's id and which lists each of the learner's modules from the widget's data request.
     */
    @Test
    fun widgetSeeAllListsTheWidgetsItems() {
        Program.logs()
        val home = Program.logIn("beacon.example", "bea@beacon.example", "lamp-2024") as FragmentActivity
        fun widgets() = dashboard(home, "WIDGET")?.view?.let(::composeNodes).orEmpty()
        val seeAll = runCatching { await(30_000) { widgets().firstOrNull { "See all" in texts(it) }?.config?.getOrNull(SemanticsActions.OnClick) } }
        assertTrue(widgets().flatMap(::texts).toString() + dashboard(home, "WIDGET")?.view?.let(::texts) + Program.logs().takeLast(5), seeAll.isSuccess)
        seeAll.getOrThrow().action!!.invoke()
        val page = await { screen(home)?.takeIf { it.javaClass.simpleName == "WidgetSeeAllFragment" }?.view }
        val shown = runCatching { await(30_000) { composeTexts(page).takeIf { "Deck safety" in it } } }
        assertTrue(composeTexts(page).toString() + Program.logs().takeLast(5), shown.isSuccess)
        assertEquals(listOf("Knots and lines", "Deck safety"), shown.getOrThrow())
    }

    /** The home tab's widget dashboard of a learner who logs in to [site]. */
    private fun widgetDashboard(site: String, user: String, password: String): View {
        Program.logs()
        val home = Program.logIn(site, user, password) as FragmentActivity
        return await { dashboard(home, "WIDGET")?.view }
    }

    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The first shown view under [view] whose text is [text]. */
    private fun withText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is android.widget.TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /** The dashboard of [type] (NATIVE, WEBVIEW, WIDGET) that the home tab holds, if it made one. */
    private fun dashboard(home: FragmentActivity, type: String): Fragment? {
        val host = home.supportFragmentManager.findFragmentById(home.resources.getIdentifier("learnerNavigationFragment", "id", home.packageName))
        val tab = host?.childFragmentManager?.primaryNavigationFragment ?: return null
        return tab.childFragmentManager.findFragmentByTag(type)
    }

    /** The screen the home's navigation shows. */
    private fun screen(home: FragmentActivity): Fragment? =
        home.supportFragmentManager.findFragmentById(home.resources.getIdentifier("learnerNavigationFragment", "id", home.packageName))
            ?.childFragmentManager?.primaryNavigationFragment

    /** The views under [view] that have the id [id]. */
    private fun views(view: View, id: Int): List<View> =
        listOfNotNull(view.takeIf { it.id == id }) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), id) } else emptyList()

    /** The texts a view shows, in layout order. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is android.widget.TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    private fun idleFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) step()
    }

    /** The main thread runs what is due, with its clock moved on as a device's would be (its timers, debounces). */
    private fun step() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** Waits, running the main thread, until [found] gives something. */
    private fun <T> await(timeoutMs: Long = 20_000, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            step()
            found()?.let { return it }
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms")
    }

    /**
     * Rae logs in to her company, which has a native dashboard: she lands on the Files tab under the company's campaign
     * banner, closes it, then opens the home tab. WorkManager runs the sync's work in the app's main process.
     */
    private fun ridgewayDashboard(): Pair<FragmentActivity, View> {
        Program.logs()
        HomeScreens.mainProcess()
        val home = Program.logIn("ridgeway.example", "rae@ridgeway.example", "ride-2024") as FragmentActivity
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        await { home.supportFragmentManager.findFragmentById(id("learnerNavigationFragment"))!!.childFragmentManager.fragments
            .firstOrNull { it is DialogFragment }?.view?.findViewById<View>(id("closeButton")) }.performClick()
        idleFor(500)
        Program.view<View>(home, "learnerBottomNavigation").findViewById<View>(id("actionDashboard")).performClick()
        return home to await { dashboard(home, "NATIVE")?.view }
    }

    /** The web dashboard's page is shown in the layout's data container, the view the dashboard shows once loaded. */
    @Test
    fun webDashboardShowsItsPageInTheDataContainer() {
        val home = Program.logIn("learning-portal.example", "wes@learning-portal.example", "web-2024") as FragmentActivity
        val web = await { dashboard(home, "WEBVIEW")?.view?.let(::findWebView) }
        assertEquals(home.resources.getIdentifier("dataContainerView", "id", home.packageName), (web.parent as View).id)
    }

    /**
     * A widget's link that already names the app's deep-link host, or whose query carries an app link, opens the screen
     * its path names, its query as given.
     */
    @Test
    fun widgetLinkThatNamesTheDeepLinkHostOpensItsScreen() {
        val events = relay.NavigationRelay.create<NavigationEvent>()
        val opened = events.test()
        val links = LinksHandler(events, DeeplinkUrlBuilder(), RuntimeEnvironment.getApplication(), "beacon.example", pageName = "WIDGET_SEE_ALL")
        links.handleLink("app://deeplink.example/widgetSeeAll?id=w-modules")
        links.handleLink("app://widgetSeeAll?id=w-modules&next=app://home")
        val uris = opened.values().map { (it as AppNavEvent.DeepLink).uri }
        assertEquals(listOf("deeplink.example/widgetSeeAll", "deeplink.example/widgetSeeAll"), uris.map { it.host + it.path })
        assertEquals(listOf("w-modules", "w-modules"), uris.map { it.getQueryParameter("id") })
        assertEquals("app://home", uris[1].getQueryParameter("next"))
    }
}
