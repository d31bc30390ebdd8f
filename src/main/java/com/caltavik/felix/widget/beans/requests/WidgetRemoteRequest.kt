/*
 * Serializable request that bundles query text, an operation name and variables held as a JSON
 * object.
 */
package com.caltavik.felix.widget.beans.requests

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.Serializable

@Serializable
data class WidgetRemoteRequest(
    val query: String,
    val operationName: String,
    val variables: JsonObject,
)
