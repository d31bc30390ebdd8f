/*
 * Serializable record pairing a widget id and event name with optional string data; every field
 * defaults to null.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class Tracking(
    val widgetId: String? = null,
    val eventName: String? = null,
    val data: Map<String, String?>? = null
)
