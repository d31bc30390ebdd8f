/*
 * Holds one row of the reviewerLearnerSummary query, with constructor parameters that match that
 * query's mapper in order and type, so a reference to the constructor fits the mapper directly.
 */
package com.caltavik.felix.database.reviewer

import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.beans.enums.ReviewerState

/**
 * As a data class, equals and hashCode compare all twenty fields; only latestReviewerSession,
 * coachingLatestSession, missionLatestSession, reviewerIndex, reviewerId and entityState are
 * non-null.
 */
data class ReviewerLearnerSummary(
    val closedOn: Long?,
    val lastCompletedSession: Int?,
    val latestReviewerSession: Int,
    val reviewType: ReviewType?,
    val coachingLatestSession: Int,
    val missionLatestSession: Int,
    val reviewerIndex: Int,
    val reviewerId: String,
    val entityState: EntityState,
    val reviewerState: ReviewerState?,
    val reviewedOn: Long?,
    val scheduledFrom: Long?,
    val scheduledUntil: Long?,
    val scheduledBy: String?,
    val scheduledOn: Long?,
    val learnerApproval: LearnerApproval?,
    val score: Int?,
    val reviewDuration: Long?,
    val agenda: String?,
    val lastCompletedSessionReviewedOn: Long?
) {
    /**
     * Prints one field per line instead of the generated single-line form: trimMargin drops
     * everything up to and including each leading '|', so a summary with closedOn null and score 7
     * shows the line 'ReviewerLearnerSummary [', then '  closedOn: null', later '  score: 7', and
     * a closing ']'.
     */
    override fun toString(): String = """
  |ReviewerLearnerSummary [
  |  closedOn: $closedOn
  |  lastCompletedSession: $lastCompletedSession
  |  latestReviewerSession: $latestReviewerSession
  |  reviewType: $reviewType
  |  coachingLatestSession: $coachingLatestSession
  |  missionLatestSession: $missionLatestSession
  |  reviewerIndex: $reviewerIndex
  |  reviewerId: $reviewerId
  |  entityState: $entityState
  |  reviewerState: $reviewerState
  |  reviewedOn: $reviewedOn
  |  scheduledFrom: $scheduledFrom
  |  scheduledUntil: $scheduledUntil
  |  scheduledBy: $scheduledBy
  |  scheduledOn: $scheduledOn
  |  learnerApproval: $learnerApproval
  |  score: $score
  |  reviewDuration: $reviewDuration
  |  agenda: $agenda
  |  lastCompletedSessionReviewedOn: $lastCompletedSessionReviewedOn
  |]
  """.trimMargin()
}
