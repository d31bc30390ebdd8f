/*
 * Serializable corner rounding: an optional radius and an optional list of corner strings, both
 * defaulting to null.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class ViewCornerRadius(
    val radius: Float? = null,
    val corners: List<String>? = null
)
