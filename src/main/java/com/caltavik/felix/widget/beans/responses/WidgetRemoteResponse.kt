/*
 * Wraps a remote widget result as raw JSON data, with an error string and an error flag.
 */
package com.caltavik.felix.widget.beans.responses

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class WidgetRemoteResponse(
    val data: JsonElement? = null,
    val errors: String? = null,
    val hasErrored: Boolean = false
)
