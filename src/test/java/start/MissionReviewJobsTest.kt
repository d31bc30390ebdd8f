package start

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.HomeScreens.await
import start.HomeScreens.list
import start.HomeScreens.row
import start.HomeScreens.screen
import start.HomeScreens.string
import start.HomeScreens.texts

/** The mission reviewer (Max, the manager of Ren, who has submitted the pitch mission for review). */
@RunWith(StartRunner::class)
class MissionReviewJobsTest {

    /**
     * The daily sync that the reviewer's login starts brings his pending reviews: offline, the Mission tab lists
     * them by mission, and a mission opens to its learners.
     */
    @Test
    fun missionTabListsPendingReviewsByMission() = MissionReviewJobs.dashboard()

    /** A learner who reviews nobody's missions gets the dashboard's empty state. */
    @Test
    fun missionTabWithoutReviewsSaysSo() = MissionReviewJobs.noReviews()

    /**
     * From the Mission tab, Max opens Ren's pitch: its review form holds the mission's criteria; submitted unrated,
     * the form says how many mandatory criteria are not filled; rated and confirmed, the server takes the review.
     */
    @Test
    fun reviewerEvaluatesAndSubmits() = MissionReviewJobs.review()

    /**
     * Max opens Ren's pitch: the learner block previews the submission, its player handed the recording from the
     * address the server gives its media; the preview's link opens the media viewer, which plays it too.
     */
    @Test
    fun reviewerPlaysTheSubmission() = MissionReviewJobs.playSubmission()

    /** Max finds Ren's pitch not up to the mark and declines to review it: the server keeps the decline. */
    @Test
    fun reviewerDeclinesSubmission() = MissionReviewJobs.decline()

    /** Max asks Ren to try the pitch again, in the sheet for a submission not up to the mark: the server keeps it. */
    @Test
    fun reviewerAsksForReattempt() = MissionReviewJobs.reattempt()

    /**
     * Offline: Max rates Ren's pitch and submits it with the device's network down: the review is kept on the device,
     * and the app sends it when the network is back.
     */
    @Test
    fun reviewerSubmitsOfflineAndTheReviewIsSentLater() = MissionReviewJobs.offlineReview()

    /**
     * Offline: the network is back but the server can't be reached: a notification says the kept review failed,
     * and its action opens the mission reviews.
     */
    @Test
    fun offlineReviewThatFailsIsNotified() = MissionReviewJobs.offlineReviewFails()

    /** The supporting file Max picks for his review of Ren's pitch can't be uploaded (no server): the screen says so. */
    @Test
    fun supportingFileThatFailsToUploadIsReported() = MissionReviewJobs.failedUpload()

    /** A link to a learner's sessions of a mission lists them; a learner with none gets the list's empty state. */
    @Test
    fun sessionListLinkListsTheLearnersSubmissions() = MissionReviewJobs.sessionList()
}

/** The jobs' steps; they name the app's Android classes, which only the test's sandbox loads. */
private object MissionReviewJobs {
    fun reviewerHome(): FragmentActivity =
        Program.logIn("learning-portal.example", "max@learning-portal.example", "review-2024") as FragmentActivity

    /** The Mission tab, which the company keeps in the More grid. */
    fun missionTab(home: FragmentActivity): Fragment {
        Program.view<View>(home, "learnerBottomNavigation").findViewById<View>(5000).performClick()
        val more = await { home.supportFragmentManager.findFragmentByTag("More") as DialogFragment? }
        val title = string(home, "nav_title_mission")
        // The Mission item is the company's last secondary tab: the grid is scrolled to it if it is not laid out yet.
        val item = await {
            findRecycler(more.requireDialog().window!!.decorView)?.takeIf { it.childCount > 0 }?.let { grid ->
                row(grid, title) ?: null.also { grid.scrollToPosition(grid.adapter!!.itemCount - 1) }
            }
        }
        item.performClick()
        return await { screen(home)?.takeIf { it.javaClass.simpleName == "ReviewerMissionDashboardFragment" && it.view != null } }
    }

    fun dashboard() {
        HomeScreens.mainProcess()
        val home = reviewerHome()
        // The login starts the daily sync, which the system runs once the device's network is up; the reviewer's
        // mission sync records that it has completed.
        val prefs = home.getSharedPreferences("CALTAVIK_FEEDBACK_PREF", 0)
        await(60_000) { Program.announceNetwork(); prefs.getBoolean("Pref:com.caltavik.PREF_KEY_LAST_REVIEWER_FULLSYNC_COMPLETED", false).takeIf { it } }
        // Offline, the dashboard lists what the sync stored.
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val dashboard = missionTab(home)
        // One pending review, under the pitch mission, whose group starts closed.
        val reviews = try {
            await { list(dashboard, "reviewsRecyclerview").takeIf { row(it, "Record your pitch") != null } }
        } catch (e: AssertionError) {
            throw AssertionError("${texts(dashboard.requireView())}\n${Program.logs().takeLast(20).joinToString("\n")}", e)
        }
        assertTrue(texts(reviews).toString(), string(home, "pending_reviews") in texts(reviews))
        assertTrue(texts(reviews).toString(), "Ren Reviewee" !in texts(reviews))
        row(reviews, "Record your pitch")!!.performClick()
        await { row(reviews, "Ren Reviewee") }
        // The mission counts the one learner whose review waits, and lists him once.
        Program.until(home, 1_000) { false }
        val shown = texts(reviews)
        assertTrue(shown.toString(), shown[shown.indexOf("Record your pitch") + 1] == "1" && shown.count { it == "Ren Reviewee" } == 1)
    }

    /** The reviewer's home once the login's sync has stored his reviews, then Ren's pitch from the Mission tab, its form loaded. */
    private fun openPitch(): Pair<FragmentActivity, Fragment> {
        Program.logs()
        HomeScreens.mainProcess()
        val home = reviewerHome()
        val prefs = home.getSharedPreferences("CALTAVIK_FEEDBACK_PREF", 0)
        await(60_000) { Program.announceNetwork(); prefs.getBoolean("Pref:com.caltavik.PREF_KEY_LAST_REVIEWER_FULLSYNC_COMPLETED", false).takeIf { it } }
        val dashboard = missionTab(home)
        val reviews = await { list(dashboard, "reviewsRecyclerview").takeIf { row(it, "Record your pitch") != null } }
        row(reviews, "Record your pitch")!!.performClick()
        await { row(reviews, "Ren Reviewee") }.performClick()
        val review = await { screen(home)?.takeIf { it.javaClass.simpleName == "MissionReviewFragment" && it.view != null } }
        // The review form: the mission's criteria, each rated on a bar.
        try {
            await(30_000) { seekBars(review.requireView()).takeIf { it.size == 2 && texts(review.requireView()).any { t -> t.endsWith("Clarity") } } }
        } catch (e: AssertionError) {
            throw AssertionError("${seekBars(review.requireView()).size} ${texts(review.requireView())}\n${Program.logs().takeLast(40).joinToString("\n")}", e)
        }
        // The screen takes one view event a second (its own download state comes as the form loads), so the reviewer's
        // taps come after a reader's pause.
        Program.until(home, 1_500) { false }
        return home to review
    }

    // The review screen's recording player binds the media session service as the review goes on.
    fun review() = Program.withMediaSession {
        val (home, review) = openPitch()
        val bars = seekBars(review.requireView())
        // Submitted unrated, the review is held back: both criteria are mandatory.
        val submit = string(home, "submit_review")
        HomeScreens.withText(review.requireView(), submit)!!.performClick()
        val unfilled = String.format(string(home, "mandatory_params_error"), 2)
        await { HomeScreens.withText(review.requireView(), unfilled) }
        // The reviewer rates both criteria (a tap near each bar's end) and submits, confirming in the sheet.
        bars.forEach { bar -> tapAt(bar, 0.95f) }
        await { seekBars(review.requireView()).takeIf { b -> b.size == 2 && b.all { it.progress == 5 } } }
        Program.until(home, 1_500) { false }
        HomeScreens.withText(review.requireView(), submit)!!.performClick()
        val confirm = await { dialogView(home, string(home, "confirm")) }
        confirm.performClick()
        val done = try {
            await(30_000) { dialogView(home, string(home, "review_submitted_successfully")) }
        } catch (e: AssertionError) {
            throw AssertionError("${texts(review.requireView())}\n${Program.logs().takeLast(40).joinToString("\n")}", e)
        }
        // A mission's review form holds no coaching cut-off: no percentage shows.
        assertTrue(texts(review.requireView()).toString(), texts(review.requireView()).none { it.endsWith("%") })
        assertTrue(texts(done.rootView).toString(), home.getString(home.resources.getIdentifier("mission_review_success_message", "string",
            home.packageName), "Record your pitch", "Ren Reviewee") in texts(done.rootView))
        // The server holds Max's review of the session, both criteria at their top score.
        assertTrue(StandIn.record("m-pitch/u-ren/1/review").toString(), StandIn.record("m-pitch/u-ren/1/review")?.get("score")?.asInt == 10)
    }

    fun playSubmission() = Program.withMediaSession {
        val (home, review) = openPitch()
        val url = "https://learning-portal.example/mapi/v24/media/files/ren-pitch.mp4"
        // The preview starts its page a moment after the submission is shown: the main thread's clock moves on as a device's would.
        fun media() = playerViews(review.requireView()).mapNotNull { it.player?.currentMediaItem?.localConfiguration?.uri?.toString() }
        val end = System.currentTimeMillis() + 30_000
        while (url !in media() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("${media()} ${texts(review.requireView())}\n${Program.logs().takeLast(40).joinToString("\n")}", url in media())
        assertTrue(texts(review.requireView()).toString(), string(home, "click_to_preview") in texts(review.requireView()))
        // After a reader's pause, the preview's link opens the media viewer, whose player is handed the same recording.
        repeat(75) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(20) }
        HomeScreens.withText(review.requireView(), string(home, "click_to_preview"))!!.performClick()
        val viewer = Program.follow(home).activity
        fun shown() = playerViews(viewer.window.decorView).mapNotNull { it.player?.currentMediaItem?.localConfiguration?.uri?.toString() }
        val until = System.currentTimeMillis() + 30_000
        while (url !in shown() && System.currentTimeMillis() < until) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("${viewer.javaClass.simpleName} ${shown()}\n${Program.logs().takeLast(40).joinToString("\n")}", url in shown())
    }

    /** The media players a view holds. */
    private fun playerViews(view: View): List<androidx.media3.ui.PlayerView> = when (view) {
        is androidx.media3.ui.PlayerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { playerViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    // The review screen's recording player binds the media session service as the review goes on.
    fun decline() = Program.withMediaSession {
        val (home, review) = openPitch()
        // Not relevant: the reviewer picks "decline" in the sheet and confirms it with the sheet's button.
        HomeScreens.withText(review.requireView(), string(home, "submission_not_relevant_or_upto_the_mark"))!!.performClick()
        val sheet = await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        Program.until(home, 1_500) { false }
        sheet.findViewById<View>(HomeScreens.id(home, "declineButton")).performClick()
        sheet.findViewById<View>(HomeScreens.id(home, "rightButtonTv")).performClick()
        // The sheet closes and the server keeps Max's decline of Ren's session. (The screen's toast of it comes within the
        // second that the screen drops view events after the request, so it is not looked for.)
        await { sheet.takeIf { !it.isShowing } }
        try {
            await(30_000) { StandIn.record("m-pitch/u-ren/1/u-max/action")?.takeIf { it.get("state").asString == "DECLINED" } }
        } catch (e: AssertionError) {
            throw AssertionError("${texts(review.requireView())}\n${Program.logs().takeLast(40).joinToString("\n")}", e)
        }
        Unit
    }

    // The review screen's recording player binds the media session service as the review goes on.
    fun reattempt() = Program.withMediaSession {
        val (home, review) = openPitch()
        // The sheet offers a new attempt, as the mission's reviewer settings allow; the reviewer picks it and confirms.
        HomeScreens.withText(review.requireView(), string(home, "submission_not_relevant_or_upto_the_mark"))!!.performClick()
        val sheet = await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        Program.until(home, 1_500) { false }
        val ask = sheet.findViewById<View>(HomeScreens.id(home, "reattemptButton"))
        assertTrue(ask.isShown)
        ask.performClick()
        val confirm = sheet.findViewById<android.widget.TextView>(HomeScreens.id(home, "rightButtonTv"))
        assertTrue(confirm.text.toString(), confirm.text == string(home, "ask_to_reattempt"))
        confirm.performClick()
        await { sheet.takeIf { !it.isShowing } }
        try {
            await(30_000) { StandIn.record("m-pitch/u-ren/1/u-max/action")?.takeIf { it.get("state").asString == "REVIEWER_REDO" } }
        } catch (e: AssertionError) {
            throw AssertionError("${texts(review.requireView())}\n${Program.logs().takeLast(40).joinToString("\n")}", e)
        }
        Unit
    }

    /**
     * Max rates Ren's pitch and submits it with the device's network down: the sheet says it is submitted, and the server
     * has no review yet. Gives the reviewer's home and the way to bring the network back.
     */
    private fun submitOffline(): Pair<FragmentActivity, () -> Unit> {
        val (home, review) = openPitch()
        seekBars(review.requireView()).forEach { bar -> tapAt(bar, 0.95f) }
        await { seekBars(review.requireView()).takeIf { b -> b.size == 2 && b.all { it.progress == 5 } } }
        // The network drops, and comes back, as the device tells its listeners.
        val manager = home.getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION") val network = manager.activeNetworkInfo
        fun connect(info: android.net.NetworkInfo?) {
            shadowOf(manager).setActiveNetworkInfo(info)
            @Suppress("DEPRECATION") home.sendBroadcast(android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        connect(null)
        Program.until(home, 1_500) { false }
        HomeScreens.withText(review.requireView(), string(home, "submit_review"))!!.performClick()
        await { dialogView(home, string(home, "confirm")) }.performClick()
        val message = home.getString(home.resources.getIdentifier("mission_review_success_message", "string", home.packageName),
            "Record your pitch", "Ren Reviewee")
        try {
            await(30_000) { dialogView(home, message) }
        } catch (e: AssertionError) {
            throw AssertionError("${texts(review.requireView())}\n${Program.logs().takeLast(40).joinToString("\n")}", e)
        }
        assertTrue(StandIn.record("m-pitch/u-ren/1/review") == null)
        return home to { connect(network) }
    }

    /** The app's log lines (the in-app SDK's too), for a failure's message. */
    private fun appLog(): String = org.robolectric.shadows.ShadowLog.getLogs().takeLast(60).joinToString("\n") { "${it.tag} ${it.msg} ${it.throwable ?: ""}" }

    // The review screen's recording player binds the media session service as the review goes on.
    fun offlineReview() = Program.withMediaSession {
        val (_, reconnect) = submitOffline()
        // Back online, the app sends the kept review: the server holds it, both criteria at their top score.
        reconnect()
        try {
            await(30_000) { StandIn.record("m-pitch/u-ren/1/review")?.takeIf { it.get("score")?.asInt == 10 } }
        } catch (e: AssertionError) {
            throw AssertionError(appLog(), e)
        }
        Unit
    }

    fun offlineReviewFails() = Program.withMediaSession {
        val (home, reconnect) = submitOffline()
        stubs.server.StubServer.down(true)
        reconnect()
        val notifications = shadowOf(home.getSystemService(android.app.NotificationManager::class.java))
        val failed = home.getString(home.resources.getIdentifier("notification_review_failed", "string", home.packageName), 1)
        val notice = try {
            await(30_000) { notifications.allNotifications.firstOrNull { it.extras.getCharSequence("android.bigText")?.toString() == failed } }
        } catch (e: AssertionError) {
            throw AssertionError("${notifications.allNotifications.map { it.extras }}\n${appLog()}", e)
        }
        stubs.server.StubServer.down(false)
        val action = notice.actions.single()
        assertTrue(action.title.toString(), action.title == string(home, "go_to_mission_reviews"))
        val tapped = Program.tap(action.actionIntent)
        assertTrue(tapped.toString(), tapped.data.toString().startsWith("app://deeplink.example/missionDashboard"))
        val reviews = Program.launch(tapped).activity as FragmentActivity
        await { screen(reviews)?.takeIf { it.javaClass.simpleName == "ReviewerMissionDashboardFragment" && it.view != null } }
        Unit
    }

    // The review screen's recording player binds the media session service as the review goes on.
    fun failedUpload() = Program.withMediaSession {
        val (home, review) = openPitch()
        stubs.server.StubServer.down(true)
        try {
            // The path the device's document picker hands back for the reviewer's notes.
            val notes = java.io.File(home.cacheDir, "notes.pdf").apply { writeText("notes") }
            (review as com.caltavik.android.reviewer.mission.details.MissionReviewFragment).viewModel.getPrimarySubject().onNext(notes.path)
            val error = string(home, "error_unexpected")
            try {
                await(30_000) { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.takeIf { it == error } }
            } catch (e: AssertionError) {
                throw AssertionError(appLog(), e)
            }
        } finally {
            stubs.server.StubServer.down(false)
        }
        Unit
    }

    /** The rating bars a view holds. */
    private fun seekBars(view: View): List<android.widget.SeekBar> = when {
        !view.isShown -> emptyList()
        view is android.widget.SeekBar -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { seekBars(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A finger's tap at [fraction] of a view's width. */
    private fun tapAt(view: View, fraction: Float) {
        val x = view.width * fraction
        val y = view.height / 2f
        val now = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The view showing [text] in one of the activity's dialogs (bottom sheets). */
    private fun dialogView(home: FragmentActivity, text: String): View? =
        home.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
            .firstNotNullOfOrNull { HomeScreens.withText(it, text) }

    fun noReviews() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        val dashboard = missionTab(home)
        val empty = string(home, "empty_mission_reviews")
        await { dashboard.view?.findViewById<View>(HomeScreens.id(home, "emptyContainerView"))?.takeIf { it.isShown && empty in texts(it) } }
        assertTrue(list(dashboard, "reviewsRecyclerview").childCount == 0)
    }

    fun sessionList() {
        reviewerHome()
        fun open(learner: String, mission: String = "m-pitch", latest: Int = 1): Pair<FragmentActivity, Fragment> {
            val link = "app://deeplink.example/missionSessionList?entityId=$mission&learnerId=$learner&reviewerId=u-max" +
                "&entityVersion=1&sessionId=1&latestSessionNo=$latest"
            val home = Program.launch(Program.appLinkIntent(link)).activity as FragmentActivity
            return home to await { screen(home)?.takeIf { it.javaClass.simpleName == "MissionSessionsListReviewerFragment" && it.view != null } }
        }
        // Ren's one submission, which waits for Max's review.
        val (home, sessions) = open("u-ren")
        val rows = try {
            await { list(sessions, "rvSessions").takeIf { row(it, "1st submission") != null } }
        } catch (e: AssertionError) {
            throw AssertionError("${texts(sessions.requireView())}\n${Program.logs().takeLast(20).joinToString("\n")}", e)
        }
        assertTrue(texts(rows).toString(), string(home, "not_reviewed") in texts(rows))
        // Lee's two submissions of the objection mission, a row each; the loading note goes once they are listed.
        val (lee, objection) = open("u-lee", "m-objection", 2)
        await { list(objection, "rvSessions").takeIf { row(it, "1st submission") != null && row(it, "2nd submission") != null } }
        assertTrue(texts(objection.requireView()).toString(), string(lee, "loading_sessions_message") !in texts(objection.requireView()))
        // Kim has submitted nothing for Max to review.
        val (other, none) = open("u-kim")
        val empty = string(other, "empty_submissions_message")
        await { none.view?.takeIf { empty in texts(it) } }
        assertTrue(texts(none.requireView()).toString(), string(other, "loading_sessions_message") !in texts(none.requireView()))
        assertTrue(list(none, "rvSessions").childCount == 0)
    }

    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }
}
