/*
 * Holds serializable list layout options; each field defaults to null when absent.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class ListLayoutConfig(
    val minItemsToShow: Int? = null,
    val showSeparator: Boolean? = null,
    val showMoreConfig: ShowMoreConfig? = null
)
