/*
 * Serializable section record from the remote service; its JSON key "seriesId" fills programId,
 * and the other fields use their own names.
 */
package com.caltavik.felix.readiness.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SectionDTO(
    @SerialName("seriesId")
    val programId: String,
    val name: String,
    val id: String,
    val moduleIds: List<String>,
    val displayOrder: Int
)
