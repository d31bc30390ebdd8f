package com.caltavik.felix.database.reviewer

import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState

/**
 * A result row of the pendingMissionSession query, one value per selected column in select order.
 */
data class PendingMissionSession(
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
    val reviewConsiderationState: String?,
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
