/*
 * Serializable query entry made of a key, a type string and a Value.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class Query(
    val key: String,
    val type: String,
    val value: Value
)
