package configurator

import android.webkit.CookieManager
import android.webkit.WebView

/**
 * Readies a web view of the app's pages: it keeps the cookies the app syncs for the learner's session (the company
 * host's and the third-party ones its pages load), so the page opens signed in.
 */
object WebViewConfigurator {
    fun configure(webView: WebView) {
        val cookies = CookieManager.getInstance()
        cookies.setAcceptCookie(true)
        cookies.setAcceptThirdPartyCookies(webView, true)
    }
}
