/*
 * Bridges a SCORM package running in a WebView to the app: the page calls the annotated methods,
 * and showScore turns its messages into ScormEvent values on the shared PublishSubject. The
 * subject is passed in, so its owner, such as the player view model's scormEvents, receives every
 * event. Any exception raised while handling a message is logged instead of being thrown back into
 * the page.
 */
package com.caltavik.android.modules.content.media.scorm

import android.content.Context
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.caltavik.android.modules.content.media.embded.ScormEvent
import com.caltavik.android.vos.content.media.ScormContentVo
import io.reactivex.subjects.PublishSubject
import app.util.logDebug
import org.json.JSONObject
import timber.log.Timber

class ScormJavaScriptInterface(
    private var scormContentVo: ScormContentVo?,
    private var mContext: Context,
    private var eventSubject: PublishSubject<ScormEvent>
) {
    companion object {
        /**
         * Format string; the logged text fills the %s.
         */
        private const val TAG = "ScormJavaScriptInterface %s"
    }

    @JavascriptInterface
    fun messageType(data: String?) {
        data ?: return
        logDebug(TAG, "messageType : $data")
    }

    @JavascriptInterface
    fun showScore(message: String, body: String) {
        try {
            logDebug(TAG, "message : $message")
            logDebug(TAG, "body : $body")
            when (message) {
                "cmiUpdate" -> eventSubject.onNext(
                    ScormEvent.CmiUpdateEvent(
                        body
                    )
                )
                "scoreUpdate" -> {
                    // The body is parsed as a float and rounded to the nearest Int, so "7.5"
                    // becomes 8; a non-numeric body throws and the outer catch logs it.
                    body?.toFloat()?.let { scoreVal ->
                        val roundedScore =
                            Math.round(scoreVal)
                        eventSubject.onNext(
                            ScormEvent.ScoreUpdateEvent(
                                roundedScore,
                                false
                            )
                        )
                    }
                }

                "exit" -> eventSubject.onNext(ScormEvent.ExitScormEvent())
                "completion_status" -> {
                    // Only the exact lowercase "complete" counts; other statuses are dropped.
                    if (TextUtils.equals("complete", body)) {
                        eventSubject.onNext(
                            ScormEvent.CompleteScormEvent(
                                body
                            )
                        )
                    }
                }
                "manipulateEventData" -> {
                    try {
                        val vo =
                            scormContentVo ?: return
                        val obj = JSONObject(body)
                        var completed = false
                        if (obj.has("completionStatus")) {
                            completed = obj.getString("completionStatus")
                                .equals("complete", ignoreCase = true)
                        }
                        if (obj.has("score")) {
                            // The reported score is a fraction of the content parts
                            val progress = obj.getDouble("score")
                            // With 10 content parts and a score of 0.75 this gives 7.5, which
                            // toInt truncates to 7.
                            val score =
                                vo.contentParts * progress
                            eventSubject.onNext(
                                ScormEvent.ScoreUpdateEvent(
                                    score.toInt(),
                                    completed = completed
                                )
                            )
                        }
                        // Completion is reported twice: inside the score event when one was sent,
                        // and always as its own complete event.
                        if (completed) {
                            eventSubject.onNext(ScormEvent.CompleteScormEvent("complete"))
                        }
                    } catch (exception: Exception) {
                        Timber.e(exception)
                    }
                }
                else -> Timber.d(
                    TAG,
                    "$message $body"
                )
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    @JavascriptInterface
    fun showToast(message: String) {
        // Shows the page's text as a long toast in the given context.
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show()
    }
}
