/*
 * Serializable pair of a transcription file path and its type.
 */
package com.caltavik.felix.beans.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class TranscriptionDto(
    val path: String,
    val type: String
)
