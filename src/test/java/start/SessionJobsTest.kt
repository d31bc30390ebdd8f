package start

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Jobs 9 and 10: a learner whose session has ended is asked to sign in again; a site under maintenance shows the maintenance screen. */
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
    fun siteInItsMaintenanceWindowShowsTheMaintenanceScreen() {
        val now = System.currentTimeMillis() / 1000
        maintain("learningportal", "{\"startDate\":${now - 60},\"endDate\":${now + 3600},\"message\":\"Back soon\",\"statusUrl\":\"https://status.example\"}")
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
            maintain("learningportal", null)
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
     * Sets (or with null clears) a company's maintenance window in the stand-in server's data. The server runs in the
     * application class loader, outside Robolectric's, so its store is reached by reflection.
     */
    private fun maintain(cname: String, window: String?) {
        stubs.server.StubServer.start()
        val loader = ClassLoader.getSystemClassLoader()
        val server = loader.loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        val company = store.javaClass.getMethod("company", String::class.java).invoke(store, cname)
        val settings = company.javaClass.getMethod("getAsJsonObject", String::class.java).invoke(company, "settings")
        if (window == null) settings.javaClass.getMethod("remove", String::class.java).invoke(settings, "maintenanceConfig")
        else settings.javaClass.getMethod("add", String::class.java, loader.loadClass("com.google.gson.JsonElement")).invoke(settings,
            "maintenanceConfig", loader.loadClass("com.google.gson.JsonParser").getMethod("parseString", String::class.java).invoke(null, window))
    }
}
