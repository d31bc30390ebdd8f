package start

import android.accounts.Account
import android.accounts.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Job 1: the start routes a fresh install to the site screen and a stored learner home, on launch and on an app link. */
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
        val context = RuntimeEnvironment.getApplication()
        val type = context.getString(context.resources.getIdentifier("account_type", "string", context.packageName))
        AccountManager.get(context).addAccountExplicitly(Account("learner@example.com", type), null, null)
        val landing = Program.launch(Program.launcherIntent())
        assertEquals(home, landing.activity.javaClass.name)
    }
}
