package app.di.dashboard

import android.webkit.JavascriptInterface
import logging.Logger
import v70.b_2

class JsBridge {
    val payloads: b_2<String> = b_2.l1()

    /**
     * Called from page JavaScript, possibly off the main thread; blank payloads are dropped.
     */
    @JavascriptInterface
    fun handlePayload(payload: String) {
        if (!payload.isBlank()) {
            payloads.d(payload)
        }
    }

    @JavascriptInterface
    fun logMessage(message: String) {
        Logger.log(message)
    }
}
