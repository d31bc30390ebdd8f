/*
 * Serializable typed value whose fields all default to null; getValue prefers boolValue, then
 * stringValue, then longValue.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class Value(
    val stringValue: String? = null,
    val boolValue: Boolean? = null,
    val longValue: Long? = null
)
