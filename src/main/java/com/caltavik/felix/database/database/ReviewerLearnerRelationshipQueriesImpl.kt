/*
 * Writes rows of the ReviewerLearnerRelationship table through a SQLDelight SqlDriver, then tells
 * dependent read queries that their results may have changed. Each method builds one SQL statement
 * and runs it with driver.execute, binding arguments by 1-based position in the same order as the
 * question marks appear in the text. After that it calls notifyQueries with a fixed list of
 * queries from other query groups, reached through the shared database object. Bind order must
 * follow the SQL text exactly, because a shifted index writes a value into the wrong column
 * without any error. The four methods that take a collection of EntityType splice a placeholder
 * list into their SQL at call time, so their statement text changes with the collection's size.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.database.entity.ReviewerLearnerRelationship
import com.caltavik.felix.database.entity.ReviewerLearnerRelationshipQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

/**
 * Keeps database for two jobs: reaching the column adapters used when encoding enums, and reaching
 * the other query groups whose queries must be notified. Keeps driver for running statements.
 * TransacterImpl supplies createArguments, notifyQueries and transaction support, so a caller can
 * wrap several of these writes in one transaction and have observers notified once, when it ends.
 */
internal class ReviewerLearnerRelationshipQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ReviewerLearnerRelationshipQueries {
  /**
   * Writes a whole relationship row. Every one of the 17 columns is bound from the argument. When
   * INSERT OR REPLACE meets an existing row on a uniqueness constraint, SQLite deletes that row
   * and stores this one, taking every column from the argument, nulls included. Nothing from the
   * old row survives.
   */
  override fun insert(relationship: ReviewerLearnerRelationship): Unit {
    // The first argument is the statement identifier, under which the driver may cache the
    // prepared statement. The last argument, 17, must equal the number of question marks. Because
    // the VALUES list names no columns, binding position n fills the table's n-th declared column,
    // so the order of binds below follows the table's column order.
    driver.execute(-151381668, """
        |INSERT OR REPLACE INTO ReviewerLearnerRelationship VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 17) {
      // learnerId, reviewerId and entityId form the triple that update, updateAssociationState,
      // updateCurrentSession and updateLastCompletedSession use in their WHERE clause to find this
      // row again.
      bindString(1, relationship.learnerId)
      bindString(2, relationship.reviewerId)
      bindString(3, relationship.entityId)
      // reviewerIndex is bound without a null check and widened from Int to Long. SQLite stores
      // integers as 64-bit values, so the widening never changes the number.
      bindLong(4, relationship.reviewerIndex.toLong())
      // Enums are stored through the table's column adapters, as the queries decode them.
      bindString(5, relationship.state?.let { database.ReviewerLearnerRelationshipAdapter.stateAdapter.encode(it) })
      // entityState follows the same rule: null becomes SQL NULL, and any other value goes through
      // entityStateAdapter.
      bindString(6, relationship.entityState?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.encode(it) })
      // closedOn, assignedOn, removedOn, syncTime and lastActivityOn are bound as Long values
      // without conversion.
      bindLong(7, relationship.closedOn)
      // The nullable Int counters are widened with ?.toLong(), so a missing value stays NULL in
      // the table instead of turning into 0.
      bindLong(8, relationship.lastCompletedSession?.toLong())
      bindLong(9, relationship.currentSession?.toLong())
      bindLong(10, relationship.assignedOn)
      bindLong(11, relationship.entityVersion?.toLong())
      bindLong(12, relationship.closingCriteriaSessionCount?.toLong())
      bindLong(13, relationship.removedOn)
      // syncTime is the column that the ByTime methods compare against their cutoff. The value
      // written here therefore decides whether a later sweep changes this row's state. For
      // example, a row written with syncTime 500 is swept by a cutoff of 600 but not by a cutoff
      // of 500.
      bindLong(14, relationship.syncTime)
      // Unlike the nullable enums above, entityType is passed straight to entityTypeAdapter.encode
      // with no null branch. The ByTime methods filter on the text stored in this column.
      bindString(15, database.ReviewerLearnerRelationshipAdapter.entityTypeAdapter.encode(relationship.entityType))
      // reviewType uses the same nullable adapter pattern as state and entityState.
      bindString(16, relationship.reviewType?.let { database.ReviewerLearnerRelationshipAdapter.reviewTypeAdapter.encode(it) })
      bindLong(17, relationship.lastActivityOn)
    }
    // Marks each listed query as changed so that its observers re-run. The list is passed as a
    // lambda, so it is evaluated only when the notification fires. Inside a transaction, that
    // happens when the transaction ends, and a repeated identifier is registered only once. A
    // query that reads this table but is left out of the list would not refresh after an insert.
    notifyQueries(-151381668, {database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.feedbackCoachingQueries.learnersByModuleType +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
        database.feedbackCoachingQueries.allFeedbackSession +
        database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
        database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
        database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
        database.feedbackCoachingQueries.upcomingCoachingSessions +
        database.learnerSessionQueries.latestSelfReviewSession +
        database.reviewerEntitySearchQueries.reviewerEntitySearch +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
        database.learnerSessionQueries.latestReceivedReviewSession +
        database.entitySummaryQueries.entityStateAndLatestReceivedSessionState +
        database.scheduleCoachingSessionQueries.getSessionSchedulingInfo +
        database.feedbackCoachingQueries.allCoachingSessions +
        database.selfReviewCoachingQueries.coachingSummary +
        database.feedbackCoachingQueries.coachingSummaryByType +
        database.feedbackCoachingQueries.pendingCoachingSessions +
        database.selfReviewCoachingQueries.pendingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions +
        database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions +
        database.reviewerDashboardQueries.olderSessions +
        database.feedbackCoachingQueries.pendingCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount +
        database.reviewerDashboardQueries.closedMissionSession +
        database.feedbackCoachingQueries.allCoachingSessionsCount +
        database.reviewerDashboardQueries.learnersByModuleType +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
        database.reviewerDashboardQueries.moduleSummaryByType +
        database.reviewerDashboardQueries.pendingMissionSession +
        database.feedbackCoachingQueries.countCoachingSessionsByReviewerId +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions +
        database.selfReviewCoachingQueries.allSelfReviewSessionsCount +
        database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId +
        database.feedbackCoachingQueries.upcomingCoachingSessionsCount +
        database.selfReviewCoachingQueries.allSelfReviewSessions +
        database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary +
        database.reviewerDashboardQueries.coachingSessions +
        database.reviewerModuleDetailsQueries.reviewerLearnerSummary})
  }

  /**
   * Overwrites five progress columns of the single relationship matched by learnerId, reviewerId
   * and entityId. All five columns are always set, so passing null for one clears it instead of
   * leaving it unchanged; updateCurrentSession and updateLastCompletedSession exist for writing
   * one column alone. If no row matches, the statement changes nothing and raises no error, and
   * the queries are still notified afterwards.
   */
  override fun update(
    entityState: EntityState?,
    lastCompletedSession: Int?,
    closingCriteriaSessionCount: Int?,
    closedOn: Long?,
    currentSession: Int?,
    learnerId: String,
    reviewerId: String,
    entityId: String
  ): Unit {
    // This is a plain UPDATE with no OR IGNORE. If a new value breaks a constraint, SQLite's
    // default ABORT makes the statement fail rather than skip the row.
    driver.execute(193564524, """
        |UPDATE ReviewerLearnerRelationship
        |SET entityState=?, lastCompletedSession=?, closingCriteriaSessionCount=?, closedOn=?, currentSession=?
        |WHERE learnerId=? AND reviewerId=? AND entityId=?
        """.trimMargin(), 8) {
      // entityState is bound as the enum constant's name, and null gives SQL NULL.
      bindString(1, entityState?.name)
      bindLong(2, lastCompletedSession?.toLong())
      // closingCriteriaSessionCount, like the two session counters, is widened from Int? to Long?
      // so that null is kept.
      bindLong(3, closingCriteriaSessionCount?.toLong())
      bindLong(4, closedOn)
      bindLong(5, currentSession?.toLong())
      // The last three binds are the WHERE key and come after the five SET values. Position 6 is
      // learnerId, 7 is reviewerId and 8 is entityId, which makes up the 8 declared parameters.
      bindString(6, learnerId)
      bindString(7, reviewerId)
      bindString(8, entityId)
    }
    // Notifies under this statement's own identifier. The notification runs whether or not any row
    // matched.
    notifyQueries(193564524, {database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.feedbackCoachingQueries.learnersByModuleType +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
        database.feedbackCoachingQueries.allFeedbackSession +
        database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
        database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
        database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
        database.feedbackCoachingQueries.upcomingCoachingSessions +
        database.learnerSessionQueries.latestSelfReviewSession +
        database.reviewerEntitySearchQueries.reviewerEntitySearch +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
        database.learnerSessionQueries.latestReceivedReviewSession +
        database.entitySummaryQueries.entityStateAndLatestReceivedSessionState +
        database.scheduleCoachingSessionQueries.getSessionSchedulingInfo +
        database.feedbackCoachingQueries.allCoachingSessions +
        database.selfReviewCoachingQueries.coachingSummary +
        database.feedbackCoachingQueries.coachingSummaryByType +
        database.feedbackCoachingQueries.pendingCoachingSessions +
        database.selfReviewCoachingQueries.pendingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions +
        database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions +
        database.reviewerDashboardQueries.olderSessions +
        database.feedbackCoachingQueries.pendingCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount +
        database.reviewerDashboardQueries.closedMissionSession +
        database.feedbackCoachingQueries.allCoachingSessionsCount +
        database.reviewerDashboardQueries.learnersByModuleType +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
        database.reviewerDashboardQueries.moduleSummaryByType +
        database.reviewerDashboardQueries.pendingMissionSession +
        database.feedbackCoachingQueries.countCoachingSessionsByReviewerId +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions +
        database.selfReviewCoachingQueries.allSelfReviewSessionsCount +
        database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId +
        database.feedbackCoachingQueries.upcomingCoachingSessionsCount +
        database.selfReviewCoachingQueries.allSelfReviewSessions +
        database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary +
        database.reviewerDashboardQueries.coachingSessions +
        database.reviewerModuleDetailsQueries.reviewerLearnerSummary})
  }

  /**
   * Changes only the state column of the relationship with the given learner, reviewer and entity.
   * A null state clears the column. With OR IGNORE, a row whose new value would break a constraint
   * is skipped rather than failing the call, so the method returns normally in that case too.
   */
  override fun updateAssociationState(
    state: RelationshipState?,
    learnerId: String,
    reviewerId: String,
    entityId: String
  ): Unit {
    // There are four placeholders: the new state first, then the three key columns in the order
    // they appear in WHERE.
    driver.execute(1598233628, """
        |UPDATE OR IGNORE ReviewerLearnerRelationship
        |SET state=?
        |WHERE learnerId=? AND reviewerId=? AND entityId=?
        """.trimMargin(), 4) {
      // state?.name stores the constant's name, or SQL NULL when no state is given.
      bindString(1, state?.name)
      // Positions 2, 3 and 4 follow the WHERE order: learnerId, reviewerId, entityId.
      bindString(2, learnerId)
      bindString(3, reviewerId)
      bindString(4, entityId)
    }
    // The same dependent queries are notified under a different identifier. Inside one
    // transaction, this keeps this method's notification separate from those of insert and update.
    notifyQueries(1598233628, {database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.feedbackCoachingQueries.learnersByModuleType +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
        database.feedbackCoachingQueries.allFeedbackSession +
        database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
        database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
        database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
        database.feedbackCoachingQueries.upcomingCoachingSessions +
        database.learnerSessionQueries.latestSelfReviewSession +
        database.reviewerEntitySearchQueries.reviewerEntitySearch +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
        database.learnerSessionQueries.latestReceivedReviewSession +
        database.entitySummaryQueries.entityStateAndLatestReceivedSessionState +
        database.scheduleCoachingSessionQueries.getSessionSchedulingInfo +
        database.feedbackCoachingQueries.allCoachingSessions +
        database.selfReviewCoachingQueries.coachingSummary +
        database.feedbackCoachingQueries.coachingSummaryByType +
        database.feedbackCoachingQueries.pendingCoachingSessions +
        database.selfReviewCoachingQueries.pendingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions +
        database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions +
        database.reviewerDashboardQueries.olderSessions +
        database.feedbackCoachingQueries.pendingCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount +
        database.reviewerDashboardQueries.closedMissionSession +
        database.feedbackCoachingQueries.allCoachingSessionsCount +
        database.reviewerDashboardQueries.learnersByModuleType +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
        database.reviewerDashboardQueries.moduleSummaryByType +
        database.reviewerDashboardQueries.pendingMissionSession +
        database.feedbackCoachingQueries.countCoachingSessionsByReviewerId +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions +
        database.selfReviewCoachingQueries.allSelfReviewSessionsCount +
        database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId +
        database.feedbackCoachingQueries.upcomingCoachingSessionsCount +
        database.selfReviewCoachingQueries.allSelfReviewSessions +
        database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary +
        database.reviewerDashboardQueries.coachingSessions +
        database.reviewerModuleDetailsQueries.reviewerLearnerSummary})
  }

  /**
   * Changes state across all users at once. Every row last synced before syncTime whose entityType
   * is one of the given types, or the literal 'UNKNOWN', receives the new state. The comparison is
   * strict: with a syncTime of 1000, a row synced at 999 changes and a row synced at 1000 does
   * not. Rows of types that are not listed keep their state.
   */
  override fun updateAssociationStateByTime(
    state: RelationshipState?,
    syncTime: Long,
    entityType: Collection<EntityType>
  ): Unit {
    // createArguments builds a parenthesised list with one placeholder per element of entityType.
    // The list is spliced into the SQL text because SQLite cannot bind a whole collection to a
    // single question mark.
    val entityTypeIndexes = createArguments(count = entityType.size)
    // The identifier is null because the SQL text depends on the collection's size, so no single
    // cached statement fits every call. The parameter count, 2 + entityType.size, covers the
    // state, the cutoff and one slot for each type.
    driver.execute(null, """
    |UPDATE OR IGNORE ReviewerLearnerRelationship
    |SET state=?
    |WHERE syncTime < ? AND (entityType IN $entityTypeIndexes OR entityType = 'UNKNOWN')
    """.trimMargin(), 2 + entityType.size) {
      // Position 1 is always the new state and position 2 is the syncTime cutoff. The type slots
      // can only start after these two.
      bindString(1, state?.name)
      bindLong(2, syncTime)
      // Types take positions from 3 onward, in the collection's iteration order. With three types
      // they fill positions 3, 4 and 5, matching the 2 + 3 = 5 declared parameters. Each slot is
      // bound to the type's enum constant name.
      entityType.forEachIndexed { index, _entityType ->
              bindString(index + 3, _entityType.name)
            }
    }
    // Notification still uses a fixed identifier even though the statement itself was run with
    // null. That identifier is what registers this write's pending notification inside a
    // transaction.
    notifyQueries(270357248, {database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.feedbackCoachingQueries.learnersByModuleType +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
        database.feedbackCoachingQueries.allFeedbackSession +
        database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
        database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
        database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
        database.feedbackCoachingQueries.upcomingCoachingSessions +
        database.learnerSessionQueries.latestSelfReviewSession +
        database.reviewerEntitySearchQueries.reviewerEntitySearch +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
        database.learnerSessionQueries.latestReceivedReviewSession +
        database.entitySummaryQueries.entityStateAndLatestReceivedSessionState +
        database.scheduleCoachingSessionQueries.getSessionSchedulingInfo +
        database.feedbackCoachingQueries.allCoachingSessions +
        database.selfReviewCoachingQueries.coachingSummary +
        database.feedbackCoachingQueries.coachingSummaryByType +
        database.feedbackCoachingQueries.pendingCoachingSessions +
        database.selfReviewCoachingQueries.pendingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions +
        database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions +
        database.reviewerDashboardQueries.olderSessions +
        database.feedbackCoachingQueries.pendingCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount +
        database.reviewerDashboardQueries.closedMissionSession +
        database.feedbackCoachingQueries.allCoachingSessionsCount +
        database.reviewerDashboardQueries.learnersByModuleType +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
        database.reviewerDashboardQueries.moduleSummaryByType +
        database.reviewerDashboardQueries.pendingMissionSession +
        database.feedbackCoachingQueries.countCoachingSessionsByReviewerId +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions +
        database.selfReviewCoachingQueries.allSelfReviewSessionsCount +
        database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId +
        database.feedbackCoachingQueries.upcomingCoachingSessionsCount +
        database.selfReviewCoachingQueries.allSelfReviewSessions +
        database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary +
        database.reviewerDashboardQueries.coachingSessions +
        database.reviewerModuleDetailsQueries.reviewerLearnerSummary})
  }

  /**
   * Sets only currentSession for one learner, reviewer and entity triple and leaves every other
   * column as it is, unlike update, which rewrites five columns together. A null currentSession
   * stores SQL NULL.
   */
  override fun updateCurrentSession(
    currentSession: Int?,
    learnerId: String,
    reviewerId: String,
    entityId: String
  ): Unit {
    // This is a plain UPDATE, cached under its own identifier. If the triple matches no row,
    // nothing changes and no error is raised.
    driver.execute(-58203799, """
        |UPDATE ReviewerLearnerRelationship
        |SET currentSession=?
        |WHERE learnerId=? AND reviewerId=? AND entityId=?
        """.trimMargin(), 4) {
      // Widening Int? to Long? keeps null as NULL rather than 0.
      bindLong(1, currentSession?.toLong())
      // The key binds fill positions 2 to 4, in the same order as the WHERE clause.
      bindString(2, learnerId)
      bindString(3, reviewerId)
      bindString(4, entityId)
    }
    // Notifies even when the UPDATE changed nothing, so observers may re-run without their result
    // changing.
    notifyQueries(-58203799, {database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.feedbackCoachingQueries.learnersByModuleType +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
        database.feedbackCoachingQueries.allFeedbackSession +
        database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
        database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
        database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
        database.feedbackCoachingQueries.upcomingCoachingSessions +
        database.learnerSessionQueries.latestSelfReviewSession +
        database.reviewerEntitySearchQueries.reviewerEntitySearch +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
        database.learnerSessionQueries.latestReceivedReviewSession +
        database.entitySummaryQueries.entityStateAndLatestReceivedSessionState +
        database.scheduleCoachingSessionQueries.getSessionSchedulingInfo +
        database.feedbackCoachingQueries.allCoachingSessions +
        database.selfReviewCoachingQueries.coachingSummary +
        database.feedbackCoachingQueries.coachingSummaryByType +
        database.feedbackCoachingQueries.pendingCoachingSessions +
        database.selfReviewCoachingQueries.pendingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions +
        database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions +
        database.reviewerDashboardQueries.olderSessions +
        database.feedbackCoachingQueries.pendingCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount +
        database.reviewerDashboardQueries.closedMissionSession +
        database.feedbackCoachingQueries.allCoachingSessionsCount +
        database.reviewerDashboardQueries.learnersByModuleType +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
        database.reviewerDashboardQueries.moduleSummaryByType +
        database.reviewerDashboardQueries.pendingMissionSession +
        database.feedbackCoachingQueries.countCoachingSessionsByReviewerId +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions +
        database.selfReviewCoachingQueries.allSelfReviewSessionsCount +
        database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId +
        database.feedbackCoachingQueries.upcomingCoachingSessionsCount +
        database.selfReviewCoachingQueries.allSelfReviewSessions +
        database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary +
        database.reviewerDashboardQueries.coachingSessions +
        database.reviewerModuleDetailsQueries.reviewerLearnerSummary})
  }

  /**
   * Sets only lastCompletedSession for one triple and leaves currentSession untouched. A caller
   * that needs to move both counters must call both methods, or call update, which writes both
   * columns in one statement.
   */
  override fun updateLastCompletedSession(
    lastCompletedSession: Int?,
    learnerId: String,
    reviewerId: String,
    entityId: String
  ): Unit {
    // The statement has a fixed identifier and four placeholders. A constraint violation fails the
    // call, because this UPDATE has no OR IGNORE.
    driver.execute(1507019277, """
        |UPDATE ReviewerLearnerRelationship
        |SET lastCompletedSession=?
        |WHERE learnerId=? AND reviewerId=? AND entityId=?
        """.trimMargin(), 4) {
      // A null lastCompletedSession binds SQL NULL and so clears the column.
      bindLong(1, lastCompletedSession?.toLong())
      // learnerId, reviewerId and entityId take positions 2, 3 and 4, the same key layout as
      // updateCurrentSession.
      bindString(2, learnerId)
      bindString(3, reviewerId)
      bindString(4, entityId)
    }
    // Observers of the listed queries re-run after each call, including calls that matched no row.
    notifyQueries(1507019277, {database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.feedbackCoachingQueries.learnersByModuleType +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
        database.feedbackCoachingQueries.allFeedbackSession +
        database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
        database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
        database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
        database.feedbackCoachingQueries.upcomingCoachingSessions +
        database.learnerSessionQueries.latestSelfReviewSession +
        database.reviewerEntitySearchQueries.reviewerEntitySearch +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
        database.learnerSessionQueries.latestReceivedReviewSession +
        database.entitySummaryQueries.entityStateAndLatestReceivedSessionState +
        database.scheduleCoachingSessionQueries.getSessionSchedulingInfo +
        database.feedbackCoachingQueries.allCoachingSessions +
        database.selfReviewCoachingQueries.coachingSummary +
        database.feedbackCoachingQueries.coachingSummaryByType +
        database.feedbackCoachingQueries.pendingCoachingSessions +
        database.selfReviewCoachingQueries.pendingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions +
        database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions +
        database.reviewerDashboardQueries.olderSessions +
        database.feedbackCoachingQueries.pendingCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount +
        database.reviewerDashboardQueries.closedMissionSession +
        database.feedbackCoachingQueries.allCoachingSessionsCount +
        database.reviewerDashboardQueries.learnersByModuleType +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
        database.reviewerDashboardQueries.moduleSummaryByType +
        database.reviewerDashboardQueries.pendingMissionSession +
        database.feedbackCoachingQueries.countCoachingSessionsByReviewerId +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions +
        database.selfReviewCoachingQueries.allSelfReviewSessionsCount +
        database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId +
        database.feedbackCoachingQueries.upcomingCoachingSessionsCount +
        database.selfReviewCoachingQueries.allSelfReviewSessions +
        database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary +
        database.reviewerDashboardQueries.coachingSessions +
        database.reviewerModuleDetailsQueries.reviewerLearnerSummary})
  }

  /**
   * Works like updateAssociationStateByTime but is limited to rows where userId is the learner and
   * someone else is the reviewer. Rows where userId is both learner and reviewer are excluded here
   * and are left to updateSelfReviewSessionAssociationStateByTime.
   */
  override fun updateLearnerSessionAssociationStateByTime(
    state: RelationshipState?,
    syncTime: Long,
    entityTypes: Collection<EntityType>,
    userId: String
  ): Unit {
    // One placeholder per entity type is built and spliced into the IN clause. The count also
    // fixes where the userId slots fall.
    val entityTypesIndexes = createArguments(count = entityTypes.size)
    // The identifier is null because the IN list length changes the SQL text. In SQLite, == means
    // the same as =, and <> drops rows whose reviewer is the same user.
    driver.execute(null, """
    |UPDATE OR IGNORE ReviewerLearnerRelationship
    |SET state=?
    |WHERE syncTime < ?
    |AND (entityType IN $entityTypesIndexes OR entityType = 'UNKNOWN')
    |AND learnerId == ?
    |AND reviewerId <> ?
    """.trimMargin(), 4 + entityTypes.size) {
      // The state and the cutoff keep fixed positions 1 and 2, whatever the number of types.
      bindString(1, state?.name)
      bindLong(2, syncTime)
      // The types fill positions 3 through 2 + entityTypes.size, in iteration order.
      entityTypes.forEachIndexed { index, _entityType ->
              bindString(index + 3, _entityType.name)
            }
      // The learner slot comes right after the types. With two types, the positions are 1 state, 2
      // syncTime, 3 and 4 types, 5 learnerId and 6 reviewerId, for the 4 + 2 = 6 declared
      // parameters.
      bindString(2 + entityTypes.size + 1, userId)
      // The same userId is bound a second time, this time for the reviewerId <> test that excludes
      // self-review rows.
      bindString(2 + entityTypes.size + 2, userId)
    }
    // Notifies the shared list of dependent queries under this method's own identifier.
    notifyQueries(-1193791547, {database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.feedbackCoachingQueries.learnersByModuleType +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
        database.feedbackCoachingQueries.allFeedbackSession +
        database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
        database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
        database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
        database.feedbackCoachingQueries.upcomingCoachingSessions +
        database.learnerSessionQueries.latestSelfReviewSession +
        database.reviewerEntitySearchQueries.reviewerEntitySearch +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
        database.learnerSessionQueries.latestReceivedReviewSession +
        database.entitySummaryQueries.entityStateAndLatestReceivedSessionState +
        database.scheduleCoachingSessionQueries.getSessionSchedulingInfo +
        database.feedbackCoachingQueries.allCoachingSessions +
        database.selfReviewCoachingQueries.coachingSummary +
        database.feedbackCoachingQueries.coachingSummaryByType +
        database.feedbackCoachingQueries.pendingCoachingSessions +
        database.selfReviewCoachingQueries.pendingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions +
        database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions +
        database.reviewerDashboardQueries.olderSessions +
        database.feedbackCoachingQueries.pendingCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount +
        database.reviewerDashboardQueries.closedMissionSession +
        database.feedbackCoachingQueries.allCoachingSessionsCount +
        database.reviewerDashboardQueries.learnersByModuleType +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
        database.reviewerDashboardQueries.moduleSummaryByType +
        database.reviewerDashboardQueries.pendingMissionSession +
        database.feedbackCoachingQueries.countCoachingSessionsByReviewerId +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions +
        database.selfReviewCoachingQueries.allSelfReviewSessionsCount +
        database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId +
        database.feedbackCoachingQueries.upcomingCoachingSessionsCount +
        database.selfReviewCoachingQueries.allSelfReviewSessions +
        database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary +
        database.reviewerDashboardQueries.coachingSessions +
        database.reviewerModuleDetailsQueries.reviewerLearnerSummary})
  }

  /**
   * Mirrors the learner variant: it matches rows where userId is the reviewer and someone else is
   * the learner. With non-null ids, each row that has userId on at least one side matches exactly
   * one of the three user-scoped ByTime methods.
   */
  override fun updateReviwerSessionAssociationStateByTime(
    state: RelationshipState?,
    syncTime: Long,
    entityTypes: Collection<EntityType>,
    userId: String
  ): Unit {
    // The placeholder list is sized from entityTypes. An entity type outside this collection,
    // other than 'UNKNOWN', is never matched.
    val entityTypesIndexes = createArguments(count = entityTypes.size)
    // The statement is not cached, since its text varies with entityTypes.size. Here the equality
    // is on reviewerId and the inequality is on learnerId, the reverse of the learner variant.
    driver.execute(null, """
    |UPDATE OR IGNORE ReviewerLearnerRelationship
    |SET state=?
    |WHERE syncTime < ?
    |AND (entityType IN $entityTypesIndexes OR entityType = 'UNKNOWN')
    |AND reviewerId == ?
    |AND learnerId <> ?
    """.trimMargin(), 4 + entityTypes.size) {
      // Positions 1 and 2 hold the new state and the strict syncTime cutoff.
      bindString(1, state?.name)
      bindLong(2, syncTime)
      // The type names occupy positions from 3 onward, one slot per type.
      entityTypes.forEachIndexed { index, _entityType ->
              bindString(index + 3, _entityType.name)
            }
      // With three types, this binds position 6, the reviewerId equality.
      bindString(2 + entityTypes.size + 1, userId)
      // Position 7 binds the learnerId inequality, bringing the total to 4 + 3 = 7 declared
      // parameters.
      bindString(2 + entityTypes.size + 2, userId)
    }
    // Uses its own notification identifier, so within one transaction this write registers
    // separately from the learner and self-review variants.
    notifyQueries(-754238632, {database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.feedbackCoachingQueries.learnersByModuleType +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
        database.feedbackCoachingQueries.allFeedbackSession +
        database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
        database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
        database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
        database.feedbackCoachingQueries.upcomingCoachingSessions +
        database.learnerSessionQueries.latestSelfReviewSession +
        database.reviewerEntitySearchQueries.reviewerEntitySearch +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
        database.learnerSessionQueries.latestReceivedReviewSession +
        database.entitySummaryQueries.entityStateAndLatestReceivedSessionState +
        database.scheduleCoachingSessionQueries.getSessionSchedulingInfo +
        database.feedbackCoachingQueries.allCoachingSessions +
        database.selfReviewCoachingQueries.coachingSummary +
        database.feedbackCoachingQueries.coachingSummaryByType +
        database.feedbackCoachingQueries.pendingCoachingSessions +
        database.selfReviewCoachingQueries.pendingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions +
        database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions +
        database.reviewerDashboardQueries.olderSessions +
        database.feedbackCoachingQueries.pendingCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount +
        database.reviewerDashboardQueries.closedMissionSession +
        database.feedbackCoachingQueries.allCoachingSessionsCount +
        database.reviewerDashboardQueries.learnersByModuleType +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
        database.reviewerDashboardQueries.moduleSummaryByType +
        database.reviewerDashboardQueries.pendingMissionSession +
        database.feedbackCoachingQueries.countCoachingSessionsByReviewerId +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions +
        database.selfReviewCoachingQueries.allSelfReviewSessionsCount +
        database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId +
        database.feedbackCoachingQueries.upcomingCoachingSessionsCount +
        database.selfReviewCoachingQueries.allSelfReviewSessions +
        database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary +
        database.reviewerDashboardQueries.coachingSessions +
        database.reviewerModuleDetailsQueries.reviewerLearnerSummary})
  }

  /**
   * Changes state only on rows where userId is both the learner and the reviewer. It uses the same
   * strict syncTime cutoff and the same type-or-'UNKNOWN' filter as the other ByTime methods, and
   * OR IGNORE skips any row whose new value would break a constraint.
   */
  override fun updateSelfReviewSessionAssociationStateByTime(
    state: RelationshipState?,
    syncTime: Long,
    entityTypes: Collection<EntityType>,
    userId: String
  ): Unit {
    // One placeholder per entity type, spliced into the IN clause below.
    val entityTypesIndexes = createArguments(count = entityTypes.size)
    // There is no cached identifier, because the text varies with the type count. Both id tests
    // are equalities here, so only self-review rows match.
    driver.execute(null, """
    |UPDATE OR IGNORE ReviewerLearnerRelationship
    |SET state=?
    |WHERE syncTime < ?
    |AND (entityType IN $entityTypesIndexes OR entityType = 'UNKNOWN')
    |AND learnerId == ?
    |AND reviewerId == ?
    """.trimMargin(), 4 + entityTypes.size) {
      // A null state clears the column on every matching row.
      bindString(1, state?.name)
      bindLong(2, syncTime)
      // Type names are bound from position 3 onward, in iteration order.
      entityTypes.forEachIndexed { index, _entityType ->
              bindString(index + 3, _entityType.name)
            }
      // With one type, userId goes to position 4 for learnerId.
      bindString(2 + entityTypes.size + 1, userId)
      // With one type, userId goes to position 5 for reviewerId, for 4 + 1 = 5 declared
      // parameters.
      bindString(2 + entityTypes.size + 2, userId)
    }
    // Notifies the same dependent queries as every other write in this class, under this method's
    // own identifier.
    notifyQueries(951639610, {database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.feedbackCoachingQueries.learnersByModuleType +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
        database.feedbackCoachingQueries.allFeedbackSession +
        database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
        database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
        database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
        database.feedbackCoachingQueries.upcomingCoachingSessions +
        database.learnerSessionQueries.latestSelfReviewSession +
        database.reviewerEntitySearchQueries.reviewerEntitySearch +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
        database.learnerSessionQueries.latestReceivedReviewSession +
        database.entitySummaryQueries.entityStateAndLatestReceivedSessionState +
        database.scheduleCoachingSessionQueries.getSessionSchedulingInfo +
        database.feedbackCoachingQueries.allCoachingSessions +
        database.selfReviewCoachingQueries.coachingSummary +
        database.feedbackCoachingQueries.coachingSummaryByType +
        database.feedbackCoachingQueries.pendingCoachingSessions +
        database.selfReviewCoachingQueries.pendingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions +
        database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions +
        database.reviewerDashboardQueries.olderSessions +
        database.feedbackCoachingQueries.pendingCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount +
        database.reviewerDashboardQueries.closedMissionSession +
        database.feedbackCoachingQueries.allCoachingSessionsCount +
        database.reviewerDashboardQueries.learnersByModuleType +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
        database.reviewerDashboardQueries.moduleSummaryByType +
        database.reviewerDashboardQueries.pendingMissionSession +
        database.feedbackCoachingQueries.countCoachingSessionsByReviewerId +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions +
        database.selfReviewCoachingQueries.allSelfReviewSessionsCount +
        database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId +
        database.feedbackCoachingQueries.upcomingCoachingSessionsCount +
        database.selfReviewCoachingQueries.allSelfReviewSessions +
        database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary +
        database.reviewerDashboardQueries.coachingSessions +
        database.reviewerModuleDetailsQueries.reviewerLearnerSummary})
  }
}
