/*
 * Measures how long a page stays visible by starting and stopping a SessionTimer session whose
 * unique id has "page_time_spent" appended, then reports the duration fields plus page_name as an
 * analytics event. A report without a matching earlier start sends nothing.
 */
package app.tracking2

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent

object PageTimeTracker {

    fun trackPageTimeSpent(
        pageName: String,
        values: Map<String, String>,
        uniqueID: String = "",
        isNestedEnabled: Boolean = false,
        eventName: String = "page_time_spent"
    ) {
        // Ignores the Boolean result, so a refused start (an existing session without restart, or
        // the sentinel name) goes unnoticed.
        SessionTimer.startSession(
            pageName,
            values,
            uniqueID + "page_time_spent",
            isNestedEnabled,
            eventName
        )
    }

    fun reportPageTimeSpent(
        pageName: String,
        values: Map<String, String>,
        uniqueID: String = "",
        eventName: String = "page_time_spent"
    ) {
        // The event name is chosen here independently of the one given at start, which
        // SessionTimer uses only for logging.
        SessionTimer.stopSession(
            pageName,
            values,
            uniqueID + "page_time_spent"
        )?.run {
            put("page_name", pageName)
            Analytics.trackEvent(AnalyticsEvent(eventName, this))
        }
    }
}
