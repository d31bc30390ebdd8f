/*
 * Serializable entity reference whose JSON keys gameId and version map to entityId and
 * entityVersion.
 */
package com.caltavik.felix.content.beans.dtos.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * maxScore falls back to 0 only when its key is absent; an explicit null decodes as null.
 */
@Serializable
data class EntityDataDTO(
    @SerialName("gameId")
    val entityId: String,
    @SerialName("version")
    val entityVersion: Int,
    val playableId: String,
    val playableIdType: Int,
    val maxScore: Int? = 0
) {
}
