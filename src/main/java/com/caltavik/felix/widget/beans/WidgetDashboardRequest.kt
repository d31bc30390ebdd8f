/*
 * Describes a dashboard request; only fetchRemote is required, and every other field has a
 * default.
 */
package com.caltavik.felix.widget.beans

import com.caltavik.felix.widget.beans.requests.RemoteRequest

data class WidgetDashboardRequest(
    val fetchRemote: Boolean,
    val id: String = "101",
    val isHomePageMigrated: Boolean = false,
    val remoteRequest: RemoteRequest? = null,
    val localContextMap: Map<String, Any> = mapOf()
)
