/*
 * Reads and writes the EntitySessionSummary and EntitySummary tables through a SqlDriver in the
 * SQLDelight style. The two reads are inner Query subclasses: each binds its arguments, runs SQL
 * and hands the cursor to a mapper that reads columns by position, turns stored 0/1 integers into
 * booleans and decodes enum text through adapters held on database. The insert and update methods
 * bind values by index and then call notifyQueries with the listener lists of every query, in this
 * class or in sibling query classes, that reads the changed table. Those lists are the state
 * shared between writes and reads, so a write makes observing queries re-run.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.database.entity.summary.EntitySessionSummary
import com.caltavik.felix.database.entity.summary.EntityStateAndLatestReceivedSessionState
import com.caltavik.felix.database.entity.summary.EntitySummary
import com.caltavik.felix.database.entity.summary.EntitySummaryQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Takes database so that it can reach the enum adapters and the listener lists of the other query
 * classes when notifying after a write.
 */
internal class EntitySummaryQueriesImpl(
  val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), EntitySummaryQueries {
  /**
   * Holds the live queries of entityStateAndLatestReceivedSessionState; this list is given to each
   * such Query and is collected by notifyQueries after writes to either table.
   */
  internal val entityStateAndLatestReceivedSessionState: MutableList<Query<*>> =
      copyOnWriteList()

  /**
   * Live queries of entitySessionSummary; only writes to EntitySessionSummary include this list,
   * because that query reads no other table.
   */
  internal val entitySessionSummary: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column indexes follow the table's column order from SELECT *. A boolean column is true only
   * when it holds 1, so a stored 2 maps to false. Columns read with !! (sessionNo, deleted,
   * freeze, percentage, completionPercentage) throw NullPointerException if the row holds NULL
   * there.
   */
  override fun <T : Any> entitySessionSummary(
    entityId: String?,
    userId: String?,
    sessionNo: Int,
    mapper: (
      entityId: String?,
      userId: String?,
      sessionNo: Int,
      certificateAvailable: Boolean?,
      certificateUrl: String?,
      deleted: Boolean,
      entityVersion: Int?,
      freeze: Boolean,
      score: Int?,
      maxScore: Int?,
      percentage: Float,
      completionPercentage: Float,
      completedOn: Long?,
      submittedOn: Long?,
      refUserNodeId: String?,
      refUserNodeType: String?,
      sessionState: SessionState?,
      topSubmissionState: String?
    ) -> T
  ): Query<T> = EntitySessionSummaryQuery(entityId, userId, sessionNo) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)?.let { it == 1L },
      cursor.getString(4),
      cursor.getLong(5)!! == 1L,
      cursor.getLong(6)?.toInt(),
      cursor.getLong(7)!! == 1L,
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getDouble(10)!!.toFloat(),
      cursor.getDouble(11)!!.toFloat(),
      cursor.getLong(12),
      cursor.getLong(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16)?.let { database.EntitySessionSummaryAdapter.sessionStateAdapter.decode(it) },
      cursor.getString(17)
    )
  }

  /**
   * Either value can be null: entityState when the column is NULL, sessionState also when the LEFT
   * JOIN finds no matching session row.
   */
  override fun <T : Any> entityStateAndLatestReceivedSessionState(
    entityId: String,
    learnerId: String,
    mapper: (entityState: EntityState?, sessionState: SessionState?) -> T
  ): Query<T> = EntityStateAndLatestReceivedSessionStateQuery(entityId, learnerId) {
      cursor ->
    mapper(
      cursor.getString(0)?.let { database.EntitySummaryAdapter.entityStateAdapter.decode(it) },
      cursor.getString(1)?.let {
          database.EntitySessionSummaryAdapter.sessionStateAdapter.decode(it) }
    )
  }

  /**
   * INSERT OR REPLACE overwrites a row that conflicts on a key, so inserting the same key twice
   * leaves one row holding the later values; the 18 placeholders bind in table column order.
   */
  override fun insertEntitySessionSummary(EntitySessionSummary: EntitySessionSummary) {
    driver.execute(-929617306, """
        |INSERT OR REPLACE INTO EntitySessionSummary VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 18) {
          bindString(1, EntitySessionSummary.entityId)
          bindString(2, EntitySessionSummary.userId)
          bindLong(3, EntitySessionSummary.sessionNo.toLong())
          // A null certificateAvailable is stored as NULL, not 0, so reading it back gives null
          // rather than false.
          bindLong(4, EntitySessionSummary.certificateAvailable?.run { if (this) 1L else 0L })
          bindString(5, EntitySessionSummary.certificateUrl)
          bindLong(6, if (EntitySessionSummary.deleted) 1L else 0L)
          bindLong(7, EntitySessionSummary.entityVersion?.toInt()?.toLong())
          bindLong(8, if (EntitySessionSummary.freeze) 1L else 0L)
          bindLong(9, EntitySessionSummary.score?.toInt()?.toLong())
          bindLong(10, EntitySessionSummary.maxScore?.toInt()?.toLong())
          bindDouble(11, EntitySessionSummary.percentage.toDouble())
          bindDouble(12, EntitySessionSummary.completionPercentage.toDouble())
          bindLong(13, EntitySessionSummary.completedOn)
          bindLong(14, EntitySessionSummary.submittedOn)
          bindString(15, EntitySessionSummary.refUserNodeId)
          bindString(16, EntitySessionSummary.refUserNodeType)
          bindString(17,
              EntitySessionSummary.sessionState?.let { database.EntitySessionSummaryAdapter.sessionStateAdapter.encode(it) })
          bindString(18, EntitySessionSummary.topSubmissionState)
        }
    // Passes the same identifier as the execute call; the lists span the reviewer queries too,
    // since they also read EntitySessionSummary.
    notifyQueries(-929617306) {
        database.reviewerModuleDetailsQueries.sessionMeta +
        database.entitySummaryQueries.entitySessionSummary +
        database.reviewerEntitySearchQueries.reviewerEntitySearch +
        database.reviewerModuleDetailsQueries.entityLearnerSummary +
        database.entitySummaryQueries.entityStateAndLatestReceivedSessionState +
        database.reviewerDashboardQueries.closedMissionSession +
        database.reviewerDashboardQueries.pendingMissionSession }
  }

  /**
   * Here userId binds before entityId, the reverse of EntitySessionSummary, matching this table's
   * own column order.
   */
  override fun insertEntitySummary(EntitySummary: EntitySummary) {
    driver.execute(1986967088, """
        |INSERT OR REPLACE INTO EntitySummary VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
          bindString(1, EntitySummary.userId)
          bindString(2, EntitySummary.entityId)
          bindLong(3, EntitySummary.entityVersion.toLong())
          bindLong(4, EntitySummary.sessionNo.toLong())
          bindLong(5, if (EntitySummary.completed) 1L else 0L)
          bindLong(6, EntitySummary.completedOn)
          bindLong(7, EntitySummary.score?.toInt()?.toLong())
          bindLong(8, EntitySummary.maxScore?.toInt()?.toLong())
          bindString(9, EntitySummary.entityState?.run {
              database.EntitySummaryAdapter.entityStateAdapter.encode(this)
              })
        }
    // entitySessionSummary is left out because that query does not read EntitySummary.
    notifyQueries(1986967088) {
        database.reviewerEntitySearchQueries.reviewerEntitySearch +
        database.entitySummaryQueries.entityStateAndLatestReceivedSessionState +
        database.reviewerDashboardQueries.closedMissionSession +
        database.reviewerDashboardQueries.pendingMissionSession +
        database.reviewerModuleDetailsQueries.reviewerLearnerSummary }
  }

  /**
   * sessionNo is always compared with =; only the two string keys switch between = and IS.
   */
  override fun updateSessionState(
    sessionState: SessionState?,
    entityId: String?,
    userId: String?,
    sessionNo: Int
  ) {
    // A null argument is matched with IS, since "= NULL" never matches
    driver.execute(null, """
    |UPDATE
    |    EntitySessionSummary
    |SET
    |    sessionState=?
    |WHERE
    |    entityId${if (entityId == null) " IS " else "="}? AND userId${if (userId != null) "=" else
    " IS "}? AND sessionNo=?
    """.trimMargin(), 4) {
      // A null sessionState binds NULL and clears the column.
      bindString(1, sessionState?.let { database.EntitySessionSummaryAdapter.sessionStateAdapter.encode(it) })
      bindString(2, entityId)
      bindString(3, userId)
      bindLong(4, sessionNo.toLong())
    }
    notifyQueries(-898483170) {
        database.reviewerModuleDetailsQueries.sessionMeta +
        database.entitySummaryQueries.entitySessionSummary +
        database.reviewerEntitySearchQueries.reviewerEntitySearch +
        database.reviewerModuleDetailsQueries.entityLearnerSummary +
        database.entitySummaryQueries.entityStateAndLatestReceivedSessionState +
        database.reviewerDashboardQueries.closedMissionSession +
        database.reviewerDashboardQueries.pendingMissionSession }
  }

  /**
   * Convenience overload whose mapper just copies the 18 decoded columns into an
   * EntitySessionSummary.
   */
  override fun entitySessionSummary(
    entityId: String?,
    userId: String?,
    sessionNo: Int
  ): Query<EntitySessionSummary> =
      entitySessionSummary(entityId, userId, sessionNo) { entityId_, userId_, sessionNo_,
      certificateAvailable, certificateUrl, deleted, entityVersion, freeze, score, maxScore,
      percentage, completionPercentage, completedOn, submittedOn, refUserNodeId, refUserNodeType,
      sessionState, topSubmissionState ->
    EntitySessionSummary(
      entityId_,
      userId_,
      sessionNo_,
      certificateAvailable,
      certificateUrl,
      deleted,
      entityVersion,
      freeze,
      score,
      maxScore,
      percentage,
      completionPercentage,
      completedOn,
      submittedOn,
      refUserNodeId,
      refUserNodeType,
      sessionState,
      topSubmissionState
    )
  }

  override
      fun entityStateAndLatestReceivedSessionState(entityId: String, learnerId: String):
      Query<EntityStateAndLatestReceivedSessionState> =
      entityStateAndLatestReceivedSessionState(entityId, learnerId) { entityState, sessionState ->
    EntityStateAndLatestReceivedSessionState(
      entityState,
      sessionState
    )
  }

  /**
   * The SQL text changes with whether entityId and userId are null. It is therefore built on every
   * execute and passed with a null identifier, so no statement prepared for one form is reused for
   * the other.
   */
  private inner class EntitySessionSummaryQuery<out T : Any>(
    val entityId: String?,
    val userId: String?,
    val sessionNo: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(entitySessionSummary, mapper) {
    /**
     * Example: entityId null and userId "u1" yields "entityId IS ? AND userId=? AND sessionNo=?".
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """SELECT * FROM EntitySessionSummary WHERE entityId${if (entityId == null) " IS " else "="}? AND userId${if (userId != null) "=" else
        " IS "}? AND sessionNo=?""", 3) {
      bindString(1, entityId)
      bindString(2, userId)
      bindLong(3, sessionNo.toLong())
    }

    override fun toString(): String = "EntitySummary.sq:entitySessionSummary"
  }

  private inner class EntityStateAndLatestReceivedSessionStateQuery<out T : Any>(
    val entityId: String,
    val learnerId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(entityStateAndLatestReceivedSessionState, mapper) {
    /**
     * The subquery picks the highest sessionNo in LearnerSession for this entity and learner whose
     * reviewer is not the learner and whose review is COMPLETED or whose reviewer is still
     * ASSOCIATED with the learner. Example: session 1 completed, session 2 pending with an
     * associated reviewer, session 3 pending with no association gives 2. The LEFT JOIN keeps the
     * EntitySummary row even when no session qualifies, and then sessionState is null.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-244546746, """
    |SELECT es.entityState, ess.sessionState
    |FROM EntitySummary es
    |LEFT JOIN EntitySessionSummary ess
    |ON es.entityId = ess.entityId AND es.userId = ess.userId AND ess.sessionNo =
    |(
    | SELECT
    | ls.sessionNo
    | FROM LearnerSession ls
    | WHERE ls.entityId=?
    |   AND ls.learnerId=?
    |   AND ls.reviewerId!=?
    |   AND (ls.reviewState="COMPLETED"
    |         OR (SELECT reviewerId FROM ReviewerLearnerRelationship
    |             WHERE entityId=ls.entityId
    |               AND learnerId=ls.learnerId
    |               AND state="ASSOCIATED"
    |               AND reviewerId=ls.reviewerId) NOT NULL)
    | ORDER BY sessionNo DESC
    | LIMIT 1
    | )
    |WHERE es.entityId = ? AND es.userId = ?
    """.trimMargin(), 5) {
      bindString(1, entityId)
      bindString(2, learnerId)
      // learnerId is bound again as the reviewerId to exclude, so sessions whose reviewer is the
      // learner are never chosen.
      bindString(3, learnerId)
      // The outer WHERE binds entityId and learnerId a second time; learnerId is matched against
      // EntitySummary.userId.
      bindString(4, entityId)
      bindString(5, learnerId)
    }

    override fun toString(): String =
        "EntitySummary.sq:entityStateAndLatestReceivedSessionState"
  }
}
