/*
 * Deserializes a media entry whose JSON keys "object" and "obj" fill value and media.
 */
package com.caltavik.felix.beans.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MediaWrapperDto(
    val type: Int?,
    @SerialName("object") val value: String,
    @SerialName("obj") val media: MediaDto? = null,
    val title: String? = ""
){
    /**
     * Takes the first non-null path, mid then high then plain, or empty without media.
     */
    val thumbUrl: String get() = media?.processedPathMid ?: media?.processedPathHigh ?: media?.processedPath ?: ""
}
