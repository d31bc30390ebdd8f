/*
 * Holds one reviewed session: the learner, reviewer and entity ids, the reviewer's name, contact
 * fields, the entity version and session number, and the review state. The score and its maximum
 * are both optional, as are the review time and the learner approval.
 */
package com.caltavik.felix.database.reviewer

import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enums.ReviewerState

data class OlderSessions(
    val learnerId: String,
    val entityId: String,
    val reviewerId: String,
    val reviewerName: String,
    val email: String?,
    val username: String?,
    val score: Int?,
    val maxScore: Int?,
    val sessionNo: Int,
    val entityVersion: Int,
    val reviewerState: ReviewerState,
    val reviewedOn: Long?,
    val learnerApproval: LearnerApproval?
) {
    /**
     * Nullable fields such as score, maxScore and reviewedOn print as null here, and trimMargin
     * removes the margin bars.
     */
    override fun toString(): String = """
  |OlderSessions [
  |  learnerId: $learnerId
  |  entityId: $entityId
  |  reviewerId: $reviewerId
  |  reviewerName: $reviewerName
  |  email: $email
  |  username: $username
  |  score: $score
  |  maxScore: $maxScore
  |  sessionNo: $sessionNo
  |  entityVersion: $entityVersion
  |  reviewerState: $reviewerState
  |  reviewedOn: $reviewedOn
  |  learnerApproval: $learnerApproval
  |]
  """.trimMargin()
}
