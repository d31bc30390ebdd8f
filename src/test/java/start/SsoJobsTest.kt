package start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.caltavik.android.login.options.LoginOptionsFragment
import com.caltavik.android.login.saml.LoginWebFragment
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The SSO login a site offers on its login options, in the app's web view or through a login code. */
@RunWith(StartRunner::class)
class SsoJobsTest {
    private val home = "com.caltavik.android.modules.home.HomeActivity"
    private val browser = OkHttpClient.Builder().followRedirects(false).build()

    /** The site's SSO option opens its identity page in the web view; signed in, the page it ends on logs the learner in. */
    @Test
    fun ssoInTheWebViewLogsTheLearnerIn() {
        val activity = Program.toLoginOptions()
        option(activity).performClick()
        Program.until(activity) { it.fragment is LoginWebFragment }.let { assertTrue(it.toString(), it.fragment is LoginWebFragment) }
        val webView = Program.view<WebView>(activity, "wv_saml")
        Program.until(activity) { shadowOf(webView).lastLoadedUrl != null }
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.startsWith("https://learning-portal.example/mapi/v24/login/sso/SAML?device="))

        // The web view's part: the page it is sent on to after the sign-in, loaded, then the script the client injects,
        // which hands the page's first <pre> to the bridge the fragment added as htmlData.
        val next = signIn(url, "lee@learning-portal.example", "learn-2024")
        assertFalse(next, webView.webViewClient.shouldOverrideUrlLoading(webView, next))
        val page = browse(next).use { it.body!!.string() }
        webView.webViewClient.onPageFinished(webView, next)
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("javascript:") && "window.htmlData.showHTML" in shadowOf(webView).lastLoadedUrl)
        val bridge = shadowOf(webView).getJavascriptInterface("htmlData")
        bridge.javaClass.getMethod("showHTML", String::class.java).invoke(bridge, Regex("<pre>(.*)</pre>", RegexOption.DOT_MATCHES_ALL).find(page)!!.groupValues[1])
        assertEquals(home, Program.follow(activity).activity.javaClass.name)
    }

    /**
     * A site that logs in externally opens its identity page in the browser, which sends the code back on the
     * login link; the code logs the learner in. A code the server never issued shows the app's error and stays.
     */
    @Test
    fun theLoginCodeOnTheLinkLogsTheLearnerIn() {
        val activity = Program.toLoginOptions("acme-training.example")
        Program.deliver(activity, "app://deeplink.example/login?token=never-issued")
        val failed = activity.getString(activity.resources.getIdentifier("error_login_failed", "string", activity.packageName))
        val refused = Program.until(activity) { failed in it.texts && it.fragment is LoginOptionsFragment }
        assertTrue(refused.toString(), failed in refused.texts && refused.fragment is LoginOptionsFragment)

        option(activity).performClick()
        var opened: Intent? = null
        Program.until(activity) { opened = opened ?: shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        val link = signIn(opened!!.dataString!!, "ana@acme-training.example", "acme-2024")
        assertTrue(link, link.startsWith("app://deeplink.example/login?token="))
        Program.deliver(activity, link)
        assertEquals(home, Program.follow(activity).activity.javaClass.name)
    }

    /** The login options' SSO button (the company-id option). */
    private fun option(activity: Activity): View {
        val title = activity.getString(activity.resources.getIdentifier("login_option_title_company_id", "string", activity.packageName))
        Program.until(activity) { title in it.texts }
        val list = Program.view<ViewGroup>(activity, "loginOptionsFragmentLoginOptionsLl")
        return (0 until list.childCount).map { list.getChildAt(it) }.first { v ->
            v.findViewById<TextView>(activity.resources.getIdentifier("loginOptionsTitleTv", "id", activity.packageName)).text == title
        }
    }

    /** The browser's part on the site's identity page: it opens, the learner signs in, and the answer sends the browser on. */
    private fun signIn(url: String, username: String, password: String): String {
        browse(url).use { assertTrue(it.body!!.string().contains("name=\"password\"")) }
        return browse(url, FormBody.Builder().add("username", username).add("password", password).build()).use { it.header("Location")!! }
    }

    private fun browse(url: String, form: RequestBody? = null): Response =
        browser.newCall(Request.Builder().url(url).apply { if (form != null) post(form) }.build()).execute()

    /** A site whose settings leave out the secure flag still has its SSO page, which carries the device's id, opened over HTTPS. */
    @Test
    fun ssoPageOfASiteWithoutTheSecureFlagOpensOverHttps() {
        Program.siteSettings()
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        val company = store.javaClass.getMethod("companyByHost", String::class.java).invoke(store, "learning-portal.example")
        val settings = company.javaClass.getMethod("getAsJsonObject", String::class.java).invoke(company, "settings")
        synchronized(store) { settings.javaClass.getMethod("remove", String::class.java).invoke(settings, "secure") }
        val activity = Program.toLoginOptions()
        option(activity).performClick()
        Program.until(activity) { it.fragment is LoginWebFragment }
        val webView = Program.view<WebView>(activity, "wv_saml")
        Program.until(activity) { shadowOf(webView).lastLoadedUrl != null }
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.startsWith("https://learning-portal.example/mapi/v24/login/sso/SAML?device="))
    }
}
