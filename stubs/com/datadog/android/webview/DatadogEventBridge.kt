// Stand-in for com.datadog.android.webview.DatadogEventBridge (Datadog SDK 1.x WebView bridge): setup registers it on the WebView; it forwards nothing.
package com.datadog.android.webview

import android.annotation.SuppressLint
import android.webkit.WebView

class DatadogEventBridge {
    companion object {
        @SuppressLint("JavascriptInterface")
        @JvmStatic
        fun setup(webView: WebView) {
            webView.addJavascriptInterface(DatadogEventBridge(), "DatadogEventBridge")
        }
    }
}
