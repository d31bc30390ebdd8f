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
import timber.log.Timber
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.subjects.PublishSubject

class SsoWebViewClient(
    private val context: Context,
    private val cookieManager: CookieManager,
    private val validateESignObservable: PublishSubject<String>,
    private val redirectUrl : String,
    private val multiRegionSupportHelper: MultiRegionSupportHelper
) : WebViewClient() {

    val loginErrorSubject: PublishRelay<String> = PublishRelay.create<String>()
    val httpErrorSubject: PublishRelay<WebResourceResponse> = PublishRelay.create<WebResourceResponse>()
    val ssoPageSubject : PublishSubject<Boolean> = PublishSubject.create()

    fun clearSession() {
        cookieManager.removeAllCookie()
        // The region cookie is set again right after clearing, so it survives the session reset.
        multiRegionSupportHelper.setRegionCookie()
    }

    override fun onPageFinished(view: WebView, url: String) {
        // SAML and team-login pages emit false; every other finished page emits true.
        if(url.contains("login/ssosaml") || url.contains("TeamLoginAndRegistrastionServlet"))
            ssoPageSubject.onNext(false)
        else
            ssoPageSubject.onNext(true)

        InstrumentInjector.trackWebView(view)
        // Runs after every page load and passes the first pre element's HTML, if any, to
        // window.htmlData.showHTML.
        view.loadUrl("javascript:(function() {let preElementList = document.getElementsByTagName('pre');if(preElementList.length > 0) { window.htmlData.showHTML(preElementList[0].innerHTML) } })();")
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        Timber.d("on received error%s", error.toString());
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
            validateESignObservable.onNext(reAuthChallenge)
            return true
        }
        return false
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        Timber.d("on Received error 1 "+errorCode+" "+description+ " failing url "+failingUrl)
        super.onReceivedError(view, errorCode, description, failingUrl)
    }
}
