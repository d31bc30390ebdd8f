package app.ui.entity

import android.app.Activity
import app.di.dashboard.JsBridge
import app.util.removeFromParent
import com.fullstory.FS
import com.caltavik.android.modules.webview.configureWebView
import com.caltavik.android.modules.webview.setDefaultCacheMode
import com.caltavik.domain.ui.R
import im.delight.android.webview.AdvancedWebView

/**
 * Holds a view to keep your WebView from being recreated as the
 * parent view's lifetime changes.
 *
 * Delegates injected JavaScript interface to send messages back and forth
 * between web view and app.
 */
open class WebViewHolder {
    var jsBridge: JsBridge? = null
        private set
    /**
     * Kept across calls so one web view instance is reused until destroy().
     */
    private var webView: AdvancedWebView? = null
    /**
     * Never set to true in this class; destroy() resets it and isReady to false.
     */
    var isInitialized = false

    var isReady = false

    /**
     * Returns the held web view, or inflates one and attaches a JavaScript interface.
     */
    fun getOrCreateWebView(activity: Activity): AdvancedWebView {
        // Recreate the webview if it was destroyed.
        if (webView != null) {
            return webView!!
        }
        // Inflated without a parent so the caller can attach it to any container.
        val view =
            activity.layoutInflater.inflate(
                R.layout.webview,
                null,
                false
            ) as AdvancedWebView
        val bridge = JsBridge()
        // Page scripts reach the bridge through the global name "Android".
        view.addJavascriptInterface(bridge, "Android")
        view.configureWebView()
        view.setDefaultCacheMode()
        jsBridge = bridge

        // Exclude the web view from FullStory capture.
        FS.exclude(view)
        com.datadog.android.webview.DatadogEventBridge.setup(view)
        webView = view
        return view
    }

    /**
     * Destroys the web view and resets the holder's state.
     */
    open fun destroy() {
        isInitialized = false
        isReady = false
        jsBridge = null
        if (webView != null) {
            webView!!.destroy()
        }
        // Clearing the reference makes the next getOrCreateWebView inflate a new view and bridge.
        webView = null
    }

    /**
     * Detaches the web view from its current parent.
     */
    fun pauseWebView() {
        if (webView != null) {
            // The view is only detached, not destroyed, so it can be attached again.
            webView!!.removeFromParent()
        }
    }
}
