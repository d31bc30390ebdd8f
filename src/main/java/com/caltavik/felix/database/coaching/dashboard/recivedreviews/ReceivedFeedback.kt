package com.caltavik.felix.database.coaching.dashboard.recivedreviews

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ReviewerState

/**
 * A row of the ReceivedFeedback view, one value per selected column in select order.
 */
data class ReceivedFeedback(
    val learnerId: String,
    val entityId: String,
    val state: EntityState,
    val sessionNo: Int?,
    val entityState: EntityState?,
    val entityVersion: Int?,
    val reviewerId: String,
    val closedOn: Long?,
    val closingCriteriaSessionCount: Int?,
    val lastCompletedSession: Int?,
    val lastActivityAt: Long?,
    val assignedAt: Long?,
    val scheduledFrom: Long?,
    val scheduledUntil: Long?,
    val scheduledOn: Long?,
    val reviewerState: ReviewerState?,
    val reviewedOn: Long?,
    val score: Int?,
    val maxScore: Int?,
    val scheduledBy: String?,
    val profilePicUrl: String,
    val displayName: String,
    val email: String?,
    val username: String?,
    val entityName: String,
    val reviewerSettings: ReviewerSettings?,
    val coachingSessionsType: CoachingSessionType?,
    val type: EntityType,
    val allowLearnerScheduleSession: Boolean?,
    val playableId: String,
    val completionCriteria: CompletionCriteria?,
    val isSubmissionDownloaded: Boolean?,
    val offlineReviewedOn: Long?,
    val formAction: ReviewerState?,
    val isDirty: Boolean?,
    val lastCompletedSessionReviewedOn: Long?,
    val lastCompletedSessionScore: Int?,
    val lastCompletedSessionMaxScore: Int?,
    val completedSessions: Long
)
