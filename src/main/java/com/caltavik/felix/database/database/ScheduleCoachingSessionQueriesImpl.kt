/*
 * Reads, for one reviewer, learner and entity, a single row joining the relationship, a user's
 * display label, the entity's static settings and the summaries of the current and last completed
 * reviewer sessions. The generic method wraps the SQL in a query object whose mapper turns each
 * cursor row into the caller's type. Stored strings are decoded through the database's column
 * adapters. The plain overload supplies a mapper that builds GetSessionSchedulingInfo. Every query
 * object is created with the shared listener list, so SQLDelight can find the queries to notify
 * when their tables change.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.coaching.GetSessionSchedulingInfo
import com.caltavik.felix.database.coaching.ScheduleCoachingSessionQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl

internal class ScheduleCoachingSessionQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ScheduleCoachingSessionQueries {
  /**
   * Copy-on-write lets queries be added or removed while the list is being iterated for
   * notifications.
   */
  internal val getSessionSchedulingInfo: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Cursor indices 0 to 14 follow the SELECT column order, so reordering the SQL means updating
   * these indices. Integer columns come back as Long and are narrowed with toInt. Nullable
   * columns, including every session column from the LEFT JOINs, pass null straight through
   * instead of being decoded.
   */
  override fun <T : Any> getSessionSchedulingInfo(
    isReviewer: Long,
    reviewerId: String,
    learnerId: String,
    entityId: String,
    mapper: (
      reviewerIndex: Int,
      isEntityEnabled: EntityState?,
      displayName: String,
      entityName: String,
      reviewerSettings: ReviewerSettings?,
      coachingSessionType: CoachingSessionType?,
      lastCompletedSessionReviewedOn: Long?,
      lastCompletedSessionNo: Int?,
      lastRating: Int?,
      reviewerSessionState: ReviewerState?,
      reviewerSessionEntityVersion: Int?,
      reviewerSessionScheduledOn: Long?,
      reviewerSessionScheduledFrom: Long?,
      reviewerSessionScheduledUntil: Long?,
      reviewerSessionAgenda: String?
    ) -> T
  ): Query<T> = GetSessionSchedulingInfoQuery(isReviewer, reviewerId, learnerId, entityId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getString(5)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      cursor.getLong(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11),
      cursor.getLong(12),
      cursor.getLong(13),
      cursor.getString(14)
    )
  }

  /**
   * Delegates to the generic method and keeps the fifteen values in the same order as the
   * constructor.
   */
  override fun getSessionSchedulingInfo(
    isReviewer: Long,
    reviewerId: String,
    learnerId: String,
    entityId: String
  ): Query<GetSessionSchedulingInfo> = getSessionSchedulingInfo(isReviewer, reviewerId, learnerId, entityId) { reviewerIndex, isEntityEnabled, displayName, entityName, reviewerSettings, coachingSessionType, lastCompletedSessionReviewedOn, lastCompletedSessionNo, lastRating, reviewerSessionState, reviewerSessionEntityVersion, reviewerSessionScheduledOn, reviewerSessionScheduledFrom, reviewerSessionScheduledUntil, reviewerSessionAgenda ->
    GetSessionSchedulingInfo(reviewerIndex, isEntityEnabled, displayName, entityName, reviewerSettings,
    coachingSessionType, lastCompletedSessionReviewedOn, lastCompletedSessionNo, lastRating, reviewerSessionState,
    reviewerSessionEntityVersion,reviewerSessionScheduledOn,  reviewerSessionScheduledFrom,
    reviewerSessionScheduledUntil, reviewerSessionAgenda)
  }

  /**
   * Keeps the arguments as fields so that each call to execute rebinds the same values.
   */
  private inner class GetSessionSchedulingInfoQuery<out T : Any>(
    public val isReviewer: Long,
    public val reviewerId: String,
    public val learnerId: String,
    public val entityId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getSessionSchedulingInfo, mapper) {
    /**
     * The driver may cache the prepared statement under this fixed identifier. The User join picks
     * whose label is shown: isReviewer 0 matches user.id to reviewerId, and 1 matches it to
     * learnerId. Any other value matches no user, so the query returns no row. For displayName,
     * the CASE uses the user's displayName, then email, then username, skipping any that is null
     * or only spaces. The session columns stay null when no matching summary exists.
     */
    override fun execute(): SqlCursor = driver.executeQuery(
        identifier = -188668995,
        sql =
        """
        |SELECT
        |    rlr.reviewerIndex,
        |    rlr.entityState,
        |
        |    CASE
        |        WHEN user.displayName IS NOT NULL AND TRIM(user.displayName, " ") != "" THEN user.displayName
        |        WHEN user.email IS NOT NULL AND TRIM(user.email, " ") != "" THEN user.email
        |        WHEN user.username IS NOT NULL AND TRIM(user.username, " ") != "" THEN user.username
        |    END
        |    AS displayName,
        |
        |    es.name AS entityName,
        |    es.reviewerSettings,
        |    es.coachingSessionsType,
        |
        |    rssLast.reviewedOn AS lastCompletedSessionReviewedOn,
        |    rssLast.sessionNo AS lastCompletedSession,
        |    rssLast.score,
        |
        |    rss.reviewerState,
        |    rss.entityVersion,
        |    rss.scheduledOn,
        |    rss.scheduledFrom,
        |    rss.scheduledUntil,
        |    rss.agenda
        |FROM
        |    ReviewerLearnerRelationship rlr
        |    INNER JOIN User user ON ((? = 0 AND user.id = ?) OR (? = 1 AND user.id = ?))
        |    INNER JOIN EntityStatic es ON es.entityId = ?
        |    LEFT JOIN ReviewerSessionSummary rss ON rss.entityId = ?
        |        AND rss.sessionNo = rlr.currentSession
        |        AND rss.reviewerId = ?
        |        AND rss.userId = ?
        |    LEFT JOIN ReviewerSessionSummary rssLast ON rssLast.entityId = ?
        |        AND rssLast.sessionNo = rlr.lastCompletedSession
        |        AND rssLast.reviewerId = ?
        |        AND rssLast.userId = ?
        |WHERE
        |    rlr.reviewerId = ?
        |    AND (rlr.entityId = ?)
        |    AND (rlr.learnerId = ?)
        """.trimMargin(), parameters = 14
    ) {
      // Placeholders are bound 1-based, in the order they appear in the query.
      bindLong(1, isReviewer)
      // Parameters 1 to 4 feed the User join, so the isReviewer flag is bound twice.
      bindString(2, reviewerId)
      bindLong(3, isReviewer)
      bindString(4, learnerId)
      // Parameter 5 is the EntityStatic entity. Parameters 6 to 8 and 9 to 11 give entity,
      // reviewer and learner for the current-session and last-session joins, with learnerId
      // matched to the summary's userId. Parameters 12 to 14 are the WHERE filters.
      bindString(5, entityId)
      bindString(6, entityId)
      bindString(7, reviewerId)
      bindString(8, learnerId)
      bindString(9, entityId)
      bindString(10, reviewerId)
      bindString(11, learnerId)
      bindString(12, reviewerId)
      bindString(13, entityId)
      bindString(14, learnerId)
    }

    /**
     * Names the query by its .sq source and label.
     */
    override fun toString(): String = "ScheduleCoachingSession.sq:getSessionSchedulingInfo"
  }
}
