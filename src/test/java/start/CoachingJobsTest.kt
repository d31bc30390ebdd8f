package start

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionReviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.HomeScreens.await
import start.HomeScreens.screen
import start.HomeScreens.string
import start.HomeScreens.texts

/** Coaching, reached from home the way a learner does. */
@RunWith(StartRunner::class)
class CoachingJobsTest {

    /**
     * The learner opens their 1:1 coaching module from its program, as any module: Ned's coaching dashboard has
     * synced his sessions, Kim's session with him on Renewal call scheduled for tomorrow; the module's screen shows the
     * session scheduled (not the fallback of a session it has not stored), and its activity details the scenario.
     */
    @Test
    fun coachingModuleOpensFromItsProgram() {
        Program.logs()
        HomeScreens.mainProcess()
        val home = Program.logIn("learning-portal.example", "ned@learning-portal.example", "coach-2024") as FragmentActivity
        HomeScreens.syncAccount(home)
        val dashboard = coachingDashboard(home)
        val received = string(home, "title_view_recieved_feedback")
        waitFor(home) { HomeScreens.tabs(dashboard.requireView()).let { t -> (0 until t.tabCount).firstOrNull { received in texts(t.getTabAt(it)!!.customView!!) } } }
        val module = HomeScreens.module(home, HomeScreens.program(home, "Renewal skills"), "Renewal call")
        waitFor(home) { module.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "CoachingLearnerFragment" && it.view != null } }
        val scheduled = string(home, "entity_state_scheduled")
        waitFor(home) { texts(home.window.decorView).takeIf { "Renewal call" in it && scheduled in it } }
        waitFor(home) { texts(module.requireView()).takeIf { t -> t.any { it.startsWith("Your coach plays a customer") } } }
    }

    /**
     * Ned, coached by Kim on Renewal call and coaching Zoe on it, opens the module from its program before any
     * coaching dashboard has synced his sessions: its screen shows his session scheduled.
     */
    @Test
    fun coachingModuleOfALearnerWhoAlsoCoachesOnItShowsHisScheduledSession() {
        Program.logs()
        HomeScreens.mainProcess()
        val home = Program.logIn("learning-portal.example", "ned@learning-portal.example", "coach-2024") as FragmentActivity
        HomeScreens.syncAccount(home)
        val module = HomeScreens.module(home, HomeScreens.program(home, "Renewal skills"), "Renewal call")
        waitFor(home) { module.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "CoachingLearnerFragment" && it.view != null } }
        waitFor(home) { texts(home.window.decorView).takeIf { "Renewal call" in it && string(home, "entity_state_scheduled") in it } }
    }

    /**
     * The learner's company lists the coaching tab among its More tabs; the coaching dashboard offers a tab for
     * each side of coaching the server has sessions of for the learner: they coach three learners (give feedback) and
     * are coached on a 1:1 module (received reviews), and none of their sessions is a self review.
     */
    @Test
    fun coachingDashboardOffersTheLearnersSidesOfCoaching() {
        val dashboard = coachingDashboard()
        val home = dashboard.requireActivity() as FragmentActivity
        val tabs = waitFor(home) { HomeScreens.tabs(dashboard.requireView()).takeIf { it.tabCount >= 2 } }
        val titles = (0 until tabs.tabCount).map { texts(tabs.getTabAt(it)!!.customView!!).single() }
        assertEquals(setOf("title_give_feedback", "title_view_recieved_feedback").map { string(home, it) }.toSet(), titles.toSet())
        assertTrue(string(home, "title_self_review") !in titles)
        // The tab on show offers all of its sessions.
        waitFor(home) { string(home, "view_all_sessions").takeIf { it in texts(home.window.decorView) } }
    }

    /**
     * Zoe is only coached: her dashboard offers the one tab, Received reviews, whose page offers all of her
     * sessions; the dashboard's empty note from before her sessions came in is gone.
     */
    @Test
    fun coachedLearnersDashboardShowsHerReceivedReviewsTab() {
        Program.logs()
        val home = Program.logIn("learning-portal.example", "zoe@learning-portal.example", "zoe-2024") as FragmentActivity
        val dashboard = coachingDashboard(home)
        val tabs = HomeScreens.tabs(dashboard.requireView())
        waitFor(home) { string(home, "view_all_sessions").takeIf { it in texts(dashboard.requireView()) } }
        assertEquals(listOf(string(home, "title_view_recieved_feedback")), (0 until tabs.tabCount).map { texts(tabs.getTabAt(it)!!.customView!!).single() })
        assertTrue(string(home, "no_coaching_sessions_assigned_to_you") !in texts(dashboard.requireView()))
    }

    /**
     * Zoe's coach Ned, signed in on his phone, submits his review of her session on Renewal call; her Received
     * reviews tab then shows it among her recently reviewed sessions, with Ned as its reviewer.
     */
    @Test
    fun receivedReviewsTabShowsTheSessionJustReviewed() {
        stubs.server.StubServer.start()
        val ned = post("login", """{"username": "ned@learning-portal.example", "password": "coach-2024", "deviceId": "ned-phone"}""")
        post("coaching/m-renew/users/u-zoe/sessions/1/submit_review", """{"evalParams": {"m-renew-criterion-1": {"score": 4}}}""",
            ned.getAsJsonObject("authparams").get("sessionKey").asString)
        Program.logs()
        val home = Program.logIn("learning-portal.example", "zoe@learning-portal.example", "zoe-2024") as FragmentActivity
        val dashboard = coachingDashboard(home)
        val title = home.getString(home.resources.getIdentifier("recently_reviewed_sessions_title", "string", home.packageName), 1)
        waitFor(home) { texts(dashboard.requireView()).takeIf { title in it && "Ned Newhire" in it } }
    }

    /** [body] posted to the learning site's REST [path] as an app signed in with [sessionKey] sends it; its JSON answer. */
    private fun post(path: String, body: String, sessionKey: String? = null) =
        (java.net.URL("https://learning-portal.example/mapi/v24/$path").openConnection() as javax.net.ssl.HttpsURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            sessionKey?.let { setRequestProperty("sessionKey", it) }
            outputStream.use { it.write(body.toByteArray()) }
            com.google.gson.JsonParser.parseString(inputStream.use { it.readBytes().toString(Charsets.UTF_8) }).asJsonObject
        }

    /**
     * The coach's received review is counted (by its sync) before the server's counts of every side and the
     * sessions they coach come in (held back): the dashboard shows its one tab, Received reviews; once the rest is in,
     * it shows the Give feedback tab, now first, with its widget of sessions to resume, the coach having picked no tab.
     */
    @Test
    fun giveFeedbackTabIsShownWhenItsSessionsComeInLast() {
        val held = heldAnswers().apply { addAll(listOf("fetchActiveClosedSessionStats", "fetchReviewerSession")) }
        val dashboard = try {
            coachingDashboard().also { d -> waitFor<View>(d.requireActivity()) { d.childFragmentManager.findFragmentByTag("RECEIVED_REVIEW")?.view } }
        } finally {
            held.clear()
        }
        val home = dashboard.requireActivity()
        val title = home.getString(home.resources.getIdentifier("resume_sessions_title", "string", home.packageName), 3)
        waitFor(home) { HomeScreens.withText(dashboard.requireView(), title) }
    }

    /**
     * The give-feedback tab's widget of sessions to resume shows two of the three the server has the learner
     * coaching; its title opens the list of them all, each with its learner and module.
     */
    @Test
    fun resumeWidgetOpensTheListOfAllSessionsToResume() {
        val dashboard = coachingDashboard()
        val home = dashboard.requireActivity() as FragmentActivity
        val title = home.getString(home.resources.getIdentifier("resume_sessions_title", "string", home.packageName), 3)
        val widget = try {
            waitFor(home) { HomeScreens.withText(dashboard.requireView(), title) }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}\n${giveFeedbackState(dashboard)}", e)
        }
        widget.performClick()
        val list = waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "GiveFeedbackCoachingSessionListFragment" && it.view != null } }
        val learners = listOf("Kim Learner", "Ivy Invited", "Wes Learner")
        val shown = waitFor(home) { texts(list.requireView()).takeIf { t -> learners.all { it in t } } }
        assertEquals(shown.toString(), 3, shown.count { it == "Customer conversations" })
    }

    /**
     * What the give-feedback tab's widgets rest on, for a failure to tell: the widgets its view model last took from the
     * session counts, the rows its list holds, and the coach's sessions as the in-app SDK's database holds them (each
     * relationship's state and sync time, its session's reviewer state and schedule, and whether its row of the view the
     * widgets read is whole).
     */
    private fun giveFeedbackState(dashboard: Fragment): String {
        val page = dashboard.childFragmentManager.findFragmentByTag("FEEDBACK_REVIEW")
            as? com.caltavik.android.reviewer.coaching.dashboard.givefeedback.GiveFeedbackCoachingDashboardFragment
        val sessions = runCatching {
            com.caltavik.felix.globalDatabase.get()!!.driver.executeQuery(null, "SELECT rlr.learnerId, rlr.state, rlr.syncTime, " +
                "rlr.currentSession, rss.reviewerState, rss.scheduledFrom, fs.displayName, fs.entityState FROM ReviewerLearnerRelationship rlr " +
                "LEFT JOIN ReviewerSessionSummary rss ON rss.entityId = rlr.entityId AND rss.sessionNo = rlr.currentSession " +
                "AND rss.reviewerId = rlr.reviewerId AND rss.userId = rlr.learnerId LEFT JOIN FeedbackSession fs ON " +
                "fs.entityId = rlr.entityId AND fs.reviewerId = rlr.reviewerId AND fs.learnerId = rlr.learnerId WHERE rlr.reviewerId = 'u-lee'", 0).use { c ->
                generateSequence { if (c.next()) (0 until 8).map { c.getString(it) } else null }.toList()
            }
        }
        return "widgets ${page?.viewModel?.dashboardWidgets}, ${page?.adapter?.itemCount} rows; sessions ${sessions.getOrElse { it }}; " +
            "now ${System.currentTimeMillis()}"
    }

    /**
     * The coach's session with Ren, scheduled two hours ahead, shows its time in the give-feedback tab's upcoming
     * widget; a tap on the time opens its schedule screen with the learner and module. An end before the start gets the
     * screen's note and no schedule button; tomorrow from 10:00 to 10:30 with an agenda moves the session on the server,
     * and the screen closes.
     */
    @Test
    fun upcomingSessionIsMovedOnItsScheduleScreen() {
        val dashboard = coachingDashboard()
        val home = dashboard.requireActivity() as FragmentActivity
        val name = waitFor(home) { HomeScreens.withText(dashboard.requireView(), "Ren Reviewee") }
        val row = generateSequence(name) { it.parent as? View }.first { it.parent is RecyclerView }
        fun shown(view: View): List<android.widget.TextView> = when (view) {
            is android.widget.TextView -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
            else -> emptyList()
        }
        shown(row).first { it.isShown && (it.text.endsWith("am") || it.text.endsWith("pm")) }.performClick()
        val schedule = waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "ScheduleCoachingSessionFragment" && it.view != null } }
        waitFor(home) { texts(schedule.requireView()).takeIf { "Ren Reviewee" in it && "Customer conversations" in it } }

        val tomorrow = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, 1) }
        Program.view<View>(home, "new_session_schedule_next_session_date_select").performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).run {
            updateDate(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DATE))
            getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        }
        pickTime(home, "new_session_schedule_start_time_select", 10, 0)
        pickTime(home, "new_session_schedule_end_time_select", 9, 0)
        val note = string(home, "start_time_after_end_time_info")
        waitFor(home) { texts(schedule.requireView()).takeIf { note in it } }
        assertTrue(!Program.view<View>(home, "tvSchedule").isEnabled)

        pickTime(home, "new_session_schedule_end_time_select", 10, 30)
        waitFor(home) { Program.view<View>(home, "tvSchedule").takeIf { it.isEnabled && note !in texts(schedule.requireView()) } }
        Program.view<android.widget.EditText>(home, "new_session_schedule_agenda_value").setText("Renewal objections")
        Program.view<View>(home, "tvSchedule").performClick()
        waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "CoachingHomeDashboardFragment" } }
        val from = tomorrow.apply { set(java.util.Calendar.HOUR_OF_DAY, 10); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0) }
            .timeInMillis / 1000
        val stored = storedRecord("m-coach/u-ren/1")
        assertEquals(listOf("SCHEDULED", "$from", "${from + 1800}", "Renewal objections"),
            listOf("state", "scheduledFrom", "scheduledUntil", "agenda").map { stored[it] })
    }

    /**
     * The Review button of Ren's row in the give-feedback tab's upcoming widget opens the session's review screen
     * on its module.
     */
    @Test
    fun upcomingSessionsReviewButtonOpensItsReviewScreen() {
        val dashboard = coachingDashboard()
        val home = dashboard.requireActivity() as FragmentActivity
        val name = waitFor(home) { HomeScreens.withText(dashboard.requireView(), "Ren Reviewee") }
        val row = generateSequence(name) { it.parent as? View }.first { it.parent is RecyclerView }
        HomeScreens.withText(row, string(home, "review"))!!.performClick()
        waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "CoachingSubmissionReviewFragment" && it.view != null } }
        val learner = home.getString(home.resources.getIdentifier("learners_review", "string", home.packageName), "Ren Reviewee")
        waitFor(home) { texts(home.window.decorView).takeIf { "Customer conversations" in it && learner in it } }
    }

    /** Picks [hour]:[minute] in the time dialog that the schedule screen's picker [picker] opens. */
    private fun pickTime(home: FragmentActivity, picker: String, hour: Int, minute: Int) {
        Program.view<View>(home, picker).performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog).run {
            updateTime(hour, minute)
            getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The stand-in server's record [id] as it stores it (its store is the application class loader's), field by field. */
    private fun storedRecord(id: String): Map<String, String> {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        val records = store.javaClass.getMethod("getRecords").invoke(store) as List<*>
        val record = records.first { it.toString().contains("\"id\":\"$id\"") && it.toString().contains("\"kind\":\"session\"") }!!
        @Suppress("UNCHECKED_CAST")
        val fields = record.javaClass.getMethod("entrySet").invoke(record) as Set<Map.Entry<String, Any>>
        return fields.associate { (k, v) -> k to v.toString().trim('"') }
    }

    /** The coaching dashboard's fields whose answers the stand-in server holds back while this set names them. */
    @Suppress("UNCHECKED_CAST")
    private fun heldAnswers(): MutableSet<String> {
        stubs.server.StubServer.start()
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        return store.javaClass.getMethod("getHeld").invoke(store) as MutableSet<String>
    }

    /**
     * In the open app, a coach follows the link of a learner's performance evaluation (as its push gives it): the competency
     * review starts the learner's session on the server and opens its evaluation page for that session, signed in as the
     * coach; a link to an evaluation the learner was never given gets the screen's no-data message.
     */
    @Test
    fun competencyReviewLinkStartsTheSessionAndOpensItsEvaluation() {
        Program.logs()
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        // The coach's app is open on its home when the link comes.
        Program.launch(Program.launcherIntent())
        val home = review("u-kim")
        val web = Program.view<android.webkit.WebView>(home, "webview")
        val url = waitFor(home) { shadowOf(web).lastLoadedUrl?.takeIf { "sessionNo=1" in it } }
        assertEquals("https://learning-portal.example/mapi/v24/load_module?tabType=PERFORMANCE_EVALUATION_COACHING&entityId=m-perf&userId=u-kim&sessionNo=1", url)
        val page = (java.net.URL(url).openConnection() as javax.net.ssl.HttpsURLConnection).apply {
            shadowOf(web).lastAdditionalHttpHeaders.forEach { (k, v) -> setRequestProperty(k, v) }
        }.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        assertTrue(page, "Session 1 of Kim Learner" in page && "Shelves" in page && "Greeting" in page)

        val other = review("u-wes")
        val unableToLoad = string(other, "error_unable_to_load_data")
        waitFor(other) { texts(other.window.decorView).takeIf { unableToLoad in it } }
    }

    /** The competency review of [learnerId]'s store walk-through, opened by its link. */
    private fun review(learnerId: String): FragmentActivity {
        val home = Program.launch(Program.appLinkIntent("app://deeplink.example/competencyReviewDetails?learnerId=$learnerId&entityId=m-perf" +
            "&fromScreen=PUSH_NOTIFICATION&reviewerId=u-lee&notificationId=")).activity as FragmentActivity
        waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "CompetencyAssessmentWebviewFragment" && it.view != null } }
        return home
    }

    /** From a stored learner's start: the More tab, then the coaching tile, up to the coaching dashboard. */
    private fun coachingDashboard(): Fragment {
        Program.logs()
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        return coachingDashboard(Program.launch(Program.launcherIntent()).activity as FragmentActivity)
    }

    /** The coaching dashboard, opened from the More grid of [home]. */
    private fun coachingDashboard(home: FragmentActivity): Fragment {
        Program.view<View>(home, "learnerBottomNavigation").findViewById<View>(5000).performClick()
        val more = await { home.supportFragmentManager.findFragmentByTag("More") as DialogFragment? }
        val grid = await { more.dialog?.window?.decorView?.let { findRecycler(it) }?.takeIf { it.childCount > 0 } }
        await { HomeScreens.row(grid, string(home, "nav_title_coaching")) }.performClick()
        return waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "CoachingHomeDashboardFragment" && it.view != null } }
    }

    /** The see-all screen of the coach's give-feedback sessions, opened from the dashboard's "view all sessions". */
    private fun seeAllSessions(dashboard: Fragment): Fragment {
        val home = dashboard.requireActivity()
        waitFor(home) { HomeScreens.withText(dashboard.requireView(), string(home, "view_all_sessions")) }
        Program.view<View>(home, "allSessionLayout").performClick()
        return waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "ViewAllCoachingHomeFragment" && it.view != null } }
    }

    /** Waits for [found]; a failure tells the screen's texts and the app's warnings. */
    private fun <T> waitFor(home: android.app.Activity, found: () -> T?): T = try {
        await(30_000, found)
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}: ${texts(home.window.decorView)}\n${Program.logs().joinToString("\n")}\n${busyWorkers()}")
    }

    /** The coroutine workers (the in-app SDK's syncs run on them) that are not idle, each with its top frames. */
    private fun busyWorkers(): String = Thread.getAllStackTraces().filter { (thread, stack) ->
        thread.name.startsWith("DefaultDispatcher-worker") && stack.none { it.methodName == "park" && "CoroutineScheduler" in it.className }
    }.entries.joinToString("\n") { (thread, stack) -> "${thread.name} ${thread.state}: ${stack.take(6).joinToString(" < ")}" }

    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    /**
     * In their 1:1 coaching module, the learner taps the session in the reviewers' tab: the list of their sessions
     * in the module opens, with the server's one session, which their manager Max has not yet reviewed.
     */
    @Test
    fun learnersSessionListOpensFromTheirCoachingModule() {
        val home = HomeScreens.syncedLearnerHome()
        val module = HomeScreens.module(home, HomeScreens.program(home, "Onboarding"), "Customer conversations")
        val coaching = waitFor(home) { module.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "CoachingLearnerFragment" && it.view != null } }
        waitFor(home) { coaching.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "CoachingLearnerReviewFragment" && it.view != null } }
        // Once the module's settings (self reviews allowed) have come in, its self reviews are the first tab.
        fun tabs(v: View): List<com.google.android.material.tabs.TabLayout.Tab> = when (v) {
            is com.google.android.material.tabs.TabLayout -> (0 until v.tabCount).map { v.getTabAt(it)!! }
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { tabs(v.getChildAt(it)) }
            else -> emptyList()
        }
        tabs(module.requireView()).firstOrNull { string(home, "reviewers") in texts(it.view) }?.select()
        val review = waitFor(home) { coaching.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "CoachingLearnerReviewFragment" &&
            it.arguments?.getBoolean("isReceivedReviewForm") == true && it.view != null } }
        waitFor(home) { HomeScreens.withText(review.requireView(), "1st Session") }.performClick()
        val list = waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "CoachingSessionsListReviewerFragment" && it.view != null } }
        val rows = waitFor(home) { HomeScreens.list(list, "rvSessions").takeIf { it.childCount > 0 } }
        assertEquals(1, rows.childCount)
        assertEquals(listOf("Session 1 · ${string(home, "not_reviewed")}", "Reviewer: Max Manager"),
            texts(rows.getChildAt(0)).filter { it.startsWith("Session") || it.startsWith("Reviewer") })
    }

    /**
     * The give-feedback tab's "view all sessions" opens the see-all screen of the sessions the coach gives
     * feedback on, titled for them: its tabs count the four the server has them coaching as active and the one it has
     * reviewed as closed.
     */
    @Test
    fun seeAllCountsTheCoachsActiveAndClosedSessions() {
        val dashboard = coachingDashboard()
        val home = dashboard.requireActivity() as FragmentActivity
        val seeAll = seeAllSessions(dashboard)
        val counts = listOf("active_count" to 4, "closed_count" to 1)
            .map { (name, count) -> home.getString(home.resources.getIdentifier(name, "string", home.packageName), count) }
        waitFor(home) { texts(seeAll.requireView()).takeIf { it.containsAll(counts) } }
        assertTrue(string(home, "coaching_all_session_give_feedback_title") in texts(seeAll.requireView()))
    }

    /** Once the see-all screen shows its counts and its active page's rows, its loading text is gone. */
    @Test
    fun seeAllHidesItsLoadingTextOnceTheRowsShow() {
        val dashboard = coachingDashboard()
        val home = dashboard.requireActivity() as FragmentActivity
        val seeAll = seeAllSessions(dashboard)
        val page = activeSessionsPage(seeAll)
        val active = home.getString(home.resources.getIdentifier("active_count", "string", home.packageName), 4)
        ticking(home) { texts(seeAll.requireView()).takeIf { active in it && "Kim Learner" in texts(HomeScreens.list(page, "sessionRecyclerview")) } }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val shown = texts(seeAll.requireView())
        assertTrue(shown.toString(), string(home, "coaching_dashboard_loading") !in shown)
    }

    /**
     * Max reviews himself on three 1:1 coaching modules of his: the coaching dashboard offers him a Self reviews
     * tab; a tap on it shows the widget of self reviews to resume, whose title opens the list of all three.
     */
    @Test
    fun selfReviewTabOpensTheListOfSelfReviewsToResume() {
        Program.logs()
        val home = Program.logIn("learning-portal.example", "max@learning-portal.example", "review-2024") as FragmentActivity
        val dashboard = coachingDashboard(home)
        val tabs = HomeScreens.tabs(dashboard.requireView())
        val self = waitFor(home) { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { string(home, "title_self_review") in texts(it.customView!!) } }
        self.view.performClick()
        val selfReviews = waitFor(home) { dashboard.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "SelfReviewCoachingDashboardFragment" && it.view != null } }
        val title = home.getString(home.resources.getIdentifier("resume_sessions_title", "string", home.packageName), 3)
        waitFor(home) { HomeScreens.withText(selfReviews.requireView(), title) }.performClick()
        val list = waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "SelfReviewCoachingSessionListFragment" && it.view != null } }
        waitFor(home) { texts(list.requireView()).takeIf { t -> listOf("Listening first", "Closing the visit", "Opening the visit").all { it in t } } }
    }

    /**
     * The coach resumes Kim's session from the give-feedback tab: its review screen opens on the module and its
     * activity, with the session's tab: its footer offers the session time and a supporting file, and its bar the submit;
     * the tab's form lists the module's two criteria, each required, and the loading note is gone.
     */
    @Test
    fun coachResumesASessionOnItsReviewScreen() {
        val (home, tab) = kimsSessionTab()
        val footer = listOf("enter_session_time", "upload_supporting_file").map { string(home, it) }
        waitFor(home) { tab()?.let { texts(it) }?.takeIf { it.containsAll(footer) } }
        waitFor(home) { HomeScreens.withText(home.window.decorView, string(home, "submit")) }
        waitFor(home) { tab()?.let { texts(it) }?.takeIf { it.containsAll(listOf("* Questions", "* Next step")) } }
        // Loaded, the screen and its tab no longer say they are loading.
        waitFor(home) { texts(home.window.decorView).takeIf { string(home, "coaching_detail_loading") !in it } }
    }

    /** Kim's session resumed from the give-feedback tab: the coach's home and the review screen's session tab. */
    private fun kimsSessionTab(): Pair<FragmentActivity, () -> View?> {
        val dashboard = coachingDashboard()
        val home = dashboard.requireActivity() as FragmentActivity
        return home to resumeKim(home, dashboard.requireView())
    }

    /** Kim's row of [list] resumed: the session's tab, as the review screen's pager shows it (set up again as the review loads). */
    private fun resumeKim(home: FragmentActivity, list: View, left: Fragment? = null): () -> View? {
        val name = ticking(home) { HomeScreens.withText(list, "Kim Learner") }
        val row = generateSequence(name) { it.parent as? View }.first { it.parent is RecyclerView }
        HomeScreens.withText(row, string(home, "resume"))!!.performClick()
        val review = waitFor(home) { screen(home)?.takeIf { it !== left && it.javaClass.simpleName == "CoachingSubmissionReviewFragment" && it.view != null } }
        waitFor(home) { texts(home.window.decorView).takeIf { t -> "Customer conversations" in t && t.any { it.startsWith("Your manager plays a customer") } } }
        return { review.childFragmentManager.fragments.lastOrNull { it.javaClass.simpleName == "CoachingSubmissionSessionReviewFragment" }?.view }
    }

    /**
     * On Kim's session tab, Submit with the form's two required criteria unrated gets the bar's note of them; the
     * coach slides each to its top and submits, and the sheet's Confirm sends the review: the server stores it, 10 of 10,
     * and the app opens Kim's sessions in the module, where the session shows reviewed today, by the coach. The coach
     * resumes it twice: from the give-feedback tab, then, back on the dashboard, from the see-all screen's row of Kim.
     */
    @Test
    fun coachRatesAndSubmitsTheSessionsReview() {
        val (home, _) = kimsSessionTab()
        val first = screen(home)
        waitFor(home) { HomeScreens.withText(home.window.decorView, string(home, "submit")) }
        home.onBackPressedDispatcher.onBackPressed()
        val dashboard = waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "CoachingHomeDashboardFragment" && it.view != null } }
        // Each tab the screen shows in turn: the coach's stays; the learner's self review, if asked for, has no bar.
        val shownTabs = mutableListOf<String>()
        home.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: android.os.Bundle?) {
                if (f is CoachingSubmissionReviewFragment) f.viewModel.getTabTypeSubject().subscribe { shownTabs += it.name }
            }
        }, true)
        val tab = resumeKim(home, activeSessionsPage(seeAllSessions(dashboard)).requireView(), first)
        val submit = waitFor(home) { HomeScreens.withText(home.window.decorView, string(home, "submit")) }
        waitFor(home) { tab()?.let { texts(it) }?.takeIf { it.containsAll(listOf("* Questions", "* Next step")) } }
        assertEquals(listOf("REVIEWER"), shownTabs.distinct())
        submit.performClick()
        val unfilled = home.getString(home.resources.getIdentifier("mandatory_params_error", "string", home.packageName), 2)
        waitFor(home) { texts(home.window.decorView).takeIf { unfilled in it } }
        fun bars(view: View?): List<android.widget.SeekBar> = when {
            view == null || !view.isShown -> emptyList()
            view is android.widget.SeekBar -> listOf(view)
            view is android.view.ViewGroup -> (0 until view.childCount).flatMap { bars(view.getChildAt(it)) }
            else -> emptyList()
        }
        // A finger's tap near each bar's right end.
        bars(tab()).forEach { bar ->
            val now = android.os.SystemClock.uptimeMillis()
            listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
                bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, it, bar.width * 0.95f, bar.height / 2f, 0))
            }
        }
        waitFor(home) { bars(tab()).takeIf { b -> b.size == 2 && b.all { it.progress == 5 } } }
        Program.until(home, 1_500) { false }
        submit.performClick()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun sheet(text: String) = all(home.supportFragmentManager.fragments).filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog?.window?.decorView }.firstNotNullOfOrNull { HomeScreens.withText(it, text) }
        waitFor(home) { sheet(string(home, "confirm")) }.performClick()
        val stored = waitFor(home) { StandIn.record("m-coach/u-kim/1/review") }
        assertEquals(10, stored.get("score").asInt)
        // The app then opens Kim's sessions in the module, the session reviewed today.
        val list = waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "CoachingSessionsListReviewerFragment" && it.view != null } }
        val today = java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.getDefault()).format(java.util.Date())
        val rows = waitFor(home) { texts(list.requireView()).takeIf { "Session 1 · $today" in it } }
        // The coach reviewed it: the row names them as its reviewer, not as a self review.
        assertTrue(rows.toString(), rows.any { it.startsWith("Reviewer: You") })
    }

    /**
     * The see-all screen's first page, the coach's active sessions, lists each of the four the server has them
     * coaching by its learner, each with the count of its sessions completed.
     */
    @Test
    fun seeAllListsTheCoachsActiveSessionsByLearner() {
        val dashboard = coachingDashboard()
        val home = dashboard.requireActivity() as FragmentActivity
        val seeAll = seeAllSessions(dashboard)
        val page = waitFor(home) { seeAll.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "FeedbackReviewAllCoachingFragment" && it.view != null } }
        assertEquals("ACTIVE", page.requireArguments().get("coachingSessionType").toString())
        val learners = listOf("Kim Learner", "Ivy Invited", "Wes Learner", "Ren Reviewee")
        val shown = waitFor(home) { texts(page.requireView()).takeIf { t -> learners.all { it in t } } }
        // None of them has a session reviewed yet: each row counts none completed.
        assertEquals(shown.toString(), 4, shown.count { it == "Sessions completed: 0" })
    }

    /**
     * Max's Self reviews tab, "view all sessions": the see-all screen of his self reviews, whose first page, his
     * active self reviews, lists each of his three by its module.
     */
    @Test
    fun selfReviewSeeAllListsTheActiveSelfReviewsByModule() {
        val page = selfReviewSeeAllPage()
        val home = page.requireActivity()
        assertEquals("ACTIVE", page.requireArguments().get("coachingSessionType").toString())
        ticking(home) { texts(page.requireView()).takeIf { t -> listOf("Listening first", "Closing the visit", "Opening the visit").all { it in t } } }
    }

    /**
     * A tap on a self review's button on the see-all page opens what it reviews: for a 1:1 coaching module, as
     * Max's three are, that module's screen.
     */
    @Test
    fun selfReviewSeeAllOpensTheModuleOfATappedSelfReview() {
        val page = selfReviewSeeAllPage()
        val home = page.requireActivity()
        val name = ticking(home) { HomeScreens.withText(page.requireView(), "Closing the visit") }
        val row = generateSequence(name) { it.parent as? View }.first { it.parent is RecyclerView } as android.view.ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }.first { it is com.google.android.material.button.MaterialButton }.performClick()
        val module = waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "EntityDetailsFragment" && it.view != null } }
        assertEquals("m-close", module.requireArguments().getString("entityId"))
    }

    /**
     * The received-reviews tab's "view all sessions" opens the see-all screen of the sessions the learner is
     * coached in: its first page, the active ones, lists the server's one, Customer conversations with Max as reviewer.
     */
    @Test
    fun receivedReviewsSeeAllListsTheLearnersSessionWithItsReviewer() {
        val page = seeAllPage(coachingDashboard(), "title_view_recieved_feedback", "ReceivedReviewCoachingDashboardFragment", "ReceivedReviewAllCoachingFragment")
        val home = page.requireActivity() as FragmentActivity
        assertTrue(string(home, "coaching_all_session_recieved_review_title") in texts(page.requireParentFragment().requireView()))
        assertEquals("ACTIVE", page.requireArguments().get("coachingSessionType").toString())
        ticking(home) { texts(page.requireView()).takeIf { t -> "Max Manager" in t && "Customer conversations" in t } }
    }

    /**
     * A 1:1 coaching session of the received-reviews see-all opens as its module: once the learner's account has
     * synced its modules, the review button of the session's row opens the screen of Customer conversations.
     */
    @Test
    fun receivedReviewsSeeAllOpensAOneToOneSessionAsItsModule() {
        val page = seeAllPage(coachingDashboard(HomeScreens.syncedLearnerHome()), "title_view_recieved_feedback",
            "ReceivedReviewCoachingDashboardFragment", "ReceivedReviewAllCoachingFragment")
        val home = page.requireActivity() as FragmentActivity
        val name = ticking(home) { HomeScreens.withText(page.requireView(), "Max Manager") }
        val row = generateSequence(name) { it.parent as? View }.first { it.parent is RecyclerView }
        row.findViewById<View>(HomeScreens.id(home, "sessionReview")).performClick()
        val module = waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "EntityDetailsFragment" && it.view != null } }
        waitFor(home) { texts(module.requireView()).takeIf { "Customer conversations" in it } }
    }

    /** Max logs in; his Self reviews tab's "view all sessions": the see-all screen's first page. */
    private fun selfReviewSeeAllPage(): Fragment {
        Program.logs()
        val home = Program.logIn("learning-portal.example", "max@learning-portal.example", "review-2024") as FragmentActivity
        return seeAllPage(coachingDashboard(home), "title_self_review", "SelfReviewCoachingDashboardFragment", "SelfReviewAllCoachingFragment")
    }

    /** From the coaching [dashboard], the tab titled [tab]'s "view all sessions": the see-all screen's first page, a [page]. */
    private fun seeAllPage(dashboard: Fragment, tab: String, tabPage: String, page: String): Fragment {
        val home = dashboard.requireActivity() as FragmentActivity
        waitFor(home) { HomeScreens.tabs(dashboard.requireView()).let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!! } }
            .firstOrNull { string(home, tab) in texts(it.customView!!) } }.view.performClick()
        val shown = waitFor(home) { dashboard.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == tabPage && it.view?.isShown == true } }
        waitFor(home) { HomeScreens.withText(shown.requireView(), string(home, "view_all_sessions")) }
        shown.requireView().findViewById<View>(HomeScreens.id(home, "allSessionLayout")).performClick()
        val seeAll = waitFor(home) { screen(home)?.takeIf { it.javaClass.simpleName == "ViewAllCoachingHomeFragment" && it.view != null } }
        return waitFor(home) { seeAll.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == page && it.view != null } }
    }

    /**
     * A learner's name searched on the see-all screen's active page narrows its list to that learner's session;
     * a name no session has gets the page's no-results state, and clearing the search brings all four back.
     */
    @Test
    fun seeAllSearchNarrowsTheListToTheLearner() {
        val dashboard = coachingDashboard()
        val home = dashboard.requireActivity() as FragmentActivity
        val page = activeSessionsPage(seeAllSessions(dashboard))
        val learners = listOf("Kim Learner", "Ivy Invited", "Wes Learner", "Ren Reviewee")
        fun rows() = texts(HomeScreens.list(page, "sessionRecyclerview"))
        ticking(home) { rows().takeIf { t -> learners.all { it in t } } }
        val search = page.requireView().findViewById<android.widget.EditText>(HomeScreens.id(home, "searchEt"))
        fun search(text: String) {
            search.setText(text)
            search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        }
        search("ivy")
        ticking(home) { rows().takeIf { t -> "Ivy Invited" in t && learners.count { it in t } == 1 } }
        search("Zed")
        ticking(home) { string(home, "search_no_results").takeIf { it in texts(page.requireView()) && learners.none { l -> l in rows() } } }
        page.requireView().findViewById<View>(HomeScreens.id(home, "clearButton")).performClick()
        ticking(home) { rows().takeIf { t -> learners.all { it in t } } }
    }

    /**
     * The see-all page lists the coach's sessions of one module by learner name, A to Z; its filter button's
     * sheet sorts them by learner name, Z to A, once applied.
     */
    @Test
    fun seeAllSortsTheSessionsByLearnerName() {
        val dashboard = coachingDashboard()
        val home = dashboard.requireActivity() as FragmentActivity
        val page = activeSessionsPage(seeAllSessions(dashboard))
        val list = HomeScreens.list(page, "sessionRecyclerview")
        val learners = listOf("Ivy Invited", "Kim Learner", "Ren Reviewee", "Wes Learner")
        fun order() = HomeScreens.texts(list).filter { it in learners }
        // Scrolled through, the list pages in its later rows.
        ticking(home) { order().takeIf { it == learners } }

        page.requireView().findViewById<View>(HomeScreens.id(home, "filterButton")).performClick()
        val sheet = waitFor(home) { page.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "FilterBottomSheetFragment" && it.view != null } }
        fun sheetPage(name: String) = waitFor(home) { sheet.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == name && it.isResumed } }
        fun tap(sheetPage: Fragment, text: String) =
            waitFor(home) { HomeScreens.row(HomeScreens.list(sheetPage, "filterRecyclerView"), text) }.performClick()
        tap(sheetPage("FilterOverviewFragment"), string(home, "filter_sort_sessions_by"))
        tap(sheetPage("FilterListFragment"), string(home, "filter_learner_name_dsc"))
        sheetPage("FilterOverviewFragment")
        waitFor(home) { sheet.requireView().findViewById<View>(HomeScreens.id(home, "filterActionDone")).takeIf { it.isShown && it.isEnabled } }.performClick()
        ticking(home) { order().takeIf { it == learners.reversed() } }
    }

    /** Waits for [found] with the main thread's clock moving on as a device's would (the list's paging debounces its pages). */
    private fun <T> ticking(home: android.app.Activity, found: () -> T?): T =
        waitFor(home) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); found() }

    /**
     * The see-all screen's Closed tab lists the coach's one reviewed session, Wes's on Listening first, alone.
     */
    @Test
    fun seeAllClosedTabListsTheReviewedSession() {
        val dashboard = coachingDashboard()
        val home = dashboard.requireActivity() as FragmentActivity
        val seeAll = seeAllSessions(dashboard)
        val closed = home.getString(home.resources.getIdentifier("closed_count", "string", home.packageName), 1)
        val tabs = HomeScreens.tabs(seeAll.requireView())
        waitFor(home) { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { closed in texts(it.customView!!) } }.view.performClick()
        val page = waitFor(home) { seeAll.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "FeedbackReviewAllCoachingFragment" &&
            it.view != null && it.requireArguments().get("coachingSessionType").toString() == "CLOSED" } }
        val rows = ticking(home) { texts(HomeScreens.list(page, "sessionRecyclerview")).takeIf { "Wes Learner" in it } }
        assertTrue(rows.toString(), "Listening first" in rows && listOf("Kim Learner", "Ivy Invited", "Ren Reviewee").none { it in rows })
    }

    /** The see-all screen's page of active sessions, once it lists them. */
    private fun activeSessionsPage(seeAll: Fragment): Fragment {
        val home = seeAll.requireActivity()
        return waitFor(home) { seeAll.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "FeedbackReviewAllCoachingFragment" &&
            it.view != null && it.requireArguments().get("coachingSessionType").toString() == "ACTIVE" } }
    }

    /**
     * On the coach's review of Kim's session, "Upload supporting file" opens the system's document picker once read
     * access is granted; the picked file is uploaded to the server's storage, and the footer shows it by its title with a
     * clear icon; the clear icon takes it off the review again, on screen and in the in-app SDK's store.
     */
    @Test
    fun coachAttachesASupportingFileToTheSessionReview() {
        val (home, footer) = sessionReviewFooter()
        val upload = string(home, "upload_supporting_file")
        val notes = pickSupportingFile(home, footer()!!)

        // The footer names the file by the title the upload gave it, once the review's documents hold it.
        fun clear(): View? = footer()?.findViewById<View>(HomeScreens.id(home, "uploadSupportingFileClearIv"))?.takeIf { it.isShown }
        // The icon shows as the upload ends; the tab's state holds the document a moment later, and the clear acts on that.
        fun recorded() = androidx.fragment.app.FragmentManager.findFragment<com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionSessionReviewFragment>(footer()!!)
            .viewModel.getModelState()?.let { it.attachmentsFileVo + it.reviewDocs }?.isNotEmpty() == true
        val title = waitFor(home) { texts(footer()!!).singleOrNull()?.takeIf { it != upload && clear() != null && recorded() } }
        val stored = StandIn.record("learningportal-submissions/learning-portal.example/reviewer/u-lee/entity/m-coach/learner/u-kim/reattemptVersion/1/$title")
        assertEquals(title, notes.length(), stored?.get("size")?.asLong)

        fun documents() = com.caltavik.felix.globalDatabase.get()!!.driver
            .executeQuery(null, "SELECT COUNT(*) FROM SupportedDocument WHERE title = ?", 1) { bindString(1, title) }.use { it.next(); it.getLong(0) }
        assertEquals(1L, documents())
        clear()!!.performClick()
        waitFor(home) { texts(footer()!!).takeIf { it == listOf(upload) && clear() == null && documents() == 0L } }
    }

    /**
     * Offline: the file the coach picks is kept on the review by its path rather than uploaded, and the footer
     * names it by its own file name (an upload would be named by the title the server gives it).
     */
    @Test
    fun offlineTheSupportingFileIsKeptOnTheReviewByName() {
        val (home, footer) = sessionReviewFooter()
        val connectivity = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val notes = pickSupportingFile(home, footer()!!)
        waitFor(home) { texts(footer()!!).takeIf { it == listOf(notes.name) } }
    }

    /** From the give-feedback tab, Kim Learner's session resumed: its review tab's supporting-file footer, once the form shows. */
    private fun sessionReviewFooter(): Pair<FragmentActivity, () -> View?> {
        val (home, tab) = kimsSessionTab()
        waitFor(home) { tab()?.let { texts(it) }?.takeIf { it.containsAll(listOf(string(home, "upload_supporting_file"), "* Questions", "* Next step")) } }
        return home to { tab()?.findViewById(HomeScreens.id(home, "uploadSupportingFileView")) }
    }

    /** Taps the footer's "Upload supporting file" and answers the document picker it opens with a PDF in the app's cache. */
    private fun pickSupportingFile(home: FragmentActivity, footer: View): java.io.File {
        shadowOf(home.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        HomeScreens.withText(footer, string(home, "upload_supporting_file"))!!.performClick()
        val picker = waitFor(home) { shadowOf(home).nextStartedActivityForResult }
        assertEquals(android.content.Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val notes = java.io.File(home.cacheDir, "session-notes.pdf").apply { writeText("%PDF-1.4 notes on the session") }
        shadowOf(home).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(notes)))
        return notes
    }
}
