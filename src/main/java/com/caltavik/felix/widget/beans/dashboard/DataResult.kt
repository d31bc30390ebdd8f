/*
 * Serializable pair of optional formula and format strings, both defaulting to null.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DataResult(
    val formula: String? = null,
    val format: String? = null
)
