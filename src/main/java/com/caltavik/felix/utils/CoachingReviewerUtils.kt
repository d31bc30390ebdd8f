/*
 * Works out which schedule action a coaching review should offer, using entity type, permissions,
 * the current session id and reviewer state. It also has small helpers for scheduling checks,
 * score percentages and turning zero into null.
 */
package com.caltavik.felix.utils

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

fun getScheduleAction(
    type: EntityType,
    hideSchedule: Boolean,
    canShowEditSchedule: Boolean,
    canShowNewSchedule: Boolean,
    currentSessionId: Long?,
    sessionType: CoachingSessionType?,
    sessionState: ReviewerState?,
    allowReschedule: Boolean = false
): CoachingSession.ScheduleAction {
    // Performance evaluation coaching, or an explicit hide, yields None before the state is looked
    // at.
    if (type == EntityType.PERFORMANCE_EVALUATION_COACHING || hideSchedule) {
        return CoachingSession.ScheduleAction.None
    }
    return when (sessionState) {
        // With no reviewer state, allowReschedule alone is enough to offer a new session.
        null -> {
            if (canShowNewSchedule || allowReschedule) {
                CoachingSession.ScheduleAction.NewSession
            } else {
                CoachingSession.ScheduleAction.NotScheduleYet
            }
        }

        ReviewerState.UNSCHEDULED, ReviewerState.REVIEW_IN_PROGRESS, ReviewerState.SCHEDULED -> {
            // A zero id counts as no session, so only new or not-yet-scheduled can result here.
            if (currentSessionId == null || currentSessionId == 0L) {
                if (canShowNewSchedule) {
                    CoachingSession.ScheduleAction.NewSession
                } else {
                    CoachingSession.ScheduleAction.NotScheduleYet
                }
            } else if (canShowEditSchedule) {
                CoachingSession.ScheduleAction.EditSchedule(currentSessionId)
            } else {
                CoachingSession.ScheduleAction.NonEditableSchedule(currentSessionId)
            }
        }

        // SINGLE sessions offer nothing once completed. Other types need canShowNewSchedule or
        // allowReschedule.
        ReviewerState.COMPLETED -> {
            if (sessionType == CoachingSessionType.SINGLE) {
                CoachingSession.ScheduleAction.None
            } else if (canShowNewSchedule || allowReschedule) {
                CoachingSession.ScheduleAction.NewSession
            } else {
                CoachingSession.ScheduleAction.None
            }
        }

        else -> CoachingSession.ScheduleAction.None
    }
}

fun canScheduleSession(sessionState: ReviewerState?): Boolean {

    // Null and every state other than these two return true.
    return sessionState != ReviewerState.SCHEDULED && sessionState != ReviewerState.REVIEW_IN_PROGRESS
}

fun getScorePercentage(maxScore: Int?, currentScore: Int?): Double {
    if (maxScore == null || currentScore == null) {
        return 0.0
    }

    // Example: 45 of 60 gives 75.0. A zero maxScore gives Infinity, or NaN when currentScore is
    // also zero.
    return (currentScore.toDouble() / maxScore) * 100
}

fun Int.nullIfZero(): Int? {
    return if (this == 0) {
        null
    } else {
        this
    }
}

fun Long.nullIfZero(): Long? {
    return if (this == 0L) {
        null
    } else {
        this
    }
}
