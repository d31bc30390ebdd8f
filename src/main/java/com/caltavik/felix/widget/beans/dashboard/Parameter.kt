/*
 * Serializable entry pairing a key and a type string with a required Value.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class Parameter(
    val key: String, val type: String, val value: Value
)
