/*
 * Declares the learner-side coaching dashboard queries, keyed by learnerId: a plain count,
 * reviewer and entity summaries, and paged lists of ReceivedFeedback rows. Every query yielding
 * row objects has a mapper twin taking the same columns in the same order. Every paged list has a
 * count with the same arguments minus sortField, size and start. Each returns a SQLDelight Query
 * that runs nothing until executed, and Transacter lets several reads share one transaction.
 */
package com.caltavik.felix.database.coaching.dashboard.recivedreviews

import com.caltavik.felix.beans.enums.EntityType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ReviewerState

interface ReceivedReviewsCoachingQueries : Transacter {

    /**
     * Counts by learnerId alone, so unlike allReceivedFeedbackCoachingSessionsCount it cannot
     * apply type, user, date or search filters.
     */
    fun countReceivedFeedbackCoachingSessionsByLearnerId(learnerId: String): Query<Long>

    /**
     * Lists reviewers for the learner's received sessions; type binds one placeholder per element
     * and requireCompletedSessions is a Long, not a Boolean.
     */
    fun allReviwersForReceivedCoachingSessions(
    learnerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long
  ): Query<AllReviwersForReceivedCoachingSessions>

    /**
     * Mapper twin; email and username arrive nullable while reviewerId and displayName do not, so
     * the mapper must handle missing contact details.
     */
    fun <T : Any> allReviwersForReceivedCoachingSessions(
    learnerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long,
    mapper: (
      reviewerId: String,
      email: String?,
      username: String?,
      displayName: String
    ) -> T
  ): Query<T>

    /**
     * Same arguments as allReviwersForReceivedCoachingSessions, yielding entity rows instead of
     * reviewer rows.
     */
    fun receivedReviewCoachingSummary(
    learnerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long
  ): Query<ReceivedReviewCoachingSummary>

    /**
     * Mapper twin; T is bounded by Any, so the lambda must return a non-null value for each row.
     */
    fun <T : Any> receivedReviewCoachingSummary(
    learnerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long,
    mapper: (
      entityId: String,
      entityName: String,
      type: EntityType
    ) -> T
  ): Query<T>

    /**
     * Total for allReceivedFeedbackCoachingSessions: call with identical values for all twelve
     * shared arguments so the total matches the pages.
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

    /**
     * Adds sortField, size and start to the count's arguments; sortField is bound as a value, so
     * it selects only among orderings written in the query text. Rows come back as
     * ReceivedFeedback, not FeedbackSession.
     */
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
     * Mapper twin with more than 22 positional parameters, carried on the JVM via FunctionN; here
     * state is a non-null EntityState and reviewedOn, score and maxScore appear, so a
     * FeedbackSession mapper cannot be reused.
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
      state: EntityState,
      sessionNo: Int?,
      entityState: EntityState?,
      entityVersion: Int?,
      reviewerId: String,
      closedOn: Long?,
      closingCriteriaSessionCount: Int?,
      lastCompletedSession: Int?,
      lastActivityAt: Long?,
      assignedAt: Long?,
      scheduledFrom: Long?,
      scheduledUntil: Long?,
      scheduledOn: Long?,
      reviewerState: ReviewerState?,
      reviewedOn: Long?,
      score: Int?,
      maxScore: Int?,
      scheduledBy: String?,
      profilePicUrl: String,
      displayName: String,
      email: String?,
      username: String?,
      entityName: String,
      reviewerSettings: ReviewerSettings?,
      coachingSessionsType: CoachingSessionType?,
      type: EntityType,
      allowLearnerScheduleSession: Boolean?,
      playableId: String,
      completionCriteria: CompletionCriteria?,
      isSubmissionDownloaded: Boolean?,
      offlineReviewedOn: Long?,
      formAction: ReviewerState?,
      isDirty: Boolean?,
      lastCompletedSessionReviewedOn: Long?,
      lastCompletedSessionScore: Int?,
      lastCompletedSessionMaxScore: Int?,
      completedSessions: Long
    ) -> T
  ): Query<T>

    /**
     * Same name as the reviewer-side count but keyed by learnerId; the two are unrelated methods
     * on separate interfaces.
     */
    fun upcomingCoachingSessionsCount(
    learnerId: String,
    startDate: Long?,
    endDate: Long?
  ): Query<Long>

    /**
     * Pages by size and start with no sortField; pass the same learnerId and dates as the count.
     */
    fun upcomingCoachingSessions(
    learnerId: String,
    startDate: Long?,
    endDate: Long?,
    size: Long,
    start: Long
  ): Query<ReceivedFeedback>

    /**
     * Mapper twin; its column list is the one used by every ReceivedFeedback query here, so one
     * lambda can serve them all.
     */
    fun <T : Any> upcomingCoachingSessions(
    learnerId: String,
    startDate: Long?,
    endDate: Long?,
    size: Long,
    start: Long,
    mapper: (
      learnerId: String,
      entityId: String,
      state: EntityState,
      sessionNo: Int?,
      entityState: EntityState?,
      entityVersion: Int?,
      reviewerId: String,
      closedOn: Long?,
      closingCriteriaSessionCount: Int?,
      lastCompletedSession: Int?,
      lastActivityAt: Long?,
      assignedAt: Long?,
      scheduledFrom: Long?,
      scheduledUntil: Long?,
      scheduledOn: Long?,
      reviewerState: ReviewerState?,
      reviewedOn: Long?,
      score: Int?,
      maxScore: Int?,
      scheduledBy: String?,
      profilePicUrl: String,
      displayName: String,
      email: String?,
      username: String?,
      entityName: String,
      reviewerSettings: ReviewerSettings?,
      coachingSessionsType: CoachingSessionType?,
      type: EntityType,
      allowLearnerScheduleSession: Boolean?,
      playableId: String,
      completionCriteria: CompletionCriteria?,
      isSubmissionDownloaded: Boolean?,
      offlineReviewedOn: Long?,
      formAction: ReviewerState?,
      isDirty: Boolean?,
      lastCompletedSessionReviewedOn: Long?,
      lastCompletedSessionScore: Int?,
      lastCompletedSessionMaxScore: Int?,
      completedSessions: Long
    ) -> T
  ): Query<T>

    /**
     * Takes startDate but no endDate, matching recentlyAssignedCoachingSessions below.
     */
    fun recentlyAssignedCoachingSessionsCount(learnerId: String, startDate: Long?):
      Query<Long>

    /**
     * Pages by size and start; rows are ReceivedFeedback for the same learnerId and startDate as
     * the count.
     */
    fun recentlyAssignedCoachingSessions(
    learnerId: String,
    startDate: Long?,
    size: Long,
    start: Long
  ): Query<ReceivedFeedback>

    /**
     * Mapper twin; a Query from here can be observed with addListener, and each re-execution calls
     * the mapper again for every row.
     */
    fun <T : Any> recentlyAssignedCoachingSessions(
    learnerId: String,
    startDate: Long?,
    size: Long,
    start: Long,
    mapper: (
      learnerId: String,
      entityId: String,
      state: EntityState,
      sessionNo: Int?,
      entityState: EntityState?,
      entityVersion: Int?,
      reviewerId: String,
      closedOn: Long?,
      closingCriteriaSessionCount: Int?,
      lastCompletedSession: Int?,
      lastActivityAt: Long?,
      assignedAt: Long?,
      scheduledFrom: Long?,
      scheduledUntil: Long?,
      scheduledOn: Long?,
      reviewerState: ReviewerState?,
      reviewedOn: Long?,
      score: Int?,
      maxScore: Int?,
      scheduledBy: String?,
      profilePicUrl: String,
      displayName: String,
      email: String?,
      username: String?,
      entityName: String,
      reviewerSettings: ReviewerSettings?,
      coachingSessionsType: CoachingSessionType?,
      type: EntityType,
      allowLearnerScheduleSession: Boolean?,
      playableId: String,
      completionCriteria: CompletionCriteria?,
      isSubmissionDownloaded: Boolean?,
      offlineReviewedOn: Long?,
      formAction: ReviewerState?,
      isDirty: Boolean?,
      lastCompletedSessionReviewedOn: Long?,
      lastCompletedSessionScore: Int?,
      lastCompletedSessionMaxScore: Int?,
      completedSessions: Long
    ) -> T
  ): Query<T>

    /**
     * Exists only on the learner side; like the recently assigned count, it takes startDate
     * without an endDate.
     */
    fun recentlyReviewedCoachingSessionsCount(learnerId: String, startDate: Long?):
      Query<Long>

    /**
     * Pages by size and start; keep learnerId and startDate equal to the count's so the pages fall
     * within its total.
     */
    fun recentlyReviewedCoachingSessions(
    learnerId: String,
    startDate: Long?,
    size: Long,
    start: Long
  ): Query<ReceivedFeedback>

    /**
     * Mapper twin; read the resulting Query with executeAsList, since executeAsOne throws unless
     * exactly one row comes back.
     */
    fun <T : Any> recentlyReviewedCoachingSessions(
    learnerId: String,
    startDate: Long?,
    size: Long,
    start: Long,
    mapper: (
      learnerId: String,
      entityId: String,
      state: EntityState,
      sessionNo: Int?,
      entityState: EntityState?,
      entityVersion: Int?,
      reviewerId: String,
      closedOn: Long?,
      closingCriteriaSessionCount: Int?,
      lastCompletedSession: Int?,
      lastActivityAt: Long?,
      assignedAt: Long?,
      scheduledFrom: Long?,
      scheduledUntil: Long?,
      scheduledOn: Long?,
      reviewerState: ReviewerState?,
      reviewedOn: Long?,
      score: Int?,
      maxScore: Int?,
      scheduledBy: String?,
      profilePicUrl: String,
      displayName: String,
      email: String?,
      username: String?,
      entityName: String,
      reviewerSettings: ReviewerSettings?,
      coachingSessionsType: CoachingSessionType?,
      type: EntityType,
      allowLearnerScheduleSession: Boolean?,
      playableId: String,
      completionCriteria: CompletionCriteria?,
      isSubmissionDownloaded: Boolean?,
      offlineReviewedOn: Long?,
      formAction: ReviewerState?,
      isDirty: Boolean?,
      lastCompletedSessionReviewedOn: Long?,
      lastCompletedSessionScore: Int?,
      lastCompletedSessionMaxScore: Int?,
      completedSessions: Long
    ) -> T
  ): Query<T>

}
