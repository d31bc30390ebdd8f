package galritia

import app.analytics2.Analytics2
import app.analytics2.AnalyticsEvent

/** The analytics a screen is handed: each event goes to every logger planted in [Analytics2]. */
class AnalyticsTracker {
    fun track(event: AnalyticsEvent) = Analytics2.track(event)
}
