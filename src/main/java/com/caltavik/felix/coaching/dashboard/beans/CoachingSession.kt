package com.caltavik.felix.coaching.dashboard.beans

import com.caltavik.felix.beans.enums.EntityType

/**
 * Only the first Coaching filter counts; with none, the result is an empty list.
 */
fun List<CoachingSession.Filter>.coachingIds() = filterIsInstance<CoachingSession.Filter.Coaching>().firstOrNull()?.ids  ?: emptyList()

fun List<CoachingSession.Filter>.userIds() = filterIsInstance<CoachingSession.Filter.Users>().firstOrNull()?.ids ?: emptyList()

/**
 * Null when no DateRange filter is present.
 */
fun List<CoachingSession.Filter>.getDateRange() = filterIsInstance<CoachingSession.Filter.DateRange>().firstOrNull()?.let { it.start to it.end}

/**
 * Without a CoachingType filter, EntityType.coachings() is used.
 */
fun List<CoachingSession.Filter>.entityTypes() = filterIsInstance<CoachingSession.Filter.CoachingType>().firstOrNull()?.list ?: EntityType.coachings()

fun List<CoachingSession.Filter>.isUnscheduledSession() = filterIsInstance<CoachingSession.Filter.Unscheduled>().isNotEmpty()
