package com.caltavik.felix.database.search

import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState

/**
 * A result row of the reviewerEntitySearch query, one value per selected column in select order.
 */
data class ReviewerEntitySearch(
    val learnerId: String,
    val reviewerId: String,
    val entityId: String,
    val entityState: EntityState?,
    val currentSession: Int?,
    val lastCompletedSession: Int?,
    val entityVersion: Int,
    val entityName: String,
    val reviewerDueDateType: DueDateType?,
    val reviewerDueDateValue: Long?,
    val reviewerDueDateExpiryAction: ExpiryAction?,
    val reviewerDueDateEnabled: Boolean?,
    val coachingSessionsType: CoachingSessionType?,
    val type: EntityType,
    val displayName: String,
    val email: String?,
    val username: String?,
    val pic: String,
    val submittedOn: Long?,
    val sessionState: SessionState?,
    val reviewerState: ReviewerState?,
    val reviewedOn: Long?,
    val score: Int?,
    val maxScore: Int?,
    val contentParts: Long?,
    val thumbPath: String?,
    val thumb: String?,
    val docThumbUrl: String?
)
