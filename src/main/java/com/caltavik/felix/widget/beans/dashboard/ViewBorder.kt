/*
 * Serializable border description whose color, width, corner radius and style are all optional and
 * default to null.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class ViewBorder(
    val color: String? = null,
    val width: Float? = null,
    val cornerRadius: ViewCornerRadius? = null,
    val style: String? = null
)
