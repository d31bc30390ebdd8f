package start

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.media3.ui.PlayerView
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.junit.runner.RunWith

/**
 * A learner opens a module of their program (programs tab, the program, the module); a learning object
 * tapped in a course's list plays in the player, a quiz there is answered and scored, a timed assessment is taken.
 */
@RunWith(StartRunner::class)
class ContentJobsTest {

    /** A learning object tapped in the course's list plays its video from the server's address. */
    @Test
    fun learningObjectOfTheCourseOpensInThePlayer() {
        val home = courseHome()
        val (_, course) = openModule(home, "Workshop safety", "CourseFragment")
        Program.withMediaSession {
            val player = openPlayer(home, course, "Before you start").activity
            // The learning object's title, and its video in the Media3 player, from the address the server gave its media.
            fun media(): String? = playerViews(player.window.decorView).firstNotNullOfOrNull {
                it.player?.currentMediaItem?.localConfiguration?.uri?.toString()
            }
            val shown = Program.until(player, 30_000) { "Before you start" in it.texts && media() != null }
            assertTrue(shown.toString(), "Before you start" in shown.texts)
            assertEquals("https://learning-portal.example/mapi/v24/media/files/safety-intro.mp4", media())
        }
    }

    /**
     * A learner answers a multiple-choice quiz of the course in the player, scored by the code's rules. A wrong
     * pick gets the code's count of wrong attempts left (the question allows two); the right pick scores the quiz's points.
     */
    @Test
    // The player's score text takes the style of the app's font: Robolectric's legacy typeface keeps a font's weight as its style.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun quizAnswerIsScoredByTheCodesRules() {
        val home = courseHome()
        val (_, course) = openModule(home, "Workshop safety", "CourseFragment")
        val player = openPlayer(home, course, "Question 1").activity
        val question = Program.until(player, 30_000) { "Sandals" in it.texts && "0/10" in it.texts }
        assertTrue(question.toString(), "Which gear protects your hands?" in question.texts && "0/10" in question.texts)
        option(player, "Sandals").performClick()
        val wrong = Program.until(player, 10_000) { "Wrong answer. 1 wrong attempts left" in it.texts }
        assertTrue(wrong.toString(), "Wrong answer. 1 wrong attempts left" in wrong.texts && "0/10" in wrong.texts)
        option(player, "Gloves").performClick()
        val right = Program.until(player, 10_000) { "10/10" in it.texts }
        assertTrue(right.toString(), "10/10" in right.texts)
        // The answer is synced up to the server, which scores the picks by its key (a wrong pick the question allows costs nothing).
        val kept = HomeScreens.await(30_000) {
            StandIn.progress("u-lee", "m-safety").getAsJsonObject("los")?.getAsJsonObject("lo-safety-q1")
                ?.takeIf { it.getAsJsonArray("answer")?.any { pick -> pick.asString == "0" } == true }
        }
        assertEquals(kept.toString(), 10, kept.get("score").asInt)
    }

    /**
     * A quiz opened: the question shown marks the learner's visit, which is synced up to the server before any
     * answer; the server keeps the question's record, not answered yet.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun quizOpenedIsSyncedAsVisited() {
        val home = courseHome()
        val (_, course) = openModule(home, "Workshop safety", "CourseFragment")
        val player = openPlayer(home, course, "Question 1").activity
        val question = Program.until(player, 30_000) { "Sandals" in it.texts }
        assertTrue(question.toString(), "Which gear protects your hands?" in question.texts)
        val kept = HomeScreens.await(30_000) {
            StandIn.progress("u-lee", "m-safety").getAsJsonObject("los")?.getAsJsonObject("lo-safety-q1")
        }
        assertTrue(kept.toString(), !kept.has("answer") && kept.get("state").asString != "COMPLETED")
    }

    /**
     * A true/false quiz: each statement of the question is judged with its own True or False, and each one judged
     * right scores its share of the question's points.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun trueFalseStatementsAreJudgedByTheCodesRules() {
        val home = courseHome()
        val (_, course) = openModule(home, "Workshop safety", "CourseFragment")
        val player = openPlayer(home, course, "Question 2").activity
        val sandals = "Sandals are fine in the workshop."
        val question = Program.until(player, 30_000) { sandals in it.texts && "0/10" in it.texts }
        assertTrue(question.toString(), "True or false?" in question.texts && "Goggles protect your eyes near the grinder." in question.texts)
        // Each statement judged right scores its share of the question's points.
        option(player, sandals).findViewById<View>(HomeScreens.id(home, "answerFalse")).performClick()
        val half = Program.until(player, 10_000) { "5/10" in it.texts }
        assertTrue(half.toString(), "5/10" in half.texts)
        // The learner reads the next statement: the code takes one answer a second (a tap sooner is a double tap, and a
        // busy machine may open the gate late, so the learner taps again).
        var right = half
        for (tap in 1..5) {
            Program.until(player, 1_200) { false }
            option(player, "Goggles protect your eyes near the grinder.").findViewById<View>(HomeScreens.id(home, "answerTrue")).performClick()
            right = Program.until(player, 3_000) { "10/10" in it.texts }
            if ("10/10" in right.texts) break
        }
        assertTrue(right.toString(), "10/10" in right.texts)
    }

    /**
     * Captions: the course's video plays with the captions its media record names, and the player's settings sheet
     * offers them beside Off; the learner's pick is kept, the sheet showing it when it opens again.
     */
    @Test
    fun captionPickedInTheSettingsSheetIsKept() {
        val home = courseHome()
        val (_, course) = openModule(home, "Workshop safety", "CourseFragment")
        Program.withMediaSession {
            val player = openPlayer(home, course, "Before you start").activity
            val item = HomeScreens.await(30_000) { playerViews(player.window.decorView).firstNotNullOfOrNull { it.player?.currentMediaItem } }
            assertEquals(listOf("English"), item.localConfiguration!!.subtitleConfigurations.map { it.label })
            fun sheet(): android.app.Dialog {
                (playerViews(player.window.decorView).first().parent as View).findViewById<View>(HomeScreens.id(home, "exo_settings")).performClick()
                return HomeScreens.await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            }
            fun caption(dialog: android.app.Dialog) = dialog.findViewById<android.widget.TextView>(HomeScreens.id(home, "captionValue"))
            val first = sheet()
            assertEquals(HomeScreens.string(home, "closed_caption_off"), caption(first).text.toString())
            caption(first).performClick()
            var row: View = HomeScreens.await { HomeScreens.withText(first.window!!.decorView, "English") }
            while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
            row.performClick()
            HomeScreens.await { caption(first).takeIf { it.text.toString() == "English" } }
            first.cancel()
            HomeScreens.await { (!first.isShowing).takeIf { it } }
            assertEquals("English", caption(sheet()).text.toString())
        }
    }

    /**
     * The drawer: the footer's navigation icon opens the drawer of the course's learning objects beside the player;
     * one tapped there closes it and plays in the player.
     */
    @Test
    // The question's score text takes the style of the app's font: Robolectric's legacy typeface keeps a font's weight as its style.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun drawerListsTheCoursesLearningObjectsAndPlaysTheOneTapped() {
        val home = courseHome()
        val (_, course) = openModule(home, "Workshop safety", "CourseFragment")
        val player = openPlayer(home, course, "Safety guide").activity as FragmentActivity
        HomeScreens.await(30_000) { Program.view<View>(player, "navigation").takeIf { it.isShown } }.performClick()
        drawer(player, open = true)
        val list = HomeScreens.list(player.supportFragmentManager.findFragmentByTag("DrawerFragment")!!, "recyclerView")
        // The module's name heads the list, then its topic and each of its learning objects.
        val names = listOf("Before you start", "Question 1", "Question 2", "Safety guide")
        val rows = HomeScreens.await(30_000) { HomeScreens.texts(list).takeIf { it.containsAll(names) } }
        assertEquals(rows.toString(), listOf("Workshop safety") + names, rows.filter { it == "Workshop safety" || it in names }.distinct())
        HomeScreens.row(list, "Question 1")!!.performClick()
        drawer(player, open = false)
        val shown = Program.until(player, 30_000) { "Which gear protects your hands?" in it.texts && "Sandals" in it.texts }
        assertTrue(shown.toString(), "Which gear protects your hands?" in shown.texts && "Sandals" in shown.texts)
    }

    /**
     * A poll: the tour's survey takes the learner's pick and then shows each option's share of the votes; the
     * server keeps the pick (the option's place in the question) and the survey done.
     */
    @Test
    fun pollTakesThePickAndShowsTheShares() {
        val home = courseHome()
        val (_, course) = openModule(home, "Shop floor tour", "CourseFragment")
        val player = openPlayer(home, course, "Survey 1").activity
        val question = Program.until(player, 30_000) { "The loading bay" in it.texts }
        assertTrue(question.toString(), "Which part of the floor should the next tour show?" in question.texts && "The paint shop" in question.texts)
        option(player, "The loading bay").performClick()
        val shares = Program.until(player, 10_000) { "100%" in it.texts }
        assertTrue(shares.toString(), "100%" in shares.texts && "0%" in shares.texts)
        val kept = HomeScreens.await(30_000) {
            StandIn.progress("u-lee", "m-tour").getAsJsonObject("los")?.getAsJsonObject("lo-tour-poll")?.takeIf { it.has("answer") }
        }
        assertEquals(kept.toString(), listOf("1"), kept.getAsJsonArray("answer").map { it.asString })
        assertEquals(kept.toString(), "COMPLETED", kept.get("state").asString)
    }

    /** A document: the course's PDF learning object opens in the player's document viewer at the server's address. */
    @Test
    fun pdfOfTheCourseOpensInTheDocumentViewer() {
        val home = courseHome()
        val (_, course) = openModule(home, "Workshop safety", "CourseFragment")
        val player = openPlayer(home, course, "Safety guide").activity
        fun page(): String? = webViews(player.window.decorView).firstNotNullOfOrNull { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl }
        val shown = Program.until(player, 30_000) { "Safety guide" in it.texts && page() != null }
        assertTrue(shown.toString(), "Safety guide" in shown.texts)
        assertEquals("file:///android_asset/pdf-viewer/web/viewer.html?file:-:https://learning-portal.example/mapi/v24/media/files/safety-guide.pdf", page())
        // That page ships in the app's assets, with the pdf.js it draws the document with.
        val viewer = player.assets.open("pdf-viewer/web/viewer.html").bufferedReader().use { it.readText() }
        assertTrue(viewer, "../build/pdf.min.js" in viewer && "pdf.worker.min.js" in viewer)
        listOf("pdf.min.js", "pdf.worker.min.js").forEach { player.assets.open("pdf-viewer/build/$it").close() }
    }

    /**
     * An image: the tour's photo opens in the player's image viewer, which shows the picture the server sends for
     * it (its 320 x 240 pixels); once shown, the learning object is done, and the server keeps it so.
     */
    @Test
    fun imageOfTheCourseShowsInTheImageViewer() {
        val home = courseHome()
        val (_, course) = openModule(home, "Shop floor tour", "CourseFragment")
        val player = openPlayer(home, course, "The workbench").activity
        fun picture() = Program.view<android.widget.ImageView>(player, "imageView").drawable?.takeIf { it.intrinsicWidth > 0 }
        val shown = Program.until(player, 30_000) { "The workbench" in it.texts && picture() != null }
        assertTrue(shown.toString(), "The workbench" in shown.texts)
        // The server's picture is 320 x 240, drawn to the screen's density.
        assertEquals(4.0 / 3, picture()!!.let { it.intrinsicWidth.toDouble() / it.intrinsicHeight }, 0.01)
        val kept = HomeScreens.await(30_000) {
            StandIn.progress("u-lee", "m-tour").getAsJsonObject("los")?.getAsJsonObject("lo-tour-bench")?.takeIf { it.get("state")?.asString == "COMPLETED" }
        }
        assertEquals(kept.toString(), "COMPLETED", kept.get("state").asString)
    }

    /**
     * Full screen: the image viewer's full-screen button turns the player to landscape for the picture, and
     * tapped again back to portrait.
     */
    @Test
    fun imageViewerGoesFullScreenAndBack() {
        val home = courseHome()
        val (_, course) = openModule(home, "Shop floor tour", "CourseFragment")
        val player = openPlayer(home, course, "The workbench").activity
        val button = HomeScreens.await(30_000) { Program.view<View>(player, "btn_full_screen").takeIf { it.isShown } }
        button.performClick()
        HomeScreens.await { player.requestedOrientation.takeIf { it == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE } }
        button.performClick()
        HomeScreens.await { player.requestedOrientation.takeIf { it == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT } }
    }

    /**
     * A text and a handout: the workbench's factopedia (the footer's button) opens its supporting documents, the
     * text in the text viewer with the words the server gave it, and the handout, whose download (a folder for downloads
     * picked first, storage allowed) fetches its file from the server over the device's Wi-Fi into the app's storage.
     */
    @Test
    fun supportingTextAndHandoutOpenFromTheFactopedia() {
        val home = courseHome()
        val (_, course) = openModule(home, "Shop floor tour", "CourseFragment")
        val player = openPlayer(home, course, "The workbench").activity
        val factopedia = HomeScreens.await(30_000) { Program.view<View>(player, "actionFactopedia").takeIf { it.isShown } }
        factopedia.performClick()
        val docs = Program.follow(player).activity
        assertEquals("SupportedDocumentActivity", docs.javaClass.simpleName)
        fun text(): String? = webViews(docs.window.decorView).firstNotNullOfOrNull { org.robolectric.Shadows.shadowOf(it).lastLoadData?.data }
            ?.let { String(android.util.Base64.decode(it, android.util.Base64.DEFAULT)) }
        // The strip names each document by its kind; the first, the text, is shown.
        val kinds = listOf("learning_object_text", "learning_object_handout").map { HomeScreens.string(home, it) }
        val shown = Program.until(docs, 30_000) { it.texts.containsAll(kinds) && text() != null }
        assertTrue("$shown ${text()}", shown.texts.containsAll(kinds) && "Hang each tool back on the board when the job is done." in text().orEmpty())
        // The handout, the second of the strip, shows its own page with the way to download it.
        option(docs, kinds[1]).performClick()
        fun page() = Program.view<androidx.viewpager.widget.ViewPager>(docs, "viewPager").currentItem
        val handout = Program.until(docs, 30_000) { page() == 1 && HomeScreens.string(home, "download") in it.texts }
        assertTrue(handout.toString(), page() == 1 && HomeScreens.string(home, "download") in handout.texts)
        org.robolectric.Shadows.shadowOf(docs.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 100_000, 50_000, 50_000)
        HomeScreens.withText(docs.window.decorView, HomeScreens.string(home, "download"))!!.performClick()
        // The system's folder picker: the learner picks the Download folder.
        val picker = HomeScreens.await { org.robolectric.Shadows.shadowOf(docs).nextStartedActivityForResult }
        assertEquals(android.content.Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        org.robolectric.Shadows.shadowOf(docs).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent()
            .setData(android.net.Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload")))
        // The handout's file as the server serves it (a zip holding the checklist), in the app's storage.
        fun entry(file: java.io.File) = runCatching { java.util.zip.ZipInputStream(file.inputStream()).use { z -> z.nextEntry?.let { it.name to z.reader().readText() } } }.getOrNull()
        val saved = HomeScreens.await(60_000) {
            Program.wifi()
            listOfNotNull(docs.filesDir, docs.getExternalFilesDir(null)).flatMap { it.walk().toList() }.firstNotNullOfOrNull { if (it.isFile) entry(it) else null }
        }
        assertEquals("Bench checklist.txt" to "Bench checklist (Shop floor tour)\n", saved)
    }

    /**
     * A SCORM package: the tour's forklift course opens in the SCORM player, whose page posts the learner's attempt to
     * the package's launch page on the server; a package that tracks nothing of its own is done once opened, and the server keeps it so.
     */
    @Test
    fun scormPackageOfTheCourseOpensInTheScormPlayer() {
        val home = courseHome()
        val (_, course) = openModule(home, "Shop floor tour", "CourseFragment")
        val player = openPlayer(home, course, "Forklift basics").activity
        fun form(): String? = webViews(player.window.decorView).firstNotNullOfOrNull { org.robolectric.Shadows.shadowOf(it).lastLoadData?.data }
            ?.let { String(android.util.Base64.decode(it, android.util.Base64.DEFAULT)) }
        val shown = Program.until(player, 30_000) { "Forklift basics" in it.texts && form() != null }
        assertTrue("$shown ${form()}", "Forklift basics" in shown.texts)
        assertTrue(form(), "action=\"https://learning-portal.example/mapi/v24/media/files/forklift-basics.html\"" in form()!!)
        val kept = HomeScreens.await(30_000) {
            StandIn.progress("u-lee", "m-tour").getAsJsonObject("los")?.getAsJsonObject("lo-tour-forklift")?.takeIf { it.get("state")?.asString == "COMPLETED" }
        }
        assertEquals(kept.toString(), "COMPLETED", kept.get("state").asString)
    }

    /** A SCORM package: the player's page posts its form into the frame, so the package loads there. */
    @Test
    fun scormPlayerPostsItsFormIntoTheFrame() {
        val home = courseHome()
        val (_, course) = openModule(home, "Shop floor tour", "CourseFragment")
        val player = openPlayer(home, course, "Forklift basics").activity
        fun form(): String? = webViews(player.window.decorView).firstNotNullOfOrNull { org.robolectric.Shadows.shadowOf(it).lastLoadData?.data }
            ?.let { String(android.util.Base64.decode(it, android.util.Base64.DEFAULT)) }
        Program.until(player, 30_000) { "Forklift basics" in it.texts && form() != null }
        assertTrue(form(), "document.getElementById(\"myForm\").submit()" in form()!!)
    }

    /**
     * A catalog course: the tour's catalog course shows what the server's catalog gives for it (its title, author and
     * level), and its start button opens the course's launch page in the browser.
     */
    @Test
    fun catalogCourseShowsItsDetailsAndLaunches() {
        val home = courseHome()
        val (_, course) = openModule(home, "Shop floor tour", "CourseFragment")
        val player = openPlayer(home, course, "Lifting safely").activity
        val shown = Program.until(player, 30_000) { "Sam Carter" in it.texts && "Beginner" in it.texts }
        assertTrue(shown.toString(), "Lifting safely" in shown.texts && "Sam Carter" in shown.texts && "Beginner" in shown.texts)
        Program.view<View>(player, "startWelbeTra").performClick()
        val browser = HomeScreens.await { org.robolectric.Shadows.shadowOf(player.application).nextStartedActivity }
        assertEquals(browser.toString(), "https://learning-portal.example/mapi/v24/media/files/lifting-safely.html", browser.data.toString())
    }

    /** The summary: a swipe past the tour's last learning object shows the course's summary page, the learner's result on it. */
    @Test
    fun courseEndsOnItsSummaryPage() {
        val home = courseHome()
        val (_, course) = openModule(home, "Shop floor tour", "CourseFragment")
        val player = openPlayer(home, course, "Walk the floor").activity
        Program.until(player, 30_000) { "Walk the floor" in it.texts }
        val pager = Program.view<androidx.viewpager.widget.ViewPager>(player, "viewPager")
        pager.setCurrentItem(pager.adapter!!.count - 1, true)
        // Its summary tab, with the way on to the module after the tour in the program's list, shown once.
        val next = HomeScreens.string(home, "go_to_next_module")
        val summary = Program.until(player, 30_000) { HomeScreens.string(home, "titile_entity_summary") in it.texts && next in it.texts }
        assertTrue(summary.toString(), HomeScreens.string(home, "titile_entity_summary") in summary.texts && "Customer conversations" in summary.texts)
        assertEquals(summary.toString(), 1, summary.texts.count { it == next })
    }

    /** An embedded page: the tour's walk opens in the player's embedded web view at the page's address on the server. */
    @Test
    fun embeddedPageOfTheCourseOpensInTheWebView() {
        val home = courseHome()
        val (_, course) = openModule(home, "Shop floor tour", "CourseFragment")
        val player = openPlayer(home, course, "Walk the floor").activity
        fun page(): String? = webViews(player.window.decorView).firstNotNullOfOrNull { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl?.takeIf { u -> u.isNotEmpty() } }
        val shown = Program.until(player, 30_000) { "Walk the floor" in it.texts && page() != null }
        assertTrue(shown.toString(), "Walk the floor" in shown.texts)
        assertEquals("$shown ${Program.logs().takeLast(8)}", "https://learning-portal.example/mapi/v24/media/files/floor-walk.html", page())
    }

    /**
     * A learner opens the timed assessment of the program from its row in the program's modules and starts it once
     * exact alarms are allowed; the player opens on its first question, its header counting the answers given. The learner
     * picks both colours, submits from the review, and the assessment's screen shows the result the server scored.
     */
    @Test
    // The player's score text takes the style of the app's font: Robolectric's legacy typeface keeps a font's weight as its style.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun timedAssessmentIsAnsweredSubmittedAndScored() {
        val home = courseHome()
        val player = startAssessment(home)
        val header = Program.until(player, 30_000) { "0 of 2 answered" in it.texts && "Black" in it.texts }
        assertTrue(header.toString(), "0 of 2 answered" in header.texts && "Which colours does the standard model come in?" in header.texts)
        option(player, "Black").performClick()
        option(player, "Red").performClick()
        val answered = Program.until(player, 20_000) { "1 of 2 answered" in it.texts }
        assertTrue(answered.toString(), "1 of 2 answered" in answered.texts)
        // The header's submit opens the review in the drawer; its submit sends the answers and the submission, and the
        // player closes once the server has taken them.
        Program.view<View>(player, "btnReviewSubmit").performClick()
        Program.view<View>(player, "submitAssessment").performClick()
        try { HomeScreens.await(30_000) { player.isFinishing.takeIf { it } } }
        catch (e: AssertionError) { throw AssertionError("player still open; ${Program.logs().takeLast(12)}", e) }
        // The server scored the picks (both colours, the question's 20 points) and closed the assessment.
        val kept = StandIn.progress("u-lee", "m-product")
        assertTrue(kept.toString(), kept.has("submittedOn"))
        assertEquals(kept.toString(), 20, kept.get("totalScore").asInt)
        // Back on the assessment's screen, its result: the final score of the module's 40 points.
        val result = Program.until(home, 30_000) { "Final score 20/40" in it.texts }
        assertTrue(result.toString(), "Final score 20/40" in result.texts)
    }

    /** The timed assessment of Product basics, started from its screen once exact alarms are allowed: its player. */
    private fun startAssessment(home: FragmentActivity): android.app.Activity {
        val (module, _) = openModule(home, "Product basics", "AssessmentFragment")
        Program.until(home, 30_000) { "Instructions" in it.texts }
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        module.requireView().findViewById<View>(home.resources.getIdentifier("startAssessment", "id", home.packageName)).performClick()
        return Program.follow(home, 30_000).activity
    }

    /** Home from the launcher for the seed's learner, after the account's sync has brought their modules. */
    private fun courseHome(): FragmentActivity {
        val home = HomeScreens.syncedLearnerHome()
        return home
    }

    /** From the programs tab, the Onboarding program's module [name], as a tap on its row opens it: its screen of [type]. */
    private fun openModule(home: FragmentActivity, name: String, type: String): Pair<Fragment, Fragment> {
        val module = HomeScreens.module(home, HomeScreens.program(home, "Onboarding"), name)
        val screen = HomeScreens.await(30_000) {
            module.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == type && it.view != null }
        }
        return module to screen
    }

    /** The course's learning object whose row shows [text], tapped in its list: the player the course opens for it. */
    private fun openPlayer(home: FragmentActivity, course: Fragment, text: String): Landing {
        fun list() = course.childFragmentManager.findFragmentByTag("WelbeTraListFragment::class")?.takeIf { it.view != null }
            ?.let { HomeScreens.list(it, "dataContainerView") }
        val row = try { HomeScreens.await(30_000) { list()?.let { HomeScreens.row(it, text) } } }
        catch (e: AssertionError) {
            throw AssertionError("rows: ${list()?.let { HomeScreens.texts(it) }}; ${Program.logs().takeLast(8)}", e)
        }
        row.performClick()
        return Program.follow(home)
    }

    /** The row of the quiz's option list that shows [text] (the list takes a tap on its row). */
    private fun option(activity: android.app.Activity, text: String): View {
        var view: View = HomeScreens.withText(activity.window.decorView, text) ?: error("no option $text")
        while (view.parent !is androidx.recyclerview.widget.RecyclerView) view = view.parent as View
        return view
    }

    /** Waits for the player's drawer to settle [open] or closed: Robolectric draws no frames, so each wait runs the drawer's next one. */
    private fun drawer(player: android.app.Activity, open: Boolean) = HomeScreens.await(10_000) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        Program.view<androidx.drawerlayout.widget.DrawerLayout>(player, "drawerLayout").also { it.computeScroll() }
            .takeIf { it.isDrawerOpen(androidx.core.view.GravityCompat.START) == open }
    }

    private fun webViews(view: View): List<android.webkit.WebView> = when (view) {
        is android.webkit.WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun playerViews(view: View): List<PlayerView> = when (view) {
        is PlayerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { playerViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The review of an assessment left with a question unanswered says so in its submit title, not in the review title below it. */
    @Test
    // As for the timed assessment above: the player's styled texts need the native typefaces.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun assessmentReviewTellsOfTheUnansweredQuestionInItsSubmitTitle() {
        val home = courseHome()
        val player = startAssessment(home)
        Program.until(player, 30_000) { "0 of 2 answered" in it.texts && "Black" in it.texts }
        option(player, "Black").performClick()
        Program.until(player, 20_000) { "1 of 2 answered" in it.texts }
        Program.view<View>(player, "btnReviewSubmit").performClick()
        drawer(player, open = true)
        // The drawer's own submit opens its review panel, which heads the submit with what is left to do.
        Program.view<View>(player, "btn_submit_assessment").performClick()
        val shown = Program.until(player, 20_000) { "1 questions not answered yet" in it.texts }
        assertEquals(shown.toString(), "1 questions not answered yet", Program.view<android.widget.TextView>(player, "submit_title").text.toString())
        assertEquals(shown.toString(), "", Program.view<android.widget.TextView>(player, "review_title").text.toString())
    }

    /** The document viewer's views are the ones its layout names: the course's PDF shows in the viewer's data view. */
    @Test
    fun pdfViewerShowsTheDocumentInItsDataView() {
        val home = courseHome()
        val (_, course) = openModule(home, "Workshop safety", "CourseFragment")
        val player = openPlayer(home, course, "Safety guide").activity
        val web = HomeScreens.await(30_000) { webViews(player.window.decorView).firstOrNull { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl != null } }
        val viewer = androidx.databinding.DataBindingUtil.findBinding<app.databinding3.PdfViewerBinding>(web)!!
        fun id(name: String) = player.resources.getIdentifier(name, "id", player.packageName)
        assertEquals(listOf(id("dataView"), id("pdfContainer")), listOf(viewer.dataView.id, viewer.pdfContainer.id))
        assertTrue(generateSequence(web.parent as? View) { it.parent as? View }.any { it === viewer.dataView })
    }
}
