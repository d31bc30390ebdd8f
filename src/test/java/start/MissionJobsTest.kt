package start

import android.accounts.AccountManager
import android.content.SyncResult
import android.os.Bundle
import android.net.ConnectivityManager
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.databinding.DataBindingUtil
import app.coaching.form2.SubmissionReviewModelState
import app.review.binding.ScenarioDetailsBinding
import com.caltavik.felix.beans.enity.TargetRangeValue
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.TimeDateUnitType
import com.caltavik.felix.database.reviewer.EntityActivityDetails
import android.app.Notification
import com.caltavik.android.modules.entity.details.mission.MissionEntityDetailsFragment
import com.caltavik.android.modules.mission.reviewer.InsightDetailsFragment
import com.caltavik.android.modules.mission.reviewer.MissionLearnerReviewerReviewsFragment
import com.caltavik.android.modules.mission.emailandtask.EmailTaskEditorFragment
import com.caltavik.android.modules.mission.roleplay.RolePlayRecordingFragment
import com.caltavik.android.modules.mission.vop.draft.VoiceOverPPTDraftFragment
import com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragment
import com.caltavik.android.sync.syncadapter.SyncAdapterService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import java.net.HttpURLConnection
import java.net.URL

/** A learner's missions, from the mission module's screen (and its drafts screen). */
@RunWith(StartRunner::class)
class MissionJobsTest {
    private companion object {
        const val ANSWER = "Dear Ms Park, I am sorry your order is late. It leaves our warehouse today and reaches you on Friday."
    }

    /** The mission module shows its scenario from the server and the button that starts a recording. */
    @Test
    fun missionModuleShowsItsScenarioAndRecordButton() {
        val home = homeAfterSync()
        openMission(home, "Sales skills", "Record your pitch")
        val scenario = "A customer asks why our standard model costs more than the one next door. Answer in two minutes."
        val shown = Program.until(home, 30_000) { scenario in it.texts }
        assertTrue(shown.toString(), scenario in shown.texts)
        // The review criteria a reviewer will score it on, from the module's review form, and the button that records.
        val criteria = Program.until(home) { t -> t.texts.any { it.startsWith("Clarity") } && "Record your submission" in t.texts }
        assertTrue(criteria.toString(), criteria.texts.any { it.startsWith("Clarity") } && criteria.texts.any { it.startsWith("Confidence") })
        assertTrue(criteria.toString(), "Record your submission" in criteria.texts)
    }

    /**
     * A submission's AI insights, opened from their link: the site's insight page for the learner's recording
     * in the app's web view under a "was this helpful" question, which goes once answered. Offline, the screen offers
     * to try again in place of the page.
     */
    @Test
    fun insightLinkShowsTheSubmissionsInsightsPage() {
        Program.logs()
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val page = "https://learning-portal.example/mapi/v24/load_module?entityId=m-pitch&seriesId=p-sales&tabType=INSIGHTS" +
            "&sessionNo=1&activityRecordId=ar-lee-pitch-1"
        val question = "Were these insights helpful?"
        val link = android.net.Uri.parse("app://deeplink.example/insightDetails").buildUpon().appendQueryParameter("url", page)
            .appendQueryParameter("feedbackText", question).appendQueryParameter("title", "Insight details")
            .appendQueryParameter("entityId", "m-pitch").appendQueryParameter("fromScreen", "notification").build().toString()
        val home = Program.launch(Program.appLinkIntent(link)).activity as FragmentActivity
        val shown = Program.until(home) { question in it.texts }
        assertTrue(shown.toString(), shown.fragment is InsightDetailsFragment && question in shown.texts)

        // The page in the web view is the site's, signed in as the learner; this host has no browser engine, so the test
        // fetches it as the web view would: the recording's length against the module's target, criterion by criterion.
        val webView = await { (shown.fragment as Fragment).view?.let { findWebView(it) } }
        val url = await { shadowOf(webView).lastLoadedUrl?.takeIf { it.startsWith("https://") } }
        assertEquals(page, url)
        val connection = URL(url).openConnection() as HttpURLConnection
        shadowOf(webView).lastAdditionalHttpHeaders.forEach { (k, v) -> connection.setRequestProperty(k, v) }
        val html = connection.inputStream.bufferedReader().readText()
        assertTrue(html, "Your submission runs 95 s (25 s under the target)." in html && "Confidence: 1 mentions" in html)

        // Answered, the question goes.
        Program.view<View>(home, "feedback_yes").performClick()
        val answered = Program.until(home) { question !in it.texts }
        assertTrue(answered.toString(), question !in answered.texts)

        // Offline, the link opens on the retry button in place of the page; back online, the button loads it.
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = Program.launch(Program.appLinkIntent(link)).activity as FragmentActivity
        val retry = home.getString(home.resources.getIdentifier("retry", "string", home.packageName))
        val waiting = Program.until(offline) { retry in it.texts }
        assertTrue(waiting.toString(), retry in waiting.texts && question !in waiting.texts)
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
        Program.view<View>(offline, "retryButton").performClick()
        val back = Program.until(offline) { retry !in it.texts && question in it.texts }
        assertTrue(back.toString(), retry !in back.texts && question in back.texts)
    }

    /**
     * An e-mail mission. Its record button opens the editor the mission asks for (the e-mail alone); an empty
     * e-mail is refused with the editor's message, a written one is submitted: the learner's session starts on the
     * server, the editor closes and the submission is queued for the background upload.
     */
    @Test
    fun emailMissionIsWrittenAndQueuedForSubmission() {
        Program.logs()
        val home = homeAfterSync()
        openEmailEditor(home)

        // Nothing written: the editor's own message, and nothing goes to the server.
        Program.view<View>(home, "submitEmailTask").performClick()
        val refused = Program.until(home) { "Write your e-mail before you submit it." in it.texts }
        assertTrue(refused.toString(), "Write your e-mail before you submit it." in refused.texts)

        Program.view<android.widget.EditText>(home, "editor").setText(ANSWER)
        Program.view<View>(home, "submitEmailTask").performClick()
        val closed = Program.until(home) { it.fragment !is EmailTaskEditorFragment }
        assertTrue(closed.toString() + Program.logs(), closed.fragment !is EmailTaskEditorFragment)
        // The learner's session on the mission started on the server, and the submission's background work is queued.
        val session = await { serverRecords("session").firstOrNull { it.contains("m-email") && it.contains("u-lee") } }
        assertTrue(session, "\"startedBy\":\"learner\"" in session)
        val work = androidx.work.WorkManager.getInstance(home).getWorkInfosByTag("missionSubmisisonWorkTag_m-email").get()
        assertTrue(work.toString(), work.isNotEmpty())
    }

    /**
     * A submitted e-mail goes up in the background. WorkManager's chain starts the session, finds no file to
     * upload or process, and submits it: the server stores the e-mail as the learner's submission, every step succeeds,
     * and the notification of the work's last step tells that the submission went up.
     */
    @Test
    fun submittedMissionReachesTheServerInTheBackground() {
        Program.logs()
        val home = homeAfterSync()
        openEmailEditor(home)
        Program.view<android.widget.EditText>(home, "editor").setText(ANSWER)
        Program.view<View>(home, "submitEmailTask").performClick()

        val stored = try { await(60_000) { serverRecords("submission").firstOrNull { it.contains("m-email") && it.contains("u-lee") } } }
        catch (e: AssertionError) { throw AssertionError(workLogs(), e) }
        assertTrue(stored, ANSWER in stored && "\"sessionNo\":\"1\"" in stored)
        val tag = "missionSubmisisonWorkTag_m-email"
        val steps = try { await(30_000) { WorkManager.getInstance(home).getWorkInfosByTag(tag).get().takeIf { w -> w.size == 4 && w.all { it.state == WorkInfo.State.SUCCEEDED } } } }
        catch (e: AssertionError) { throw AssertionError(WorkManager.getInstance(home).getWorkInfosByTag(tag).get().toString() + workLogs(), e) }
        assertEquals(4, steps.size)
        // The submission started one session on the server, the one it names.
        val sessions = serverRecords("session").filter { it.contains("m-email") && it.contains("u-lee") }
        assertTrue(sessions.toString(), sessions.size == 1 && "\"id\":\"m-email/u-lee/1\"" in sessions.single())
        // The notifications WorkManager hands its foreground service while the steps run, the last one the submission's success.
        val titles = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
            .mapNotNull { it.getParcelableExtra<Notification>("KEY_NOTIFICATION")?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString() }.toList()
        assertEquals(titles.toString(), HomeScreens.string(home, "uploading_submission_success"), titles.last())
    }

    /**
     * A role-play mission. Its record button opens the recording screen, which finds room on the device to
     * record; the camera app records the video (the camera is not here: the test hands back the file it would have
     * written; a file that is not there gets the screen's message), the video becomes a draft that is saved, and the
     * draft is submitted once the learner confirms: the learner's session starts on the server and the video is queued
     * for the background upload.
     */
    @Test
    fun rolePlayIsRecordedSavedAndSubmitted() {
        Program.logs()
        val home = homeAfterSync()
        openMission(home, "Sales skills", "Record your pitch")
        Program.until(home, 30_000) { "Record your submission" in it.texts }
        findText(home.window.decorView, "Record your submission")!!.performClick()
        val newRecording = HomeScreens.string(home, "new_recording")
        val screen = Program.until(home) { it.fragment is RolePlayRecordingFragment && "Record your pitch" in it.texts && newRecording in it.texts }
        assertTrue(screen.toString() + Program.logs(), screen.fragment is RolePlayRecordingFragment)
        assertTrue(screen.toString(), HomeScreens.string(home, "storage_check_success") in screen.texts)

        // A camera result whose file is not there gets the screen's own message, and nothing to save.
        Program.view<View>(home, "startRecordingTv").performClick()
        val lost = await { shadowOf(home).nextStartedActivityForResult }
        shadowOf(home).receiveResult(lost.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(java.io.File(home.cacheDir, "missing.mp4"))))
        val notFound = HomeScreens.string(home, "file_path_not_found")
        val told = Program.until(home) { notFound in it.texts }
        assertTrue(told.toString(), notFound in told.texts && !Program.view<View>(home, "saveDraftTv").isShown)

        // New recording asks the camera app for a video; the recorded file comes back as the unsaved draft.
        Thread.sleep(1100) // the button takes one tap a second
        Program.view<View>(home, "startRecordingTv").performClick()
        val capture = await { shadowOf(home).nextStartedActivityForResult }
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.action)
        val video = java.io.File(home.cacheDir, "pitch.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        shadowOf(home).receiveResult(capture.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(video)))
        await { Program.view<View>(home, "saveDraftTv").takeIf { it.isShown } }

        // Saved, it is the mission's one draft.
        Program.view<View>(home, "saveDraftTv").performClick()
        val drafts = Program.until(home) { "Drafts: 1" in it.texts }
        assertTrue(drafts.toString() + Program.logs(), "Drafts: 1" in drafts.texts)

        // Each state the file's row and the submission take on the way is noted.
        home.openOrCreateDatabase("mt_db", 0, null).use { db ->
            db.execSQL("CREATE TABLE seen (state TEXT)")
            listOf("mt_submission", "mt_submission_parent").forEach {
                db.execSQL("CREATE TRIGGER seen_$it AFTER UPDATE ON $it BEGIN INSERT INTO seen VALUES ('$it ' || new.state); END")
            }
        }
        // Submitted once confirmed: the session starts on the server and the video's upload is queued.
        Program.view<View>(home, "submitDraftSecondTimeTv").performClick()
        val fragment = drafts.fragment as Fragment
        val sheet = await { fragment.childFragmentManager.fragments.firstOrNull { it is app.coaching.review4.BaseFormBottomFragment && it.view != null } }
        sheet.requireView().findViewById<View>(home.resources.getIdentifier("rightButton", "id", home.packageName)).performClick()
        val session = await { serverRecords("session").firstOrNull { it.contains("m-pitch") && it.contains("u-lee") } }
        assertTrue(session, "\"startedBy\":\"learner\"" in session)
        val work = await { WorkManager.getInstance(home).getWorkInfosByTag("missionSubmisisonWorkTag_m-pitch").get().takeIf { it.isNotEmpty() } }
        assertTrue(work.toString(), work.isNotEmpty())
        // Once uploaded, the file's row and the submission are kept as UPLOAD_COMPLETED on their way to the server.
        try { await(60_000) { serverRecords("submission").firstOrNull { it.contains("m-pitch") && it.contains("u-lee") } } }
        catch (e: AssertionError) { throw AssertionError(workLogs(), e) }
        val seen = home.openOrCreateDatabase("mt_db", 0, null).use { db ->
            db.rawQuery("SELECT state FROM seen", null).use { c -> generateSequence { c.takeIf { it.moveToNext() }?.getString(0) }.toList() } }
        assertTrue(seen.toString(), "mt_submission UPLOAD_COMPLETED" in seen && "mt_submission_parent UPLOAD_COMPLETED" in seen)
    }

    /**
     * The drafts screen: a saved recording is listed among the drafts of the device (Manage drafts on the
     * recording screen), named by its place in its mission; its delete, once confirmed in the sheet, leaves the
     * screen's empty message.
     */
    @Test
    fun savedDraftIsListedAndDeletedInTheDraftsScreen() {
        Program.logs()
        val home = homeAfterSync()
        openMission(home, "Sales skills", "Record your pitch")
        Program.until(home, 30_000) { "Record your submission" in it.texts }
        findText(home.window.decorView, "Record your submission")!!.performClick()
        val newRecording = HomeScreens.string(home, "new_recording")
        Program.until(home) { it.fragment is RolePlayRecordingFragment && newRecording in it.texts }
        Program.view<View>(home, "startRecordingTv").performClick()
        val capture = await { shadowOf(home).nextStartedActivityForResult }
        val video = java.io.File(home.cacheDir, "pitch.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        shadowOf(home).receiveResult(capture.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(video)))
        await { Program.view<View>(home, "saveDraftTv").takeIf { it.isShown } }
        Program.view<View>(home, "saveDraftTv").performClick()
        Program.until(home) { "Drafts: 1" in it.texts }

        Program.view<View>(home, "manageDraftTv").performClick()
        val drafts = Program.until(home) { it.fragment is VoiceOverPPTDraftFragment && "Draft 1" in it.texts }
        val list = (drafts.fragment as? Fragment)?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(
            home.resources.getIdentifier("allDraftsRv", "id", home.packageName))
        assertTrue(drafts.toString() + " rows ${list?.adapter?.itemCount} shown ${list?.childCount} height ${list?.height}",
            drafts.fragment is VoiceOverPPTDraftFragment && "Draft 1" in drafts.texts)

        // Its delete asks first, naming the mission and the draft; confirmed, the draft goes and the list is empty.
        Program.view<View>(home, "deleteDraft").performClick()
        val sheet = await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val title = sheet.findViewById<android.widget.TextView>(home.resources.getIdentifier("titleTv", "id", home.packageName))
        assertEquals("Delete draft 1 of Record your pitch?", title.text.toString())
        sheet.findViewById<View>(home.resources.getIdentifier("deleteBtn", "id", home.packageName)).performClick()
        val empty = Program.until(home) { "You have no drafts." in it.texts }
        assertTrue(empty.toString(), "You have no drafts." in empty.texts && "Draft 1" !in empty.texts)
    }

    /**
     * A slide-deck mission. Its record button opens the voice-over screen on the admin's slides; a start before
     * the slides have loaded gets the screen's message. Once the viewer has read the deck (this host has no browser
     * engine: the test calls the viewer page's bridge as its script does), the microphone records after the count down
     * (DeviceRecorder stands in for the microphone), the stopped recording is saved as the mission's one draft, and
     * submitted once the learner confirms: the learner's session starts on the server, and the background work
     * uploads the recording to the submissions' bucket and submits it with its media.
     */
    @Test
    fun voiceOverIsRecordedOnTheSlidesSavedAndSubmitted() {
        Program.logs()
        val home = homeAfterSync()
        val screen = openVoiceOverRecording(home)
        assertTrue(screen.toString() + Program.logs(), screen.fragment is VoiceOverPPTRecordingFragment)

        // Started before the slides have loaded: the screen's own message.
        Program.view<View>(home, "startRecordingIv").performClick()
        val notLoaded = HomeScreens.string(home, "pdf_not_loaded")
        val told = Program.until(home) { notLoaded in it.texts }
        assertTrue(told.toString() + Program.logs(), notLoaded in told.texts)

        // The viewer page reads the admin's deck (the mission's slides from the server) and tells its page count.
        val pdf = Program.view<ViewGroup>(home, "pdfContainer")
        val webView = await { findWebView(pdf) }
        assertTrue(shadowOf(webView).lastLoadedUrl, "/mapi/v24/media/files/new-range.pdf" in shadowOf(webView).lastLoadedUrl)
        val page = shadowOf(webView).getJavascriptInterface("DocViewer") as pdf.view.DocViewerInterface
        page.setTotalPage(3)
        page.pageChangeInfo("""{"visible_page_info": [{"id": 1, "percent": 100, "endOfContentChildIsPresent": 0}], "currentPageNumber": 1, "totalPages": 3}""")
        val slides = Program.until(home) { "Slide 1 of 3" in it.texts }
        assertTrue(slides.toString(), "Slide 1 of 3" in slides.texts)
        // The mission's target range, from the module's activity.
        assertTrue(slides.toString(), "Target range:  2m 30s to  3m 30s" in slides.texts)

        // The recording, once stopped, plays in the screen through the media session service a device makes on the first bind.
        Program.withMediaSession {
            // Recorded after the count down, stopped once past the shortest recording, saved as the mission's one draft.
            Thread.sleep(1100) // the button takes one tap a second
            Program.view<View>(home, "startRecordingIv").performClick()
            await(20_000) { Program.view<View>(home, "stopRecordingIv").takeIf { it.isShown && it.isEnabled } }
            Program.view<View>(home, "stopRecordingIv").performClick()
            await { Program.view<View>(home, "saveDraftTv").takeIf { it.isShown } }
            Program.view<View>(home, "saveDraftTv").performClick()
            val drafts = Program.until(home) { "Drafts: 1" in it.texts }
            assertTrue(drafts.toString() + Program.logs(), "Drafts: 1" in drafts.texts)

            // Submitted once confirmed: the session starts on the server and the upload is queued.
            Program.view<View>(home, "submitDraftSecondTimeTv").performClick()
            val confirm = await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            findText(confirm.window!!.decorView, HomeScreens.string(home, "submit"))!!.performClick()
            val session = await { serverRecords("session").firstOrNull { it.contains("m-slides") && it.contains("u-lee") } }
            assertTrue(session, "\"startedBy\":\"learner\"" in session)
            val work = await { WorkManager.getInstance(home).getWorkInfosByTag("missionSubmisisonWorkTag_m-slides").get().takeIf { it.isNotEmpty() } }
            assertTrue(work.toString(), work.isNotEmpty())

            // The background work puts the recording in the submissions' bucket (the microphone's AMR file), has the
            // server take it as the submission's media, and submits it.
            val stored = try { await(60_000) { serverRecords("submission").firstOrNull { it.contains("m-slides") && it.contains("u-lee") } } }
            catch (e: AssertionError) { throw AssertionError(workLogs(), e) }
            val upload = com.google.gson.JsonParser.parseString(serverRecords("object").single { "/entity/m-slides/" in it }).asJsonObject
            val recording = java.util.Base64.getDecoder().decode(upload.get("data").asString)
            assertTrue(upload.toString(), String(recording, 0, 6) == "#!AMR\n" && recording.size > 6)
            // The server's media of the uploaded file, and the slideshow media (the recording on the admin's deck) submitted with it.
            val media = serverRecords("media").map { com.google.gson.JsonParser.parseString(it).asJsonObject }
            val audio = media.single { it.get("original_path")?.asString == upload.get("key").asString }.get("id").asString
            val slideshow = media.single { m -> m.get("audio")?.takeIf { it.isJsonObject }?.asJsonObject?.get("object")?.asString == audio }
            assertTrue(stored + "\n" + slideshow, "\"${slideshow.get("id").asString}\"" in stored && "m-slides-slides" in slideshow.toString())
        }
    }

    /**
     * A slide-deck mission's drafts. With a voice-over saved as a draft, "Record new", once its sheet is confirmed,
     * leads to a new recording on the slides; the drafts' settings item opens the drafts screen, as the role-play screen's
     * Manage drafts does, which lists the draft.
     */
    @Test
    fun voiceOverDraftLeadsToANewRecordingAndToTheDraftsScreen() {
        Program.logs()
        val home = homeAfterSync()
        openVoiceOverRecording(home)
        // The viewer page reads the deck and tells its page count (this host has no browser engine: the test calls its bridge).
        fun readSlides() = (shadowOf(await { findWebView(Program.view(home, "pdfContainer")) }).getJavascriptInterface("DocViewer") as pdf.view.DocViewerInterface).run {
            setTotalPage(3)
            pageChangeInfo("""{"visible_page_info": [{"id": 1, "percent": 100, "endOfContentChildIsPresent": 0}], "currentPageNumber": 1, "totalPages": 3}""")
            Program.until(home) { "Slide 1 of 3" in it.texts }
        }
        readSlides()
        Program.withMediaSession {
            Thread.sleep(1100) // the button takes one tap a second
            Program.view<View>(home, "startRecordingIv").performClick()
            await(20_000) { Program.view<View>(home, "stopRecordingIv").takeIf { it.isShown && it.isEnabled } }
            Program.view<View>(home, "stopRecordingIv").performClick()
            await { Program.view<View>(home, "saveDraftTv").takeIf { it.isShown } }
            Program.view<View>(home, "saveDraftTv").performClick()
            Program.until(home) { "Drafts: 1" in it.texts }

            // Record new, confirmed in its sheet: the slides again, for a new recording.
            Thread.sleep(1100)
            Program.view<View>(home, "recordNewTv").performClick()
            val sheet = await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            findText(sheet.window!!.decorView, HomeScreens.string(home, "continue_text"))!!.performClick()
            Program.until(home, 3_000) { false }
            readSlides()
            val again = await { Program.view<View>(home, "startRecordingIv").takeIf { it.isShown } }
            assertTrue(Program.until(home, 100) { true }.toString(), again.isShown && !Program.view<View>(home, "recordNewTv").isShown)

            // Back to the drafts, whose settings item opens the drafts screen with the saved draft.
            Program.view<View>(home, "startRecordingBackToDrafts").performClick()
            val list = await { Program.view<androidx.recyclerview.widget.RecyclerView>(home, "previousRecordingsRv").takeIf { it.isShown && it.childCount > 1 } }
            list.getChildAt(list.childCount - 1).performClick()
            val screen = Program.until(home) { it.fragment is VoiceOverPPTDraftFragment && "Draft 1" in it.texts }
            assertTrue(screen.toString() + Program.logs(), screen.fragment is VoiceOverPPTDraftFragment && "Draft 1" in screen.texts)
        }
    }

    /**
     * A reviewed submission. The learner's answer to the objection mission, which their manager has reviewed, is
     * listed on the mission's screen; its row opens the session's reviews: the reviewer and the session's score.
     */
    @Test
    fun reviewedSubmissionOpensItsReviewersFeedback() {
        Program.logs()
        val home = homeAfterSync()
        val mission = openMission(home, "Sales skills", "Handle a price objection")
        val submissions = await(30_000) { mission.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(
            home.resources.getIdentifier("yourSubmissionsRv", "id", home.packageName))?.takeIf { it.isShown && it.childCount > 0 } }
        // The screen plays the submitted video, through the media session service a device makes on the first bind.
        Program.withMediaSession {
            val redo = HomeScreens.string(home, "single_reviewer_reattempt").substringBefore('%')
            Program.until(home, 5_000) { false }
            (0 until submissions.childCount).map { submissions.getChildAt(it) }.first { HomeScreens.texts(it).none { t -> t.startsWith(redo) } }.performClick()
            val reviews = Program.until(home) { it.fragment is MissionLearnerReviewerReviewsFragment && "Max Manager" in it.texts }
            assertTrue(reviews.toString() + Program.logs(), reviews.fragment is MissionLearnerReviewerReviewsFragment && "Max Manager" in reviews.texts)
            assertTrue(reviews.toString(), "Handle a price objection" in reviews.texts && "8/10" in reviews.texts)
            // The reviewer's own row: the score Max gave.
            val given = await { Program.view<android.widget.TextView>(home, "reviewerScoreTv").takeIf { it.isShown && it.text.isNotEmpty() } }
            Program.until(home, 1_000) { false }
            assertEquals("8/10", given.text.toString())
        }
    }

    /**
     * A new attempt the reviewer asked for. Lee's second answer to the objection mission, on which Max asked for
     * a new attempt, opens from its row to the session's reviews: Max and his call for a new attempt. Its reattempt
     * button, once confirmed, opens the mission's recording screen for the new attempt.
     */
    @Test
    fun reviewersCallForANewAttemptIsReattempted() {
        Program.logs()
        val home = homeAfterSync()
        val mission = openMission(home, "Sales skills", "Handle a price objection")
        val submissions = await(30_000) { mission.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(
            home.resources.getIdentifier("yourSubmissionsRv", "id", home.packageName))?.takeIf { it.isShown && it.childCount > 1 } }
        Program.withMediaSession {
            val redo = HomeScreens.string(home, "single_reviewer_reattempt").substringBefore('%')
            (0 until submissions.childCount).map { submissions.getChildAt(it) }.first { HomeScreens.texts(it).any { t -> t.startsWith(redo) } }.performClick()
            val asked = HomeScreens.string(home, "reviewer_asked_to_redo")
            val reviews = Program.until(home) { it.fragment is MissionLearnerReviewerReviewsFragment && "Max Manager" in it.texts && asked in it.texts }
            assertTrue(reviews.toString() + Program.logs(), reviews.fragment is MissionLearnerReviewerReviewsFragment && asked in reviews.texts)

            // Reattempt, confirmed in the sheet: the mission's recording screen opens for the new attempt.
            Program.view<View>(home, "reattemptBottomTv").performClick()
            val fragment = reviews.fragment as Fragment
            val sheet = await { fragment.childFragmentManager.fragments.firstOrNull { it is app.coaching.review4.BaseFormBottomFragment && it.view != null } }
            sheet.requireView().findViewById<View>(home.resources.getIdentifier("rightButton", "id", home.packageName)).performClick()
            val newRecording = HomeScreens.string(home, "new_recording")
            val screen = Program.until(home) { it.fragment is RolePlayRecordingFragment && newRecording in it.texts }
            assertTrue(screen.toString() + Program.logs(), screen.fragment is RolePlayRecordingFragment &&
                (screen.fragment as Fragment).requireArguments().getString("entityId") == "m-objection")

            // The new attempt, recorded, saved and submitted, is the learner's third session: the server starts it once and
            // the submission names it.
            Program.view<View>(home, "startRecordingTv").performClick()
            val capture = await { shadowOf(home).nextStartedActivityForResult }
            val video = java.io.File(home.cacheDir, "objection.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
            shadowOf(home).receiveResult(capture.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(video)))
            await { Program.view<View>(home, "saveDraftTv").takeIf { it.isShown } }.performClick()
            Program.until(home) { "Drafts: 1" in it.texts }
            Program.view<View>(home, "submitDraftSecondTimeTv").performClick()
            val confirm = await { (screen.fragment as Fragment).childFragmentManager.fragments.firstOrNull { it is app.coaching.review4.BaseFormBottomFragment && it.view != null } }
            confirm.requireView().findViewById<View>(home.resources.getIdentifier("rightButton", "id", home.packageName)).performClick()
            val stored = try { await(60_000) { serverRecords("submission").firstOrNull { it.contains("m-objection") && !it.contains("act-lee-objection") } } }
            catch (e: AssertionError) { throw AssertionError(workLogs(), e) }
            val sessions = serverRecords("session").filter { it.contains("m-objection") && it.contains("u-lee") }
            assertTrue(sessions.toString() + stored, sessions.size == 1 && "\"id\":\"m-objection/u-lee/3\"" in sessions.single() &&
                "\"sessionNo\":\"3\"" in stored)
        }
    }

    /** The warnings and errors WorkManager and the app logged, for a failure's message. */
    private fun workLogs() = org.robolectric.shadows.ShadowLog.getLogs().filter { it.type >= android.util.Log.WARN || it.throwable != null }
        .joinToString("\n") { "${it.tag} ${it.msg} ${it.throwable?.stackTraceToString()?.take(3000)}" }

    /** The e-mail mission's editor, opened by the mission screen's record button as the learner taps it. */
    private fun openEmailEditor(home: FragmentActivity) {
        openMission(home, "Sales skills", "Answer a customer's e-mail")
        val mission = Program.until(home, 30_000) { "Record your submission" in it.texts }
        assertTrue(mission.toString(), "Record your submission" in mission.texts)
        findText(home.window.decorView, "Record your submission")!!.performClick()
        val subtitle = "Write the e-mail the scenario asks for."
        val editor = Program.until(home) { it.fragment is EmailTaskEditorFragment && subtitle in it.texts && "Answer a customer's e-mail" in it.texts }
        assertTrue(editor.toString() + Program.logs(), editor.fragment is EmailTaskEditorFragment && subtitle in editor.texts)
    }

    /** The stand-in server's stored records of a kind, as JSON (its store is the application class loader's). */
    private fun serverRecords(kind: String): List<String> {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        val records = synchronized(store) { (store.javaClass.getMethod("getRecords").invoke(store) as List<*>).toList() }
        return records.map { it.toString() }.filter { "\"kind\":\"$kind\"" in it }
    }

    private fun findText(view: View, text: String): View? = when {
        view is android.widget.TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /** Waits, running the main thread, until [found] gives something. */
    private fun <T> await(timeoutMs: Long = 20_000, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms\n" + Program.logs().joinToString("\n"))
    }

    /** Home after the account's sync, as a logged-in learner of the seed sees it. */
    /** The slide-deck mission's recording screen, opened by "Record your submission" on a device with room and the microphone. */
    private fun openVoiceOverRecording(home: FragmentActivity) = run {
        // The device has room to record (a 4 GB disk, half of it free).
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1_000_000, 500_000, 500_000)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openMission(home, "Sales skills", "Present the new range")
        Program.until(home, 30_000) { "Record your submission" in it.texts }
        findText(home.window.decorView, "Record your submission")!!.performClick()
        Program.until(home) { it.fragment is VoiceOverPPTRecordingFragment && (it.fragment as Fragment).view != null }
    }

    private fun homeAfterSync(): FragmentActivity {
        val context = RuntimeEnvironment.getApplication()
        context.applicationInfo.processName = context.packageName
        ShadowApplication.setProcessName(context.packageName)
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        Robolectric.buildService(SyncAdapterService::class.java).create().get().syncAdapter.onPerformSync(
            AccountManager.get(home).accounts.single(), Bundle(), "${home.packageName}.sync", null, SyncResult())
        return home
    }

    /**
     * The mission module's screen as a learner reaches it: the programs tab, its public page (the learner is not invited
     * to the mission's program), the program's row, then the module's row; the module's screen shows the mission page.
     */
    private fun openMission(home: FragmentActivity, program: String, module: String): MissionEntityDetailsFragment {
        HomeScreens.tab(home, "actionSeries")
        val programs = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "ProgramHomeFragment" && it.view != null } }
        programs.requireView().let { HomeScreens.tabs(it).getTabAt(2)!!.select() }
        val public = await { HomeScreens.page(programs, 2)?.takeIf { HomeScreens.row(HomeScreens.list(it, "seriesList"), program) != null } }
        HomeScreens.row(HomeScreens.list(public, "seriesList"), program)!!.performClick()
        val details = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "ProgramDetailsFragment" && it.view != null } }
        val screen = HomeScreens.module(home, details, module)
        return await(30_000) { screen.childFragmentManager.fragments.firstOrNull { it is MissionEntityDetailsFragment && it.view != null } }
            as MissionEntityDetailsFragment
    }

    /**
     * A reviewer's scenario block gives the slide-deck mission's target range as the learner's recording screen does:
     * each bound in minutes and seconds, with no unit word after them.
     */
    @Test
    fun reviewScenarioBlockShowsTheTargetRange() {
        val app = RuntimeEnvironment.getApplication()
        val block = DataBindingUtil.inflate<ScenarioDetailsBinding>(LayoutInflater.from(ContextThemeWrapper(app, app.applicationInfo.theme)),
            app.resources.getIdentifier("reviewer_mission_submission_scenario_block", "layout", app.packageName), null, false)
        val range = { seconds: Int -> TargetRangeValue(seconds, TimeDateUnitType.SECOND) }
        val activity = EntityActivityDetails("m-slides", "Present the new range", EntityType.VOICE_OVER_PPT_COACHING, null, null, null, null,
            null, null, null, null, null, null, 5, null, null, null, range(150), range(210), 180, null, null, null, null, null, null, 1)
        block.setViewModel(SubmissionReviewModelState(formData = FormData(null, null, activity, entityVersion = 1, sessionNumber = 1), isMission = true))
        block.executePendingBindings()
        assertEquals("Target range:  2m 30s to  3m 30s", block.valueText.text.toString())
    }

    /**
     * A mission's activity kept without words to avoid (its column empty, as an activity stored before the app kept
     * them has it) reads back as the mission's screens read it, with none to avoid.
     */
    @Test
    fun missionActivityWithoutWordsToAvoidReadsBack() {
        val home = homeAfterSync()
        openMission(home, "Sales skills", "Record your pitch")
        fun version() = home.openOrCreateDatabase("mt_db", 0, null).use { db ->
            db.rawQuery("SELECT version FROM mt_coaching_mission_activity WHERE gameId = 'm-pitch'", null).use { if (it.moveToFirst()) it.getInt(0) else null }
        }
        await(30_000) { version() }
        await(60_000) { WorkManager.getInstance(home).getWorkInfos(androidx.work.WorkQuery.fromStates(
            WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED)).get().takeIf { it.isEmpty() } }
        home.openOrCreateDatabase("mt_db", 0, null).use { it.execSQL("UPDATE mt_coaching_mission_activity SET staticNodewordsToAvoid = NULL") }
        val component = (home.application as com.caltavik.android.MTApplication).loader
        val database = component.javaClass.getDeclaredField("databaseProvider").apply { isAccessible = true }.get(component)
        val activities = ((database as javax.inject.Provider<*>).get() as com.caltavik.android.database.MTDatabase).learnerActivityDao()
            .observeLearnerActivities("m-pitch", version()!!).blockingFirst()
        assertEquals(listOf(null), activities.map { it.staticNode.wordsToAvoid })
    }
}
