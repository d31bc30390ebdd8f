/*
 * Runs the read-only SQLite queries behind a reviewer's coaching dashboard through a SQLDelight
 * SqlDriver and turns each cursor row into a caller-chosen type. Each public method returns a
 * Query that holds a row mapper. When the Query runs, a private inner query class (or, for
 * allFeedbackSession, a fixed-SQL Query built by the library) binds the arguments positionally,
 * and the mapper decodes the columns. Each statement has its own listener list, so observers of
 * one statement are notified apart from the others. Most list queries take size and start for
 * LIMIT/OFFSET paging, and most have a count twin with the same filters that gives the total.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.coaching.dashboard.feedback.CoachingSummaryByType
import com.caltavik.felix.database.coaching.dashboard.feedback.FeedbackCoachingQueries
import com.caltavik.felix.database.coaching.dashboard.feedback.FeedbackSession
import com.caltavik.felix.database.coaching.dashboard.feedback.LearnersByModuleType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Each public query has two overloads. One takes a mapper over the decoded columns, and the other
 * supplies a mapper that builds the generated row class. Enum columns go through
 * database.EntityStaticAdapter in both directions.
 */
internal class FeedbackCoachingQueriesImpl(
  internal val database: CaltavikImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), FeedbackCoachingQueries {
  /**
   * Each list holds the live Query objects of one statement. A Query adds itself here when it gets
   * its first listener, so a notification sent for this list re-runs exactly those queries. The
   * copy-on-write list lets a notifier iterate it while queries add or remove themselves.
   */
  internal val learnersByModuleType: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Both coachingSummaryByType overloads end up in this list, because the row-class overload only
   * delegates to the mapper overload.
   */
  internal val coachingSummaryByType: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Passed directly to the library's Query factory in allFeedbackSession, not to a private
   * subclass as the other lists are.
   */
  internal val allFeedbackSession: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Kept apart from allCoachingSessions, so the total count and the paged list can be refreshed
   * independently even though they share their filters.
   */
  internal val allCoachingSessionsCount: MutableList<Query<*>> = copyOnWriteList()

  internal val allCoachingSessions: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Paired with recentlyAssignedCoachingSessionsCount below. The two statements use the same WHERE
   * clause, so a count taken from one matches the rows paged from the other.
   */
  internal val recentlyAssignedCoachingSessions: MutableList<Query<*>> = copyOnWriteList()

  internal val recentlyAssignedCoachingSessionsCount: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Paired with upcomingCoachingSessionsCount. Both filter scheduledFrom over the same inclusive
   * date range.
   */
  internal val upcomingCoachingSessions: MutableList<Query<*>> = copyOnWriteList()

  internal val upcomingCoachingSessionsCount: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Paired with pendingCoachingSessionsCount, which counts the rows this statement pages through.
   */
  internal val pendingCoachingSessions: MutableList<Query<*>> = copyOnWriteList()

  internal val pendingCoachingSessionsCount: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Used only by CountCoachingSessionsByReviewerIdQuery. It counts every FeedbackSession row of
   * one reviewer, with no type or state filter.
   */
  internal val countCoachingSessionsByReviewerId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Passes the FeedbackSession constructor as the mapper. Its 36 parameters must keep the same
   * order and types as the mapper signature, or this reference stops compiling.
   */
  public override fun allFeedbackSession(): Query<FeedbackSession> = allFeedbackSession(::FeedbackSession)

  /**
   * Column indexes assume SELECT * returns FeedbackSession's 36 columns in table order. Adding,
   * removing or reordering a column shifts every index after it. Columns read with "!!" throw if
   * the stored value is NULL. Nullable enum columns are decoded only when non-null.
   */
  public override fun <T : Any> allFeedbackSession(mapper: (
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
  ) -> T): Query<T> = Query(-1585194264, allFeedbackSession, driver, "FeedbackCoaching.sq",
      "allFeedbackSession", "SELECT * FROM FeedbackSession") { cursor ->
    mapper(
      cursor.getLong(0)?.toInt(),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getString(7)?.let { database.ReviewerLearnerRelationshipAdapter.stateAdapter.decode(it) },
      cursor.getLong(8),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11),
      cursor.getLong(12),
      cursor.getLong(13)?.toInt(),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getLong(16)!!.toInt(),
      cursor.getString(17)!!,
      cursor.getString(18)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getString(19)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      database.EntityVersionDataAdapter.typeAdapter.decode(cursor.getString(20)!!),
      cursor.getLong(21),
      cursor.getLong(22)?.toInt(),
      cursor.getLong(23)?.toInt(),
      cursor.getLong(24),
      cursor.getLong(25),
      cursor.getLong(26),
      cursor.getString(27)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getString(28),
      cursor.getString(29)!!,
      cursor.getString(30)?.let { database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
      cursor.getLong(31)?.let { it == 1L },
      cursor.getLong(32),
      cursor.getString(33)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(34)?.let { it == 1L },
      cursor.getLong(35)!!
    )
  }

  /**
   * Enum values in type are encoded with EntityStaticAdapter to match how they are stored, so
   * the encoding must agree with the decoder used for column 2.
   */
  public override fun <T : Any> coachingSummaryByType(
    reviewerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long,
    mapper: (
      entityId: String,
      entityName: String,
      type: EntityType,
    ) -> T,
  ): Query<T> = CoachingSummaryByTypeQuery(reviewerId, type, requireCompletedSessions) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * The lambda parameter is named type_ so that it does not shadow the function's own type
   * collection parameter. Each row becomes one CoachingSummaryByType in the column order entityId,
   * entityName, type.
   */
  public override fun coachingSummaryByType(
    reviewerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long,
  ): Query<CoachingSummaryByType> = coachingSummaryByType(reviewerId, type,
      requireCompletedSessions) { entityId, entityName, type_ ->
    CoachingSummaryByType(
      entityId,
      entityName,
      type_
    )
  }

  /**
   * count(*) with no GROUP BY always yields exactly one row with a non-null value, so the non-null
   * read of column 0 cannot fail here. A reviewer with no sessions gives 0, not an empty result.
   */
  public override fun countCoachingSessionsByReviewerId(reviewerId: String): Query<Long> =
      CountCoachingSessionsByReviewerIdQuery(reviewerId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Unlike the session queries, the third column (user.state) reaches the mapper as a raw string
   * with no adapter. All three columns are read with "!!", so a NULL learnerName from the SQL CASE
   * fails at this point.
   */
  public override fun <T : Any> learnersByModuleType(
    reviewerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long,
    mapper: (
      id: String,
      learnerName: String,
      state: String,
    ) -> T,
  ): Query<T> = LearnersByModuleTypeQuery(reviewerId, type, requireCompletedSessions) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * The names from the SQL become the three LearnersByModuleType fields in the same order, so
   * reordering the SELECT list would swap id and learnerName without a compile error.
   */
  public override fun learnersByModuleType(
    reviewerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long,
  ): Query<LearnersByModuleType> = learnersByModuleType(reviewerId, type,
      requireCompletedSessions) { id, learnerName, state ->
    LearnersByModuleType(
      id,
      learnerName,
      state
    )
  }

  /**
   * Uses the same 36-column decoding as allFeedbackSession, so it breaks the same way if the
   * FeedbackSession column order changes.
   */
  public override fun <T : Any> pendingCoachingSessions(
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
  ): Query<T> = PendingCoachingSessionsQuery(reviewerId, size, start) { cursor ->
    mapper(
      cursor.getLong(0)?.toInt(),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getString(7)?.let { database.ReviewerLearnerRelationshipAdapter.stateAdapter.decode(it) },
      cursor.getLong(8),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11),
      cursor.getLong(12),
      cursor.getLong(13)?.toInt(),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getLong(16)!!.toInt(),
      cursor.getString(17)!!,
      cursor.getString(18)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getString(19)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      database.EntityVersionDataAdapter.typeAdapter.decode(cursor.getString(20)!!),
      cursor.getLong(21),
      cursor.getLong(22)?.toInt(),
      cursor.getLong(23)?.toInt(),
      cursor.getLong(24),
      cursor.getLong(25),
      cursor.getLong(26),
      cursor.getString(27)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getString(28),
      cursor.getString(29)!!,
      cursor.getString(30)?.let { database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
      cursor.getLong(31)?.let { it == 1L },
      cursor.getLong(32),
      cursor.getString(33)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(34)?.let { it == 1L },
      cursor.getLong(35)!!
    )
  }

  /**
   * Delegates with the FeedbackSession constructor, so rows keep the same 36-column decoding as
   * allFeedbackSession.
   */
  public override fun pendingCoachingSessions(
    reviewerId: String,
    size: Long,
    start: Long,
  ): Query<FeedbackSession> = pendingCoachingSessions(reviewerId, size, start, ::FeedbackSession)

  /**
   * Counts the same rows that pendingCoachingSessions pages through. Callers can compare the total
   * with start + size to tell whether another page exists.
   */
  public override fun pendingCoachingSessionsCount(reviewerId: String): Query<Long> =
      PendingCoachingSessionsCountQuery(reviewerId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Reuses the 36-column FeedbackSession decoding. Only the WHERE, ORDER BY and paging arguments
   * differ from the other session lists, and all of them are bound in
   * RecentlyAssignedCoachingSessionsQuery.
   */
  public override fun <T : Any> recentlyAssignedCoachingSessions(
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
  ): Query<T> = RecentlyAssignedCoachingSessionsQuery(reviewerId, startDate, size, start) { cursor ->
    mapper(
      cursor.getLong(0)?.toInt(),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getString(7)?.let { database.ReviewerLearnerRelationshipAdapter.stateAdapter.decode(it) },
      cursor.getLong(8),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11),
      cursor.getLong(12),
      cursor.getLong(13)?.toInt(),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getLong(16)!!.toInt(),
      cursor.getString(17)!!,
      cursor.getString(18)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getString(19)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      database.EntityVersionDataAdapter.typeAdapter.decode(cursor.getString(20)!!),
      cursor.getLong(21),
      cursor.getLong(22)?.toInt(),
      cursor.getLong(23)?.toInt(),
      cursor.getLong(24),
      cursor.getLong(25),
      cursor.getLong(26),
      cursor.getString(27)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getString(28),
      cursor.getString(29)!!,
      cursor.getString(30)?.let { database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
      cursor.getLong(31)?.let { it == 1L },
      cursor.getLong(32),
      cursor.getString(33)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(34)?.let { it == 1L },
      cursor.getLong(35)!!
    )
  }

  /**
   * startDate is nullable in the signature but is compared with ">=" in SQL. Passing null makes
   * that test unknown for every row, so the page comes back empty.
   */
  public override fun recentlyAssignedCoachingSessions(
    reviewerId: String,
    startDate: Long?,
    size: Long,
    start: Long,
  ): Query<FeedbackSession> = recentlyAssignedCoachingSessions(reviewerId, startDate, size, start, ::FeedbackSession)

  /**
   * Uses the same startDate rule as the list query. For example, a startDate later than every
   * assignedAt gives a count of 0.
   */
  public override fun recentlyAssignedCoachingSessionsCount(reviewerId: String,
      startDate: Long?):
      Query<Long> = RecentlyAssignedCoachingSessionsCountQuery(reviewerId, startDate) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Decodes rows with the same 36-column mapping. The scheduling window arrives as two nullable
   * bounds that UpcomingCoachingSessionsQuery binds in order.
   */
  public override fun <T : Any> upcomingCoachingSessions(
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
  ): Query<T> = UpcomingCoachingSessionsQuery(reviewerId, startDate, endDate, size, start) { cursor ->
    mapper(
      cursor.getLong(0)?.toInt(),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getString(7)?.let { database.ReviewerLearnerRelationshipAdapter.stateAdapter.decode(it) },
      cursor.getLong(8),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11),
      cursor.getLong(12),
      cursor.getLong(13)?.toInt(),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getLong(16)!!.toInt(),
      cursor.getString(17)!!,
      cursor.getString(18)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getString(19)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      database.EntityVersionDataAdapter.typeAdapter.decode(cursor.getString(20)!!),
      cursor.getLong(21),
      cursor.getLong(22)?.toInt(),
      cursor.getLong(23)?.toInt(),
      cursor.getLong(24),
      cursor.getLong(25),
      cursor.getLong(26),
      cursor.getString(27)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getString(28),
      cursor.getString(29)!!,
      cursor.getString(30)?.let { database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
      cursor.getLong(31)?.let { it == 1L },
      cursor.getLong(32),
      cursor.getString(33)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(34)?.let { it == 1L },
      cursor.getLong(35)!!
    )
  }

  /**
   * Delegates with the FeedbackSession constructor. A null startDate or endDate yields no rows,
   * because each comparison with a NULL bound is unknown.
   */
  public override fun upcomingCoachingSessions(
    reviewerId: String,
    startDate: Long?,
    endDate: Long?,
    size: Long,
    start: Long,
  ): Query<FeedbackSession> = upcomingCoachingSessions(reviewerId, startDate, endDate, size, start, ::FeedbackSession)

  /**
   * Shares its WHERE clause with upcomingCoachingSessions, so the count equals the number of rows
   * that all pages of that query would return for the same range.
   */
  public override fun upcomingCoachingSessionsCount(
    reviewerId: String,
    startDate: Long?,
    endDate: Long?,
  ): Query<Long> = UpcomingCoachingSessionsCountQuery(reviewerId, startDate, endDate) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Decodes with the shared 36-column mapping. The fifteen filter, sort and paging arguments pass
   * unchanged to AllCoachingSessionsQuery, which binds them in the order its SQL expects.
   */
  public override fun <T : Any> allCoachingSessions(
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
  ): Query<T> = AllCoachingSessionsQuery(reviewerId, entityTypes, filterByType, coachingIds, userIds, filterUsers, requireCompletedSessions, unscheduledSession, scheduleRangeFilter, startDate, endDate, searchString, sortField, size, start) { cursor ->
    mapper(
      cursor.getLong(0)?.toInt(),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getString(7)?.let { database.ReviewerLearnerRelationshipAdapter.stateAdapter.decode(it) },
      cursor.getLong(8),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11),
      cursor.getLong(12),
      cursor.getLong(13)?.toInt(),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getLong(16)!!.toInt(),
      cursor.getString(17)!!,
      cursor.getString(18)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getString(19)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      database.EntityVersionDataAdapter.typeAdapter.decode(cursor.getString(20)!!),
      cursor.getLong(21),
      cursor.getLong(22)?.toInt(),
      cursor.getLong(23)?.toInt(),
      cursor.getLong(24),
      cursor.getLong(25),
      cursor.getLong(26),
      cursor.getString(27)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getString(28),
      cursor.getString(29)!!,
      cursor.getString(30)?.let { database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
      cursor.getLong(31)?.let { it == 1L },
      cursor.getLong(32),
      cursor.getString(33)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(34)?.let { it == 1L },
      cursor.getLong(35)!!
    )
  }

  /**
   * Delegates with the FeedbackSession constructor. To change one of the filter parameters, change
   * it here, in the mapper overload, in allCoachingSessionsCount and in both inner classes
   * together.
   */
  public override fun allCoachingSessions(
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
  ): Query<FeedbackSession> = allCoachingSessions(reviewerId, entityTypes, filterByType, coachingIds, userIds, filterUsers, requireCompletedSessions, unscheduledSession, scheduleRangeFilter, startDate, endDate, searchString, sortField, size, start, ::FeedbackSession)

  /**
   * Takes the same filters as allCoachingSessions but no sortField, size or start. Ordering and
   * paging do not change a count, so its result is the total across all pages.
   */
  public override fun allCoachingSessionsCount(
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
  ): Query<Long> = AllCoachingSessionsCountQuery(reviewerId, entityTypes, filterByType, coachingIds, userIds, filterUsers, requireCompletedSessions, unscheduledSession, scheduleRangeFilter, startDate, endDate, searchString) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Keeps its arguments as properties so that execute() can re-bind them whenever the query is
   * re-run after a notification on learnersByModuleType.
   */
  private inner class LearnersByModuleTypeQuery<out T : Any>(
    public val reviewerId: String,
    public val type: Collection<EntityType>,
    public val requireCompletedSessions: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(learnersByModuleType, mapper) {
    /**
     * Joins relationships to users and entity types. A relationship counts only if it is
     * ASSOCIATED and its user is not DEACTIVATED. learnerName falls back from displayName to email
     * to username, skipping values that are null or only spaces, and is NULL if all three fail.
     * DISTINCT compares whole rows, so a learner linked through several entities still appears
     * once. The completion test uses the same flag twice: 1 keeps COMPLETED relationships, 0 keeps
     * the others, and any other value or a NULL entityState matches nothing.
     */
    public override fun execute(): SqlCursor {
      // Builds one "?" placeholder per element of type. The SQL text therefore varies with the
      // collection size, which is why identifier is null and the statement is not cached.
      val typeIndexes = createArguments(count = type.size)
      return driver.executeQuery(identifier = null, sql = """
          |SELECT
          |    DISTINCT user.id,
          |    CASE
          |        WHEN user.displayName IS NOT NULL AND TRIM(user.displayName, " ") != "" THEN user.displayName
          |        WHEN user.email IS NOT NULL AND TRIM(user.email, " ") != "" THEN user.email
          |        WHEN user.username IS NOT NULL AND TRIM(user.username, " ") != "" THEN user.username
          |    END
          |    AS learnerName,
          |    user.state
          |FROM
          |    ReviewerLearnerRelationship rlr
          |INNER JOIN User user
          |     ON rlr.learnerId = user.id
          |     AND rlr.state = 'ASSOCIATED'
          |     AND user.state != 'DEACTIVATED'
          |INNER JOIN EntityStatic es
          |     ON es.entityId = rlr.entityId
          |WHERE
          |    rlr.reviewerId = ? AND es.type IN $typeIndexes
          |    AND ((? = 1 AND rlr.entityState= 'COMPLETED') OR (? = 0 AND rlr.entityState <> 'COMPLETED') )
          |ORDER BY learnerName COLLATE NOCASE ASC
          """.trimMargin(), parameters = 3 + type.size, binders = { 
        bindString(1, reviewerId)
        type.forEachIndexed { index, entityType ->
          bindString(index + 2, database.EntityStaticAdapter.typeAdapter.encode(entityType))
        }
        bindLong(type.size + 2, requireCompletedSessions)
        bindLong(type.size + 3, requireCompletedSessions)
      })
    }

    /**
     * Names the source .sq file and label, so a printed query shows which statement it is.
     */
    public override fun toString(): String = "FeedbackCoaching.sq:learnersByModuleType"
  }

  /**
   * Unlike learnersByModuleType, this reads FeedbackSession directly. DISTINCT over entityId,
   * entityName and type folds the many per-learner rows of one entity into one summary row.
   */
  private inner class CoachingSummaryByTypeQuery<out T : Any>(
    public val reviewerId: String,
    public val type: Collection<EntityType>,
    public val requireCompletedSessions: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(coachingSummaryByType, mapper) {
    /**
     * Binding trace with two types: reviewerId goes to 1, the types to 2 and 3, and
     * requireCompletedSessions to 4 and 5, which makes 3 + 2 = 5 parameters. Rows come back sorted
     * by entityName, ignoring case.
     */
    public override fun execute(): SqlCursor {
      // The type values are encoded with the same EntityStaticAdapter that the mapper uses to
      // decode column 2, so a type round-trips unchanged.
      val typeIndexes = createArguments(count = type.size)
      return driver.executeQuery(identifier = null, sql = """
          |SELECT
          |   DISTINCT entityId,
          |   entityName,
          |   type
          |FROM
          |  FeedbackSession
          |WHERE
          |   reviewerId = ? AND type IN $typeIndexes
          |   AND ((? = 1 AND entityState= 'COMPLETED') OR (? = 0 AND entityState <> 'COMPLETED') )
          |ORDER BY entityName COLLATE NOCASE ASC
          """.trimMargin(), parameters = 3 + type.size, binders = { 
        bindString(1, reviewerId)
        type.forEachIndexed { index, entityType ->
          bindString(index + 2, database.EntityStaticAdapter.typeAdapter.encode(entityType))
        }
        bindLong(type.size + 2, requireCompletedSessions)
        bindLong(type.size + 3, requireCompletedSessions)
      })
    }

    /**
     * The label matches the name used for this statement's listener list.
     */
    public override fun toString(): String = "FeedbackCoaching.sq:coachingSummaryByType"
  }

  /**
   * Takes only reviewerId. Its SQL text is fixed, unlike the list-based queries above.
   */
  private inner class CountCoachingSessionsByReviewerIdQuery<out T : Any>(
    public val reviewerId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(countCoachingSessionsByReviewerId, mapper) {
    /**
     * A fixed, non-null identifier lets the driver reuse the prepared statement across runs,
     * because the SQL never changes.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(identifier = 1132609107, sql = """
    |SELECT count(*) FROM FeedbackSession
    |WHERE
    |    reviewerId = ?
    """.trimMargin(), parameters = 1, binders = { 
        bindString(1, reviewerId)
    })

    public override fun toString(): String = "FeedbackCoaching.sq:countCoachingSessionsByReviewerId"
  }

  /**
   * Carries only reviewerId. Type and state are literals in the SQL, so they cannot be varied per
   * call.
   */
  private inner class PendingCoachingSessionsCountQuery<out T : Any>(
    public val reviewerId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(pendingCoachingSessionsCount, mapper) {
    /**
     * Counts ONE_TO_ONE_COACHING sessions whose reviewerState is REVIEW_IN_PROGRESS and whose
     * entityState is not COMPLETED. A NULL entityState makes the "!=" test unknown, so such rows
     * are not counted.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(identifier = 485788267, sql =
        """
    |SELECT count(*) FROM FeedbackSession
    |WHERE
    |    reviewerId = ?
    |AND type = 'ONE_TO_ONE_COACHING'
    |AND reviewerState = 'REVIEW_IN_PROGRESS'
    |AND entityState != "COMPLETED"
    """.trimMargin(), parameters = 1, binders = { bindString(1, reviewerId) })

    public override fun toString(): String = "FeedbackCoaching.sq:pendingCoachingSessionsCount"
  }

  /**
   * size and start are the page length and the zero-based row offset. For example, size 20 and
   * start 40 return rows 41 to 60.
   */
  private inner class PendingCoachingSessionsQuery<out T : Any>(
    public val reviewerId: String,
    public val size: Long,
    public val start: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(pendingCoachingSessions, mapper) {
    /**
     * Same filter as the pending count. Rows with the most recent lastActivityAt come first. Rows
     * with a NULL lastActivityAt sort last, because SQLite treats NULL as smaller than any value.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(identifier = 245553412, sql =
        """
    |SELECT * FROM FeedbackSession
    |WHERE
    |    reviewerId = ?
    |AND type = 'ONE_TO_ONE_COACHING'
    |AND reviewerState = 'REVIEW_IN_PROGRESS'
    |AND entityState != "COMPLETED"
    |ORDER BY
    |    lastActivityAt DESC
    |LIMIT ?
    |OFFSET ?
    """.trimMargin(), parameters = 3, binders = { 
        bindString(1, reviewerId)
        bindLong(2, size)
        bindLong(3, start)
    })

    public override fun toString(): String = "FeedbackCoaching.sq:pendingCoachingSessions"
  }

  /**
   * startDate is stored as given. No default replaces a null value.
   */
  private inner class RecentlyAssignedCoachingSessionsCountQuery<out T : Any>(
    public val reviewerId: String,
    public val startDate: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(recentlyAssignedCoachingSessionsCount, mapper) {
    /**
     * A session counts as recently assigned when it was assigned at or after startDate, has no
     * completed session (lastCompletedSession NULL or 0) and is either unscheduled or has no
     * reviewerState at all.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(identifier = 1219805788, sql =
        """
    |SELECT count(*) FROM FeedbackSession
    |WHERE
    |    reviewerId = ?
    |    AND type = 'ONE_TO_ONE_COACHING'
    |    AND assignedAt >=?
    |    AND ((lastCompletedSession ISNULL OR lastCompletedSession = 0) AND (reviewerState ISNULL OR reviewerState = 'UNSCHEDULED'))
    """.trimMargin(), parameters = 2, binders = { 
        bindString(1, reviewerId)
        bindLong(2, startDate)
    })

    public override fun toString(): String = "FeedbackCoaching.sq:recentlyAssignedCoachingSessionsCount"
  }

  /**
   * Same arguments as the count query, plus size and start for paging.
   */
  private inner class RecentlyAssignedCoachingSessionsQuery<out T : Any>(
    public val reviewerId: String,
    public val startDate: Long?,
    public val size: Long,
    public val start: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(recentlyAssignedCoachingSessions, mapper) {
    /**
     * Four positional bindings: reviewerId, startDate, size, start. The newest assignments come
     * first, so page 0 shows the latest assignments.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(identifier = 810135155, sql =
        """
    |SELECT * FROM FeedbackSession
    |WHERE
    |    reviewerId = ?
    |    AND type = 'ONE_TO_ONE_COACHING'
    |    AND assignedAt >=?
    |    AND ((lastCompletedSession ISNULL OR lastCompletedSession = 0) AND (reviewerState ISNULL OR reviewerState = 'UNSCHEDULED'))
    |ORDER BY
    |    assignedAt DESC
    |LIMIT ?
    |OFFSET ?
    """.trimMargin(), parameters = 4, binders = { 
        bindString(1, reviewerId)
        bindLong(2, startDate)
        bindLong(3, size)
        bindLong(4, start)
    })

    /**
     * The label matches the recentlyAssignedCoachingSessions listener list.
     */
    public override fun toString(): String = "FeedbackCoaching.sq:recentlyAssignedCoachingSessions"
  }

  /**
   * Holds both ends of the scheduling window. Neither bound is checked against the other, so
   * startDate greater than endDate simply counts 0.
   */
  private inner class UpcomingCoachingSessionsCountQuery<out T : Any>(
    public val reviewerId: String,
    public val startDate: Long?,
    public val endDate: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(upcomingCoachingSessionsCount, mapper) {
    /**
     * Both bounds are inclusive. A session with scheduledFrom equal to endDate is counted. Only
     * rows whose reviewerState is exactly SCHEDULED qualify.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(identifier = 1565086742, sql =
        """
    |SELECT count(*) FROM FeedbackSession
    |WHERE
    |    reviewerId = ? AND type = 'ONE_TO_ONE_COACHING' AND reviewerState = 'SCHEDULED'
    |    AND (scheduledFrom >=? AND scheduledFrom <=?)
    """.trimMargin(), parameters = 3, binders = { 
        bindString(1, reviewerId)
        bindLong(2, startDate)
        bindLong(3, endDate)
    })

    /**
     * The label matches upcomingCoachingSessionsCount.
     */
    public override fun toString(): String = "FeedbackCoaching.sq:upcomingCoachingSessionsCount"
  }

  /**
   * Arguments are bound in declaration order: reviewerId, startDate, endDate, size, start.
   */
  private inner class UpcomingCoachingSessionsQuery<out T : Any>(
    public val reviewerId: String,
    public val startDate: Long?,
    public val endDate: Long?,
    public val size: Long,
    public val start: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(upcomingCoachingSessions, mapper) {
    /**
     * The earliest scheduled session comes first, so paging moves forward in time across the same
     * inclusive window as the count query.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(identifier = -793022343, sql =
        """
    |SELECT * FROM FeedbackSession
    |WHERE
    |    reviewerId = ? AND type = 'ONE_TO_ONE_COACHING' AND reviewerState = 'SCHEDULED'
    |    AND (scheduledFrom >=? AND scheduledFrom <=?)
    |ORDER BY
    |    scheduledFrom ASC
    |LIMIT ?
    |OFFSET ?
    """.trimMargin(), parameters = 5, binders = { 
        bindString(1, reviewerId)
        bindLong(2, startDate)
        bindLong(3, endDate)
        bindLong(4, size)
        bindLong(5, start)
    })

    /**
     * The label matches the upcomingCoachingSessions listener list.
     */
    public override fun toString(): String = "FeedbackCoaching.sq:upcomingCoachingSessions"
  }

  /**
   * Mirrors the filter arguments of AllCoachingSessionsQuery. The WHERE clause and bindings 1 to
   * offset + 11 must stay identical to that class, or the totals and the pages will disagree.
   */
  private inner class AllCoachingSessionsCountQuery<out T : Any>(
    public val reviewerId: String,
    public val entityTypes: Collection<EntityType>,
    public val filterByType: Long,
    public val coachingIds: Collection<String>,
    public val userIds: Collection<String>,
    public val filterUsers: Long,
    public val requireCompletedSessions: Long,
    public val unscheduledSession: Long,
    public val scheduleRangeFilter: Long,
    public val startDate: Long?,
    public val endDate: Long?,
    public val searchString: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(allCoachingSessionsCount, mapper) {
    /**
     * Filter rules: filterByType 0 ignores coachingIds, and filterUsers 0 ignores userIds.
     * requireCompletedSessions works as 1 for completed and 0 for not completed. A non-zero
     * unscheduledSession keeps rows where scheduledOn is NULL or at most 0. A non-zero
     * scheduleRangeFilter keeps rows whose scheduledFrom lies inclusively between startDate and
     * endDate and whose reviewerState is not COMPLETED. The search matches entityName or
     * displayName as a case-insensitive substring, with "/" as the escape character for literal %
     * or _. A NULL searchString makes the pattern NULL and excludes every row.
     */
    public override fun execute(): SqlCursor {
      // Placeholders for the entity types. They follow reviewerId, so they start at index 2.
      val entityTypesIndexes = createArguments(count = entityTypes.size)
      // The coachingIds placeholders come after filterByType, because that flag sits between the
      // two IN lists in the SQL.
      val coachingIdsIndexes = createArguments(count = coachingIds.size)
      // Because this third list varies in length, every later index is shifted by offset. Example:
      // with 2 types, 1 coaching id and 3 user ids, offset is 6, filterUsers binds at 9 and the
      // second searchString at 17, which matches 11 + 6 parameters.
      val userIdsIndexes = createArguments(count = userIds.size)
      // The SQL depends on the three list sizes, so identifier is null and a new statement is
      // prepared on each run.
      return driver.executeQuery(identifier = null, sql = """
          |SELECT count(*) FROM FeedbackSession
          |WHERE
          |    reviewerId = ?
          |    AND (type IN $entityTypesIndexes AND (? = 0 OR entityId IN $coachingIdsIndexes))
          |    AND (learnerId IN $userIdsIndexes OR ? = 0)
          |    AND ((? = 1 AND entityState= 'COMPLETED') OR (? = 0 AND entityState <> 'COMPLETED') )
          |    AND (? =0 OR (scheduledOn ISNULL OR scheduledOn<=0))
          |    AND (? =0 OR (scheduledFrom IS NOT NULL AND (scheduledFrom BETWEEN ? AND ?) AND reviewerState <> 'COMPLETED'))
          |    AND ((LOWER(entityName) LIKE '%' || LOWER(?) || '%' ESCAPE '/')
          |                OR (LOWER(displayName) LIKE '%' || LOWER(?) || '%' ESCAPE '/')
          |            )
          """.trimMargin(), parameters = 11 + entityTypes.size + coachingIds.size + userIds.size,
          binders = { 
        bindString(1, reviewerId)
        entityTypes.forEachIndexed { index, entityType ->
          bindString(index + 2, database.EntityStaticAdapter.typeAdapter.encode(entityType))
        }
        bindLong(entityTypes.size + 2, filterByType)
        coachingIds.forEachIndexed { index, coachingId ->
          bindString(index + entityTypes.size + 3, coachingId)
        }
        userIds.forEachIndexed { index, userId ->
          bindString(index + entityTypes.size + coachingIds.size + 3, userId)
        }
        // Positions after the three expanded IN lists
        val offset = entityTypes.size + coachingIds.size + userIds.size
        bindLong(offset + 3, filterUsers)
        bindLong(offset + 4, requireCompletedSessions)
        bindLong(offset + 5, requireCompletedSessions)
        bindLong(offset + 6, unscheduledSession)
        bindLong(offset + 7, scheduleRangeFilter)
        bindLong(offset + 8, startDate)
        bindLong(offset + 9, endDate)
        bindString(offset + 10, searchString)
        bindString(offset + 11, searchString)
      })
    }

    /**
     * The label matches the allCoachingSessionsCount listener list.
     */
    public override fun toString(): String = "FeedbackCoaching.sq:allCoachingSessionsCount"
  }

  /**
   * Adds sortField, size and start to the count query's arguments. sortField is bound as a value,
   * not spliced into the SQL text, so an unknown name changes only the order, never the SQL.
   */
  private inner class AllCoachingSessionsQuery<out T : Any>(
    public val reviewerId: String,
    public val entityTypes: Collection<EntityType>,
    public val filterByType: Long,
    public val coachingIds: Collection<String>,
    public val userIds: Collection<String>,
    public val filterUsers: Long,
    public val requireCompletedSessions: Long,
    public val unscheduledSession: Long,
    public val scheduleRangeFilter: Long,
    public val startDate: Long?,
    public val endDate: Long?,
    public val searchString: String?,
    public val sortField: String,
    public val size: Long,
    public val start: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(allCoachingSessions, mapper) {
    /**
     * ORDER BY works because each CASE yields NULL unless sortField equals its name, so only one
     * key varies. With LearnerNameDESC, for example, rows sort by displayName descending, ignoring
     * case, and then by entityName and displayName as tie-breakers. In the ASC date sorts, IFNULL
     * with 9999999999 puts NULL dates after any smaller value. In the DESC date sorts, NULLs fall
     * last on their own. An unmatched sortField leaves only the tie-breakers. The eight sortField
     * bindings, one per CASE, plus size and start make 21 + the list sizes parameters.
     */
    public override fun execute(): SqlCursor {
      // Indexes 1 to offset + 11 bind exactly as in AllCoachingSessionsCountQuery. The sort and
      // paging values continue from offset + 12.
      val entityTypesIndexes = createArguments(count = entityTypes.size)
      // An empty coachingIds list only makes sense with filterByType 0, because otherwise the
      // entityId test has nothing to match.
      val coachingIdsIndexes = createArguments(count = coachingIds.size)
      // userIds follows the same rule with filterUsers: when the flag is 0, the OR makes the
      // learnerId list irrelevant.
      val userIdsIndexes = createArguments(count = userIds.size)
      // As with the count query, the text depends on the list sizes, so identifier is null and the
      // driver prepares it again each time.
      return driver.executeQuery(identifier = null, sql = """
          |SELECT * FROM FeedbackSession
          |WHERE
          |    reviewerId = ?
          |    AND (type IN $entityTypesIndexes AND (? = 0 OR entityId IN $coachingIdsIndexes))
          |    AND (learnerId IN $userIdsIndexes OR ? = 0)
          |    AND ((? = 1 AND entityState= 'COMPLETED') OR (? = 0 AND entityState <> 'COMPLETED') )
          |    AND (? =0 OR (scheduledOn ISNULL OR scheduledOn<=0))
          |    AND (? =0 OR (scheduledFrom IS NOT NULL AND (scheduledFrom BETWEEN ? AND ?) AND reviewerState <> 'COMPLETED'))
          |    AND ((LOWER(entityName) LIKE '%' || LOWER(?) || '%' ESCAPE '/')
          |            OR (LOWER(displayName) LIKE '%' || LOWER(?) || '%' ESCAPE '/')
          |        )
          |ORDER BY
          |    CASE WHEN ? = 'SessionNameASC' THEN entityName END COLLATE NOCASE ASC,
          |    CASE WHEN ? = 'SessionNameDESC' THEN entityName END COLLATE NOCASE DESC,
          |    CASE WHEN ? = 'LearnerNameASC' THEN displayName END COLLATE NOCASE ASC,
          |    CASE WHEN ? = 'LearnerNameDESC' THEN displayName END COLLATE NOCASE DESC,
          |    CASE WHEN ? = 'LastSessionReviewedDateASC' THEN IFNULL(lastCompletedSessionReviewedOn, 9999999999) END ASC,
          |    CASE WHEN ? = 'LastSessionReviewedDateDESC' THEN lastCompletedSessionReviewedOn END DESC,
          |    CASE WHEN ? = 'NextSessionScheduledSateASC' THEN IFNULL(scheduledFrom, 9999999999) END ASC,
          |    CASE WHEN ? = 'NextSessionScheduledSateDESC' THEN scheduledFrom END DESC,
          |    entityName COLLATE NOCASE, displayName COLLATE NOCASE
          |LIMIT ?
          |OFFSET ?
          """.trimMargin(), parameters = 21 + entityTypes.size + coachingIds.size + userIds.size,
          binders = { 
        bindString(1, reviewerId)
        entityTypes.forEachIndexed { index, entityType ->
          bindString(index + 2, database.EntityStaticAdapter.typeAdapter.encode(entityType))
        }
        bindLong(entityTypes.size + 2, filterByType)
        coachingIds.forEachIndexed { index, coachingId ->
          bindString(index + entityTypes.size + 3, coachingId)
        }
        userIds.forEachIndexed { index, userId ->
          bindString(index + entityTypes.size + coachingIds.size + 3, userId)
        }
        // Positions after the three expanded IN lists
        val offset = entityTypes.size + coachingIds.size + userIds.size
        bindLong(offset + 3, filterUsers)
        bindLong(offset + 4, requireCompletedSessions)
        bindLong(offset + 5, requireCompletedSessions)
        bindLong(offset + 6, unscheduledSession)
        bindLong(offset + 7, scheduleRangeFilter)
        bindLong(offset + 8, startDate)
        bindLong(offset + 9, endDate)
        bindString(offset + 10, searchString)
        bindString(offset + 11, searchString)
        bindString(offset + 12, sortField)
        bindString(offset + 13, sortField)
        bindString(offset + 14, sortField)
        bindString(offset + 15, sortField)
        bindString(offset + 16, sortField)
        bindString(offset + 17, sortField)
        bindString(offset + 18, sortField)
        bindString(offset + 19, sortField)
        bindLong(offset + 20, size)
        bindLong(offset + 21, start)
      })
    }

    /**
     * The label matches the allCoachingSessions listener list that this query registers in.
     */
    public override fun toString(): String = "FeedbackCoaching.sq:allCoachingSessions"
  }
}
