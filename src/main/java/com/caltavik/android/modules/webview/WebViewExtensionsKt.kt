/*
 * Extension functions for WebView that set cache mode and settings, inject a script from the app
 * assets and load HTML as Base64. configureWebView applies the shared setup and turns JavaScript
 * on. That setup matters because injectJsFromAssets works by loading a javascript: URL. Both
 * loaders register the view with InstrumentInjector before loading.
 */
package com.caltavik.android.modules.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import app.util.UserAgentProvider
import com.fullstory.instrumentation.InstrumentInjector
import java.io.InputStream
import timber.log.Timber

fun WebView.setDefaultCacheMode() {
    // Cached resources are used even when expired, and the network is used only when nothing is
    // cached.
    settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
}


@SuppressLint("SetJavaScriptEnabled")
fun WebView.enableJavaScript() {
    settings.javaScriptEnabled = true
}

fun WebView.injectJsFromAssets(path_relative_to_assets: String, context: Context) {
    try {
        val inputTerminus: InputStream = context.assets.open(path_relative_to_assets)
        // The buffer is sized from available(), and a single read fills it.
        val buffer = ByteArray(inputTerminus.available())
        inputTerminus.read(buffer)
        inputTerminus.close()
        // The script is embedded Base64-encoded and appended to <head> via a javascript: URL
        val encoded = Base64.encodeToString(buffer, Base64.NO_WRAP)
        val url = "javascript:(function() {" +
                "var parent = document.getElementsByTagName('head').item(0);" +
                "var script = document.createElement('script');" +
                "script.type = 'text/javascript';" +
                "script.innerHTML = window.atob('" + encoded + "');" +
                "parent.appendChild(script)" +
                "})()"
        InstrumentInjector.trackWebView(this)
        loadUrl(url)
    } catch (e: Exception) {
        Timber.e(e, "Injecting JS failed")
    }


}

@Suppress("DEPRECATION")
fun WebView.loadBase64Html(webData: String) {
    // The HTML is Base64-encoded without padding, and loadData is told the data is base64 with
    // UTF-8 charset.
    val encodedHtml = Base64.encodeToString(
        webData.toByteArray(),
        Base64.NO_PADDING
    )
    InstrumentInjector.trackWebView(this)
    loadData(encodedHtml, "text/html; charset=utf-8", "base64");
}

fun WebView.configureWebView() {
    setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
    isScrollbarFadingEnabled = false
    isVerticalScrollBarEnabled = false
    // File and content access, DOM storage and JavaScript are all turned on here for every web
    // view that uses this setup.
    settings.allowFileAccess = true
    settings.allowContentAccess = true
    settings.domStorageEnabled = true
    settings.displayZoomControls = false
    enableJavaScript()
    // Together with useWideViewPort, the page is laid out at its own viewport width and zoomed out
    // to fit the screen.
    settings.loadWithOverviewMode = true
    settings.useWideViewPort = true
    settings.userAgentString = UserAgentProvider.getWebViewUserAgent()
}
