package tracking

import com.caltavik.felix.analytics.AnalyticsEventInterface
import com.caltavik.felix.widget.beans.dashboard.Analytics
import com.caltavik.felix.widget.beans.dashboard.Section

/** Sends a widget page's page and widget events, under the analytics settings of the page's response. */
interface WidgetTracker {
    fun track(event: AnalyticsEventInterface)

    fun setAnalytics(analytics: Analytics?)

    fun setSections(sections: List<Section>)
}
