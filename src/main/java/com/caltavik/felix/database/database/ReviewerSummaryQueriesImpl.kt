/*
 * Reads and writes reviewer-level rows in the ReviewerSummary table and per-session rows in the
 * ReviewerSessionSummary table through a SqlDriver. Each read returns a Query whose mapper turns
 * cursor columns, by position, into a type the caller chooses. Adapters held by the database
 * object decode the enum, list and approval columns, which are stored as strings. Each read query
 * registers in one of four listener lists held here. Each write runs its SQL and then calls
 * notifyQueries with the lists of queries, in this class and in other query classes, that should
 * re-run. Column positions in the mappers and bind indexes in the inserts must follow the table's
 * declared column order, because SELECT * and INSERT without a column list both depend on it.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enity.form.Remediation
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.entity.summary.LastCompletedSelfReviewSessionNo
import com.caltavik.felix.database.entity.summary.LatestReviewerSessionSummary
import com.caltavik.felix.database.entity.summary.ReviewerSessionSummary
import com.caltavik.felix.database.entity.summary.ReviewerSummary
import com.caltavik.felix.database.entity.summary.ReviewerSummaryQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Holds the database, for its adapters and the other query classes' listener lists, and the driver
 * that runs the SQL. Extending TransacterImpl supplies notifyQueries, which defers notifications
 * until an enclosing transaction ends.
 */
internal class ReviewerSummaryQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), ReviewerSummaryQueries {
  /**
   * Live reviewerSummary queries register here. insertReviewerSummary names this list, so those
   * queries re-run after a write. A copy-on-write list lets a notification iterate it while
   * listeners are added or removed.
   */
  internal val reviewerSummary: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified by all three writes to ReviewerSessionSummary: insertReviewerSessionSummary,
   * updateReviewerState and updateReviewDuration.
   */
  internal val reviewerSessionSummary: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Its query reads ReviewerSessionSummary, so the three session writes notify it and
   * insertReviewerSummary does not.
   */
  internal val latestReviewerSessionSummary: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Its query reads ReviewerSummary, so of the writes in this class only insertReviewerSummary
   * notifies it.
   */
  internal val lastCompletedSelfReviewSessionNo: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Maps one ReviewerSummary row by column position. Indexes 0 to 2 are the user, entity and
   * reviewer ids, 3 and 4 the session number and entity version, 5 the encoded entity state, 6 the
   * closing-criteria count, 7 closedOn and 8 lastCompletedSessionNo, and 9 the reviewer index. The
   * !! calls require every column except 7 and 8 to be non-NULL. toInt keeps only the low 32 bits,
   * so stored integers must fit in an Int.
   */
  override fun <T : Any> reviewerSummary(
    learnerId: String,
    entityId: String,
    reviewerId: String,
    mapper: (String, String, String, Int, Int, EntityState, Int, Long?, Int?, Int) -> T,
  ): Query<T> = ReviewerSummaryQuery(learnerId, entityId, reviewerId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      cursor.getLong(4)!!.toInt(),
      database.ReviewerSummaryAdapter.entityStateAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6)!!.toInt(),
      cursor.getLong(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)!!.toInt()
    )
  }

  /**
   * Builds ReviewerSummary through its constructor, so that constructor's parameters must follow
   * the ten mapper arguments in order.
   */
  override fun reviewerSummary(
    learnerId: String,
    entityId: String,
    reviewerId: String,
  ): Query<ReviewerSummary> = reviewerSummary(learnerId, entityId, reviewerId, ::ReviewerSummary)

  /**
   * Declared inner so execute can reach the outer driver. Passing reviewerSummary to Query ties
   * this query's listeners to that list.
   */
  private inner class ReviewerSummaryQuery<out T : Any>(
    val learnerId: String,
    val entityId: String,
    val reviewerId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(reviewerSummary, mapper) {
    // Each run repeats the SELECT with the ids captured at construction, and the base Query maps
    // each returned row.
    override fun execute() =
      driver.executeQuery(-695372567, """
          |SELECT *
          |FROM ReviewerSummary
          |WHERE userId=? AND entityId=? AND reviewerId = ?
          """.trimMargin(), 3) {
          // Bind indexes start at 1 and follow the order of the placeholders in the WHERE clause;
          // learnerId fills the userId column.
          bindString(1, learnerId)
          bindString(2, entityId)
          bindString(3, reviewerId)
        }

    // Names the .sq file and the query, so a printed Query shows where it comes from.
    override fun toString(): String = "ReviewerSummary.sq:reviewerSummary"
  }

  /**
   * Writes one whole ReviewerSummary row, then tells the dependent queries to re-read.
   */
  override fun insertReviewerSummary(reviewerSummary: ReviewerSummary) {
    // With INSERT OR REPLACE, SQLite deletes an existing row that clashes with the new one on a
    // primary or unique key and then inserts the new row, so a repeated key overwrites instead of
    // failing. VALUES has no column list, so the ten binds must stay in the table's declared
    // column order.
    driver.execute(1638406896, """
        |INSERT OR REPLACE INTO ReviewerSummary VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindString(1, reviewerSummary.userId)
          bindString(2, reviewerSummary.entityId)
          bindString(3, reviewerSummary.reviewerId)
          bindLong(4, reviewerSummary.sessionNo.toLong())
          bindLong(5, reviewerSummary.entityVersion.toLong())
          // The entity state is stored as its adapter-encoded string, and reviewerSummary decodes
          // it with the same adapter at column index 5.
          bindString(6,
              database.ReviewerSummaryAdapter.entityStateAdapter.encode(reviewerSummary.entityState))
          bindLong(7, reviewerSummary.closingCriteriaSessionCount.toLong())
          // A null closedOn binds SQL NULL, and reviewerSummary reads it back as Long? at index 7.
          bindLong(8, reviewerSummary.closedOn)
          // ?.toLong() keeps a null lastCompletedSessionNo as NULL;
          // lastCompletedSelfReviewSessionNo returns this column.
          bindLong(9, reviewerSummary.lastCompletedSessionNo?.toLong())
          bindLong(10, reviewerSummary.reviewerIndex.toLong())
        }
    // Uses the same identifier as the execute call above.
    notifyQueries(1638406896) {
        // Concatenates four lists into one set to notify: this class's two ReviewerSummary readers
        // plus queries from two other query classes. A new query that reads this table needs its
        // list added here, or it keeps showing old data after an insert.
        database.reviewerSummaryQueries.reviewerSummary +
            database.evalParamsQueries.prevCompletedSessionEvalParamsUserData +
            database.reviewerSummaryQueries.lastCompletedSelfReviewSessionNo +
            database.reviewerModuleDetailsQueries.reviewerLearnerSummary
    }
  }

  /**
   * Maps one nineteen-column ReviewerSessionSummary row by position, in the same order
   * insertReviewerSessionSummary binds it. Only the first six columns are read with !!, so the
   * rest may be NULL. For the remediations and learner-approval columns, ?.let skips the adapter
   * on NULL, so decode only receives a stored string.
   */
  override fun <T : Any> reviewerSessionSummary(
    userId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String,
    mapper: (String, String, Int, Int, String, ReviewerState, Long?, Int?, Int?, Long?, Long?, Long?,
        List<Remediation>?, Long?, LearnerApproval?, String?, Long?, Long?, String?) -> T,
  ): Query<T> = ReviewerSessionSummaryQuery(userId, entityId, sessionNo, reviewerId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4)!!,
      database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9),
      cursor.getLong(10),
      cursor.getLong(11),
      cursor.getString(12)?.let { database.ReviewerSessionSummaryAdapter.remediationsAdapter.decode(it) },
      cursor.getLong(13),
      cursor.getString(14)?.let { database.ReviewerSessionSummaryAdapter.learnerApprovalAdapter.decode(it) },
      cursor.getString(15),
      cursor.getLong(16),
      cursor.getLong(17),
      cursor.getString(18)
    )
  }

  /**
   * Builds ReviewerSessionSummary through its constructor, whose parameters must follow the
   * nineteen-column order.
   */
  override fun reviewerSessionSummary(
    userId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String,
  ): Query<ReviewerSessionSummary> = reviewerSessionSummary(userId, entityId, sessionNo, reviewerId, ::ReviewerSessionSummary)

  /**
   * Registers in reviewerSessionSummary, the list that every session write notifies.
   */
  private inner class ReviewerSessionSummaryQuery<out T : Any>(
    val userId: String,
    val entityId: String,
    val sessionNo: Int,
    val reviewerId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(reviewerSessionSummary, mapper) {
    // Filters on user, entity, session number and reviewer together, so it selects one session of
    // one reviewer.
    override fun execute() =
      driver.executeQuery(-608167539, """
          |SELECT *
          |FROM ReviewerSessionSummary
          |WHERE userId=? AND entityId=? AND sessionNo = ? AND reviewerId = ?
          """.trimMargin(), 4) {
          bindString(1, userId)
          bindString(2, entityId)
          // sessionNo is bound as a Long because SQLite integers are 64-bit, and the Int widens
          // without loss.
          bindLong(3, sessionNo.toLong())
          bindString(4, reviewerId)
        }

    override fun toString(): String = "ReviewerSummary.sq:reviewerSessionSummary"
  }

  /**
   * Writes a whole session row, then notifies the wide set of queries that depend on session data.
   */
  override fun insertReviewerSessionSummary(reviewerSessionSummary: ReviewerSessionSummary) {
    // Key-clash replacement and positional VALUES work as in insertReviewerSummary. Here sessionNo
    // and entityVersion come before reviewerId, whereas in ReviewerSummary reviewerId is third.
    driver.execute(1504112038, """
        |INSERT OR REPLACE INTO ReviewerSessionSummary VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 19) {
          bindString(1, reviewerSessionSummary.userId)
          bindString(2, reviewerSessionSummary.entityId)
          bindLong(3, reviewerSessionSummary.sessionNo.toLong())
          bindLong(4, reviewerSessionSummary.entityVersion.toLong())
          bindString(5, reviewerSessionSummary.reviewerId)
          // Encoded with the same reviewerStateAdapter that both read queries use to decode column
          // index 5.
          bindString(6,
              database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.encode(reviewerSessionSummary.reviewerState))
          bindLong(7, reviewerSessionSummary.reviewedOn)
          // score and maxScore go through ?.toLong(), so a missing score is stored as NULL, not
          // zero.
          bindLong(8, reviewerSessionSummary.score?.toLong())
          bindLong(9, reviewerSessionSummary.maxScore?.toLong())
          bindLong(10, reviewerSessionSummary.scheduledFrom)
          bindLong(11, reviewerSessionSummary.scheduledOn)
          bindLong(12, reviewerSessionSummary.scheduledUntil)
          // A null remediations list binds NULL without calling the adapter. A non-null list, even
          // an empty one, is passed to encode.
          bindString(13,
              reviewerSessionSummary.remediations?.let { database.ReviewerSessionSummaryAdapter.remediationsAdapter.encode(it)
              })
          bindLong(14, reviewerSessionSummary.reviewDuration)
          // learnerApproval follows the same rule: null stays NULL, and any other value is
          // adapter-encoded.
          bindString(15,
              reviewerSessionSummary.learnerApproval?.let { database.ReviewerSessionSummaryAdapter.learnerApprovalAdapter.encode(it)
              })
          bindString(16, reviewerSessionSummary.agenda)
          bindLong(17, reviewerSessionSummary.lastActivityAt)
          bindLong(18, reviewerSessionSummary.assignedAt)
          bindString(19, reviewerSessionSummary.scheduledBy)
        }
    notifyQueries(1504112038) {
        // Covers queries across this class and several other query classes. updateReviewerState
        // and updateReviewDuration pass the same lists. A new query that reads
        // ReviewerSessionSummary must be added to all three sets, or the views it feeds miss those
        // changes.
        database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
            database.reviewerModuleDetailsQueries.sessionMeta +
            database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
            database.feedbackCoachingQueries.allFeedbackSession +
            database.reviewerModuleDetailsQueries.submitReview +
            database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
            database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
            database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
            database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
            database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
            database.feedbackCoachingQueries.upcomingCoachingSessions +
            database.reviewerEntitySearchQueries.reviewerEntitySearch +
            database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
            database.reviewerSummaryQueries.reviewerSessionSummary +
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
            database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
            database.reviewerDashboardQueries.pendingMissionSession +
            database.reviewerFormSubmissionQueries.dirtySubmissions +
            database.reviewerSummaryQueries.latestReviewerSessionSummary +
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
            database.reviewerModuleDetailsQueries.reviewerLearnerSummary
    }
  }

  /**
   * Maps the six selected columns in the order userId, reviewerId, entityId, entityVersion,
   * sessionNo, reviewerState. This order differs from the table's own, so the mapper and
   * LatestReviewerSessionSummary's constructor must take the columns in that order.
   */
  override fun <T : Any> latestReviewerSessionSummary(
    entityId: String,
    learnerId: String,
    reviewerId: String,
    mapper: (String, String, String, Int, Int, ReviewerState) -> T,
  ): Query<T> = LatestReviewerSessionSummaryQuery(entityId, learnerId, reviewerId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      cursor.getLong(4)!!.toInt(),
      database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(cursor.getString(5)!!)
    )
  }

  /**
   * Takes the entity first and then the learner, the reverse of reviewerSummary, so positional
   * arguments must follow this order.
   */
  override fun latestReviewerSessionSummary(
    entityId: String,
    learnerId: String,
    reviewerId: String,
  ): Query<LatestReviewerSessionSummary> = latestReviewerSessionSummary(entityId, learnerId, reviewerId, ::LatestReviewerSessionSummary)

  private inner class LatestReviewerSessionSummaryQuery<out T : Any>(
    val entityId: String,
    val learnerId: String,
    val reviewerId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(latestReviewerSessionSummary, mapper) {
    // ORDER BY sessionNo DESC with LIMIT 1 returns the latest session only. For rows with
    // sessionNo 1, 2 and 4 it returns the row for 4, and with no matching row the result set is
    // empty.
    override fun execute() =
      driver.executeQuery(1087835124, """
          |SELECT
          |rss.userId,
          |rss.reviewerId,
          |rss.entityId,
          |rss.entityVersion,
          |rss.sessionNo,
          |rss.reviewerState
          |FROM ReviewerSessionSummary rss
          |WHERE rss.entityId = ? AND rss.userId=? AND rss.reviewerId = ?
          |ORDER BY rss.sessionNo DESC
          |LIMIT 1
          """.trimMargin(), 3) {
          // Binds follow the WHERE order of entity, user, reviewer, so learnerId fills userId.
          bindString(1, entityId)
          bindString(2, learnerId)
          bindString(3, reviewerId)
        }

    override fun toString(): String = "ReviewerSummary.sq:latestReviewerSessionSummary"
  }

  /**
   * The two empty cases differ. With no matching row the result is empty, while a matching row
   * whose lastCompletedSessionNo is NULL maps to a value that wraps null.
   */
  override fun <T : Any> lastCompletedSelfReviewSessionNo(
    entityId: String,
    learnerId: String,
    mapper: (Int?) -> T,
  ): Query<T> = LastCompletedSelfReviewSessionNoQuery(entityId, learnerId) { cursor ->
    mapper(
      cursor.getLong(0)?.toInt()
    )
  }

  /**
   * Wraps the nullable Int in LastCompletedSelfReviewSessionNo.
   */
  override fun lastCompletedSelfReviewSessionNo(entityId: String, learnerId: String): Query<LastCompletedSelfReviewSessionNo> = lastCompletedSelfReviewSessionNo(entityId, learnerId, ::LastCompletedSelfReviewSessionNo)

  /**
   * Registered in lastCompletedSelfReviewSessionNo, which insertReviewerSummary notifies.
   */
  private inner class LastCompletedSelfReviewSessionNoQuery<out T : Any>(
    val entityId: String,
    val learnerId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(lastCompletedSelfReviewSessionNo, mapper) {
    // Reads only lastCompletedSessionNo, from the ReviewerSummary row with the highest sessionNo.
    // For example, rows with sessionNo 2 (last completed 1) and sessionNo 3 (last completed 2)
    // give 2.
    override fun execute() =
      driver.executeQuery(2059094262, """
          |SELECT
          |rs.lastCompletedSessionNo
          |FROM ReviewerSummary rs
          |WHERE rs.entityId = ? AND rs.userId=? AND rs.reviewerId = ?
          |ORDER BY rs.sessionNo DESC
          |LIMIT 1
          """.trimMargin(), 3) {
          // Two parameters feed three placeholders, so learnerId is bound twice.
          bindString(1, entityId)
          bindString(2, learnerId)
          // In a self review the learner is also the reviewer.
          bindString(3, learnerId)
        }

    override fun toString(): String = "ReviewerSummary.sq:lastCompletedSelfReviewSessionNo"
  }

  /**
   * Changes one column of one session row, yet notifies the same queries as a full session insert.
   */
  override fun updateReviewerState(
    reviewState: ReviewerState,
    entityId: String,
    learnerId: String,
    reviewerId: String,
    sessionNo: Int,
  ) {
    // An UPDATE that matches no row changes nothing and raises no error, and the notification
    // below still runs.
    driver.execute(-889100725, """
        |UPDATE
        |    ReviewerSessionSummary
        |SET
        |    reviewerState=?
        |WHERE
        |    entityId=? AND userId=? AND reviewerId=? AND sessionNo=?
        """.trimMargin(), 5) {
          // Uses the adapter that the read queries use for reviewerState, so the stored value
          // stays decodable.
          bindString(1,
              database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.encode(reviewState))
          // Bind order follows the WHERE clause (entity, user, reviewer, session), not the
          // parameter order, which puts the state first; learnerId fills userId.
          bindString(2, entityId)
          bindString(3, learnerId)
          bindString(4, reviewerId)
          bindLong(5, sessionNo.toLong())
        }
    notifyQueries(-889100725) {
        database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
            database.reviewerModuleDetailsQueries.sessionMeta +
            database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
            database.feedbackCoachingQueries.allFeedbackSession +
            database.reviewerModuleDetailsQueries.submitReview +
            database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
            database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
            database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
            database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
            database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
            database.feedbackCoachingQueries.upcomingCoachingSessions +
            database.reviewerEntitySearchQueries.reviewerEntitySearch +
            database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
            database.reviewerSummaryQueries.reviewerSessionSummary +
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
            database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
            database.reviewerDashboardQueries.pendingMissionSession +
            database.reviewerFormSubmissionQueries.dirtySubmissions +
            database.reviewerSummaryQueries.latestReviewerSessionSummary +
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
            database.reviewerModuleDetailsQueries.reviewerLearnerSummary
    }
  }

  /**
   * Sets reviewDuration on one session row; passing null clears it to NULL.
   */
  override fun updateReviewDuration(
    reviewDuration: Long?,
    userId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String,
  ) {
    // Here the WHERE order is user, entity, session, reviewer, which matches the parameter order
    // after reviewDuration.
    driver.execute(62538797, """
        |UPDATE ReviewerSessionSummary SET reviewDuration=? WHERE userId=? AND entityId=? AND sessionNo = ? AND reviewerId = ?
        """.trimMargin(), 5) {
          bindLong(1, reviewDuration)
          bindString(2, userId)
          bindString(3, entityId)
          bindLong(4, sessionNo.toLong())
          bindString(5, reviewerId)
        }
    // Notifies the same lists as the other session writes, even though only reviewDuration
    // changes.
    notifyQueries(62538797) {
        database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
            database.reviewerModuleDetailsQueries.sessionMeta +
            database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
            database.feedbackCoachingQueries.allFeedbackSession +
            database.reviewerModuleDetailsQueries.submitReview +
            database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
            database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
            database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
            database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
            database.selfReviewCoachingQueries.pendingCoachingSessionsCount +
            database.feedbackCoachingQueries.upcomingCoachingSessions +
            database.reviewerEntitySearchQueries.reviewerEntitySearch +
            database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions +
            database.reviewerSummaryQueries.reviewerSessionSummary +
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
            database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
            database.reviewerDashboardQueries.pendingMissionSession +
            database.reviewerFormSubmissionQueries.dirtySubmissions +
            database.reviewerSummaryQueries.latestReviewerSessionSummary +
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
            database.reviewerModuleDetailsQueries.reviewerLearnerSummary
    }
  }
}
