package app.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import im.delight.android.webview.AdvancedWebView
import app.util2.NetworkStatus
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.vos.content.media.MediaVo
import com.caltavik.android.vos.content.media.ScormContentVo
import logging.Logger
import relay.NavigationRelay
import io.reactivex.subjects.PublishSubject

open class ContentWebViewClient(
    private val webView: AdvancedWebView,
    private val embeddedContentVo: MediaVo,
    private val progressBar: ProgressBar
) : WebViewClient() {

    /**
     * Set only by shouldOverrideUrlLoading when it loads a link itself; the next onPageFinished
     * clears it without revealing the page.
     */
    private var overrideLoad = false
    /**
     * Starts true, so a finish with no matching start can still reveal the page.
     */
    private var pageReady = true
    /**
     * Emits true on every finish, including about:blank and the finish that only clears
     * overrideLoad.
     */
    val pageFinishedSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Emits true on a load error, an SSL error, or a failure while handling a tapped link.
     */
    val errorSubject: NavigationRelay<Boolean> = NavigationRelay.create()
    val urlSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * This function is used for injection javascript to the document.
     * webView javascript interface is used to comminicate data back
     * between the app and the document.
     * */
    private fun injectScript() {
        // The cast holds because onPageFinished calls this only when embeddedContentVo is a
        // ScormContentVo. Both scripts call an object named Android, so a JavaScript interface
        // under that name must be on webView.
        val inject: String = if ((embeddedContentVo as ScormContentVo).isScormEngine) {
            "console.log('hello');" +
                    "function getIframeData(a){" +
                    "if(a&&a.data&&a.data.type){" +
                    "Android.messageType(a.data.type);" +
                    "switch(a.data.type){" +
                    "case 'score':" +
                    "Android.showScore('scoreUpdate',a.data.value.absolute);" +
                    "break;" +
                    "case'completion_status':" +
                    "case'all':" +
                    "Android.showScore('manipulateEventData',JSON.stringify(a.data.value));" +
                    "break;" +
                    "case'quit':" +
                    "Android.showScore('exit','');" +
                    "break;" +
                    "}" +
                    "}" +
                    "}" +
                    "window.addEventListener('message',onmessage,false);" +
                    "window.onmessage=function(event){" +
                    "getIframeData(event);" +
                    "}"

        } else {
            "console.log(\"hello\");" +
                    "function getIframeData(a){if(a&&a.data&&a.data.type){switch(a.data.type){case\"score\":Android.showScore(\"scoreUpdate\",a.data.value.absolute);" +
                    "break;case\"completion_status\":Android.showScore(\"completionStatus\",a.data.value.completionStatus);break;case\"all\":Android." +
                    "showScore(\"scoreUpdate\",a.data.value.score.absolute);Android.showScore(\"cmiUpdate\",JSON.stringify(a.data.value.cmi));" +
                    "break;case\"quit\":Android.showScore(\"exit\",\"\");break;}}};document.getElementById('myForm').submit();" +
                    "window.addEventListener(\"message\",onmessage,false);window.onmessage=function(event){getIframeData(event);}"
        }
        // The javascript: scheme makes loadUrl run the script in the current page instead of
        // navigating.
        val injection = "javascript:$inject"
        InstrumentInjector.trackWebView(webView)
        webView.loadUrl(injection)
    }

    override fun onPageFinished(view: WebView, url: String) {
        pageFinishedSubject.onNext(true)
        //IS page ready is false when onPageStarted is called so passing it to true after pagefinished is called
        if (!overrideLoad) {
            pageReady = true
        }
        // Posted so the script runs after this callback returns; about:blank gets no script.
        if (embeddedContentVo is ScormContentVo && url != "about:blank")
            webView.post {
                injectScript()
            }
        if (pageReady && !overrideLoad) {
            webView.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        } else {
            //overrideLoad flag is set when shouldOverrideUrlLoading loads a link itself, to prevent the progressbar from disappearing
            //this way progressbar will only disappear when onPageFinished is called twice.
            overrideLoad = false
        }
    }

    //pageReady is set to false everytime page starts loading
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        pageReady = false
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        // onPageFinished can make the view visible again if a finish follows with pageReady set.
        webView.visibility = View.GONE
        errorSubject.accept(true)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Unlike onReceivedError, this leaves the view's visibility unchanged.
        handler.cancel()
        errorSubject.accept(true)
    }

    /**
     * This method is invoked when the user taps on any link inside the document.
     * If the link is an app link("app.links.example") it is emitted on urlSubject and
     * the network status is returned, otherwise the webView loads it itself.
     * */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return try {
            if (url.contains("app.links.example")) {
                urlSubject.onNext(url)
                // The result tells the WebView whether to skip the load. Online it skips; offline
                // it loads the app link itself.
                NetworkStatus.isNetworkAvailable(webView.context)
            }
            else {
                //marks that the next onPageFinished belongs to a load started here
                overrideLoad = true
                InstrumentInjector.trackWebView(view)
                view.loadUrl(url)
                true
            }
        } catch (e: Exception) {
            Logger.e(e)
            errorSubject.accept(true)
            // Falls back to the default WebViewClient handling after reporting the error.
            super.shouldOverrideUrlLoading(view, url)
        }
    }
}
