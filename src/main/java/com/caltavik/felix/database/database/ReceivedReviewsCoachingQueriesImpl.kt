/*
 * Reads a learner's received coaching feedback from the ReceivedFeedback relation through
 * SQLDelight. Each public method builds a private Query subclass that holds its arguments. That
 * subclass's execute() binds the arguments to fixed or size-dependent SQL, and its row lambda
 * turns cursor columns into caller-chosen objects through the database's column adapters. The
 * overloads without a mapper pass a constructor such as ReceivedFeedback as the mapper. Each query
 * kind shares one copy-on-write listener list with this class, and each paged list query has a
 * count query with the same WHERE clause, so totals and pages come from the same filters.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.AllReviwersForReceivedCoachingSessions
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedFeedback
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedReviewCoachingSummary
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedReviewsCoachingQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * TransacterImpl over the same driver gives these queries transaction support. The shadowing
 * suppression covers the execute() blocks, which re-declare each property as a local of the same
 * name before binding it.
 */
@Suppress("NAME_SHADOWING", "LocalVariableName") internal class ReceivedReviewsCoachingQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ReceivedReviewsCoachingQueries {
  /**
   * AllReviwersForReceivedCoachingSessionsQuery hands this list to Query, which adds itself here
   * while it has listeners, so notifying the list is what makes that query re-run. copyOnWriteList
   * lets the list be iterated while listeners are added or removed.
   */
  internal val allReviwersForReceivedCoachingSessions: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * Listener list owned by ReceivedReviewCoachingSummaryQuery instances; it is separate from the
   * reviewer list, so each must be notified on its own for its query to refresh.
   */
  internal val receivedReviewCoachingSummary: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the count of the fully filtered list. It is kept apart from the list query's
   * own list, so refreshing both needs both notified.
   */
  internal val allReceivedFeedbackCoachingSessionsCount: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the filtered, sorted and paged received-feedback query.
   */
  internal val allReceivedFeedbackCoachingSessions: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the recently assigned sessions page query.
   */
  internal val recentlyAssignedCoachingSessions: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the count partner of the recently assigned page query.
   */
  internal val recentlyAssignedCoachingSessionsCount: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the upcoming sessions page query.
   */
  internal val upcomingCoachingSessions: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the upcoming sessions count.
   */
  internal val upcomingCoachingSessionsCount: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the recently reviewed sessions page query.
   */
  internal val recentlyReviewedCoachingSessions: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the recently reviewed sessions count.
   */
  internal val recentlyReviewedCoachingSessionsCount: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the unfiltered per-learner row count.
   */
  internal val countReceivedFeedbackCoachingSessionsByLearnerId: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * Builds the filtered, sorted and paged list. The flag arguments are Longs compared with 0 or 1
   * inside the SQL, so each should be 0 or 1. The cursor lambda reads 39 columns by position from
   * SELECT *, so the ReceivedFeedback column order must match these indexes. Text columns become
   * enums through the matching adapters, Ints are narrowed from Long with toInt(), and integer
   * flags become true only when equal to 1. A null in a column read with !! throws during mapping
   * instead of yielding a row.
   */
  override fun <T : Any> allReceivedFeedbackCoachingSessions(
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
  ): Query<T> = AllReceivedFeedbackCoachingSessionsQuery(learnerId, entityTypes, filterByType,
      coachingIds, userIds, filterUsers, requireCompletedSessions, unscheduledSession,
      scheduleRangeFilter, startDate, endDate, searchString, sortField, size, start) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      database.EntityLearnerAdapter.stateAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)?.toInt(),
      cursor.getString(4)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getLong(5)?.toInt(),
      cursor.getString(6)!!,
      cursor.getLong(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10),
      cursor.getLong(11),
      cursor.getLong(12),
      cursor.getLong(13),
      cursor.getLong(14),
      cursor.getString(15)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getLong(17)?.toInt(),
      cursor.getLong(18)?.toInt(),
      cursor.getString(19),
      cursor.getString(20)!!,
      cursor.getString(21)!!,
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24)!!,
      cursor.getString(25)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getString(26)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      database.EntityVersionDataAdapter.typeAdapter.decode(cursor.getString(27)!!),
      cursor.getLong(28)?.let { it == 1L },
      cursor.getString(29)!!,
      cursor.getString(30)?.let { database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
      cursor.getLong(31)?.let { it == 1L },
      cursor.getLong(32),
      cursor.getString(33)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(34)?.let { it == 1L },
      cursor.getLong(35),
      cursor.getLong(36)?.toInt(),
      cursor.getLong(37)?.toInt(),
      cursor.getLong(38)!!
    )
  }

  /**
   * Counts rows under exactly the filters of allReceivedFeedbackCoachingSessions, without sorting
   * or paging. Its total is therefore the number of rows the paged query can return across all
   * pages. count(*) always yields one non-null row, which is why the !! on column 0 holds.
   */
  override fun allReceivedFeedbackCoachingSessionsCount(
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
  ): Query<Long> = AllReceivedFeedbackCoachingSessionsCountQuery(learnerId, entityTypes,
      filterByType, coachingIds, userIds, filterUsers, requireCompletedSessions,
      unscheduledSession, scheduleRangeFilter, startDate, endDate, searchString) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Lists the distinct reviewers of the learner's sessions of the given types, split by the
   * completion flag. Only email and username may be null. reviewerId and displayName are read with
   * !!, so a null there throws during mapping.
   */
  override fun <T : Any> allReviwersForReceivedCoachingSessions(
    learnerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long,
    mapper: (
      reviewerId: String,
      email: String?,
      username: String?,
      displayName: String
    ) -> T
  ): Query<T> = AllReviwersForReceivedCoachingSessionsQuery(learnerId, type, requireCompletedSessions)
      { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)!!
    )
  }

  /**
   * Counts every ReceivedFeedback row for the learner, with no type, state or date filter.
   */
  override fun countReceivedFeedbackCoachingSessionsByLearnerId(learnerId: String): Query<Long> =
      CountReceivedFeedbackCoachingSessionsByLearnerIdQuery(learnerId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Lists distinct sessions as id, name and type for the given types and completion flag. The type
   * column is decoded through EntityStaticAdapter's type adapter, the same adapter that encodes
   * the type arguments when they are bound, so stored and bound values compare as equal text.
   */
  override fun <T : Any> receivedReviewCoachingSummary(
    learnerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long,
    mapper: (
      entityId: String,
      entityName: String,
      type: EntityType
    ) -> T
  ): Query<T> = ReceivedReviewCoachingSummaryQuery(learnerId, type, requireCompletedSessions) {
      cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * Pages through one-to-one coaching sessions assigned at or after startDate that have no
   * completed session yet. It maps columns in the same positions as the full list query. A change
   * to the ReceivedFeedback columns therefore has to be mirrored in all four lambdas of this
   * shape.
   */
  override fun <T : Any> recentlyAssignedCoachingSessions(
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
  ): Query<T> = RecentlyAssignedCoachingSessionsQuery(learnerId, startDate, size, start) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      database.EntityLearnerAdapter.stateAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)?.toInt(),
      cursor.getString(4)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getLong(5)?.toInt(),
      cursor.getString(6)!!,
      cursor.getLong(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10),
      cursor.getLong(11),
      cursor.getLong(12),
      cursor.getLong(13),
      cursor.getLong(14),
      cursor.getString(15)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getLong(17)?.toInt(),
      cursor.getLong(18)?.toInt(),
      cursor.getString(19),
      cursor.getString(20)!!,
      cursor.getString(21)!!,
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24)!!,
      cursor.getString(25)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getString(26)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      database.EntityVersionDataAdapter.typeAdapter.decode(cursor.getString(27)!!),
      cursor.getLong(28)?.let { it == 1L },
      cursor.getString(29)!!,
      cursor.getString(30)?.let { database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
      cursor.getLong(31)?.let { it == 1L },
      cursor.getLong(32),
      cursor.getString(33)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(34)?.let { it == 1L },
      cursor.getLong(35),
      cursor.getLong(36)?.toInt(),
      cursor.getLong(37)?.toInt(),
      cursor.getLong(38)!!
    )
  }

  /**
   * Totals the rows that recentlyAssignedCoachingSessions pages through for the same learner and
   * startDate. A null startDate makes assignedAt >= NULL unknown, so the count comes out zero.
   */
  override fun recentlyAssignedCoachingSessionsCount(learnerId: String, startDate: Long?):
      Query<Long> =
      RecentlyAssignedCoachingSessionsCountQuery(learnerId, startDate) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Pages through completed one-to-one sessions reviewed at or after startDate, newest review
   * first, with the same 39-column mapping as the other session lists.
   */
  override fun <T : Any> recentlyReviewedCoachingSessions(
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
  ): Query<T> = RecentlyReviewedCoachingSessionsQuery(learnerId, startDate, size, start) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      database.EntityLearnerAdapter.stateAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)?.toInt(),
      cursor.getString(4)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getLong(5)?.toInt(),
      cursor.getString(6)!!,
      cursor.getLong(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10),
      cursor.getLong(11),
      cursor.getLong(12),
      cursor.getLong(13),
      cursor.getLong(14),
      cursor.getString(15)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getLong(17)?.toInt(),
      cursor.getLong(18)?.toInt(),
      cursor.getString(19),
      cursor.getString(20)!!,
      cursor.getString(21)!!,
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24)!!,
      cursor.getString(25)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getString(26)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      database.EntityVersionDataAdapter.typeAdapter.decode(cursor.getString(27)!!),
      cursor.getLong(28)?.let { it == 1L },
      cursor.getString(29)!!,
      cursor.getString(30)?.let { database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
      cursor.getLong(31)?.let { it == 1L },
      cursor.getLong(32),
      cursor.getString(33)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(34)?.let { it == 1L },
      cursor.getLong(35),
      cursor.getLong(36)?.toInt(),
      cursor.getLong(37)?.toInt(),
      cursor.getLong(38)!!
    )
  }

  /**
   * Count partner of recentlyReviewedCoachingSessions. Rows with a null reviewedOn never satisfy
   * reviewedOn >= ?, so both queries leave them out.
   */
  override fun recentlyReviewedCoachingSessionsCount(learnerId: String, startDate: Long?):
      Query<Long> =
      RecentlyReviewedCoachingSessionsCountQuery(learnerId, startDate) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Pages through one-to-one sessions not yet completed whose scheduledFrom falls in the inclusive
   * window from startDate to endDate, earliest first. If either bound is null, the comparison is
   * unknown and no rows come back.
   */
  override fun <T : Any> upcomingCoachingSessions(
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
  ): Query<T> = UpcomingCoachingSessionsQuery(learnerId, startDate, endDate, size, start) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      database.EntityLearnerAdapter.stateAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)?.toInt(),
      cursor.getString(4)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getLong(5)?.toInt(),
      cursor.getString(6)!!,
      cursor.getLong(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10),
      cursor.getLong(11),
      cursor.getLong(12),
      cursor.getLong(13),
      cursor.getLong(14),
      cursor.getString(15)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getLong(17)?.toInt(),
      cursor.getLong(18)?.toInt(),
      cursor.getString(19),
      cursor.getString(20)!!,
      cursor.getString(21)!!,
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24)!!,
      cursor.getString(25)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getString(26)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      database.EntityVersionDataAdapter.typeAdapter.decode(cursor.getString(27)!!),
      cursor.getLong(28)?.let { it == 1L },
      cursor.getString(29)!!,
      cursor.getString(30)?.let { database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
      cursor.getLong(31)?.let { it == 1L },
      cursor.getLong(32),
      cursor.getString(33)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(34)?.let { it == 1L },
      cursor.getLong(35),
      cursor.getLong(36)?.toInt(),
      cursor.getLong(37)?.toInt(),
      cursor.getLong(38)!!
    )
  }

  /**
   * Count partner of upcomingCoachingSessions, with the same three bindings and the same WHERE
   * clause.
   */
  override fun upcomingCoachingSessionsCount(
    learnerId: String,
    startDate: Long?,
    endDate: Long?
  ): Query<Long> = UpcomingCoachingSessionsCountQuery(learnerId, startDate, endDate) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Maps each summary row into ReceivedReviewCoachingSummary. The lambda parameter is named type_
   * because type already names the collection argument here.
   */
  override fun receivedReviewCoachingSummary(
    learnerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long
  ): Query<ReceivedReviewCoachingSummary> = receivedReviewCoachingSummary(learnerId, type,
      requireCompletedSessions) { entityId, entityName, type_ ->
    ReceivedReviewCoachingSummary(
      entityId,
      entityName,
      type_
    )
  }

  /**
   * Passes the ReceivedFeedback constructor as the mapper. That constructor's parameter order and
   * types must line up with the 39 mapper parameters of the overload it calls.
   */
  override fun recentlyAssignedCoachingSessions(
    learnerId: String,
    startDate: Long?,
    size: Long,
    start: Long
  ): Query<ReceivedFeedback> = recentlyAssignedCoachingSessions(learnerId, startDate, size, start, ::ReceivedFeedback)

  /**
   * Uses the same constructor-as-mapper pattern for recently reviewed sessions, so it shares the
   * column-order dependency.
   */
  override fun recentlyReviewedCoachingSessions(
    learnerId: String,
    startDate: Long?,
    size: Long,
    start: Long
  ): Query<ReceivedFeedback> = recentlyReviewedCoachingSessions(learnerId, startDate, size, start, ::ReceivedFeedback)

  /**
   * Returns upcoming sessions as ReceivedFeedback rows. startDate and endDate pass through
   * unchanged as the scheduledFrom window.
   */
  override fun upcomingCoachingSessions(
    learnerId: String,
    startDate: Long?,
    endDate: Long?,
    size: Long,
    start: Long
  ): Query<ReceivedFeedback> = upcomingCoachingSessions(learnerId, startDate, endDate, size, start, ::ReceivedFeedback)

  /**
   * Forwards all fifteen filter, sort and paging arguments in the same order to the mapper
   * overload. Several flags share the Long type, so swapping two of them would still compile but
   * change which rows match.
   */
  override fun allReceivedFeedbackCoachingSessions(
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
  ): Query<ReceivedFeedback> = allReceivedFeedbackCoachingSessions(learnerId, entityTypes, filterByType, coachingIds, userIds, filterUsers, requireCompletedSessions, unscheduledSession, scheduleRangeFilter, startDate, endDate, searchString, sortField, size, start, ::ReceivedFeedback)

  /**
   * Maps each reviewer row into AllReviwersForReceivedCoachingSessions, keeping the nullable email
   * and username as they are.
   */
  override fun allReviwersForReceivedCoachingSessions(
    learnerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long
  ): Query<AllReviwersForReceivedCoachingSessions> = allReviwersForReceivedCoachingSessions(learnerId,
      type, requireCompletedSessions) { reviewerId, email, username, displayName ->
    AllReviwersForReceivedCoachingSessions(
      reviewerId,
      email,
      username,
      displayName
    )
  }

  /**
   * Keeps the reviewer query's arguments as properties, so every re-execution after a listener
   * notification rebinds the same values.
   */
  private inner class AllReviwersForReceivedCoachingSessionsQuery<out T : Any>(
    public val learnerId: String,
    public val type: Collection<EntityType>,
    public val requireCompletedSessions: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(allReviwersForReceivedCoachingSessions, mapper) {
    override fun execute(): SqlCursor {
      // createArguments turns the collection size into a parenthesised placeholder list, so three
      // types give (?,?,?). An empty collection gives an empty list that no type can match.
      val typeIndexes = createArguments(count = type.size)
      // The null identifier keeps the driver from caching this statement, whose text changes with
      // the number of types. The same flag is bound to two placeholders. A value of 1 keeps only
      // entityState 'COMPLETED', 0 keeps only other states, and any other value matches nothing. A
      // null entityState fails both branches.
      return driver.executeQuery(null, """
      |SELECT
      |    DISTINCT reviewerId,
      |    email,
      |    username,
      |    displayName
      |FROM
      |    ReceivedFeedback
      |WHERE
      |    learnerId = ? AND type IN $typeIndexes
      |    AND ((? = 1 AND entityState= 'COMPLETED') OR (? = 0 AND entityState <> 'COMPLETED') )
      |ORDER BY displayName COLLATE NOCASE ASC
      """.trimMargin(), parameters = 3 + type.size) {
              val learnerId = learnerId
              // Placeholders are numbered from 1 in the order they appear in the SQL: learnerId
              // first, then one per type, then the completion flag twice.
              bindString(1, learnerId)
              val type = type
              // Types fill indexes 2 through 1 + type.size. Each type is encoded into the text
              // form that the type column stores.
              type.forEachIndexed { index: Int, type_item: EntityType ->
                bindString(2 + index, database.EntityStaticAdapter.typeAdapter.encode(type_item))
              }
              val requireCompletedSessions = requireCompletedSessions
              // With two types the flag lands on 4 and 5, giving 3 + 2 = 5 parameters, which
              // matches the count passed to executeQuery.
              bindLong(2 + type.size, requireCompletedSessions)
              bindLong(3 + type.size, requireCompletedSessions)
            }
    }

    /**
     * Labels the query with its source file and query name when it is printed, for example in
     * logs.
     */
    override fun toString(): String = "ReceivedReviewsCoaching.sq:allReviwersForReceivedCoachingSessions"
  }

  /**
   * Holds the arguments of the distinct-session summary query and registers with the
   * receivedReviewCoachingSummary listener list.
   */
  private inner class ReceivedReviewCoachingSummaryQuery<out T : Any>(
    public val learnerId: String,
    public val type: Collection<EntityType>,
    public val requireCompletedSessions: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(receivedReviewCoachingSummary, mapper) {
    override fun execute(): SqlCursor {
      val typeIndexes = createArguments(count = type.size)
      // Uses the same filter as the reviewer query but selects sessions. DISTINCT spans all three
      // columns, so one entityId appears twice only if its name or type differs between rows.
      // Results sort by name, ignoring case.
      return driver.executeQuery(null, """
      |SELECT
      |    DISTINCT entityId,
      |    entityName,
      |    type
      |FROM
      |  ReceivedFeedback
      |WHERE
      |    learnerId = ? AND type IN $typeIndexes
      |    AND ((? = 1 AND entityState= 'COMPLETED') OR (? = 0 AND entityState <> 'COMPLETED') )
      |ORDER BY entityName COLLATE NOCASE ASC
      """.trimMargin(), parameters = 3 + type.size) {
              val learnerId = learnerId
              // The binding order and indexes are the same as in the reviewer query, because both
              // use the same WHERE layout of learner, type list and a doubled flag.
              bindString(1, learnerId)
              val type = type
              type.forEachIndexed { index: Int, type_item: EntityType ->
                bindString(2 + index, database.EntityStaticAdapter.typeAdapter.encode(type_item))
              }
              val requireCompletedSessions = requireCompletedSessions
              bindLong(2 + type.size, requireCompletedSessions)
              // For a single type the flag pair sits on 3 and 4, for 3 + 1 = 4 parameters in all.
              bindLong(3 + type.size, requireCompletedSessions)
            }
    }

    override fun toString(): String = "ReceivedReviewsCoaching.sq:receivedReviewCoachingSummary"
  }

  /**
   * Holds every filter argument of the full list query except sorting and paging, so one instance
   * can re-run its count with unchanged filters.
   */
  private inner class AllReceivedFeedbackCoachingSessionsCountQuery<out T : Any>(
    public val learnerId: String,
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
    mapper: (SqlCursor) -> T
  ) : Query<T>(allReceivedFeedbackCoachingSessionsCount, mapper) {
    override fun execute(): SqlCursor {
      // Builds three size-dependent placeholder lists, any of which may be empty. Their sizes
      // shift the index of every placeholder after them.
      val entityTypesIndexes = createArguments(count = entityTypes.size)
      val coachingIdsIndexes = createArguments(count = coachingIds.size)
      val userIdsIndexes = createArguments(count = userIds.size)
      // The filters apply in this order. First the learner. Then type in entityTypes and, if
      // filterByType is nonzero, entityId in coachingIds. Then reviewerId in userIds unless
      // filterUsers is 0, followed by the completion flag pair. If unscheduledSession is nonzero,
      // only rows with scheduledOn null or not positive pass. If scheduleRangeFilter is nonzero,
      // only uncompleted reviews with scheduledFrom between the dates, inclusive, pass. Last comes
      // a case-insensitive substring match on session or reviewer name.
      return driver.executeQuery(null, """
      |SELECT count(*) FROM ReceivedFeedback
      |WHERE learnerId = ?
      |    AND (type IN $entityTypesIndexes AND (? = 0 OR entityId IN $coachingIdsIndexes))
      |    AND (reviewerId IN $userIdsIndexes OR ? = 0)
      |    AND ((? = 1 AND entityState= 'COMPLETED')
      |    OR  (? = 0 AND entityState <> 'COMPLETED') )
      |    AND (? =0 OR (scheduledOn ISNULL OR scheduledOn<=0) )
      |    AND (? =0 OR (scheduledFrom IS NOT NULL AND (scheduledFrom BETWEEN ? AND ?) AND reviewerState <> 'COMPLETED'))
      |    AND ((LOWER(entityName) LIKE '%' || LOWER(?) || '%' ESCAPE '/')
      |                OR (LOWER(displayName) LIKE '%' || LOWER(?) || '%' ESCAPE '/')
      |            )
      """.trimMargin(), parameters = 11 + entityTypes.size + coachingIds.size + userIds.size) {
              val learnerId = learnerId
              // Index layout for a types, b coaching ids and c user ids: learnerId is 1, types are
              // 2 to 1+a, filterByType is 2+a, coaching ids start at 3+a and user ids at 3+a+b.
              // The remaining single values follow, offset by a+b+c.
              bindString(1, learnerId)
              val entityTypes = entityTypes
              entityTypes.forEachIndexed { index: Int, entityTypes_item: EntityType ->
                bindString(2 + index, database.EntityStaticAdapter.typeAdapter.encode(entityTypes_item)
                    )
              }
              val filterByType = filterByType
              // filterByType sits between the type list and the coaching-id list because its ?
              // comes before entityId IN in the SQL. The two ids lists are bound by position, not
              // by name.
              bindLong(2 + entityTypes.size, filterByType)
              val coachingIds = coachingIds
              coachingIds.forEachIndexed { index: Int, coachingIds_item: String ->
                bindString(3 + entityTypes.size + index, coachingIds_item)
              }
              val userIds = userIds
              userIds.forEachIndexed { index: Int, userIds_item: String ->
                bindString(3 + entityTypes.size + coachingIds.size + index, userIds_item)
              }
              val filterUsers = filterUsers
              // Example with 2 types, 1 coaching id and 3 user ids, an offset of 6: filterUsers
              // lands on 9 and the flag pair on 10 and 11. The search text takes 16 and 17, giving
              // 11 + 6 = 17 parameters.
              bindLong(3 + entityTypes.size + coachingIds.size + userIds.size, filterUsers)
              val requireCompletedSessions = requireCompletedSessions
              bindLong(4 + entityTypes.size + coachingIds.size + userIds.size, requireCompletedSessions)
              bindLong(5 + entityTypes.size + coachingIds.size + userIds.size, requireCompletedSessions)
              val unscheduledSession = unscheduledSession
              // unscheduledSession goes just before scheduleRangeFilter, matching the order of
              // their two guard clauses in the SQL.
              bindLong(6 + entityTypes.size + coachingIds.size + userIds.size, unscheduledSession)
              val scheduleRangeFilter = scheduleRangeFilter
              bindLong(7 + entityTypes.size + coachingIds.size + userIds.size, scheduleRangeFilter)
              val startDate = startDate
              // The dates are bound even when scheduleRangeFilter is 0, where the OR is already
              // true. A null bound only matters when the filter is on, because BETWEEN with NULL
              // is unknown and drops the row.
              bindLong(8 + entityTypes.size + coachingIds.size + userIds.size, startDate)
              val endDate = endDate
              bindLong(9 + entityTypes.size + coachingIds.size + userIds.size, endDate)
              val searchString = searchString
              // The search text is bound twice, once for each LIKE. An empty string turns each
              // pattern into '%%', which matches any non-null name. A null string makes both tests
              // unknown and drops every row. Under ESCAPE '/', a literal %, _ or / must be
              // prefixed with / to match itself.
              bindString(10 + entityTypes.size + coachingIds.size + userIds.size, searchString)
              bindString(11 + entityTypes.size + coachingIds.size + userIds.size, searchString)
            }
    }

    override fun toString(): String = "ReceivedReviewsCoaching.sq:allReceivedFeedbackCoachingSessionsCount"
  }

  /**
   * Adds sortField, size and start to the count query's filter arguments. The WHERE text here must
   * stay identical to the count query's for paging totals to agree.
   */
  private inner class AllReceivedFeedbackCoachingSessionsQuery<out T : Any>(
    public val learnerId: String,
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
    mapper: (SqlCursor) -> T
  ) : Query<T>(allReceivedFeedbackCoachingSessions, mapper) {
    override fun execute(): SqlCursor {
      val entityTypesIndexes = createArguments(count = entityTypes.size)
      val coachingIdsIndexes = createArguments(count = coachingIds.size)
      val userIdsIndexes = createArguments(count = userIds.size)
      // Each CASE yields its column only when sortField equals its label, and NULL otherwise, so
      // at most one key varies and drives the order. A sortField that matches no label leaves only
      // the final entityName and displayName tie-break. In the ascending date sorts, IFNULL puts a
      // large constant in place of null so those rows follow dated ones, since SQLite would
      // otherwise sort NULL first. Descending sorts already place NULL last.
      return driver.executeQuery(null, """
      |SELECT * FROM ReceivedFeedback
      |WHERE learnerId = ?
      |    AND (type IN $entityTypesIndexes AND (? = 0 OR entityId IN $coachingIdsIndexes))
      |    AND (reviewerId IN $userIdsIndexes OR ? = 0)
      |    AND ((? = 1 AND entityState= 'COMPLETED')
      |    OR  (? = 0 AND entityState <> 'COMPLETED') )
      |    AND (? =0 OR (scheduledOn ISNULL OR scheduledOn<=0) )
      |    AND (? =0 OR (scheduledFrom IS NOT NULL AND (scheduledFrom BETWEEN ? AND ?) AND reviewerState <> 'COMPLETED'))
      |    AND ((LOWER(entityName) LIKE '%' || LOWER(?) || '%' ESCAPE '/')
      |                OR (LOWER(displayName) LIKE '%' || LOWER(?) || '%' ESCAPE '/')
      |            )
      |ORDER BY
      |    CASE WHEN ? = 'SessionNameASC' THEN entityName END COLLATE NOCASE ASC,
      |    CASE WHEN ? = 'SessionNameDESC' THEN entityName END COLLATE NOCASE DESC,
      |    CASE WHEN ? = 'LearnerNameASC' THEN displayName END COLLATE NOCASE ASC,
      |    CASE WHEN ? = 'LearnerNameDESC' THEN displayName END COLLATE NOCASE DESC,
      |    CASE WHEN ? = 'LastSessionReviewedDateASC' THEN IFNULL(reviewedOn, 9999999999) END ASC,
      |    CASE WHEN ? = 'LastSessionReviewedDateDESC' THEN reviewedOn END DESC,
      |    CASE WHEN ? = 'NextSessionScheduledSateASC' THEN IFNULL(scheduledFrom, 9999999999) END ASC,
      |    CASE WHEN ? = 'NextSessionScheduledSateDESC' THEN scheduledFrom END DESC,
      |    entityName COLLATE NOCASE, displayName COLLATE NOCASE
      |LIMIT ?
      |OFFSET ?
      """.trimMargin(), parameters = 21 + entityTypes.size + coachingIds.size + userIds.size) {
              val learnerId = learnerId
              // The filter bindings up to the second search slot are laid out exactly as in the
              // count query, so index changes must be made in both.
              bindString(1, learnerId)
              val entityTypes = entityTypes
              entityTypes.forEachIndexed { index: Int, entityTypes_item: EntityType ->
                bindString(2 + index, database.EntityStaticAdapter.typeAdapter.encode(entityTypes_item)
                    )
              }
              val filterByType = filterByType
              bindLong(2 + entityTypes.size, filterByType)
              val coachingIds = coachingIds
              coachingIds.forEachIndexed { index: Int, coachingIds_item: String ->
                bindString(3 + entityTypes.size + index, coachingIds_item)
              }
              val userIds = userIds
              userIds.forEachIndexed { index: Int, userIds_item: String ->
                bindString(3 + entityTypes.size + coachingIds.size + index, userIds_item)
              }
              val filterUsers = filterUsers
              bindLong(3 + entityTypes.size + coachingIds.size + userIds.size, filterUsers)
              val requireCompletedSessions = requireCompletedSessions
              bindLong(4 + entityTypes.size + coachingIds.size + userIds.size, requireCompletedSessions)
              bindLong(5 + entityTypes.size + coachingIds.size + userIds.size, requireCompletedSessions)
              val unscheduledSession = unscheduledSession
              bindLong(6 + entityTypes.size + coachingIds.size + userIds.size, unscheduledSession)
              val scheduleRangeFilter = scheduleRangeFilter
              bindLong(7 + entityTypes.size + coachingIds.size + userIds.size, scheduleRangeFilter)
              val startDate = startDate
              bindLong(8 + entityTypes.size + coachingIds.size + userIds.size, startDate)
              val endDate = endDate
              bindLong(9 + entityTypes.size + coachingIds.size + userIds.size, endDate)
              val searchString = searchString
              bindString(10 + entityTypes.size + coachingIds.size + userIds.size, searchString)
              bindString(11 + entityTypes.size + coachingIds.size + userIds.size, searchString)
              val sortField = sortField
              // sortField fills eight slots, one per CASE, at 12 through 19 past the offset. The
              // labels are compared as exact, case-sensitive text.
              bindString(12 + entityTypes.size + coachingIds.size + userIds.size, sortField)
              bindString(13 + entityTypes.size + coachingIds.size + userIds.size, sortField)
              bindString(14 + entityTypes.size + coachingIds.size + userIds.size, sortField)
              bindString(15 + entityTypes.size + coachingIds.size + userIds.size, sortField)
              bindString(16 + entityTypes.size + coachingIds.size + userIds.size, sortField)
              bindString(17 + entityTypes.size + coachingIds.size + userIds.size, sortField)
              bindString(18 + entityTypes.size + coachingIds.size + userIds.size, sortField)
              bindString(19 + entityTypes.size + coachingIds.size + userIds.size, sortField)
              val size = size
              // size is the LIMIT and start the OFFSET, counted in rows rather than pages, so size
              // 20 with start 40 returns rows 41 to 60. With the offset of 6 from the earlier
              // example they land on 26 and 27, the last of 21 + 6 parameters.
              bindLong(20 + entityTypes.size + coachingIds.size + userIds.size, size)
              val start = start
              bindLong(21 + entityTypes.size + coachingIds.size + userIds.size, start)
            }
    }

    override fun toString(): String = "ReceivedReviewsCoaching.sq:allReceivedFeedbackCoachingSessions"
  }

  /**
   * Holds the learner and lower date bound for counting recent assignments that have no session
   * held yet.
   */
  private inner class RecentlyAssignedCoachingSessionsCountQuery<out T : Any>(
    public val learnerId: String,
    public val startDate: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(recentlyAssignedCoachingSessionsCount, mapper) {
    /**
     * Fixed SQL gets a constant statement identifier, which lets the driver reuse the prepared
     * statement. The query counts one-to-one rows assigned at or after startDate where
     * lastCompletedSession is null or 0 and reviewerState is null or 'UNSCHEDULED'.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1959606169, """
    |SELECT count(*) FROM ReceivedFeedback
    |WHERE
    |    learnerId = ?
    |    AND type = 'ONE_TO_ONE_COACHING'
    |    AND assignedAt >=?
    |    AND ((lastCompletedSession ISNULL OR lastCompletedSession = 0) AND (reviewerState ISNULL OR reviewerState = 'UNSCHEDULED'))
    """.trimMargin(), parameters = 2) {
          val learnerId = learnerId
          bindString(1, learnerId)
          val startDate = startDate
          // bindLong accepts the nullable startDate, and a null binds SQL NULL, which empties the
          // result.
          bindLong(2, startDate)
        }

    override fun toString(): String = "ReceivedReviewsCoaching.sq:recentlyAssignedCoachingSessionsCount"
  }

  /**
   * Page version of the recent-assignment count, with the same two filter arguments plus size and
   * start.
   */
  private inner class RecentlyAssignedCoachingSessionsQuery<out T : Any>(
    public val learnerId: String,
    public val startDate: Long?,
    public val size: Long,
    public val start: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(recentlyAssignedCoachingSessions, mapper) {
    /**
     * Uses the same filter as its count query, ordered newest assignment first before LIMIT and
     * OFFSET are applied.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1480798840, """
    |SELECT * FROM ReceivedFeedback
    |WHERE
    |    learnerId = ?
    |    AND type = 'ONE_TO_ONE_COACHING'
    |    AND assignedAt >=?
    |    AND ((lastCompletedSession ISNULL OR lastCompletedSession = 0) AND (reviewerState ISNULL OR reviewerState = 'UNSCHEDULED'))
    |ORDER BY
    |    assignedAt DESC
    |LIMIT ?
    |OFFSET ?
    """.trimMargin(), parameters = 4) {
          val learnerId = learnerId
          bindString(1, learnerId)
          val startDate = startDate
          bindLong(2, startDate)
          val size = size
          // Placeholders 3 and 4 are LIMIT and OFFSET, so size 10 with start 0 gives the ten most
          // recent assignments.
          bindLong(3, size)
          val start = start
          bindLong(4, start)
        }

    override fun toString(): String = "ReceivedReviewsCoaching.sq:recentlyAssignedCoachingSessions"
  }

  /**
   * Holds the learner and the scheduledFrom window for counting upcoming sessions.
   */
  private inner class UpcomingCoachingSessionsCountQuery<out T : Any>(
    public val learnerId: String,
    public val startDate: Long?,
    public val endDate: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(upcomingCoachingSessionsCount, mapper) {
    /**
     * reviewerState <> 'COMPLETED' also drops rows whose reviewerState is null, because that
     * comparison is unknown. The window is inclusive at both ends.
     */
    override fun execute(): SqlCursor = driver.executeQuery(514299169, """
    |SELECT count(*) FROM ReceivedFeedback
    |WHERE
    |    learnerId = ? AND type = 'ONE_TO_ONE_COACHING' AND reviewerState <> 'COMPLETED'
    |    AND (scheduledFrom >=? AND scheduledFrom <=?)
    """.trimMargin(), parameters = 3) {
          val learnerId = learnerId
          bindString(1, learnerId)
          val startDate = startDate
          // startDate is the lower bound and endDate the upper, so passing them reversed leaves an
          // empty window and a count of zero.
          bindLong(2, startDate)
          val endDate = endDate
          bindLong(3, endDate)
        }

    override fun toString(): String = "ReceivedReviewsCoaching.sq:upcomingCoachingSessionsCount"
  }

  /**
   * Page version of the upcoming count, adding size and start after the two window bounds.
   */
  private inner class UpcomingCoachingSessionsQuery<out T : Any>(
    public val learnerId: String,
    public val startDate: Long?,
    public val endDate: Long?,
    public val size: Long,
    public val start: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(upcomingCoachingSessions, mapper) {
    /**
     * Sorts by earliest scheduledFrom first, so the next session heads the first page.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-959089522, """
    |SELECT * FROM ReceivedFeedback
    |WHERE
    |    learnerId = ? AND type = 'ONE_TO_ONE_COACHING' AND reviewerState <> 'COMPLETED'
    |    AND (scheduledFrom >=? AND scheduledFrom <=?)
    |ORDER BY
    |    scheduledFrom ASC
    |LIMIT ?
    |OFFSET ?
    """.trimMargin(), parameters = 5) {
          val learnerId = learnerId
          bindString(1, learnerId)
          val startDate = startDate
          bindLong(2, startDate)
          val endDate = endDate
          bindLong(3, endDate)
          val size = size
          // Parameters 4 and 5 page the result, so size 5 with start 5 gives the sixth to tenth
          // upcoming sessions.
          bindLong(4, size)
          val start = start
          bindLong(5, start)
        }

    override fun toString(): String = "ReceivedReviewsCoaching.sq:upcomingCoachingSessions"
  }

  /**
   * Holds the learner and lower bound for counting completed reviews.
   */
  private inner class RecentlyReviewedCoachingSessionsCountQuery<out T : Any>(
    public val learnerId: String,
    public val startDate: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(recentlyReviewedCoachingSessionsCount, mapper) {
    /**
     * Counts completed one-to-one sessions whose reviewedOn is at or after startDate.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1649202210, """
    |SELECT count(*) FROM ReceivedFeedback
    |WHERE
    |    learnerId = ?
    |    AND type = 'ONE_TO_ONE_COACHING'
    |    AND reviewedOn >=?
    |    AND reviewerState = 'COMPLETED'
    """.trimMargin(), parameters = 2) {
          val learnerId = learnerId
          bindString(1, learnerId)
          val startDate = startDate
          bindLong(2, startDate)
        }

    override fun toString(): String = "ReceivedReviewsCoaching.sq:recentlyReviewedCoachingSessionsCount"
  }

  /**
   * Page version of the completed-review count, adding size and start.
   */
  private inner class RecentlyReviewedCoachingSessionsQuery<out T : Any>(
    public val learnerId: String,
    public val startDate: Long?,
    public val size: Long,
    public val start: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(recentlyReviewedCoachingSessions, mapper) {
    /**
     * Shares the filter of its count query and orders by most recent review first.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1416354737, """
    |SELECT * FROM ReceivedFeedback
    |WHERE
    |    learnerId = ?
    |    AND type = 'ONE_TO_ONE_COACHING'
    |    AND reviewedOn >=?
    |    AND reviewerState = 'COMPLETED'
    |ORDER BY
    |    reviewedOn DESC
    |LIMIT ?
    |OFFSET ?
    """.trimMargin(), parameters = 4) {
          val learnerId = learnerId
          bindString(1, learnerId)
          val startDate = startDate
          bindLong(2, startDate)
          val size = size
          // Placeholders 3 and 4 are LIMIT and OFFSET, following the two filter values.
          bindLong(3, size)
          val start = start
          bindLong(4, start)
        }

    override fun toString(): String = "ReceivedReviewsCoaching.sq:recentlyReviewedCoachingSessions"
  }

  /**
   * Holds only the learner id, since this count applies no other filter.
   */
  private inner class CountReceivedFeedbackCoachingSessionsByLearnerIdQuery<out T : Any>(
    public val learnerId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(countReceivedFeedbackCoachingSessionsByLearnerId, mapper) {
    /**
     * Counts all of a learner's rows whatever their type or state, so it is never below any
     * filtered count for the same learner.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1151263000, """
    |SELECT count(*) FROM ReceivedFeedback
    |WHERE learnerId = ?
    """.trimMargin(), parameters = 1) {
          val learnerId = learnerId
          bindString(1, learnerId)
        }

    override fun toString(): String = "ReceivedReviewsCoaching.sq:countReceivedFeedbackCoachingSessionsByLearnerId"
  }
}
