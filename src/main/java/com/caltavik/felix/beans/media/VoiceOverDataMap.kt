/*
 * Serializable record pairing an integer position with a slide number.
 */
package com.caltavik.felix.beans.media

import kotlinx.serialization.Serializable

@Serializable
data class VoiceOverDataMap(
    val position: Int,
    val slideNum: Int
)
