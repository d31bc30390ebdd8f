package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.Optional


/**
 * entityState, reviewerId, entityType and noPastSession have no default and must always be passed.
 * The rest default to Optional.Absent. entityType may hold null elements.
 */
data class ReviewerSessionsFilter(
  val entityState: List<CoachingEntityState>,
  val currentSessionState: Optional<List<CurrentSessionState?>?> = Optional.Absent,
  val learnerIds: Optional<List<String?>?> = Optional.Absent,
  val reviewerId: String,
  val entityIds: Optional<List<String?>?> = Optional.Absent,
  val entityType: List<Int?>,
  val closedOnDate: Optional<DateFilter?> = Optional.Absent,
  val scheduledDate: Optional<DateFilter?> = Optional.Absent,
  val assignedOnDate: Optional<DateFilter?> = Optional.Absent,
  val lastCompletedSessionReviewedOnDate: Optional<DateFilter?> = Optional.Absent,
  val currentSessionLastUpdatedOnDate: Optional<DateFilter?> = Optional.Absent,
  val noPastSession: Boolean,
  val sortByCol: Optional<SortColumn?> = Optional.Absent,
  val sortDirection: Optional<SortDirection?> = Optional.Absent,
  val searchExpression: Optional<String?> = Optional.Absent,
  val isOverdue: Optional<Boolean?> = Optional.Absent
)
