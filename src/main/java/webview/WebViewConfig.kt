/*
 * Sets up a WebView for embedded content: enables JavaScript and DOM storage, hides scrollbars and
 * overscroll, sets the app's user agent and makes the view unfocusable.
 */
package webview

import android.view.View
import android.webkit.WebView
import app.util.UserAgentProvider

fun WebView.configureWebView() {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    overScrollMode = View.OVER_SCROLL_NEVER
    isVerticalScrollBarEnabled = false
    isHorizontalScrollBarEnabled = false
    scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
    settings.userAgentString = UserAgentProvider.getWebViewUserAgent()
    isFocusable = false
    isFocusableInTouchMode = false
}
