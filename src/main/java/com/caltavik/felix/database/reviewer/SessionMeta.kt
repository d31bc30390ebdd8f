/*
 * Holds one reviewer session record as an immutable value: identifiers, session and entity version
 * numbers, review state and optional timings. It renders the record as readable multi-line text.
 */
package com.caltavik.felix.database.reviewer

import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState

data class SessionMeta(
    val userId: String,
    val reviewerId: String,
    val entityId: String,
    val sessionNo: Int,
    val entityVersion: Int,
    val reviewerState: ReviewerState,
    val reviewedOn: Long?,
    val scheduledOn: Long?,
    val sessionState: SessionState?,
    val submittedOn: Long?
) {
    override fun toString(): String {
        // trimMargin strips everything up to each pipe and drops the blank first and last lines,
        // and unset nullable fields print as null.
        return """
          |SessionMeta [
          |  userId: $userId
          |  reviewerId: $reviewerId
          |  entityId: $entityId
          |  sessionNo: $sessionNo
          |  entityVersion: $entityVersion
          |  reviewerState: $reviewerState
          |  reviewedOn: $reviewedOn
          |  scheduledOn: $scheduledOn
          |  sessionState: $sessionState
          |  submittedOn: $submittedOn
          |]
        """.trimMargin()
    }
}
