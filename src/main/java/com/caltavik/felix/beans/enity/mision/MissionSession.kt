package com.caltavik.felix.beans.enity.mision

import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewConsiderationState
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState

/**
 * One mission session on the reviewer dashboard: the learner's attempt, its review state and the
 * locally stored offline review, built from a pending or closed session row.
 */
data class MissionSession(
    val learnerId: String,
    val reviewerId: String,
    val entityId: String,
    val entityVersion: Int,
    val entityState: EntityState?,
    val currentSession: Int?,
    val lastCompletedSession: Int?,
    val reviewType: ReviewType?,
    val entityName: String,
    val reviewerDueDateType: DueDateType?,
    val reviewerDueDateValue: Long?,
    val reviewerDueDateExpiryAction: ExpiryAction?,
    val reviewerDueDateEnabled: Boolean?,
    val entityType: EntityType,
    val freeze: Boolean,
    val displayName: String,
    val email: String?,
    val username: String?,
    val submittedOn: Long?,
    val sessionState: SessionState?,
    val reviewConsiderationState: ReviewConsiderationState,
    val reviewerState: ReviewerState?,
    val reviewedOn: Long?,
    val score: Int?,
    val maxScore: Int?,
    val contentParts: Long?,
    val thumbPath: String?,
    val thumb: String?,
    val docThumbUrl: String?,
    val isSubmissionDownloaded: Boolean?,
    val offlineReviewedOn: Long?,
    val isDirty: Boolean?,
    val resultType: ResultType?,
    val formAction: ReviewerState?,
    val offlineScore: Int?,
    val offlineMaxScore: Int?
)
