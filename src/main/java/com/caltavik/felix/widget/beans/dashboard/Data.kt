/*
 * Serializable record pairing a named, identified entry with its request.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val name: String,
    val description: String,
    val id: String,
    val request: Request
)
