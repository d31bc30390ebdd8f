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

/**
 * A learner browses the programs from the programs tab: assigned, subscribed (none yet) and public.
 * A learner opens a program from that list: its modules, pin and rating; its certificates, one shared; its overview;
 * a public program subscribed to from its details, and unsubscribed.
 */
@RunWith(StartRunner::class)
class ProgramJobsTest {

    @Test
    fun programsTabListsTheLearnersPrograms() = ProgramJobs.browse()

    @Test
    fun openedProgramShowsItsModulesAndTakesPinAndRating() = ProgramJobs.open()

    @Test
    fun publicProgramSubscribedFromItsDetailsIsListedAsSubscribed() = ProgramJobs.subscribe()

    @Test
    fun programsAwardedCertificateOpensAndSharesOnLinkedIn() = ProgramJobs.certificate()

    @Test
    fun programsOverviewTabShowsTheOverviewPage() = ProgramJobs.overview()

    @Test
    fun programsHeaderShowsItsCertificateCount() = ProgramJobs.certificateCount()

    /**
     * A program's header bar shows the learner's progress: Onboarding with one of its four modules done reads 1 of 4,
     * and the header bound again with the program grown past that (six of eight done) reads 6 of 8.
     */
    @Test
    fun programsHeaderBarShowsTheLearnersProgress() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        StandIn.complete("u-lee", "m-safety", """{"lo-safety-intro": {"state": "COMPLETED"}, "lo-safety-q1": {"allAttempts": ["0"]},
            "lo-safety-q2": {"allAttempts": ["1"]}, "lo-safety-guide": {"state": "COMPLETED"}}""")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        val details = HomeScreens.program(home, "Onboarding")
        val binding = androidx.databinding.DataBindingUtil.getBinding<app.databinding.SeriesDetailsBinding>(details.requireView())!!
        fun bar(v: android.view.View): android.widget.ProgressBar? = v as? android.widget.ProgressBar
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { bar(g.getChildAt(it)) } }
        fun shown() = bar(binding.overviewBinding.root)!!.let { "${it.progress} of ${it.max}" }
        runCatching { await { shown().takeIf { it == "1 of 4" } } }
        assertEquals("1 of 4", shown())
        binding.program = binding.program!!.copy(entityCount = 8, completedEntityCount = 6)
        binding.executePendingBindings()
        assertEquals("6 of 8", shown())
    }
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

    fun open() {
        Program.logs()
        HomeScreens.mainProcess()
        Program.storeLearner(session = "session-live", access = "token-live", refresh = "refresh-live")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        HomeScreens.syncAccount(home)
        HomeScreens.tab(home, "actionSeries")
        val programs = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "ProgramHomeFragment" && it.view != null } }
        val assigned = await { page(programs, 0)?.takeIf { list(it, "seriesList").childCount > 0 } }
        HomeScreens.row(list(assigned, "seriesList"), "Onboarding")!!.performClick()
        val details = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "ProgramDetailsFragment" && it.view != null } }
        // Its modules, from the program's section on the server.
        val modules = await(30_000) { page(details, 0)?.takeIf { list(it, "programModulesDataContainerView").childCount > 1 } }
        val names = texts(list(modules, "programModulesDataContainerView"))
        assertTrue(names.toString(), "Workshop safety" in names && "Product basics" in names)
        assertTrue("Onboarding" in texts(details.requireView()))
        // Pinned from its toolbar, rated from its header: the server holds both.
        details.requireView().findViewById<android.view.View>(id(home, "pinButton")).performClick()
        await { StandIn.programState("u-lee", "p-onboarding", "pinned")?.takeIf { it == "true" } }
        // A learner rates after a look at the screen: the bar's first value, which the screen skips after 500 ms, has gone.
        Thread.sleep(600)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        details.requireView().findViewById<android.widget.RatingBar>(id(home, "ratingBar")).rating = 4f
        val rating = try { await { StandIn.programState("u-lee", "p-onboarding", "rating") } }
        catch (e: AssertionError) { throw AssertionError(Program.logs().takeLast(8).toString(), e) }
        assertEquals("4", rating)
    }

    fun subscribe() {
        // The learner's stored settings are the site's, as a login leaves them.
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee", siteSettings = Program.siteSettings())
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        HomeScreens.tab(home, "actionSeries")
        val programs = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "ProgramHomeFragment" && it.view != null } }
        tabs(programs.requireView()).getTabAt(2)!!.select()
        val public = ticking { page(programs, 2)?.takeIf { HomeScreens.row(list(it, "seriesList"), "Customer care") != null } }
        HomeScreens.row(list(public, "seriesList"), "Customer care")!!.performClick()
        // Its details offer to subscribe: the sheet names the action, and its button takes it to the server.
        takeAction(home, "series_details_subscribe", "subscribe")
        assertEquals("true", StandIn.programState("u-lee", "p-care", "subscribed"))
        // The subscribed page lists it; from there the learner unsubscribes.
        home.onBackPressedDispatcher.onBackPressed()
        val again = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "ProgramHomeFragment" && it.view != null } }
        tabs(again.requireView()).getTabAt(1)!!.select()
        val subscribed = ticking { page(again, 1)?.takeIf { HomeScreens.row(list(it, "seriesList"), "Customer care") != null } }
        HomeScreens.row(list(subscribed, "seriesList"), "Customer care")!!.performClick()
        takeAction(home, "series_details_un_subscribe", "unsubscribe")
        assertEquals("false", StandIn.programState("u-lee", "p-care", "subscribed"))
    }

    /**
     * On the program's details, the header's button [button] opens the subscription sheet, whose button [action] is
     * tapped; the sheet closes once the server has taken it.
     */
    private fun takeAction(home: FragmentActivity, button: String, action: String) {
        val details = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "ProgramDetailsFragment" && it.view != null } }
        ticking { HomeScreens.withText(details.requireView(), HomeScreens.string(home, button)) }.performClick()
        val sheet = await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val label = sheet.findViewById<android.widget.TextView>(id(home, "actionButton"))
        assertEquals(HomeScreens.string(home, action), await { label.text?.toString()?.takeIf { it.isNotEmpty() } })
        assertTrue(texts(sheet.window!!.decorView).toString(), "Customer care" in texts(sheet.window!!.decorView).joinToString())
        label.performClick()
        ticking { sheet.takeIf { !it.isShowing } }
    }

    /** Waits as [await] does, with the main thread's clock moving as a device's does, for the lists' debounced pages. */
    private fun <T> ticking(found: () -> T?): T =
        await { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); found() }

    fun certificate() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        val details = HomeScreens.program(home, "Field guide")
        // The program has a certificate: its screen gets a certificates tab after the modules.
        val tab = await { tabs(details.requireView()).takeIf { it.tabCount == 2 }?.getTabAt(1) }
        assertEquals(HomeScreens.string(home, "certifications"), texts(tab.customView!!).single())
        tab.select()
        val page = await { page(details, 1)?.takeIf { HomeScreens.row(list(it, "dataContainerView"), "Field ready") != null } }
        val row = HomeScreens.row(list(page, "dataContainerView"), "Field ready")!!
        assertTrue(texts(row).toString(), texts(row).any { it.startsWith(HomeScreens.string(home, "awarded_on")) })
        row.performClick()
        // Its sheet: the certificate's name, and sharing, since the learner was awarded it.
        val host = home.supportFragmentManager.findFragmentById(id(home, "learnerNavigationFragment"))!!
        val sheet = await { host.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "CertificateDetailFragment" && it.view != null } }
        await { texts(sheet.requireView()).takeIf { "Field ready" in it } }
        val share = await { sheet.requireView().findViewById<android.view.View>(id(home, "shareOnLinkedInBtn")).takeIf { it.visibility == android.view.View.VISIBLE } }
        share.performClick()
        // LinkedIn's add-certification page, with the month and year the server awarded it in (15 February 2025).
        val added = await { org.robolectric.Shadows.shadowOf(home).nextStartedActivity }.data!!
        assertEquals("www.linkedin.com", added.host)
        assertEquals("Field ready", added.getQueryParameter("name"))
        assertEquals("2025" to "2", added.getQueryParameter("issueYear") to added.getQueryParameter("issueMonth"))
    }

    fun certificateCount() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        val details = HomeScreens.program(home, "Field guide")
        await { tabs(details.requireView()).takeIf { it.tabCount == 2 } }
        // Its header counts the program's one certificate.
        val count = androidx.databinding.DataBindingUtil.getBinding<app.databinding.SeriesDetailsBinding>(details.requireView())!!.seriesTitle
        await { count.takeIf { it.text.toString() == "1" } }
        assertEquals(android.view.View.VISIBLE, count.visibility)
    }

    fun overview() {
        Program.logs()
        // Lee's site turns programs' overview pages on: the learner's stored settings are the site's, as a login leaves them.
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee", siteSettings = Program.siteSettings())
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        HomeScreens.tab(home, "actionSeries")
        val programs = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "ProgramHomeFragment" && it.view != null } }
        // It is the learner's oldest assigned program, at the foot of the list.
        val assigned = await { page(programs, 0)?.let { list(it, "seriesList") }?.takeIf { it.childCount > 0 } }
        val row = runCatching { await { assigned.scrollBy(0, assigned.height); HomeScreens.row(assigned, "Welcome week") } }
        assertTrue("${assigned.adapter?.itemCount} rows: " + texts(assigned), row.isSuccess)
        row.getOrThrow().performClick()
        val details = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "ProgramDetailsFragment" && it.view != null } }
        // The program has an overview page: its screen opens on an overview tab, before the modules.
        val tab = await { tabs(details.requireView()).takeIf { it.tabCount == 2 }?.getTabAt(0) }
        assertEquals(HomeScreens.string(home, "overview"), texts(tab.customView!!).single())
        // Its page is the program's overview screen, made for the page the program names.
        val page = await { page(details, 0) }
        assertEquals("ProgramOverviewFragment", page.javaClass.simpleName)
        assertEquals("pg-welcome", page.requireArguments().getString("page_id"))
        // The page the server lays out for it: its widget's title, its text and, from the widget's own data request for this
        // program, the count of the program's modules.
        val shown = runCatching { await(30_000) { HomeScreens.composeTexts(page.requireView()).takeIf { "1" in it } } }
        assertTrue(HomeScreens.composeTexts(page.requireView()).toString() + Program.logs().takeLast(8), shown.isSuccess)
        assertEquals(listOf("Welcome week at a glance", "Meet your team, find your way around the shop and set up your tools", "1"), shown.getOrThrow())
    }
}
