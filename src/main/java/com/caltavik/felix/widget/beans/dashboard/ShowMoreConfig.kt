/*
 * Serializable settings for background color, font, a count flag, padding and size, each null when
 * absent.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class ShowMoreConfig(
    val backgroundColor: String? = null,

    val font: TextFont? = null,
    val showCount: Boolean? = null,
    val padding: ViewOffset? = null,
    val size: ViewSize? = null
)
