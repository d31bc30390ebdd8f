/*
 * Holds one entity's search result as a record that kotlinx.serialization can encode and decode,
 * with its identity, series, state, progress, timing and rating-feedback fields.
 */
package com.caltavik.felix.content.beans.search

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ModuleRelevance
import kotlinx.serialization.Serializable

/**
 * No property has a default, so building one needs all thirteen values, and only ratingFeedbackId
 * may be null.
 */
@Serializable
data class EntitySearchDto(
    val id: String,
    val name: String,
    val thumb: Map<String, String>,
    val type: EntityType,
    val sid: String,
    val seriesId: String,
    val seriesName: String,
    val state: EntityState,
    val percCompletion: Double,
    val endTimeStamp: Long,
    val completedOn: Long,
    val moduleRelevance: ModuleRelevance,
    val ratingFeedbackId: String?
)
