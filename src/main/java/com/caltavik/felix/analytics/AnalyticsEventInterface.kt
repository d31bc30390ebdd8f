package com.caltavik.felix.analytics

/**
 * An analytics event: its type name and the entity contexts sent with it.
 */
interface AnalyticsEventInterface {
    val type: String
    val contextList: List<EntityContext>
}
