// Stand-in for FullStory's instrumentation hooks (proprietary SDK, not served): each hook only does
// the wrapped Android call, with no session recording.
package com.fullstory.instrumentation

import android.webkit.WebView
import android.webkit.WebViewClient

object InstrumentInjector {
    @JvmStatic
    fun setWebViewClient(webView: WebView, client: WebViewClient) {
        webView.webViewClient = client
    }
}
