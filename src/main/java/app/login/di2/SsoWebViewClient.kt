package app.login.di2

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.modules.webview.MultiRegionSupportHelper
import rb0.a_2
import ul.c_2
import v70.b_2

class SsoWebViewClient(
    private val context: Context,
    private val cookieManager: CookieManager,
    private val validateESignObservable: b_2<String>,
    private val redirectUrl : String,
    private val multiRegionSupportHelper: MultiRegionSupportHelper
) : WebViewClient() {

    val loginErrorSubject: c_2<String> = c_2.m1<String>()
    val httpErrorSubject: c_2<WebResourceResponse> = c_2.m1<WebResourceResponse>()
    val ssoPageSubject : b_2<Boolean> = b_2.l1()

    fun clearSession() {
        cookieManager.removeAllCookie()
        // The region cookie is set again right after clearing, so it survives the session reset.
        multiRegionSupportHelper.setRegionCookie()
    }

    override fun onPageFinished(view: WebView, url: String) {
        // SAML and team-login pages emit false; every other finished page emits true.
        if(url.contains("login/ssosaml") || url.contains("TeamLoginAndRegistrastionServlet"))
            ssoPageSubject.d(false)
        else
            ssoPageSubject.d(true)

        InstrumentInjector.trackWebView(view)
        // Runs after every page load and passes the first pre element's HTML, if any, to
        // window.htmlData.showHTML.
        view.loadUrl("javascript:(function() {let preElementList = document.getElementsByTagName('pre');if(preElementList.length > 0) { window.htmlData.showHTML(preElementList[0].innerHTML) } })();")
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        a_2.a("on received error%s", error.toString());
        super.onReceivedError(view, request, error)
    }


    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        // HTTP errors go only to subscribers; the base class handler is not called.
        httpErrorSubject.accept(errorResponse)
    }

    // Login error pages and the e-sign redirect are handled here instead of being loaded
    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // url must be non-null here; the !! throws otherwise.
        if (url!!.contains("customer-portal.example/login?loginError=") || url.contains("vendor.example/login?loginError=") ) {
            loginErrorSubject.accept(url)
            // Returning true keeps the WebView from loading the intercepted URL.
            return true
        } else if(url.contains(redirectUrl)){
            // A missing re_auth_challenge parameter is emitted as an empty string.
            val reAuthChallenge = Uri.parse(url).getQueryParameter("re_auth_challenge") ?: ""
            validateESignObservable.d(reAuthChallenge)
            return true
        }
        return false
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        a_2.a("on Received error 1 "+errorCode+" "+description+ " failing url "+failingUrl)
        super.onReceivedError(view, errorCode, description, failingUrl)
    }
}
