package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * View's background gradient model.
 *
 * @property type Type of gradient.
 * @property colors List of colors of the gradient.
 * @property startPoint Starting position of gradient.
 * @property endPoint End position of gradient.
 *
 */
@Serializable
data class ViewGradient(
    @SerialName("type") val type: String? = null,
    @SerialName("colors") val colors: List<String>,
    @SerialName("startPoint") val startPoint: String? = null,
    @SerialName("endPoint") val endPoint: String? = null
)
