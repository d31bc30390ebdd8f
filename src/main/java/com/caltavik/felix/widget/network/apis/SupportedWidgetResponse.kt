/*
 * Serializable response that carries the supported widgets as a list of strings.
 */
package com.caltavik.felix.widget.network.apis

import kotlinx.serialization.Serializable

@Serializable
data class SupportedWidgetResponse(
    val supportedWidgets: List<String>
)
