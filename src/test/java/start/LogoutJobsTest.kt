package start

import android.accounts.AccountManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.coaching.review4.BaseFormBottomFragment
import com.caltavik.android.login.LoginActivity
import com.caltavik.android.login.learning.LearningFragment
import com.caltavik.android.login.options.LoginOptionsFragment
import com.caltavik.android.login.password.AccountPasswordFragment
import com.caltavik.android.login.resetpassword.ResetPasswordFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Switch user or sign out for another learner's link; the stored learner's data leaves the device, and the server ends its session, before another learner is kept. */
@RunWith(StartRunner::class)
class LogoutJobsTest {
    private val home = "com.caltavik.android.modules.home.HomeActivity"

    /**
     * A learner is stored, and another learner signs in on the login screen: the different-user sheet asks first, and
     * switching logs the stored learner out (the server ends that session, the device forgets the learner) before the
     * new learner is kept and lands home.
     */
    @Test
    fun anotherLearnerSigningInSwitchesTheUser() {
        Program.storeLearner(session = "session-live", access = "token-live", refresh = "refresh-live")
        val context = RuntimeEnvironment.getApplication()
        val login = Program.launch(android.content.Intent(context, LoginActivity::class.java))
        val activity = login.activity as FragmentActivity
        val learning = (login.fragment as? LearningFragment ?: throw AssertionError(login.toString())).viewModel
        learning.onEnterLearningSiteClick()
        Program.until(activity, 1_000) { false }
        learning.learningSiteCurrentQueryValue.onNext("learning-portal.example")
        learning.emitSubmitClick()
        Program.until(activity) { it.fragment is LoginOptionsFragment }.let { assertTrue(it.toString(), it.fragment is LoginOptionsFragment) }
        Program.view<EditText>(activity, "loginOptionsFragmentEmailEt").setText("max@learning-portal.example")
        Program.view<View>(activity, "loginOptionsFragmentContinueBtn").performClick()
        Program.until(activity) { it.fragment is AccountPasswordFragment }.let { assertTrue(it.toString(), it.fragment is AccountPasswordFragment) }
        Program.view<EditText>(activity, "accountPasswordFragentPasswordEt").setText("review-2024")
        Program.view<View>(activity, "btnNextAccountPassword").performClick()

        val sheet = await { activity.supportFragmentManager.findFragmentByTag("confirm") as? BaseFormBottomFragment }
        // The sheet's second (right-hand) button is the one that logs the stored learner out and keeps the new one.
        await { sheet.binding }.rightButton.performClick()
        assertEquals(home, Program.follow(activity).activity.javaClass.name)
        assertEquals(listOf("max@learning-portal.example"), storedLearners())
        assertEquals(listOf("max@learning-portal.example"), accounts())
        assertTrue("session-live" !in serverSessions())
    }

    /**
     * A stored learner opens the reset link mailed to another learner: the splash's sign-out sheet asks, and signing
     * out logs the stored learner out (the server ends that session, the device forgets the learner) before the link's
     * reset screen opens.
     */
    @Test
    fun anotherLearnersLinkSignsTheStoredLearnerOut() {
        Program.storeLearner(session = "session-link", access = "token-link", refresh = "refresh-link")
        val reset = URL("https://learning-portal.example/mapi/v24/reset_password").openConnection() as HttpURLConnection
        reset.requestMethod = "POST"; reset.doOutput = true; reset.setRequestProperty("Content-Type", "application/json")
        reset.outputStream.use { it.write("{\"username\":\"max@learning-portal.example\"}".toByteArray()) }
        assertEquals(200, reset.responseCode)
        val splash = Program.launch(Program.appLinkIntent(Program.mailedLink("max@learning-portal.example", "reset"))).activity as FragmentActivity
        val sheet = await { splash.supportFragmentManager.findFragmentByTag("Popup") as? BaseFormBottomFragment }
        await { sheet.binding }.rightButton.performClick()
        val login = Program.follow(splash).activity
        assertEquals(LoginActivity::class.java, login.javaClass)
        Program.until(login) { it.fragment is ResetPasswordFragment }.let { assertTrue(it.toString(), it.fragment is ResetPasswordFragment) }
        assertEquals(listOf<String>(), storedLearners())
        assertEquals(listOf<String>(), accounts())
        assertTrue("session-link" !in serverSessions())
    }

    /** The session keys the stand-in server holds; it runs in the application class loader, so reached by reflection. */
    private fun serverSessions(): List<String> {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        return (store.javaClass.getMethod("getSessions").invoke(store) as List<*>).map { it!!.javaClass.getMethod("getSessionKey").invoke(it) as String }
    }

    private fun storedLearners(): List<String> = RuntimeEnvironment.getApplication().openOrCreateDatabase("mt_db", 0, null).use { db ->
        db.rawQuery("SELECT username FROM learner_account", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
    }

    private fun accounts(): List<String> = RuntimeEnvironment.getApplication().let { context ->
        val type = context.getString(context.resources.getIdentifier("account_type", "string", context.packageName))
        AccountManager.get(context).getAccountsByType(type).map { it.name }
    }

    /** Waits, running the main thread, until [found] gives something. */
    private fun <T> await(timeoutMs: Long = 20_000, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms")
    }
}
