package com.caltavik.felix.database.coaching.dashboard.selfreview

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ReviewerState

/**
 * A row of the SelfReviewSessions view, one value per selected column in select order.
 */
data class SelfReviewSessions(
    val entityId: String,
    val learnerId: String,
    val reviewerId: String,
    val entityName: String,
    val coachingSessionsType: CoachingSessionType?,
    val type: EntityType,
    val reviewerSettings: ReviewerSettings?,
    val closedOn: Long?,
    val closingCriteriaSessionCount: Int?,
    val lastCompletedSession: Int?,
    val lastActivityAt: Long?,
    val assignedAt: Long?,
    val sessionNo: Int?,
    val entityState: EntityState?,
    val scheduledOn: Long?,
    val scheduledFrom: Long?,
    val scheduledUntil: Long?,
    val reviewerState: ReviewerState?,
    val entityVersion: Int?,
    val lastCompletedSessionReviewedOn: Long?,
    val lastCompletedSessionScore: Int?,
    val lastCompletedSessionMaxScore: Int?,
    val isSubmissionDownloaded: Boolean?,
    val offlineReviewedOn: Long?,
    val formAction: ReviewerState?,
    val isDirty: Boolean?,
    val completedSessions: Long
)
