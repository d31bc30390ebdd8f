package start

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The Call AI tab, an in-app web page. The learner opens it from home's More grid; the page comes from the
 * site, signed in as the learner, and talks to the app through its JavaScript bridge. Offline, the screen says so.
 */
@RunWith(StartRunner::class)
class WebPageJobsTest {

    @Test
    fun callAiPageOpensSignedInAndTalksToTheApp() {
        // A learner of the site whose settings put Call AI in the More grid.
        Program.logs()
        Program.storeLearner(session = "session-callai", access = "token-callai", refresh = "refresh-callai", siteSettings = Program.siteSettings())
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        val page = openCallAi(home)
        val webView = page.requireView().findViewById<WebView>(id(home, "webview"))

        // The web view loads the site's Call AI page with the learner's session in its headers.
        val url = await { shadowOf(webView).lastLoadedUrl?.takeIf { it.startsWith("https://") } }
        assertTrue(url, url.startsWith("https://learning-portal.example/mapi/v24/load_module?tabType=CALL_AI"))
        val headers = shadowOf(webView).lastAdditionalHttpHeaders
        // This host has no browser engine: the test fetches the page as the web view would, then plays what it runs.
        val html = fetch(url, headers)
        assertTrue(html, "Hi Lee Learner" in html && "Workshop safety" in html)
        val bridge = shadowOf(webView).getJavascriptInterface("Android")!!
        fun post(message: String) = bridge.javaClass.getMethod("handlePayload", String::class.java).invoke(bridge, message)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        JsonParser.parseString(Regex("id=\"bridge-onload\">(.*?)</script>").find(html)!!.groupValues[1]).asJsonArray.forEach { post(it.toString()) }
        // Loaded, the page is shown in place of the loader.
        await { webView.isShown.takeIf { it } }
        assertTrue(page.requireView().findViewById<View>(id(home, "loadingContainerView")).visibility != View.VISIBLE)

        // The page's video call keeps the screen on while it plays, and lets it sleep when it ends.
        post(Regex("id=\"startCall\" data-payload='([^']*)'").find(html)!!.groupValues[1].unescape())
        await { (home.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0).takeIf { it } }
        post(Regex("id=\"endCall\" data-payload='([^']*)'").find(html)!!.groupValues[1].unescape())
        await { (home.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0).takeIf { it } }

        // Offline, Call AI opens on the app's no-internet message instead of a page.
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = openCallAi(home)
        val noInternet = home.getString(home.resources.getIdentifier("error_no_internet", "string", home.packageName))
        await { offline.view?.findViewById<TextView>(id(home, "baseErrorViewText"))?.takeIf { it.isShown && it.text == noInternet } }
        assertEquals(View.VISIBLE, offline.requireView().findViewById<View>(id(home, "errorContainerView")).visibility)
    }

    @Test
    fun expiredAccessTokenIsRenewedAndThePageIsSignedInWithTheNewOne() {
        // A session whose access token the server has let expire, its refresh token still good. The stand-in server runs
        // in the application class loader, outside Robolectric's, so its store is reached by reflection.
        Program.logs()
        stubs.server.StubServer.start()
        val loader = ClassLoader.getSystemClassLoader()
        val server = loader.loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        val session = loader.loadClass("stubs.server.Session").getConstructor(*Array(6) { String::class.java })
            .newInstance("u-lee", "learningportal", "robolectric-device-1", "3.3.0", "35", "session-renew")
        session.javaClass.getMethod("setAccessToken", String::class.java).invoke(session, "token-renew")
        session.javaClass.getMethod("setRefreshToken", String::class.java).invoke(session, "refresh-renew")
        session.javaClass.getMethod("setAccessExpiry", Long::class.javaPrimitiveType).invoke(session, 1733014800L)
        session.javaClass.getMethod("setRefreshExpiry", Long::class.javaPrimitiveType).invoke(session, 4102444800L)
        @Suppress("UNCHECKED_CAST")
        synchronized(store) { (store.javaClass.getMethod("getSessions").invoke(store) as MutableList<Any>) += session }
        Program.storeLearner(session = "session-renew", access = "token-renew", refresh = "refresh-renew", siteSettings = Program.siteSettings())

        // Home's first calls are refused; the app renews the tokens, and the learner's stored account holds the new ones.
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        val renewed = await {
            home.openOrCreateDatabase("mt_db", 0, null).use { db ->
                db.rawQuery("SELECT accessToken FROM learner_account WHERE learnerId = ?", arrayOf("u-lee"))
                    .use { if (it.moveToFirst()) it.getString(0) else null }
            }?.takeIf { it != "token-renew" }
        }
        // A later page, Call AI, is signed in with the renewed token, and the site takes it.
        val webView = openCallAi(home).requireView().findViewById<WebView>(id(home, "webview"))
        val url = await { shadowOf(webView).lastLoadedUrl?.takeIf { it.startsWith("https://") } }
        val headers = shadowOf(webView).lastAdditionalHttpHeaders
        assertEquals("Bearer u-lee:robolectric-device-1:$renewed", headers["Authorization"])
        val html = fetch(url, headers)
        assertTrue(html, "Hi Lee Learner" in html)
    }

    /** Home's More tab, then its Call AI item: the in-app web page it opens. */
    private fun openCallAi(home: FragmentActivity): Fragment {
        Program.view<View>(home, "learnerBottomNavigation").findViewById<View>(5000).performClick()
        val more = await { home.supportFragmentManager.findFragmentByTag("More") as DialogFragment? }
        val grid = await { findRecycler(more.requireDialog().window!!.decorView)?.takeIf { it.childCount > 0 } }
        val title = home.getString(home.resources.getIdentifier("nav_title_callai", "string", home.packageName))
        val item = (0 until grid.childCount).map { grid.getChildAt(it) }.first { hasText(it, title) }
        item.performClick()
        return await { screen(home)?.takeIf { it.javaClass.simpleName == "InAppWebviewFragment" && it.view != null && it.isResumed } }
    }

    private fun fetch(url: String, headers: Map<String, String>): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
        assertEquals(200, connection.responseCode)
        return connection.inputStream.bufferedReader().readText()
    }

    private fun String.unescape() = replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")

    private fun id(context: Context, name: String) = context.resources.getIdentifier(name, "id", context.packageName)

    private fun screen(home: FragmentActivity) =
        home.supportFragmentManager.findFragmentById(id(home, "learnerNavigationFragment"))?.childFragmentManager?.primaryNavigationFragment

    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }

    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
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
}
