package start

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.fragment.app.FragmentActivity
import app.coaching.review4.BaseFormBottomFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.database.FirebaseDatabase
import feedback.FeedBackVo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Feedback to the company from the profile, and the in-app rating prompt. */
@RunWith(StartRunner::class)
class FeedbackJobsTest {

    /**
     * Sending without a text gets the code's own message; a written feedback with the account's details goes to the
     * server, and the screen goes back to the profile.
     */
    @Test
    fun feedbackGoesToTheCompany() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        Program.storeProfile("Lee Learner")
        val (home, profile) = Program.toProfile()
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        profile.requireView().findViewById<View>(id("feedbackView")).performClick()
        val screen = Program.awaitScreen(home, "SendFeedbackFragment").requireView()
        val before = feedbackCount()
        val send = Program.await { home.findViewById<View>(id("sendFeedbackTv")) }
        send.performClick()
        val empty = home.getString(home.resources.getIdentifier("empty_feedback", "string", home.packageName))
        Program.until(home) { empty in it.texts }.let { assertTrue(it.toString(), empty in it.texts) }
        assertEquals(before, feedbackCount())

        screen.findViewById<EditText>(id("feedbackEt")).setText("The quizzes are great")
        screen.findViewById<View>(id("addLogImfoIv")).performClick()
        Program.until(home, 1_000) { false }
        send.performClick()
        Program.awaitScreen(home, "ProfileFragment")
        assertEquals(before + 1, feedbackCount())
        val sent = lastFeedback()
        assertTrue(sent, sent.contains("The quizzes are great") && sent.contains("lee@learning-portal.example") && sent.contains("u-lee"))
    }

    /**
     * A learner who logged in more than the published prompt's seven days ago gets the rating prompt on home; the
     * rating and comment given go to the feedback database under the company and the learner.
     */
    @Test
    fun ratingPromptTakesTheLearnersRating() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        Program.storeProfile("Lee Learner")
        RuntimeEnvironment.getApplication().getSharedPreferences("CALTAVIK_FEEDBACK_PREF", 0).edit()
            .putLong("u-lee_LOGIN_TIMESTAMP", System.currentTimeMillis() - 8 * 24 * 3600 * 1000L).commit()
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        val sheet = Program.await { home.supportFragmentManager.findFragmentByTag("takeFeedbackFragment") as BaseFormBottomFragment? }
        val form = Program.await { sheet.contentView }
        fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)
        form.findViewById<RatingBar>(id("feedbackRatingBar")).rating = 4f
        form.findViewById<EditText>(id("feedbackTv")).setText("Easy to use")
        form.findViewById<View>(id("submitFeedbackTv")).performClick()
        val node = Program.await { feedbackNodes()["org-learningportal/u-lee/feedBack"] as FeedBackVo? }
        assertEquals(4, node.rating)
        assertEquals("Easy to use", node.description)
    }

    private fun feedbackNodes(): Map<*, *> = FirebaseDatabase.getInstance().let { db ->
        db.javaClass.getDeclaredField("nodes").apply { isAccessible = true }.get(db) as Map<*, *>
    }

    /** The feedback the stand-in server holds (it runs outside Robolectric's class loader). */
    private fun feedbacks(): List<*> {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        return store.javaClass.getMethod("getFeedback").invoke(store) as List<*>
    }

    private fun feedbackCount() = feedbacks().size

    private fun lastFeedback() = feedbacks().last().toString()
}
