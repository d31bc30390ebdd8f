/*
 * Serializable key, type and value triple for one environment setting.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class Environment(
    val key: String,
    val type: String,
    val value: Value
)
