/*
 * Builds analytics events for the feedback prompt being viewed, closed or submitted without
 * sending them. The score travels as a string parameter, submission also carries the feedback
 * text, and the viewed event has no parameters.
 */
package feedback

import app.analytics2.AnalyticsEvent
import java.util.HashMap

object FeedbackAnalytics {

    fun trackFeedbackViewed(): AnalyticsEvent {
        return AnalyticsEvent("mobileapp_feedback_viewed")
    }

    fun trackFeedbackClosed(score: Int): AnalyticsEvent {
        val params = HashMap<String, String>()
        params["score"] = score.toString()
        return AnalyticsEvent("mobileapp_feedback_closed", params)
    }

    fun trackFeedbackSubmitted(score: Int, feedback: String): AnalyticsEvent {
        val params = HashMap<String, String>()
        params["score"] = score.toString()
        params["feedback"] = feedback
        return AnalyticsEvent("mobileapp_feedback_submitted", params)
    }
}
