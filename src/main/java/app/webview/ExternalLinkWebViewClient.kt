/*
 * Sends each link tapped in a web view through LinkRouter with the given predicate, which by
 * default treats every URL as external.
 */
package app.webview

import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.LinkRouter
import logging.Logger

/**
 * Lets [LinkRouter] handle the link, otherwise falls back to the default loading
 */
open class ExternalLinkWebViewClient(
    private var isUrlAnExternalLink: (String) -> Boolean = { true }
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = try {
        if (LinkRouter.openUrl(url, view.context, isUrlAnExternalLink)) {
            true
        } else {
            super.shouldOverrideUrlLoading(view, url)
        }
    } catch (e: Exception) {
        // If routing throws, the exception is logged and the link falls back to the default
        // handling.
        Logger.e(e)
        super.shouldOverrideUrlLoading(view, url)
    }
}
