package start

import android.accounts.AccountManager
import android.widget.EditText
import com.caltavik.android.login.options.LoginOptionsFragment
import com.caltavik.android.login.password.AccountPasswordFragment
import com.caltavik.android.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start routes a fresh install to the site screen and a stored learner home, on launch and on an app link. */
@RunWith(StartRunner::class)
class StartJobsTest {
    private val login = "com.caltavik.android.login.LoginActivity"
    private val home = "com.caltavik.android.modules.home.HomeActivity"

    @Test
    fun freshInstallLandsOnTheSiteScreen() {
        val landing = Program.launch(Program.launcherIntent())
        assertEquals(login, landing.activity.javaClass.name)
    }

    @Test
    fun appLinkOnAFreshInstallAsksForTheSiteFirst() {
        val landing = Program.launch(Program.appLinkIntent("app://deeplink.example/splash"))
        assertEquals(login, landing.activity.javaClass.name)
    }

    @Test
    fun storedLearnerLandsHome() {
        Program.storeLearner(session = "session-1", access = "token-1", refresh = "refresh-1")
        val landing = Program.launch(Program.launcherIntent())
        assertEquals(home, landing.activity.javaClass.name)
    }

    /** A link the learner followed earlier, of a type the app does not know, opens home once rather than a second home on top. */
    @Test
    fun storedLinkOfAnUnknownTypeOpensHomeOnce() {
        Program.storeLearner(session = "session-1", access = "token-1", refresh = "refresh-1")
        RuntimeEnvironment.getApplication().getSharedPreferences("CALTAVIK_FEEDBACK_PREF", 0).edit()
            .putString("BRANCH_PAYLOAD", "{\"entity_type\":\"UNKNOWN\",\"mail_type\":\"weekly_digest\"}").commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Program.launcherIntent()).setup().get()
        val next = Program.await { shadowOf(splash).nextStartedActivity }
        assertEquals(next.toString(), home, next.component?.className)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    /** The picked site and the learner's password land home; a wrong password shows the incorrect-password message and stays. */
    @Test
    fun siteAndPasswordLogTheLearnerIn() {
        val activity = toPasswordScreen()
        Program.view<EditText>(activity, "accountPasswordFragentPasswordEt").setText("wrong-password")
        Program.view<android.view.View>(activity, "btnNextAccountPassword").performClick()
        val incorrect = activity.getString(activity.resources.getIdentifier("error_incorrect_username_or_password", "string", activity.packageName))
        val refused = Program.until(activity) { incorrect in it.texts }
        assertTrue(refused.toString(), incorrect in refused.texts && refused.fragment is AccountPasswordFragment)

        Program.view<EditText>(activity, "accountPasswordFragentPasswordEt").setText("learn-2024")
        Program.view<android.view.View>(activity, "btnNextAccountPassword").performClick()
        assertEquals(home, Program.follow(activity).activity.javaClass.name)
        // The learner as the login leaves it: the learner_account row and the account of the app's type.
        val context = RuntimeEnvironment.getApplication()
        val stored = context.openOrCreateDatabase("mt_db", 0, null).use { db ->
            db.rawQuery("SELECT username FROM learner_account", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        }
        val type = context.getString(context.resources.getIdentifier("account_type", "string", context.packageName))
        assertEquals(listOf("lee@learning-portal.example"), stored)
        assertEquals(listOf("lee@learning-portal.example"), AccountManager.get(context).getAccountsByType(type).map { it.name })
    }

    /** On the password screen, "forgot password" has the server mail the known learner a reset link. */
    @Test
    fun forgotPasswordMailsTheLearnerAResetLink() {
        val activity = toPasswordScreen()
        Program.view<android.view.View>(activity, "tvForgetPassword").performClick()
        val covered = activity.getString(activity.resources.getIdentifier("got_you_covered", "string", activity.packageName))
        val sent = Program.until(activity) { covered in it.texts }
        assertTrue(sent.toString(), covered in sent.texts)
    }

    /** From a fresh start: the site picked and the learner's e-mail, up to the password screen. */
    private fun toPasswordScreen(): android.app.Activity {
        val activity = Program.toLoginOptions()
        Program.view<EditText>(activity, "loginOptionsFragmentEmailEt").setText("lee@learning-portal.example")
        Program.view<android.view.View>(activity, "loginOptionsFragmentContinueBtn").performClick()
        Program.until(activity) { it.fragment is AccountPasswordFragment }.let { assertTrue(it.toString(), it.fragment is AccountPasswordFragment) }
        return activity
    }
}
