package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di.dashboard.JsBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/** Jobs 12 to 14: the home tab's dashboards, native and web. */
@RunWith(StartRunner::class)
class DashboardJobsTest {

    /**
     * Job 14: a learner whose profile asks for the new dashboard sees the company's web dashboard, loaded with their
     * session; the page's links reach the app through its bridge: an operation the app does not know changes nothing,
     * and the page's switch to the classic view brings the native dashboard and stores the choice in the profile.
     */
    @Test
    fun webDashboardLoadsTheCompanysPageAndFollowsItsLinks() {
        val home = Program.logIn("learning-portal.example", "wes@learning-portal.example", "web-2024") as FragmentActivity
        val web = await { dashboard(home, "WEBVIEW")?.view?.let(::findWebView) }
        val shadow = shadowOf(web)
        val url = await { shadow.lastLoadedUrl }
        assertTrue(url, url.startsWith("https://learning-portal.example/mapi/v24/load_module?tabType=DASHBOARD"))

        // The page as the web view gets it from the server, with the headers the app gave it.
        val page = (URL(url).openConnection() as HttpsURLConnection).run {
            shadow.lastAdditionalHttpHeaders.forEach { (k, v) -> setRequestProperty(k, v) }
            assertEquals(200, responseCode)
            inputStream.bufferedReader().readText()
        }
        assertTrue(page, "<h1>Wes Learner</h1>" in page)
        val bridge = shadow.getJavascriptInterface("Android") as JsBridge

        bridge.handlePayload("""{"operation": "open.nothing", "data": {}}""")
        idleFor(1_000)
        assertTrue(dashboard(home, "WEBVIEW")!!.isVisible && dashboard(home, "NATIVE") == null)

        val classic = Regex("""handlePayload\(JSON.stringify\((\{[^']*\})\)\)'>Classic view<""").find(page)!!.groupValues[1]
        bridge.handlePayload(classic)
        await { dashboard(home, "NATIVE")?.view }
        val stored = await {
            RuntimeEnvironment.getApplication().openOrCreateDatabase("mt_db", 0, null).use { db ->
                db.rawQuery("SELECT dashboardPageSettings FROM learner_profile", null).use { c -> c.moveToFirst(); c.getString(0) }
            }.takeIf { "\"OLD\"" in it }
        }
        assertTrue(stored, "\"OLD\"" in stored)
    }

    /** The dashboard of [type] (NATIVE, WEBVIEW, WIDGET) that the home tab holds, if it made one. */
    private fun dashboard(home: FragmentActivity, type: String): Fragment? {
        val host = home.supportFragmentManager.findFragmentById(home.resources.getIdentifier("learnerNavigationFragment", "id", home.packageName))
        val tab = host?.childFragmentManager?.primaryNavigationFragment ?: return null
        return tab.childFragmentManager.findFragmentByTag(type)
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    private fun idleFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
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
}
