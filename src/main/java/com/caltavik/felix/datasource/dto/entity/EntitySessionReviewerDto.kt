/*
 * Holds one reviewer's record of a learner's session on an entity, with a review state, score and
 * maximum score, and nullable Long fields, as a kotlinx-serializable data class.
 */
package com.caltavik.felix.datasource.dto.entity

import com.caltavik.felix.beans.enums.ReviewerState
import kotlinx.serialization.Serializable

/**
 * Only approval and scheduledBy have defaults, so input may omit them; the other properties have
 * no defaults and must be present in input, even the nullable ones.
 */
@Serializable
data class EntitySessionReviewerDto(
    val learnerId: String,
    val entityId: String,
    val reviewerId: String,
    val sessionNo: Int,
    val reviewState: ReviewerState?,
    val entityVersion: Int,
    val score: Int,
    val maxScore: Int,
    val scheduledFrom: Long?,
    val scheduledUntil: Long?,
    val assignedOn: Long?,
    val reviewedOn: Long?,
    val scheduledOn: Long?,
    val actualActivityOn: Long?,
    val createdOn: Long?,
    val updatedOn: Long?,
    val approval: Boolean? = null,
    val scheduledBy: String? = null
)
