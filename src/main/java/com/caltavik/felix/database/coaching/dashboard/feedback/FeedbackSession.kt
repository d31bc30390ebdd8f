package com.caltavik.felix.database.coaching.dashboard.feedback

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ReviewerState

/**
 * A row of the FeedbackSession view, one value per selected column in select order.
 */
data class FeedbackSession(
    val currentSession: Int?,
    val learnerId: String,
    val reviewerId: String,
    val entityId: String,
    val entityVersion: Int?,
    val reviewerIndex: Int,
    val entityState: EntityState?,
    val state: RelationshipState?,
    val closedOn: Long?,
    val closingCriteriaSessionCount: Int?,
    val lastCompletedSession: Int?,
    val lastActivityAt: Long?,
    val assignedAt: Long?,
    val sessionNo: Int?,
    val profilePicUrl: String,
    val displayName: String,
    val lastPublishedVersion: Int,
    val entityName: String,
    val reviewerSettings: ReviewerSettings?,
    val coachingSessionsType: CoachingSessionType?,
    val type: EntityType,
    val lastCompletedSessionReviewedOn: Long?,
    val lastCompletedSessionScore: Int?,
    val lastCompletedSessionMaxScore: Int?,
    val scheduledOn: Long?,
    val scheduledFrom: Long?,
    val scheduledUntil: Long?,
    val reviewerState: ReviewerState?,
    val scheduledBy: String?,
    val playableId: String,
    val completionCriteria: CompletionCriteria?,
    val isSubmissionDownloaded: Boolean?,
    val offlineReviewedOn: Long?,
    val formAction: ReviewerState?,
    val isDirty: Boolean?,
    val completedSessions: Long
)
