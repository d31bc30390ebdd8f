package start

import android.accounts.AccountManager
import android.content.SyncResult
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.caltavik.android.sync.syncadapter.SyncAdapterService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication
import org.robolectric.Shadows.shadowOf

/**
 * A learner whose session has ended is asked to sign in again, an app below the company's minimum
 * version is told to upgrade, a deactivated learner is signed out; a site under maintenance shows the maintenance screen.
 */
@RunWith(StartRunner::class)
class SessionJobsTest {

    @Test
    fun endedSessionAsksToSignInAgain() {
        // The stored session is one the server ended when its refresh token expired; home's first sync is refused.
        Program.storeLearner(session = "session-ended", access = "token-ended", refresh = "refresh-ended")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        val popup = await { home.supportFragmentManager.findFragmentByTag("SessionExpiredPopup") }
        popup.requireView().findViewById<View>(com.caltavik.core.ui.R.id.popupSecondaryButton).performClick()
        val next = await { shadowOf(home).nextStartedActivity }
        assertEquals("com.caltavik.android.login.LoginActivity", next.component!!.className)
    }

    @Test
    fun appBelowTheCompanysMinimumVersionIsToldToUpgrade() {
        // The company now requires 3.4 or later; its host refuses the 3.3.0 app the User-Agent names.
        // On a device the app runs in its main process, named after its package, where WorkManager runs the sync's work;
        // Robolectric names no process (WorkManager's scheduler then fails on the null name and no work starts).
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        Program.storeLearner(session = "session-open", access = "token-open", refresh = "refresh-open")
        setting("learningportal", "minAppVersion", "\"3.4.0\"")
        try {
            val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
            // The learner's data is fetched when the system syncs their account: it runs the app's sync adapter.
            val sync = Robolectric.buildService(SyncAdapterService::class.java).create().get().syncAdapter
            sync.onPerformSync(AccountManager.get(home).accounts.single(), Bundle(), "${home.packageName}.sync", null, SyncResult())
            val popup = await(60_000) { home.supportFragmentManager.findFragmentByTag("AppUpgradePopup") }
            // The forced upgrade offers Close and the update button, and Close ends the app's screen.
            assertTrue(popup.requireView().findViewById<View>(com.caltavik.core.ui.R.id.popupSecondaryButton).isShown)
            popup.requireView().findViewById<View>(com.caltavik.core.ui.R.id.popupPrimaryButton).performClick()
            await { home.takeIf { it.isFinishing } }
            assertNull(shadowOf(home).nextStartedActivity)
        } finally {
            setting("learningportal", "minAppVersion", null)
        }
    }

    @Test
    fun deactivatedLearnerIsSignedOut() {
        // The learner's session is open, but the company has since deactivated them: the server refuses its calls.
        Program.storeLearner(session = "session-open", access = "token-open", refresh = "refresh-open")
        val state = user("u-lee").let { it.javaClass.getMethod("getAsJsonObject", String::class.java).invoke(it, "state") }
        state.javaClass.getMethod("addProperty", String::class.java, String::class.java).invoke(state, "current", "DEACTIVATED")
        try {
            val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
            val popup = await { home.supportFragmentManager.findFragmentByTag("UserDeactivatePopup") }
            popup.requireView().findViewById<View>(com.caltavik.core.ui.R.id.popupEmptyButton).performClick()
            val next = await { shadowOf(home).nextStartedActivity }
            assertEquals("com.caltavik.android.splash.SplashActivity", next.component!!.className)
            assertEquals(0, AccountManager.get(home).accounts.size)
        } finally {
            state.javaClass.getMethod("addProperty", String::class.java, String::class.java).invoke(state, "current", "ACTIVE")
        }
    }

    @Test
    fun siteInItsMaintenanceWindowShowsTheMaintenanceScreen() {
        val now = System.currentTimeMillis() / 1000
        setting("learningportal", "maintenanceConfig", "{\"startDate\":${now - 60},\"endDate\":${now + 3600},\"message\":\"Back soon\",\"statusUrl\":\"https://status.example\"}")
        try {
            // A first start: "Get started" goes to the app's learning site, whose host answers 503 in the window.
            val login = Program.launch(Program.launcherIntent()).activity as FragmentActivity
            login.findViewById<View>(login.resources.getIdentifier("getStartedButton", "id", login.packageName)).performClick()
            val screen = await {
                login.supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.primaryNavigationFragment }
                    ?.takeIf { it.javaClass.name == "com.caltavik.android.modules.fullscreen.MaintenanceFragment" }
            }
            assertTrue(screen.requireView().isShown)
        } finally {
            setting("learningportal", "maintenanceConfig", null)
        }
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

    /**
     * Sets to a JSON value (or with null clears) one of a company's settings in the stand-in server's data. The server
     * runs in the application class loader, outside Robolectric's, so its store is reached by reflection.
     */
    private fun setting(cname: String, key: String, value: String?) {
        val loader = ClassLoader.getSystemClassLoader()
        val company = store().let { it.javaClass.getMethod("company", String::class.java).invoke(it, cname) }
        val settings = company.javaClass.getMethod("getAsJsonObject", String::class.java).invoke(company, "settings")
        if (value == null) settings.javaClass.getMethod("remove", String::class.java).invoke(settings, key)
        else settings.javaClass.getMethod("add", String::class.java, loader.loadClass("com.google.gson.JsonElement")).invoke(settings,
            key, loader.loadClass("com.google.gson.JsonParser").getMethod("parseString", String::class.java).invoke(null, value))
    }

    /** A user of the stand-in server's data (a JsonObject of the application class loader). */
    private fun user(id: String): Any = store().let { it.javaClass.getMethod("userById", String::class.java).invoke(it, id)!! }

    private fun store(): Any {
        stubs.server.StubServer.start()
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.server.StubServer")
        return server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
    }
}
