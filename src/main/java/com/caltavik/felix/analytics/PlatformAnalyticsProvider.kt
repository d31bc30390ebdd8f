/*
 * Creates a Snowplow provider on construction, which sets up the tracker, and passes every event
 * to it unchanged.
 */
package com.caltavik.felix.analytics

import com.caltavik.felix.widget.beans.dashboard.Analytics

class PlatformAnalyticsProvider(analytics: Analytics?) {
    private var analyticsProvider: SnowplowAnalyticsProvider = SnowplowAnalyticsProvider(analytics)

    fun sendEvent(event: AnalyticsEventInterface) {
        analyticsProvider.sendEvent(event)
    }
}
