/*
 * Serializable grid settings; item width, minimum spacing and row cap each default to null when
 * omitted.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class GridLayoutConfig(
    val itemWidth: Int? = null,
    val itemMinimumIntraSpacing: Int? = null,
    val maxRowCount: Int? = null
)
