/*
 * Describes one deserialized session entry with its review state, reviewers, optional scores,
 * version and deleted flag.
 */
package com.caltavik.felix.datasource.responses

import com.caltavik.felix.datasource.dto.entity.EntitySessionReviewerDto
import kotlinx.serialization.Serializable

/**
 * Missing approval or scheduledBy keys fall back to null.
 */
@Serializable
class SessionListDTO(val reviewState: String,
                     val reviewers: List<EntitySessionReviewerDto>,
                     val score: Int?,
                     val maxScore: Int?,
                     val entityVersion: Int,
                     val sessionNo: Int, val isDeleted: Boolean,
                     val approval: String? = null,
                     val scheduledBy: String? = null)
