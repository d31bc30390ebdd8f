/*
 * Exposes two JavaScript-callable methods that forward non-blank payloads to a PublishSubject and
 * pass messages to Logger.
 */
package app.di.dashboard

import android.webkit.JavascriptInterface
import logging.Logger
import io.reactivex.subjects.PublishSubject

class JsBridge {
    /**
     * Late subscribers miss earlier payloads; nothing is replayed.
     */
    val payloads: PublishSubject<String> = PublishSubject.create()

    @JavascriptInterface
    fun handlePayload(payload: String) {
        if (!payload.isBlank()) {
            payloads.onNext(payload)
        }
    }

    @JavascriptInterface
    fun logMessage(message: String) {
        Logger.log(message)
    }
}
