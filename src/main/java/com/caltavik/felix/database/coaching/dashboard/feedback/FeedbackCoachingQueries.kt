/*
 * Declares the reviewer-side coaching dashboard queries, each keyed by reviewerId except
 * allFeedbackSession. Every query that yields row objects has a twin taking a mapper that receives
 * the same columns in the same order. Every paged list (one taking size and start) has a count
 * taking the same arguments minus sortField, size and start. Each method returns a SQLDelight
 * Query, which runs no SQL until executed, for example with executeAsList.
 */
package com.caltavik.felix.database.coaching.dashboard.feedback

import com.caltavik.felix.beans.enums.EntityType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ReviewerState

/**
 * Inheriting Transacter lets callers group several of these reads in one transaction block.
 */
interface FeedbackCoachingQueries : Transacter {

    /**
     * Takes only reviewerId, so unlike allCoachingSessionsCount it cannot apply type, user, date
     * or search filters.
     */
    fun countCoachingSessionsByReviewerId(reviewerId: String): Query<Long>
    /**
     * Returns LearnersByModuleType rows; type binds one placeholder per element, and
     * requireCompletedSessions is a Long, not a Boolean.
     */
    fun learnersByModuleType(
    reviewerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long,
  ): Query<LearnersByModuleType>

    /**
     * Mapper twin: id, learnerName and state arrive non-null in that order, and T : Any forbids
     * returning null for a row.
     */
    fun <T : Any> learnersByModuleType(
    reviewerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long,
    mapper: (
      id: String,
      learnerName: String,
      state: String,
    ) -> T,
  ): Query<T>

    /**
     * Takes the same arguments as learnersByModuleType but yields entity-level
     * CoachingSummaryByType rows, so one filter set can feed both lists.
     */
    fun coachingSummaryByType(
    reviewerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long,
  ): Query<CoachingSummaryByType>

    /**
     * Mapper twin; type arrives as EntityType rather than String, so the mapper needs no enum
     * parsing.
     */
    fun <T : Any> coachingSummaryByType(
    reviewerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long,
    mapper: (
      entityId: String,
      entityName: String,
      type: EntityType,
    ) -> T,
  ): Query<T>

    /**
     * Takes no reviewerId, filters or paging, unlike every other session list in this interface.
     */
    fun allFeedbackSession(): Query<FeedbackSession>

    /**
     * This mapper has more than 22 parameters, which Kotlin on the JVM carries through FunctionN.
     * Arguments bind by position, so a lambda whose names differ still gets them in this order;
     * state here is RelationshipState?, not EntityState.
     */
    fun <T : Any> allFeedbackSession(mapper: (
    currentSession: Int?,
    learnerId: String,
    reviewerId: String,
    entityId: String,
    entityVersion: Int?,
    reviewerIndex: Int,
    entityState: EntityState?,
    state: RelationshipState?,
    closedOn: Long?,
    closingCriteriaSessionCount: Int?,
    lastCompletedSession: Int?,
    lastActivityAt: Long?,
    assignedAt: Long?,
    sessionNo: Int?,
    profilePicUrl: String,
    displayName: String,
    lastPublishedVersion: Int,
    entityName: String,
    reviewerSettings: ReviewerSettings?,
    coachingSessionsType: CoachingSessionType?,
    type: EntityType,
    lastCompletedSessionReviewedOn: Long?,
    lastCompletedSessionScore: Int?,
    lastCompletedSessionMaxScore: Int?,
    scheduledOn: Long?,
    scheduledFrom: Long?,
    scheduledUntil: Long?,
    reviewerState: ReviewerState?,
    scheduledBy: String?,
    playableId: String,
    completionCriteria: CompletionCriteria?,
    isSubmissionDownloaded: Boolean?,
    offlineReviewedOn: Long?,
    formAction: ReviewerState?,
    isDirty: Boolean?,
    completedSessions: Long
  ) -> T): Query<T>

    /**
     * Totals for allCoachingSessions: pass identical values for all twelve shared arguments, or
     * the total will not describe the pages shown.
     */
    fun allCoachingSessionsCount(
    reviewerId: String,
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
  ): Query<Long>

    /**
     * sortField is bound as a value like every argument, not pasted into SQL, so it can pick only
     * orderings the query text spells out.
     */
    fun allCoachingSessions(
    reviewerId: String,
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
  ): Query<FeedbackSession>

    /**
     * Mapper twin; its column list matches allFeedbackSession and the other FeedbackSession
     * queries here, so one lambda can serve them all.
     */
    fun <T : Any> allCoachingSessions(
    reviewerId: String,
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
      currentSession: Int?,
      learnerId: String,
      reviewerId: String,
      entityId: String,
      entityVersion: Int?,
      reviewerIndex: Int,
      entityState: EntityState?,
      state: RelationshipState?,
      closedOn: Long?,
      closingCriteriaSessionCount: Int?,
      lastCompletedSession: Int?,
      lastActivityAt: Long?,
      assignedAt: Long?,
      sessionNo: Int?,
      profilePicUrl: String,
      displayName: String,
      lastPublishedVersion: Int,
      entityName: String,
      reviewerSettings: ReviewerSettings?,
      coachingSessionsType: CoachingSessionType?,
      type: EntityType,
      lastCompletedSessionReviewedOn: Long?,
      lastCompletedSessionScore: Int?,
      lastCompletedSessionMaxScore: Int?,
      scheduledOn: Long?,
      scheduledFrom: Long?,
      scheduledUntil: Long?,
      reviewerState: ReviewerState?,
      scheduledBy: String?,
      playableId: String,
      completionCriteria: CompletionCriteria?,
      isSubmissionDownloaded: Boolean?,
      offlineReviewedOn: Long?,
      formAction: ReviewerState?,
      isDirty: Boolean?,
      completedSessions: Long
    ) -> T,
  ): Query<T>


    /**
     * Both dates are nullable Long; call upcomingCoachingSessions with these same three values so
     * its pages fall within this total.
     */
    fun upcomingCoachingSessionsCount(
    reviewerId: String,
    startDate: Long?,
    endDate: Long?,
  ): Query<Long>

    /**
     * Unlike allCoachingSessions there is no sortField, so callers cannot choose the row order.
     */
    fun upcomingCoachingSessions(
    reviewerId: String,
    startDate: Long?,
    endDate: Long?,
    size: Long,
    start: Long,
  ): Query<FeedbackSession>

    /**
     * Mapper twin; rows to drop must be filtered after executeAsList, since T : Any forbids
     * returning null from the mapper.
     */
    fun <T : Any> upcomingCoachingSessions(
    reviewerId: String,
    startDate: Long?,
    endDate: Long?,
    size: Long,
    start: Long,
    mapper: (
      currentSession: Int?,
      learnerId: String,
      reviewerId: String,
      entityId: String,
      entityVersion: Int?,
      reviewerIndex: Int,
      entityState: EntityState?,
      state: RelationshipState?,
      closedOn: Long?,
      closingCriteriaSessionCount: Int?,
      lastCompletedSession: Int?,
      lastActivityAt: Long?,
      assignedAt: Long?,
      sessionNo: Int?,
      profilePicUrl: String,
      displayName: String,
      lastPublishedVersion: Int,
      entityName: String,
      reviewerSettings: ReviewerSettings?,
      coachingSessionsType: CoachingSessionType?,
      type: EntityType,
      lastCompletedSessionReviewedOn: Long?,
      lastCompletedSessionScore: Int?,
      lastCompletedSessionMaxScore: Int?,
      scheduledOn: Long?,
      scheduledFrom: Long?,
      scheduledUntil: Long?,
      reviewerState: ReviewerState?,
      scheduledBy: String?,
      playableId: String,
      completionCriteria: CompletionCriteria?,
      isSubmissionDownloaded: Boolean?,
      offlineReviewedOn: Long?,
      formAction: ReviewerState?,
      isDirty: Boolean?,
      completedSessions: Long
    ) -> T,
  ): Query<T>

    /**
     * Takes startDate but no endDate, unlike the upcoming count; pass the same startDate to the
     * matching list.
     */
    fun recentlyAssignedCoachingSessionsCount(reviewerId: String,
      startDate: Long?):
      Query<Long>

    /**
     * Paged by size and start only, with no sortField.
     */
    fun recentlyAssignedCoachingSessions(
    reviewerId: String,
    startDate: Long?,
    size: Long,
    start: Long,
  ): Query<FeedbackSession>

    /**
     * Mapper twin; a Query from here can be observed with addListener, and each re-execution calls
     * the mapper again for every row.
     */
    fun <T : Any> recentlyAssignedCoachingSessions(
    reviewerId: String,
    startDate: Long?,
    size: Long,
    start: Long,
    mapper: (
      currentSession: Int?,
      learnerId: String,
      reviewerId: String,
      entityId: String,
      entityVersion: Int?,
      reviewerIndex: Int,
      entityState: EntityState?,
      state: RelationshipState?,
      closedOn: Long?,
      closingCriteriaSessionCount: Int?,
      lastCompletedSession: Int?,
      lastActivityAt: Long?,
      assignedAt: Long?,
      sessionNo: Int?,
      profilePicUrl: String,
      displayName: String,
      lastPublishedVersion: Int,
      entityName: String,
      reviewerSettings: ReviewerSettings?,
      coachingSessionsType: CoachingSessionType?,
      type: EntityType,
      lastCompletedSessionReviewedOn: Long?,
      lastCompletedSessionScore: Int?,
      lastCompletedSessionMaxScore: Int?,
      scheduledOn: Long?,
      scheduledFrom: Long?,
      scheduledUntil: Long?,
      reviewerState: ReviewerState?,
      scheduledBy: String?,
      playableId: String,
      completionCriteria: CompletionCriteria?,
      isSubmissionDownloaded: Boolean?,
      offlineReviewedOn: Long?,
      formAction: ReviewerState?,
      isDirty: Boolean?,
      completedSessions: Long
    ) -> T,
  ): Query<T>

    /**
     * Takes only reviewerId, so unlike the upcoming and recently assigned counts it cannot be
     * narrowed by date.
     */
    fun pendingCoachingSessionsCount(
        reviewerId: String
    ): Query<Long>

    /**
     * Use the same reviewerId as the pending count so pages line up with its total.
     */
    fun pendingCoachingSessions(
    reviewerId: String,
    size: Long,
    start: Long,
  ): Query<FeedbackSession>

    /**
     * Mapper twin; read lists with executeAsList, since executeAsOne throws unless exactly one row
     * comes back.
     */
    fun <T : Any> pendingCoachingSessions(
    reviewerId: String,
    size: Long,
    start: Long,
    mapper: (
      currentSession: Int?,
      learnerId: String,
      reviewerId: String,
      entityId: String,
      entityVersion: Int?,
      reviewerIndex: Int,
      entityState: EntityState?,
      state: RelationshipState?,
      closedOn: Long?,
      closingCriteriaSessionCount: Int?,
      lastCompletedSession: Int?,
      lastActivityAt: Long?,
      assignedAt: Long?,
      sessionNo: Int?,
      profilePicUrl: String,
      displayName: String,
      lastPublishedVersion: Int,
      entityName: String,
      reviewerSettings: ReviewerSettings?,
      coachingSessionsType: CoachingSessionType?,
      type: EntityType,
      lastCompletedSessionReviewedOn: Long?,
      lastCompletedSessionScore: Int?,
      lastCompletedSessionMaxScore: Int?,
      scheduledOn: Long?,
      scheduledFrom: Long?,
      scheduledUntil: Long?,
      reviewerState: ReviewerState?,
      scheduledBy: String?,
      playableId: String,
      completionCriteria: CompletionCriteria?,
      isSubmissionDownloaded: Boolean?,
      offlineReviewedOn: Long?,
      formAction: ReviewerState?,
      isDirty: Boolean?,
      completedSessions: Long
    ) -> T,
  ): Query<T>

}
