/*
 * Defines widget events, built from an event name and a required context list that contextList
 * returns as given. The companion holds only event name strings, not instances.
 */
package com.caltavik.felix.analytics.events

import com.caltavik.felix.analytics.AnalyticsEventInterface
import com.caltavik.felix.analytics.EntityContext

class WidgetEvent(
    val event: String,
    val contexts: List<EntityContext>
) : AnalyticsEventInterface {
    override val type: String
        get() = event

    override val contextList: List<EntityContext>
        get() = contexts

    companion object {
        val Loading = "widget_loading"

        val Failed = "widget_failed"

        val Loaded = "widget_loaded"

        val NoData = "widget_empty"

        val Hidden = "widget_hidden"

        val Viewed = "widget_viewed"

        val TryAgain = "widget_try_again"

        val DataStateUpdated = "widget_data_state_updated"

        val Action = "widget_action"

        // The names the widget pages use for the same events.
        @get:JvmName("tryAgainName") val tryAgain get() = TryAgain
        /**
         * As in PageEvent, JvmName keeps action's getter from clashing with getAction for Action,
         * and tryAgain's getter needs the same.
         */
        @get:JvmName("actionName") val action get() = Action
    }
}
