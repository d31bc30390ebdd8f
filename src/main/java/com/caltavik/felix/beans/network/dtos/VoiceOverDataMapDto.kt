/*
 * Serializable data class that pairs a position with a slide number through kotlinx.serialization.
 */
package com.caltavik.felix.beans.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class VoiceOverDataMapDto(
    val position: Int,
    val slideNum: Int
)
