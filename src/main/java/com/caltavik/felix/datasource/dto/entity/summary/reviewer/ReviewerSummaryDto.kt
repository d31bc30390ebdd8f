/*
 * Holds the wire form of a reviewer's summary for one entity session, and turns it into a
 * ReviewerSummary database object.
 */
package com.caltavik.felix.datasource.dto.entity.summary.reviewer

import com.caltavik.felix.beans.State
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.database.entity.summary.ReviewerSummary
import com.caltavik.felix.utils.getReviewerIndex
import kotlinx.serialization.Serializable

@Serializable
data class ReviewerSummaryDto(
    val userId : String,
    val reviewerIndex: String? = null,
    val entityId : String,
    val sessionNo: Int,
    val type : String,
    val entityVersion: Int,

    val entityState: State,
    val closingCriteriaSessionCount: Int,
    val closedOn: Long?,
    val lastCompletedSessionNo: Int? = null,


    val reviewerId : String

) {
    /**
     * The first five arguments are matched by position, and reviewerId goes third even though it
     * is declared last here. The entityState enum comes only from the wire state's current value.
     * reviewerIndex is passed through getReviewerIndex instead of being copied directly.
     */
    fun toDBO(): ReviewerSummary {
        return ReviewerSummary(userId, entityId, reviewerId, sessionNo, entityVersion,
            entityState = EntityState.from(entityState.current), closingCriteriaSessionCount,
            closedOn, lastCompletedSessionNo,reviewerIndex = getReviewerIndex(reviewerIndex)
        )
    }
}
