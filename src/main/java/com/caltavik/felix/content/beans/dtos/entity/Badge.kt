/*
 * Serializable badge pairing a score with its thumbnail media wrapper.
 */
package com.caltavik.felix.content.beans.dtos.entity

import com.caltavik.felix.beans.network.dtos.MediaWrapperDto
import kotlinx.serialization.Serializable

@Serializable
data class Badge(
    val score: Int,
    val thumbnail: MediaWrapperDto
)
