package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.Optional


/**
 * entityState, learnerId, entityType and noPastSession have no default and must always be passed;
 * every other field defaults to Optional.Absent.
 */
data class LearnerSessionsFilter(
  val entityState: List<CoachingEntityState>,
  val currentSessionState: Optional<List<CurrentSessionState?>?> = Optional.Absent,
  val learnerId: String,
  val reviewerIds: Optional<List<String?>?> = Optional.Absent,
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
  val isOverdue: Optional<Boolean?> = Optional.Absent,
)
