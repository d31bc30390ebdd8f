/*
 * Holds the reviewer summary that the serializer reads from the USER_REVIEWER_COACHING_ENTITY key
 * of a response body.
 */
package com.caltavik.felix.datasource.responses

import com.caltavik.felix.datasource.dto.entity.summary.reviewer.ReviewerSummaryDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReviewerSummaryResponse(@SerialName("USER_REVIEWER_COACHING_ENTITY") val reviewerSummary: ReviewerSummaryDto)
