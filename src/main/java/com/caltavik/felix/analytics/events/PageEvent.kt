/*
 * Defines page lifecycle events that follow the dashboard events, with shared instances and
 * lower-case aliases for them.
 */
package com.caltavik.felix.analytics.events

import com.caltavik.felix.analytics.AnalyticsEventInterface
import com.caltavik.felix.analytics.EntityContext

class PageEvent(
    val event: String,
    val contexts: List<EntityContext> = emptyList()
) : AnalyticsEventInterface {
    /**
     * Unlike a getter, type and contextList are fixed when the event is built.
     */
    override val type: String = event

    override val contextList: List<EntityContext> = emptyList()

    companion object {
        // Failed is a compile-time name rather than an instance.
        const val Failed = "page_failed"

        val Loading = PageEvent("page_loading")

        val Loaded = PageEvent("page_loaded")

        val NoData = PageEvent("page_empty")

        val Hidden = PageEvent("page_hidden")

        val Viewed = PageEvent("page_viewed")

        val TryAgain = PageEvent("page_try_again")

        // The names the widget pages use for the same events.
        @get:JvmName("loadingName") val loading get() = Loading
        // Each alias needs its own JvmName, because loaded and Loaded would otherwise both compile
        // to a getter named getLoaded and clash on the JVM.
        @get:JvmName("loadedName") val loaded get() = Loaded
        @get:JvmName("noDataName") val noData get() = NoData
        @get:JvmName("tryAgainName") val tryAgain get() = TryAgain
    }
}
