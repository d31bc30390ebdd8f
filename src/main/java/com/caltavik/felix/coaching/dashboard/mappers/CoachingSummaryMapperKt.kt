/*
 * Reduces three stored coaching summary types to the same Coaching pair of entity id and name, so
 * callers can treat them alike.
 */
package com.caltavik.felix.coaching.dashboard.mappers

import com.caltavik.felix.coaching.dashboard.beans.CoachingSession.Coaching
import com.caltavik.felix.database.coaching.dashboard.feedback.CoachingSummaryByType
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedReviewCoachingSummary
import com.caltavik.felix.database.coaching.dashboard.selfreview.CoachingSummary

/**
 * Every other field of the summary is dropped.
 */
fun CoachingSummaryByType.asCoachingSummary(): Coaching = Coaching(entityId, entityName)

fun CoachingSummary.asCoachingSummary(): Coaching = Coaching(entityId, entityName)

fun ReceivedReviewCoachingSummary.asCoachingSummary(): Coaching = Coaching(entityId, entityName)
