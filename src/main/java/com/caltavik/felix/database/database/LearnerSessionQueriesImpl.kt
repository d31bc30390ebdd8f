/*
 * Runs the SQL for the LearnerSession table: one insert and three lookups. Each lookup returns a
 * Query subclass that holds its bound arguments and joins one of the three listener lists below.
 * An insert then notifies those lists, plus one list owned by entitySummaryQueries, so every query
 * observing this table re-runs. Each lookup has an overload that takes a mapper from cursor
 * columns to a caller type, and one that builds the default row class through that mapper.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.entity.GetRelativeSessionNo
import com.caltavik.felix.database.entity.LatestReceivedReviewSession
import com.caltavik.felix.database.entity.LearnerSession
import com.caltavik.felix.database.entity.LearnerSessionQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class LearnerSessionQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), LearnerSessionQueries {
  /**
   * The lists hold the live Query objects of each kind; copyOnWriteList lets listeners be added
   * while a notification walks the list.
   */
  internal val getRelativeSessionNo: MutableList<Query<*>> = copyOnWriteList()

  internal val latestReceivedReviewSession: MutableList<Query<*>> = copyOnWriteList()

  internal val latestSelfReviewSession: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper gets a nullable Int because relativeSessionNo is read with getLong(0)?.toInt(),
   * which keeps a SQL NULL as null instead of failing.
   */
  public override fun <T : Any> getRelativeSessionNo(
    entityId: String,
    learnerId: String,
    reviewerId: String,
    sessionId: Int,
    mapper: (relativeSessionNo: Int?) -> T
  ): Query<T> = GetRelativeSessionNoQuery(entityId, learnerId, reviewerId, sessionId) { cursor ->
    mapper(
      cursor.getLong(0)?.toInt()
    )
  }

  public override fun getRelativeSessionNo(
    entityId: String,
    learnerId: String,
    reviewerId: String,
    sessionId: Int
  ): Query<GetRelativeSessionNo> = getRelativeSessionNo(entityId, learnerId, reviewerId, sessionId)
      { relative_session_no -> GetRelativeSessionNo(relative_session_no) }

  public override fun insertLearnerSession(LearnerSession: LearnerSession) {
    // The VALUES list names no columns, so the seven bind positions must follow the column order
    // of the LearnerSession table. OR REPLACE makes a row that clashes with a uniqueness
    // constraint overwrite the old row rather than fail.
    driver.execute(-1530329664, """INSERT OR REPLACE INTO LearnerSession VALUES (?, ?, ?, ?, ?, ?, ?)""", 7) {
          bindString(1, LearnerSession.learnerId)
          bindString(2, LearnerSession.entityId)
          bindString(3, LearnerSession.reviewerId)
          bindLong(4, LearnerSession.sessionNo.toLong())
          // reviewState is stored as the string from the adapter's encode; a null state is bound
          // as SQL NULL.
          bindString(5, LearnerSession.reviewState?.let { database.LearnerSessionAdapter.reviewStateAdapter.encode(it) })
          bindLong(6, LearnerSession.entityVersion.toLong())
          bindLong(7, LearnerSession.relativeSessionNo?.toLong())
        }
    // This uses the same identifier as the execute call above and notifies every query in all four
    // lists, including one kept by entitySummaryQueries, so any cached result built from this
    // table is refreshed.
    notifyQueries(-1530329664) {
      database.learnerSessionQueries.getRelativeSessionNo +
          database.learnerSessionQueries.latestSelfReviewSession +
          database.learnerSessionQueries.latestReceivedReviewSession +
          database.entitySummaryQueries.entityStateAndLatestReceivedSessionState
    }
  }

  /**
   * Both columns are read with !!, since this query only returns rows with a sessionNo and a
   * reviewerId.
   */
  public override fun <T : Any> latestReceivedReviewSession(
    entityId: String,
    learnerId: String,
    mapper: (sessionNo: Int, reviewerId: String) -> T
  ): Query<T> = LatestReceivedReviewSessionQuery(entityId, learnerId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1)!!
    )
  }

  public override fun latestReceivedReviewSession(entityId: String, learnerId: String):
      Query<LatestReceivedReviewSession> = latestReceivedReviewSession(entityId, learnerId)
      { sessionNo, reviewerId -> LatestReceivedReviewSession(sessionNo, reviewerId) }

  /**
   * There is no mapper overload here: the single sessionNo column is mapped straight to Int.
   */
  public override fun latestSelfReviewSession(entityId: String, learnerId: String): Query<Int> =
      LatestSelfReviewSessionQuery(entityId, learnerId) { cursor ->
    cursor.getLong(0)!!.toInt()
  }

  private inner class GetRelativeSessionNoQuery<out T : Any>(
    public val entityId: String,
    public val learnerId: String,
    public val reviewerId: String,
    public val sessionId: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getRelativeSessionNo, mapper) {
    /**
     * This matches one session exactly by entity, learner, reviewer and sessionNo. LIMIT 1 keeps
     * the result to at most one row, which may hold NULL.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1685970921, """SELECT
    |ls.relativeSessionNo
    |FROM LearnerSession ls
    |WHERE ls.entityId = ?
    |    AND ls.learnerId = ?
    |    AND ls.reviewerId =?
    |    AND ls.sessionNo = ?
    |LIMIT 1""".trimMargin(), 4) {
          bindString(1, entityId)
          bindString(2, learnerId)
          bindString(3, reviewerId)
          bindLong(4, sessionId.toLong())
        }

    public override fun toString(): String = "LearnerSession.sq:getRelativeSessionNo"
  }

  private inner class LatestReceivedReviewSessionQuery<out T : Any>(
    public val entityId: String,
    public val learnerId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(latestReceivedReviewSession, mapper) {
    /**
     * This returns the newest session, by highest sessionNo, that was reviewed by someone other
     * than the learner and that is COMPLETED or whose reviewer is still ASSOCIATED with the
     * learner for that entity. The postfix NOT NULL means SQLite's IS NOT NULL. Example: session 3
     * is reviewed by B, is not completed, and B is no longer associated; session 2 is reviewed by
     * C and is COMPLETED. The query skips 3 and yields (2, C).
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-543147788, """SELECT
    |ls.sessionNo,
    |ls.reviewerId
    |FROM LearnerSession ls
    |WHERE ls.entityId=?
    |  AND ls.learnerId=?
    |  AND ls.reviewerId!=?
    |  AND (ls.reviewState="COMPLETED"
    |        OR (SELECT reviewerId FROM ReviewerLearnerRelationship
    |            WHERE entityId=ls.entityId
    |              AND learnerId=ls.learnerId
    |              AND state="ASSOCIATED"
    |              AND reviewerId=ls.reviewerId) NOT NULL)
    |ORDER BY sessionNo DESC
    |LIMIT 1""".trimMargin(), 3) {
          bindString(1, entityId)
          bindString(2, learnerId)
          // Sessions reviewed by someone other than the learner
          bindString(3, learnerId)
        }

    public override fun toString(): String = "LearnerSession.sq:latestReceivedReviewSession"
  }

  private inner class LatestSelfReviewSessionQuery<out T : Any>(
    public val entityId: String,
    public val learnerId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(latestSelfReviewSession, mapper) {
    /**
     * This is the same filter as the received-review query, but it requires the reviewer to equal
     * the learner, so only the newest self-review session number is returned.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-744297239, """SELECT
    |ls.sessionNo
    |FROM LearnerSession ls
    |WHERE ls.entityId=?
    |  AND ls.learnerId=?
    |  AND ls.reviewerId=?
    |  AND (ls.reviewState="COMPLETED"
    |        OR (SELECT reviewerId FROM ReviewerLearnerRelationship
    |            WHERE entityId=ls.entityId
    |              AND learnerId=ls.learnerId
    |              AND state="ASSOCIATED"
    |              AND reviewerId=ls.reviewerId) NOT NULL)
    |ORDER BY sessionNo DESC
    |LIMIT 1""".trimMargin(), 3) {
          bindString(1, entityId)
          bindString(2, learnerId)
          // A self review has the learner as its reviewer
          bindString(3, learnerId)
        }

    public override fun toString(): String = "LearnerSession.sq:latestSelfReviewSession"
  }
}
