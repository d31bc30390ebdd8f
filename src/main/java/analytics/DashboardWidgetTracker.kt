package analytics

import com.caltavik.felix.analytics.AnalyticsEventInterface
import com.caltavik.felix.analytics.PlatformAnalyticsProvider
import com.caltavik.felix.widget.beans.dashboard.Analytics
import com.caltavik.felix.widget.beans.dashboard.Section
import tracking.WidgetTracker

/**
 * Sends each event through the platform provider. Until a response brings its analytics settings,
 * events go out with the provider's defaults.
 */
class DashboardWidgetTracker : WidgetTracker {
    private var provider = PlatformAnalyticsProvider(null)

    override fun track(event: AnalyticsEventInterface) {
        provider.sendEvent(event)
    }

    override fun setAnalytics(analytics: Analytics?) {
        provider = PlatformAnalyticsProvider(analytics)
    }

    override fun setSections(sections: List<Section>) {
    }
}
