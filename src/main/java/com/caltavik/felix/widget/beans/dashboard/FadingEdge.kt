/*
 * Serializable edge-fade settings whose size and color default to null when absent.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class FadingEdge(val size: Float? = null, val color: String? = null)
