/*
 * Defines dashboard lifecycle events whose type is the event name, with shared instances for the
 * common states.
 */
package com.caltavik.felix.analytics.events

import com.caltavik.felix.analytics.AnalyticsEventInterface
import com.caltavik.felix.analytics.EntityContext

class DashboardEvent(
    val event: String,
    val contexts: List<EntityContext> = emptyList()
) : AnalyticsEventInterface {
    override val type: String
        get() = event

    override val contextList: List<EntityContext>
        get() = emptyList()

    companion object {
        // Failed is only a name, not an instance, so a caller must build its own DashboardEvent
        // from it.
        val Failed = "dashboard_failed"

        // These shared instances are created once, with no contexts.
        val Loading = DashboardEvent("dashboard_loading")

        val Loaded = DashboardEvent("dashboard_loaded")

        val NoData = DashboardEvent("dashboard_empty")

        val Hidden = DashboardEvent("dashboard_hidden")

        val Viewed = DashboardEvent("dashboard_viewed")

        val TryAgain = DashboardEvent("dashboard_try_again")
    }
}
