package com.caltavik.felix.coaching.type

import m9.q0_2

/**
 * entityState, learnerId, entityType and noPastSession have no default and must always be passed;
 * every other field defaults to q0_2.a_2.
 */
data class LearnerSessionsFilter(
  val entityState: List<CoachingEntityState>,
  val currentSessionState: q0_2<List<CurrentSessionState?>> = q0_2.a_2,
  val learnerId: String,
  val reviewerIds: q0_2<List<String>?> = q0_2.a_2,
  val entityIds: q0_2<List<String>?> = q0_2.a_2,
  val entityType: List<Int?>,
  val closedOnDate: q0_2<DateFilter?> = q0_2.a_2,
  val scheduledDate: q0_2<DateFilter?> = q0_2.a_2,
  val assignedOnDate: q0_2<DateFilter?> = q0_2.a_2,
  val lastCompletedSessionReviewedOnDate: q0_2<DateFilter?> = q0_2.a_2,
  val currentSessionLastUpdatedOnDate: q0_2<DateFilter?> = q0_2.a_2,
  val noPastSession: Boolean,
  val sortByCol: q0_2<SortColumn?> = q0_2.a_2,
  val sortDirection: q0_2<SortDirection?> = q0_2.a_2,
  val searchExpression: q0_2<String?> = q0_2.a_2,
  val isOverdue: q0_2<Boolean?> = q0_2.a_2,
)
