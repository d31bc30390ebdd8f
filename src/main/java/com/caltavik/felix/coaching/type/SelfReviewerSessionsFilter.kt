package com.caltavik.felix.coaching.type

import m9.q0_2

/**
 * Only entityState, learnerId, entityType and noPastSession must be passed; every q0_2 field
 * defaults to q0_2.a_2.b, so callers set only the filters they need.
 */
data class SelfReviewerSessionsFilter(
  val entityState: List<CoachingEntityState>,
  val currentSessionState: q0_2<List<CurrentSessionState>> = q0_2.a_2.b,
  val learnerId: String,
  val entityIds: q0_2<List<String>> = q0_2.a_2.b,
  val entityType: List<Int>,
  val closedOnDate: q0_2<DateFilter> = q0_2.a_2.b,
  val scheduledDate: q0_2<DateFilter> = q0_2.a_2.b,
  val assignedOnDate: q0_2<DateFilter> = q0_2.a_2.b,
  val lastCompletedSessionReviewedOnDate: q0_2<DateFilter> = q0_2.a_2.b,
  val currentSessionLastUpdatedOnDate: q0_2<DateFilter> = q0_2.a_2.b,
  val noPastSession: Boolean,
  val sortByCol: q0_2<SortColumn> = q0_2.a_2.b,
  val sortDirection: q0_2<SortDirection> = q0_2.a_2.b,
  val searchExpression: q0_2<String> = q0_2.a_2.b,
  val isOverdue: q0_2<Boolean> = q0_2.a_2.b,
)
