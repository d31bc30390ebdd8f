/*
 * Holds one result row of coaching session scheduling data: a reviewer index, the entity's state
 * and names, the reviewer's settings, the last completed session with its score, and the
 * reviewer's current scheduled slot. As a data class it supplies equality, hashing and copy, and
 * it overrides toString with one line per field.
 */
package com.caltavik.felix.database.coaching

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ReviewerState

/**
 * Only reviewerIndex, displayName and entityName are non-null; every other field may be null.
 */
data class GetSessionSchedulingInfo(
    val reviewerIndex: Int,
    val entityState: EntityState?,
    val displayName: String,
    val entityName: String,
    val reviewerSettings: ReviewerSettings?,
    val coachingSessionsType: CoachingSessionType?,
    val lastCompletedSessionReviewedOn: Long?,
    val lastCompletedSession: Int?,
    val score: Int?,
    val reviewerState: ReviewerState?,
    val entityVersion: Int?,
    val scheduledOn: Long?,
    val scheduledFrom: Long?,
    val scheduledUntil: Long?,
    val agenda: String?
) {
    /**
     * trimMargin removes each line's leading whitespace and pipe and drops the blank first and
     * last lines, so output begins at "GetSessionSchedulingInfo [" with fields indented two
     * spaces.
     */
    override fun toString(): String = """
  |GetSessionSchedulingInfo [
  |  reviewerIndex: $reviewerIndex
  |  entityState: $entityState
  |  displayName: $displayName
  |  entityName: $entityName
  |  reviewerSettings: $reviewerSettings
  |  coachingSessionsType: $coachingSessionsType
  |  lastCompletedSessionReviewedOn: $lastCompletedSessionReviewedOn
  |  lastCompletedSession: $lastCompletedSession
  |  score: $score
  |  reviewerState: $reviewerState
  |  entityVersion: $entityVersion
  |  scheduledOn: $scheduledOn
  |  scheduledFrom: $scheduledFrom
  |  scheduledUntil: $scheduledUntil
  |  agenda: $agenda
  |]
  """.trimMargin()
}
