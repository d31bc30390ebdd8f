package galritia

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent

/** The analytics a screen is handed: each event goes to every logger planted in [Analytics]. */
class AnalyticsTracker {
    fun track(event: AnalyticsEvent) = Analytics.track(event)
}
