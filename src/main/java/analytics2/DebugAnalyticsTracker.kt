/*
 * Writes each analytics call to the debug log under one tag, filling the event name and parameters
 * into Timber's placeholders.
 */
package analytics2

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsLogger
import timber.log.Timber

/**
 * The analytics logger of debug builds: every event goes to the log instead of a service.
 */
class DebugAnalyticsTracker : AnalyticsLogger {
    /**
     * Always true: this logger accepts every event.
     */
    override fun isLoggable(): Boolean = true

    override fun logEvent(event: AnalyticsEvent) = Timber.tag(TAG).d("event %s %s", event.eventName, event.eventParams)

    override fun logTimedEvent(event: AnalyticsEvent) = Timber.tag(TAG).d("timed event %s %s", event.eventName, event.eventParams)

    override fun setUserId(userId: String) = Timber.tag(TAG).d("user %s", userId)

    override fun logCustomEvent(event: AnalyticsEvent) = Timber.tag(TAG).d("custom event %s %s", event.eventName, event.eventParams)

    override fun logScreenView(category: String, screenName: String) =
        Timber.tag(TAG).d("screen %s / %s", category, screenName)

    /**
     * The one tag every log line here uses, so all analytics output can be filtered together.
     */
    private companion object {
        const val TAG = "Analytics"
    }
}
