/*
 * Runs read-only SQL against the SelfReviewSessions table for one reviewer and turns each cursor
 * row into a caller-chosen type or into the CoachingSummary and SelfReviewSessions row classes.
 * Each public method builds a private Query subclass that holds its arguments. The subclass's
 * execute() binds those arguments to positional placeholders and runs the statement through the
 * shared SqlDriver. A cursor lambda then decodes each column with the adapters held on database.
 * Every Query is built with one of the listener lists declared below, so notifying that list makes
 * observers re-run. Each paged query takes size and start for LIMIT/OFFSET and has a count query
 * with the same WHERE clause.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.coaching.dashboard.selfreview.CoachingSummary
import com.caltavik.felix.database.coaching.dashboard.selfreview.SelfReviewCoachingQueries
import com.caltavik.felix.database.coaching.dashboard.selfreview.SelfReviewSessions
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Holds no row state of its own; database supplies the column adapters, and driver both runs the
 * statements and backs the TransacterImpl base.
 */
internal class SelfReviewCoachingQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), SelfReviewCoachingQueries {
  /**
   * Holds the live CoachingSummaryQuery instances; a query joins the list passed to its Query
   * constructor once it has listeners, so notifying this list refreshes those observers.
   */
  internal val coachingSummary: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for AllSelfReviewSessionsCountQuery; it is kept separate from the paged list so
   * that count and page observers can be notified independently.
   */
  internal val allSelfReviewSessionsCount: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list shared by every AllSelfReviewSessionsQuery, whatever filters, sort or page it
   * was built with.
   */
  internal val allSelfReviewSessions: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the recently-assigned page queries.
   */
  internal val recentlyAssignedCoachingSessions: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * Listener list for the recently-assigned count query.
   */
  internal val recentlyAssignedCoachingSessionsCount: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * Listener list for the pending (in-progress) page queries.
   */
  internal val pendingCoachingSessions: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the pending count query.
   */
  internal val pendingCoachingSessionsCount: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the unfiltered per-reviewer count.
   */
  internal val countSelfReviewSessionsByReviewerId: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * Decodes the three selected columns in SELECT order: id, name, and the type string turned back
   * into an EntityType by typeAdapter. The !! calls throw if any of the three is NULL.
   */
  public override fun <T : Any> coachingSummary(
    reviewerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long,
    `mapper`: (String, String, EntityType) -> T,
  ): Query<T> = CoachingSummaryQuery(reviewerId, type, requireCompletedSessions) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * Convenience overload whose mapper only wraps the three decoded values into CoachingSummary,
   * preserving their order.
   */
  public override fun coachingSummary(
    reviewerId: String,
    type: Collection<EntityType>,
    requireCompletedSessions: Long,
  ): Query<CoachingSummary> = coachingSummary(reviewerId, type, requireCompletedSessions) { entityId, entityName, type_ ->
    CoachingSummary(
      entityId,
      entityName,
      type_
    )
  }

  /**
   * The count(*) column is never NULL, so the !! on column 0 holds.
   */
  public override fun countSelfReviewSessionsByReviewerId(reviewerId: String):
      Query<Long> = CountSelfReviewSessionsByReviewerIdQuery(reviewerId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Maps SELECT * by position, so the 27 indices here must follow the table's column order; a
   * reordered or added column shifts every index. The four leading strings, the type and column 26
   * are asserted non-null. Columns 22 and 25 become true only when they hold 1, so any other
   * non-null value reads as false. Nullable string columns are decoded by their adapter only when
   * present.
   */
  public override fun <T : Any> pendingCoachingSessions(
    reviewerId: String,
    size: Long,
    start: Long,
    `mapper`: (String, String, String, String, CoachingSessionType?, EntityType, ReviewerSettings?, Long?, Int?,
        Int?, Long?, Long?, Int?, EntityState?, Long?, Long?, Long?, ReviewerState?, Int?, Long?, Int?, Int?,
        Boolean?, Long?, ReviewerState?, Boolean?, Long) -> T,
  ): Query<T> = PendingCoachingSessionsQuery(reviewerId, size, start) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getLong(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10),
      cursor.getLong(11),
      cursor.getLong(12)?.toInt(),
      cursor.getString(13)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getLong(14),
      cursor.getLong(15),
      cursor.getLong(16),
      cursor.getString(17)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getLong(18)?.toInt(),
      cursor.getLong(19),
      cursor.getLong(20)?.toInt(),
      cursor.getLong(21)?.toInt(),
      cursor.getLong(22)?.let { it == 1L },
      cursor.getLong(23),
      cursor.getString(24)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(25)?.let { it == 1L },
      cursor.getLong(26)!!
    )
  }

  /**
   * Passes the 27 decoded columns straight into SelfReviewSessions in the same positional order;
   * swapping two lambda parameters of equal type would compile but misassign fields.
   */
  public override fun pendingCoachingSessions(
    reviewerId: String,
    size: Long,
    start: Long,
  ): Query<SelfReviewSessions> = pendingCoachingSessions(reviewerId, size, start) { entityId, learnerId, reviewerId_, entityName,
      coachingSessionType, type, reviewerSettings, remindAt, lastCompletedSession,
      lastActivityAt, assignedAt, scheduledFor, rescheduleCount, entityState, lastCompletedSessionReviewedOn,
      currentSessionReviewedOn, lastActivityOn, reviewerState, modelVersion,
      totalCompletedSessions, numScheduledSessions, numSessions, submitted, lastModifiedAt,
      lastFormAction, isRegularReminder, version ->
    SelfReviewSessions(
        entityId,
        learnerId,
        reviewerId_,
        entityName,
        coachingSessionType,
        type,
        reviewerSettings,
        remindAt,
        lastCompletedSession,
        lastActivityAt,
        assignedAt,
        scheduledFor,
        rescheduleCount,
        entityState,
        lastCompletedSessionReviewedOn,
        currentSessionReviewedOn,
        lastActivityOn,
        reviewerState,
        modelVersion,
        totalCompletedSessions,
        numScheduledSessions,
        numSessions,
        submitted,
        lastModifiedAt,
        lastFormAction,
        isRegularReminder,
        version
    )
  }

  /**
   * Count over the same filter as pendingCoachingSessions, without LIMIT/OFFSET, for computing
   * page totals.
   */
  public override fun pendingCoachingSessionsCount(reviewerId: String):
      Query<Long> = PendingCoachingSessionsCountQuery(reviewerId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Same 27-column positional decoding as pendingCoachingSessions; only the query class and its
   * filter differ, so both must change together if the table changes.
   */
  public override fun <T : Any> recentlyAssignedCoachingSessions(
    reviewerId: String,
    startDate: Long?,
    size: Long,
    start: Long,
    `mapper`: (String, String, String, String, CoachingSessionType?, EntityType, ReviewerSettings?, Long?, Int?,
        Int?, Long?, Long?, Int?, EntityState?, Long?, Long?, Long?, ReviewerState?, Int?, Long?, Int?, Int?,
        Boolean?, Long?, ReviewerState?, Boolean?, Long) -> T,
  ): Query<T> = RecentlyAssignedCoachingSessionsQuery(reviewerId, startDate, size, start) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getLong(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10),
      cursor.getLong(11),
      cursor.getLong(12)?.toInt(),
      cursor.getString(13)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getLong(14),
      cursor.getLong(15),
      cursor.getLong(16),
      cursor.getString(17)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getLong(18)?.toInt(),
      cursor.getLong(19),
      cursor.getLong(20)?.toInt(),
      cursor.getLong(21)?.toInt(),
      cursor.getLong(22)?.let { it == 1L },
      cursor.getLong(23),
      cursor.getString(24)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(25)?.let { it == 1L },
      cursor.getLong(26)!!
    )
  }

  /**
   * Wraps the decoded columns into SelfReviewSessions in positional order, like the other session
   * overloads.
   */
  public override fun recentlyAssignedCoachingSessions(
    reviewerId: String,
    startDate: Long?,
    size: Long,
    start: Long,
  ): Query<SelfReviewSessions> = recentlyAssignedCoachingSessions(reviewerId, startDate, size, start) { entityId, learnerId, reviewerId_, entityName,
      coachingSessionType, type, reviewerSettings, remindAt, lastCompletedSession,
      lastActivityAt, assignedAt, scheduledFor, rescheduleCount, entityState, lastCompletedSessionReviewedOn,
      currentSessionReviewedOn, lastActivityOn, reviewerState, modelVersion,
      totalCompletedSessions, numScheduledSessions, numSessions, submitted, lastModifiedAt,
      lastFormAction, isRegularReminder, version ->
    SelfReviewSessions(
        entityId,
        learnerId,
        reviewerId_,
        entityName,
        coachingSessionType,
        type,
        reviewerSettings,
        remindAt,
        lastCompletedSession,
        lastActivityAt,
        assignedAt,
        scheduledFor,
        rescheduleCount,
        entityState,
        lastCompletedSessionReviewedOn,
        currentSessionReviewedOn,
        lastActivityOn,
        reviewerState,
        modelVersion,
        totalCompletedSessions,
        numScheduledSessions,
        numSessions,
        submitted,
        lastModifiedAt,
        lastFormAction,
        isRegularReminder,
        version
    )
  }

  /**
   * Takes the same reviewerId and startDate as the paged query so its total agrees with the pages.
   */
  public override fun recentlyAssignedCoachingSessionsCount(reviewerId: String, startDate: Long?):
      Query<Long> = RecentlyAssignedCoachingSessionsCountQuery(reviewerId, startDate) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The most general session list. Filters narrow the rows, sortField picks one of the ORDER BY
   * keys, and size/start page the result. Decoding is positional, identical to the other session
   * mappers.
   */
  public override fun <T : Any> allSelfReviewSessions(
    reviewerId: String,
    entityTypes: Collection<EntityType>,
    filterByType: Long,
    coachingIds: Collection<String>,
    requireCompletedSessions: Long,
    searchString: String?,
    sortField: String,
    size: Long,
    start: Long,
    `mapper`: (String, String, String, String, CoachingSessionType?, EntityType, ReviewerSettings?, Long?, Int?,
        Int?, Long?, Long?, Int?, EntityState?, Long?, Long?, Long?, ReviewerState?, Int?, Long?, Int?, Int?,
        Boolean?, Long?, ReviewerState?, Boolean?, Long) -> T,
  ): Query<T> = AllSelfReviewSessionsQuery(reviewerId, entityTypes, filterByType, coachingIds, requireCompletedSessions,
      searchString, sortField, size, start) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getLong(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10),
      cursor.getLong(11),
      cursor.getLong(12)?.toInt(),
      cursor.getString(13)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getLong(14),
      cursor.getLong(15),
      cursor.getLong(16),
      cursor.getString(17)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getLong(18)?.toInt(),
      cursor.getLong(19),
      cursor.getLong(20)?.toInt(),
      cursor.getLong(21)?.toInt(),
      cursor.getLong(22)?.let { it == 1L },
      cursor.getLong(23),
      cursor.getString(24)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(25)?.let { it == 1L },
      cursor.getLong(26)!!
    )
  }

  /**
   * Default projection to SelfReviewSessions, forwarding all nine arguments unchanged.
   */
  public override fun allSelfReviewSessions(
    reviewerId: String,
    entityTypes: Collection<EntityType>,
    filterByType: Long,
    coachingIds: Collection<String>,
    requireCompletedSessions: Long,
    searchString: String?,
    sortField: String,
    size: Long,
    start: Long,
  ): Query<SelfReviewSessions> = allSelfReviewSessions(reviewerId, entityTypes, filterByType, coachingIds, requireCompletedSessions, searchString,
      sortField, size, start) { entityId, learnerId, reviewerId_, entityName,
      coachingSessionType, type, reviewerSettings, remindAt, lastCompletedSession,
      lastActivityAt, assignedAt, scheduledFor, rescheduleCount, entityState, lastCompletedSessionReviewedOn,
      currentSessionReviewedOn, lastActivityOn, reviewerState, modelVersion,
      totalCompletedSessions, numScheduledSessions, numSessions, submitted, lastModifiedAt,
      lastFormAction, isRegularReminder, version ->
    SelfReviewSessions(
        entityId,
        learnerId,
        reviewerId_,
        entityName,
        coachingSessionType,
        type,
        reviewerSettings,
        remindAt,
        lastCompletedSession,
        lastActivityAt,
        assignedAt,
        scheduledFor,
        rescheduleCount,
        entityState,
        lastCompletedSessionReviewedOn,
        currentSessionReviewedOn,
        lastActivityOn,
        reviewerState,
        modelVersion,
        totalCompletedSessions,
        numScheduledSessions,
        numSessions,
        submitted,
        lastModifiedAt,
        lastFormAction,
        isRegularReminder,
        version
    )
  }

  /**
   * Shares the WHERE clause of allSelfReviewSessions but drops sorting and paging, so sortField,
   * size and start are not needed.
   */
  public override fun allSelfReviewSessionsCount(
    reviewerId: String,
    entityTypes: Collection<EntityType>,
    filterByType: Long,
    coachingIds: Collection<String>,
    requireCompletedSessions: Long,
    searchString: String?,
  ): Query<Long> = AllSelfReviewSessionsCountQuery(reviewerId, entityTypes, filterByType, coachingIds, requireCompletedSessions,
      searchString) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Holds the arguments as properties so each re-execution after a notification binds the same
   * values.
   */
  private inner class CoachingSummaryQuery<out T : Any>(
    public val reviewerId: String,
    public val type: Collection<EntityType>,
    public val requireCompletedSessions: Long,
    `mapper`: (SqlCursor) -> T,
  ) : Query<T>(coachingSummary, mapper) {
    public override fun execute(): SqlCursor {
      // Builds a parenthesized placeholder list with one "?" per type. The SQL text therefore
      // changes with the collection size, which is why the statement identifier below is null and
      // no cached statement is reused.
      val typeisExprs = createArguments(type.size)
      // DISTINCT returns one row per entity, name and type even when the reviewer has several
      // sessions for it. requireCompletedSessions 1 keeps only COMPLETED entities and 0 keeps only
      // the rest; any other value matches neither branch and returns no rows.
      return driver.executeQuery(null, """
      |SELECT
      |   DISTINCT entityId,
      |   entityName,
      |   type
      |FROM
      |  SelfReviewSessions
      |WHERE
      |   reviewerId = ? AND type IN $typeisExprs
      |   AND ((? = 1 AND entityState= 'COMPLETED') OR (? = 0 AND entityState <> 'COMPLETED') )
      |ORDER BY entityName COLLATE NOCASE ASC
      """.trimMargin(), 3 + type.size) {
        // Placeholder order follows the SQL. With two types, reviewerId is at 1, the types at 2
        // and 3, and the flag at 4 and 5, giving 3 + 2 = 5 arguments.
        bindString(1, reviewerId)
        // Types are bound in their encoded string form, matching how the type column is stored and
        // read back by the mapper.
        type.forEachIndexed { index, type_ ->
              bindString(index + 2, database.EntityStaticAdapter.typeAdapter.encode(type_))
            }
        // The flag appears twice in the SQL (the completed and not-completed branches), so it is
        // bound to both trailing placeholders.
        bindLong(type.size + 2, requireCompletedSessions)
        bindLong(type.size + 3, requireCompletedSessions)
      }
    }

    /**
     * Label returned when the query object is printed, naming the .sq file and statement.
     */
    public override fun toString(): String = "SelfReviewCoaching.sq:coachingSummary"
  }

  /**
   * Counts every session row for the reviewer, with no state or type filter.
   */
  private inner class CountSelfReviewSessionsByReviewerIdQuery<out T : Any>(
    public val reviewerId: String,
    `mapper`: (SqlCursor) -> T,
  ) : Query<T>(countSelfReviewSessionsByReviewerId, mapper) {
    /**
     * Fixed SQL text, so a constant identifier lets the driver reuse the prepared statement.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1_548_830_159, """
    |SELECT count(*) FROM SelfReviewSessions
    |WHERE
    |    reviewerId = ?
    """.trimMargin(), 1) {
      bindString(1, reviewerId)
    }

    public override fun toString(): String = "SelfReviewCoaching.sq:countSelfReviewSessionsByReviewerId"
  }

  /**
   * Pages in-progress one-to-one coaching sessions that are not completed.
   */
  private inner class PendingCoachingSessionsQuery<out T : Any>(
    public val reviewerId: String,
    public val size: Long,
    public val start: Long,
    `mapper`: (SqlCursor) -> T,
  ) : Query<T>(pendingCoachingSessions, mapper) {
    /**
     * Most recent activity comes first. With size 20 and start 40, rows 41 to 60 of that ordering
     * are returned.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(254_153_604, """
    |SELECT * FROM SelfReviewSessions
    |WHERE
    |    reviewerId = ?
    |    AND reviewerState = 'REVIEW_IN_PROGRESS'
    |    AND type = 'ONE_TO_ONE_COACHING'
    |    AND entityState != "COMPLETED"
    |ORDER BY
    |    lastActivityAt DESC
    |LIMIT ?
    |OFFSET ?
    """.trimMargin(), 3) {
      // Binding order follows the SQL: reviewerId, then LIMIT, then OFFSET.
      bindString(1, reviewerId)
      bindLong(2, size)
      bindLong(3, start)
    }

    public override fun toString(): String = "SelfReviewCoaching.sq:pendingCoachingSessions"
  }

  /**
   * Total for the pending page query; its WHERE clause must stay identical to it, or page counts
   * drift.
   */
  private inner class PendingCoachingSessionsCountQuery<out T : Any>(
    public val reviewerId: String,
    `mapper`: (SqlCursor) -> T,
  ) : Query<T>(pendingCoachingSessionsCount, mapper) {
    /**
     * Same filter text as the paged pending query, minus ORDER BY and LIMIT/OFFSET.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-908_992_533, """
    |SELECT count(*) FROM SelfReviewSessions
    |WHERE
    |    reviewerId = ?
    |    AND reviewerState = 'REVIEW_IN_PROGRESS'
    |    AND type = 'ONE_TO_ONE_COACHING'
    |    AND entityState != "COMPLETED"
    """.trimMargin(), 1) {
      bindString(1, reviewerId)
    }

    public override fun toString(): String = "SelfReviewCoaching.sq:pendingCoachingSessionsCount"
  }

  /**
   * Pages sessions assigned on or after startDate that have no completed session (NULL or 0) and
   * whose reviewerState is NULL or UNSCHEDULED.
   */
  private inner class RecentlyAssignedCoachingSessionsQuery<out T : Any>(
    public val reviewerId: String,
    public val startDate: Long?,
    public val size: Long,
    public val start: Long,
    `mapper`: (SqlCursor) -> T,
  ) : Query<T>(recentlyAssignedCoachingSessions, mapper) {
    /**
     * Newest assignments come first, then the page is cut by LIMIT size OFFSET start.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-612_350_989, """
    |SELECT * FROM SelfReviewSessions
    |WHERE
    |    reviewerId = ?
    |    AND assignedAt >=?
    |    AND type = 'ONE_TO_ONE_COACHING'
    |    AND ((lastCompletedSession ISNULL OR lastCompletedSession = 0) AND (reviewerState ISNULL OR reviewerState = 'UNSCHEDULED'))
    |ORDER BY
    |    assignedAt DESC
    |LIMIT ?
    |OFFSET ?
    """.trimMargin(), 4) {
      bindString(1, reviewerId)
      // startDate is nullable and is bound as-is to the assignedAt comparison.
      bindLong(2, startDate)
      bindLong(3, size)
      bindLong(4, start)
    }

    public override fun toString(): String = "SelfReviewCoaching.sq:recentlyAssignedCoachingSessions"
  }

  /**
   * Count companion of the recently-assigned page query, taking the same reviewerId and startDate.
   */
  private inner class RecentlyAssignedCoachingSessionsCountQuery<out T : Any>(
    public val reviewerId: String,
    public val startDate: Long?,
    `mapper`: (SqlCursor) -> T,
  ) : Query<T>(recentlyAssignedCoachingSessionsCount, mapper) {
    /**
     * Filter text matches the paged recently-assigned query exactly, without ordering or paging.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1_270_848_732, """
    |SELECT count(*) FROM SelfReviewSessions
    |WHERE
    |    reviewerId = ?
    |    AND assignedAt >=?
    |    AND type = 'ONE_TO_ONE_COACHING'
    |    AND ((lastCompletedSession ISNULL OR lastCompletedSession = 0) AND (reviewerState ISNULL OR reviewerState = 'UNSCHEDULED'))
    """.trimMargin(), 2) {
      bindString(1, reviewerId)
      bindLong(2, startDate)
    }

    public override fun toString(): String = "SelfReviewCoaching.sq:recentlyAssignedCoachingSessionsCount"
  }

  /**
   * Each argument below feeds one or more placeholders in execute(); entityTypes is stored through
   * init rather than as a constructor property.
   */
  private inner class AllSelfReviewSessionsQuery<out T : Any>(
    public val reviewerId: String,
    entityTypes: Collection<EntityType>,
    public val filterByType: Long,
    public val coachingIds: Collection<String>,
    public val requireCompletedSessions: Long,
    public val searchString: String?,
    public val sortField: String,
    public val size: Long,
    public val start: Long,
    `mapper`: (SqlCursor) -> T,
  ) : Query<T>(allSelfReviewSessions, mapper) {
    public val entityTypes: Collection<EntityType>

    init {
      this.entityTypes = entityTypes
    }

    /**
     * Both IN lists are sized from the collections at execution time, so the statement text is
     * rebuilt on every run.
     */
    public override fun execute(): SqlCursor {
      val entityTypesisExprs = createArguments(entityTypes.size)
      val coachingIdsisExprs = createArguments(coachingIds.size)
      // filterByType 0 makes the entityId IN clause irrelevant, so coachingIds only narrows rows
      // when the flag is not 0. The search lowercases both sides and wraps the term in %, giving a
      // case-insensitive substring match: "ab" matches "Lab Notes" and an empty term matches every
      // name. "/" is the LIKE escape character, so a literal % or _ must be preceded by "/". Each
      // CASE yields a value only when sortField equals its key and is NULL for all rows otherwise,
      // so just the chosen key orders rows. The final entityName term breaks ties, or alone orders
      // rows when sortField matches no key.
      return driver.executeQuery(null, """
      |SELECT * FROM SelfReviewSessions rlr
      |WHERE
      |    reviewerId = ?
      |    AND (type IN $entityTypesisExprs AND (? = 0 OR entityId IN $coachingIdsisExprs))
      |    AND ((? = 1 AND entityState = 'COMPLETED')
      |    OR (? = 0 AND entityState <> 'COMPLETED') )
      |    AND (LOWER(entityName) LIKE '%' || LOWER(?) || '%' ESCAPE '/')
      |ORDER BY
      |    CASE WHEN ? = 'SessionNameASC' THEN entityName END COLLATE NOCASE ASC,
      |    CASE WHEN ? = 'SessionNameDESC' THEN entityName END COLLATE NOCASE DESC,
      |    CASE WHEN ? = 'LastSessionReviewedDateASC' THEN IFNULL(lastCompletedSessionReviewedOn, 9999999999) END ASC,
      |    CASE WHEN ? = 'LastSessionReviewedDateDESC' THEN lastCompletedSessionReviewedOn END DESC,
      |    entityName COLLATE NOCASE
      |LIMIT ?
      |OFFSET ?
      """.trimMargin(), 11 + entityTypes.size + coachingIds.size) {
        // Positions depend on both collection sizes. With 2 types and 3 ids: reviewerId 1, types
        // 2–3, filterByType 4, ids 5–7, flag 8–9, search 10, sortField 11–14, size 15, start 16,
        // totalling 11 + 2 + 3 = 16.
        bindString(1, reviewerId)
        entityTypes.forEachIndexed { index, type_ ->
              bindString(index + 2, database.EntityStaticAdapter.typeAdapter.encode(type_))
            }
        // filterByType follows the types, matching the "? = 0" that precedes the id list in the
        // SQL.
        bindLong(entityTypes.size + 2, filterByType)
        // Ids start after reviewerId, the types and filterByType, hence the offset of
        // entityTypes.size + 3.
        coachingIds.forEachIndexed { index, entityId ->
              bindString(index + entityTypes.size + 3, entityId)
            }
        // The completion flag is bound twice, once for each side of the COMPLETED / not-COMPLETED
        // OR.
        bindLong(entityTypes.size + coachingIds.size + 3, requireCompletedSessions)
        bindLong(entityTypes.size + coachingIds.size + 4, requireCompletedSessions)
        // searchString is bound verbatim; any escaping for LIKE must be done by the caller.
        bindString(entityTypes.size + coachingIds.size + 5, searchString)
        // sortField fills the four CASE comparisons in order: name ascending, name descending,
        // last-reviewed ascending, last-reviewed descending.
        bindString(entityTypes.size + coachingIds.size + 6, sortField)
        bindString(entityTypes.size + coachingIds.size + 7, sortField)
        bindString(entityTypes.size + coachingIds.size + 8, sortField)
        bindString(entityTypes.size + coachingIds.size + 9, sortField)
        // size and start are last because LIMIT and OFFSET close the statement.
        bindLong(entityTypes.size + coachingIds.size + 10, size)
        bindLong(entityTypes.size + coachingIds.size + 11, start)
      }
    }

    public override fun toString(): String = "SelfReviewCoaching.sq:allSelfReviewSessions"
  }

  /**
   * Total for allSelfReviewSessions under the same filters; it has no sort or page arguments.
   */
  private inner class AllSelfReviewSessionsCountQuery<out T : Any>(
    public val reviewerId: String,
    entityTypes: Collection<EntityType>,
    public val filterByType: Long,
    public val coachingIds: Collection<String>,
    public val requireCompletedSessions: Long,
    public val searchString: String?,
    `mapper`: (SqlCursor) -> T,
  ) : Query<T>(allSelfReviewSessionsCount, mapper) {
    public val entityTypes: Collection<EntityType>

    init {
      this.entityTypes = entityTypes
    }

    /**
     * Like the paged query, the SQL is rebuilt per run from the current collection sizes.
     */
    public override fun execute(): SqlCursor {
      val entityTypesisExprs = createArguments(entityTypes.size)
      val coachingIdsisExprs = createArguments(coachingIds.size)
      // The WHERE clause must stay character-for-character in step with the paged query's so that
      // totals match the pages.
      return driver.executeQuery(null, """
      |SELECT count(*) FROM SelfReviewSessions rlr
      |WHERE
      |    reviewerId = ?
      |    AND (type IN $entityTypesisExprs AND (? = 0 OR entityId IN $coachingIdsisExprs))
      |    AND ((? = 1 AND entityState = 'COMPLETED')
      |    OR (? = 0 AND entityState <> 'COMPLETED') )
      |    AND (LOWER(entityName) LIKE '%' || LOWER(?) || '%' ESCAPE '/')
      """.trimMargin(), 5 + entityTypes.size + coachingIds.size) {
        // Same binding layout as the paged query up to the search term: 5 fixed placeholders plus
        // one per type and one per id.
        bindString(1, reviewerId)
        entityTypes.forEachIndexed { index, type ->
              bindString(index + 2, database.EntityStaticAdapter.typeAdapter.encode(type))
            }
        bindLong(entityTypes.size + 2, filterByType)
        coachingIds.forEachIndexed { index, entityId ->
              bindString(index + entityTypes.size + 3, entityId)
            }
        bindLong(entityTypes.size + coachingIds.size + 3, requireCompletedSessions)
        bindLong(entityTypes.size + coachingIds.size + 4, requireCompletedSessions)
        // The search term is the last placeholder here because there is no ORDER BY or
        // LIMIT/OFFSET.
        bindString(entityTypes.size + coachingIds.size + 5, searchString)
      }
    }

    /**
     * Label returned when the query object is printed.
     */
    public override fun toString(): String = "SelfReviewCoaching.sq:allSelfReviewSessionsCount"
  }
}
