package com.caltavik.felix.database.coaching.dashboard.recivedreviews

import com.caltavik.felix.beans.enums.EntityType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN

interface ReceivedReviewsCoachingQueries : Transacter {

    fun countReceivedFeedbackCoachingSessionsByLearnerId(learnerId: String): Query<Long>

    fun allReviwersForReceivedCoachingSessions(
    learnerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long
  ): Query<AllReviwersForReceivedCoachingSessions>

    /**
     * The mapper gets email and username as nullable, matching
     * AllReviwersForReceivedCoachingSessions.
     */
    fun <T : Any> allReviwersForReceivedCoachingSessions(
    learnerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long,
    mapper: (
      reviewerId: String,
      email: String,
      username: String,
      displayName: String
    ) -> T
  ): Query<T>

    fun receivedReviewCoachingSummary(
        learnerId: String,
        entityTypes: Collection<EntityType>,
        fromTime: Long
    ): Query<ReceivedReviewCoachingSummary>

    fun <T : Any> receivedReviewCoachingSummary(
        learnerId: String,
        entityTypes: Collection<EntityType>,
        fromTime: Long,
        mapper: (
            entityId: String,
            entityName: String,
            type: EntityType
        ) -> T
    ): Query<T>

    /**
     * This takes the same filters as allReceivedFeedbackCoachingSessions, without sortOrder, limit
     * and offset. Keep the two in step so the count matches the paged rows.
     */
    fun allReceivedFeedbackCoachingSessionsCount(
    learnerId: String,
    entityTypes: Collection<EntityType>,
    filterByType: Long,
    coachingIds: Collection<String>,
    userIds: Collection<String>,
    filterUsers: Long,
    requireCompletedSessions: Long,
    unscheduledSession: Long,
    scheduleRangeFilter: Long,
    startDate: Long?,
    endDate: Long?,
    searchString: String?
  ): Query<Long>

    fun allReceivedFeedbackCoachingSessions(
    learnerId: String,
    entityTypes: Collection<EntityType>,
    filterByType: Long,
    coachingIds: Collection<String>,
    userIds: Collection<String>,
    filterUsers: Long,
    requireCompletedSessions: Long,
    unscheduledSession: Long,
    scheduleRangeFilter: Long,
    startDate: Long?,
    endDate: Long?,
    searchString: String?,
    sortField: String,
    size: Long,
    start: Long
  ): Query<ReceivedFeedback>

    /**
     * FunctionN passes the row values as one vararg array, so the mapper reads them by position.
     */
    fun <T : Any> allReceivedFeedbackCoachingSessions(
    learnerId: String,
    entityTypes: Collection<EntityType>,
    filterByType: Long,
    coachingIds: Collection<String>,
    userIds: Collection<String>,
    filterUsers: Long,
    requireCompletedSessions: Long,
    unscheduledSession: Long,
    scheduleRangeFilter: Long,
    startDate: Long?,
    endDate: Long?,
    searchString: String?,
    sortField: String,
    size: Long,
    start: Long,
    mapper: (
      learnerId: String,
      entityId: String,
      entityName: String,
      type: EntityType,
      entityState: String,
      reviewerId: String,
      email: String,
      username: String,
      displayName: String,
      reviewerState: String?,
      assignedAt: Long?,
      scheduledOn: Long?,
      scheduledFrom: Long?,
      reviewedOn: Long?,
      lastCompletedSession: Long?
    ) -> T
  ): Query<T>

    /**
     * Total for upcomingCoachingSessions with the same learnerId and time bounds.
     */
    fun upcomingCoachingSessionsCount(
        learnerId: String,
        maxSessionTime: Long?,
        minSessionTime: Long?
    ): Query<Long>

    /**
     * Returns one page of pageSize rows, starting at offset.
     */
    fun upcomingCoachingSessions(
    learnerId: String,
    startDate: Long?,
    endDate: Long?,
    size: Long,
    start: Long
  ): Query<ReceivedFeedback>

    fun <T : Any> upcomingCoachingSessions(
    learnerId: String,
    startDate: Long?,
    endDate: Long?,
    size: Long,
    start: Long,
    mapper: (
      learnerId: String,
      entityId: String,
      entityName: String,
      type: EntityType,
      entityState: String,
      reviewerId: String,
      email: String,
      username: String,
      displayName: String,
      reviewerState: String?,
      assignedAt: Long?,
      scheduledOn: Long?,
      scheduledFrom: Long?,
      reviewedOn: Long?,
      lastCompletedSession: Long?
    ) -> T
  ): Query<T>

    /**
     * Total for recentlyAssignedCoachingSessions with the same learnerId and minCreatedTime.
     */
    fun recentlyAssignedCoachingSessionsCount(
        learnerId: String,
        minCreatedTime: Long?
    ): Query<Long>

    fun recentlyAssignedCoachingSessions(
    learnerId: String,
    startDate: Long?,
    size: Long,
    start: Long
  ): Query<ReceivedFeedback>

    fun <T : Any> recentlyAssignedCoachingSessions(
    learnerId: String,
    startDate: Long?,
    size: Long,
    start: Long,
    mapper: (
      learnerId: String,
      entityId: String,
      entityName: String,
      type: EntityType,
      entityState: String,
      reviewerId: String,
      email: String,
      username: String,
      displayName: String,
      reviewerState: String?,
      assignedAt: Long?,
      scheduledOn: Long?,
      scheduledFrom: Long?,
      reviewedOn: Long?,
      lastCompletedSession: Long?
    ) -> T
  ): Query<T>

    /**
     * Total for recentlyReviewedCoachingSessions. Pass the same minCreatedTime as the paged query.
     */
    fun recentlyReviewedCoachingSessionsCount(
        learnerId: String,
        minCreatedTime: Long?
    ): Query<Long>

    /**
     * Paged by limit and offset; use the count query above to know when to stop.
     */
    fun recentlyReviewedCoachingSessions(
    learnerId: String,
    startDate: Long?,
    size: Long,
    start: Long
  ): Query<ReceivedFeedback>

    fun <T : Any> recentlyReviewedCoachingSessions(
    learnerId: String,
    startDate: Long?,
    size: Long,
    start: Long,
    mapper: (
      learnerId: String,
      entityId: String,
      entityName: String,
      type: EntityType,
      entityState: String,
      reviewerId: String,
      email: String,
      username: String,
      displayName: String,
      reviewerState: String?,
      assignedAt: Long?,
      scheduledOn: Long?,
      scheduledFrom: Long?,
      reviewedOn: Long?,
      lastCompletedSession: Long?
    ) -> T
  ): Query<T>

}
