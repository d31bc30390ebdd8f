/*
 * Serializable pair of a subtitle file path and its language.
 */
package com.caltavik.felix.beans.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class SubtitleDto(
    val path: String,
    val language: String
)
