/*
 * Drives the app's password flows end to end through Program's helpers and the server it starts.
 * Each test types into views looked up by their id names, waits with Program.until for a fragment
 * or a text, then opens the link the server mailed as an app link intent. The reset test finishes
 * by posting logins straight to the server to see which password it now accepts. The invitation
 * test checks that the activation link alone lands on home.
 */
package start

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.caltavik.android.login.password.AccountPasswordFragment
import com.caltavik.android.login.resetpassword.ResetPasswordFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The link of a forgotten password's mail opens the app on the reset screen, and the new password typed there
 * logs the learner in; an invited learner creates a first password, and the activation link mailed then logs them in.
 */
@RunWith(StartRunner::class)
class PasswordJobsTest {
    /**
     * Compared with the landing activity's class name, not with its type.
     */
    private val home = "com.caltavik.android.modules.home.HomeActivity"

    @Test
    fun resetLinkSetsANewPasswordThatLogsIn() {
        val login = Program.toLoginOptions()
        Program.view<EditText>(login, "loginOptionsFragmentEmailEt").setText("kim@learning-portal.example")
        Program.view<View>(login, "loginOptionsFragmentContinueBtn").performClick()
        // until returns the last state instead of failing, so the assertion prints the whole
        // Landing (activity, fragment, texts) when the wait runs out.
        Program.until(login) { it.fragment is AccountPasswordFragment }.let { assertTrue(it.toString(), it.fragment is AccountPasswordFragment) }
        Program.view<View>(login, "tvForgetPassword").performClick()
        // Once this text shows, the forgot-password request has gone out, so the server's outbox
        // holds the reset mail read next.
        Program.until(login) { string(login, "got_you_covered") in it.texts }

        // mailedLink picks the latest reset mail to this address, so an older link in the outbox
        // is passed over.
        val reset = Program.launch(Program.appLinkIntent(Program.mailedLink("kim@learning-portal.example", "reset"))).activity
        Program.until(reset) { it.fragment is ResetPasswordFragment }.let { assertTrue(it.toString(), it.fragment is ResetPasswordFragment) }
        Program.view<EditText>(reset, "resetPasswordEt").setText("kim-2025-new")
        Program.view<EditText>(reset, "passwordEt").setText("kim-2025-new")
        Program.view<View>(reset, "confirmPasswordGoIB").performClick()
        // follow runs each activity the reset screen starts until one stays; home here means the
        // new password logged in.
        assertEquals(home, Program.follow(reset).activity.javaClass.name)
        // 200 for the new password and 400 for the other shows the server itself took the change.
        assertEquals(listOf(200, 400), listOf("kim-2025-new", "kim-2024").map { serverLogin("kim@learning-portal.example", it) })
    }

    @Test
    fun invitedLearnerCreatesAPasswordAndTheActivationLinkLogsIn() {
        val login = Program.toLoginOptions()
        Program.view<EditText>(login, "loginOptionsFragmentEmailEt").setText("ivy@learning-portal.example")
        Program.view<View>(login, "loginOptionsFragmentContinueBtn").performClick()
        // With no password yet, the invited learner goes from the e-mail screen straight to the
        // reset screen, which creates the first one.
        Program.until(login) { it.fragment is ResetPasswordFragment }.let { assertTrue(it.toString(), it.fragment is ResetPasswordFragment) }
        Program.view<EditText>(login, "emailEt").setText("ivy@learning-portal.example")
        Program.view<EditText>(login, "resetPasswordEt").setText("ivy-first-1")
        Program.view<EditText>(login, "passwordEt").setText("ivy-first-1")
        Program.view<View>(login, "confirmPasswordGoIB").performClick()
        val mailed = string(login, "activation_link_mail_msg")
        Program.until(login) { mailed in it.texts }.let { assertTrue(it.toString(), mailed in it.texts) }

        val landing = Program.launch(Program.appLinkIntent(Program.mailedLink("ivy@learning-portal.example", "activation")))
        // The launch alone must reach home: the activation link logs in with no password screen.
        assertEquals(landing.toString(), home, landing.activity.javaClass.name)
    }

    /**
     * getIdentifier gives 0 for an unknown name, and getString then throws.
     */
    private fun string(activity: Activity, name: String) =
        activity.getString(activity.resources.getIdentifier(name, "string", activity.packageName))

    /** The status the site answers a password login with. */
    private fun serverLogin(login: String, password: String): Int {
        val connection = URL("https://learning-portal.example/mapi/v24/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("{\"username\":\"$login\",\"password\":\"$password\"}".toByteArray()) }
        // responseCode sends the request and waits for the status. A 4xx comes back as the number,
        // not as an exception.
        return connection.responseCode
    }
}
