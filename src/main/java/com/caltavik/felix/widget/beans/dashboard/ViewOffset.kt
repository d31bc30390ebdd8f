package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * View offsets according to 4 dimensions.
 *
 * @property left Offset on the left side.
 * @property right Offset on the right side.
 * @property top Offset on the top side.
 * @property bottom Offset on the bottom side.
 *
 */
@Serializable
data class ViewOffset(
    @SerialName("left") val left: Float? = null,
    @SerialName("right") val right: Float? = null,
    @SerialName("top") val top: Float? = null,
    @SerialName("bottom") val bottom: Float? = null
)
