/*
 * Immutable value holder grouping the ids, flags, time window, frequency, score and agenda that
 * describe one coaching session between a reviewer and a learner.
 */
package com.caltavik.felix.coaching.dashboard.beans

import com.caltavik.felix.beans.CoachingFrequency
import com.caltavik.felix.beans.enums.CoachingSessionType

/**
 * isSessionAlreadyScheduled reads a null currentSession or lastCompletedSession as 0, so
 * currentSession 3 with lastCompletedSession 2 counts as already scheduled, while null with 0 does
 * not.
 */
data class SessionSchedulingInfo(
    val reviewerId: String,
    val learnerId: String,
    val currentSession: Int?,
    val entityId: String,
    val entityName: String,
    val entityVersion: Int?,
    val displayName: String,
    val isReviewer: Boolean,
    val isCompleted: Boolean,
    val isSingleSessionTypeReopened: Boolean,
    val reviewedOn: Long?,
    val scheduledFrom: Long?,
    val scheduledUntil: Long?,
    val coachingFrequency: CoachingFrequency?,
    val coachingSessionsType: CoachingSessionType?,
    val lastCompletedSession: Int?,
    val score: Int?,
    val agenda: String?,
)
