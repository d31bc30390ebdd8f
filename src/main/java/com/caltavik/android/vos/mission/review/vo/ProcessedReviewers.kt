/*
 * Holds a session's reviewer requirements and its reviewer slots, and reports which slot indexes
 * still have no reviewer id.
 */
package com.caltavik.android.vos.mission.review.vo

import com.caltavik.android.database.enums.ReviewCriteriaType
import com.caltavik.android.parser.dwo.coaching.session.SessionState

data class ProcessedReviewers(
    private val sessionState: SessionState,
    val optionalReviewerCount: Int,
    val mandatoryReviewerCount: Int,
    val anyReviewCount: Int?,
    val reviewCriteriaType: ReviewCriteriaType,
    val reviewers: List<SubmissionReviewer>,
    val totalReviewer: Int
) {
    // Positions of reviewer slots that have no reviewer assigned yet
    fun getNotAssignedReviewerPosition() = reviewers.filter {
        // Empty and whitespace-only ids both count as unassigned, and the indexes come out in list
        // order.
        it.reviewerId.isBlank()
    }.map { it.index }
}
