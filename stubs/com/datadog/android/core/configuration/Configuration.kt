// Stand-in for com.datadog.android.core.configuration.Configuration and its Builder (Datadog SDK 1.x settings).
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy

data class Configuration(
    val logsEnabled: Boolean,
    val tracesEnabled: Boolean,
    val crashReportsEnabled: Boolean,
    val rumEnabled: Boolean,
    val site: DatadogSite,
    val firstPartyHosts: List<String>,
    val trackInteractions: Boolean,
    val viewTrackingStrategy: ActivityViewTrackingStrategy?,
    val longTaskThresholdMs: Long,
    val backgroundEventTracking: Boolean,
) {
    class Builder(
        private val logsEnabled: Boolean,
        private val tracesEnabled: Boolean,
        private val crashReportsEnabled: Boolean,
        private val rumEnabled: Boolean,
    ) {
        private var site = DatadogSite.US1
        private var firstPartyHosts: List<String> = emptyList()
        private var trackInteractions = false
        private var viewTrackingStrategy: ActivityViewTrackingStrategy? = null
        private var longTaskThresholdMs = 0L
        private var backgroundEventTracking = false

        fun useSite(site: DatadogSite) = apply { this.site = site }

        /**
         * Hosts are kept as given; the Datadog SDK's builder drops entries that are not valid host
         * names or IP addresses.
         */
        fun setFirstPartyHosts(hosts: List<String>) = apply { firstPartyHosts = hosts }

        fun trackInteractions() = apply { trackInteractions = true }

        fun useViewTrackingStrategy(strategy: ActivityViewTrackingStrategy) = apply { viewTrackingStrategy = strategy }

        fun trackLongTasks(longTaskThresholdMs: Long) = apply { this.longTaskThresholdMs = longTaskThresholdMs }

        fun trackBackgroundRumEvents(enabled: Boolean) = apply { backgroundEventTracking = enabled }

        fun build() = Configuration(
            logsEnabled, tracesEnabled, crashReportsEnabled, rumEnabled, site, firstPartyHosts,
            trackInteractions, viewTrackingStrategy, longTaskThresholdMs, backgroundEventTracking,
        )
    }
}
