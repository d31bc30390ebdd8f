/*
 * Runs the reviewer entity search against SQLite through a SqlDriver and turns each result row
 * into a value chosen by the caller or into a ReviewerEntitySearch. Each call to
 * reviewerEntitySearch only builds a ReviewerEntitySearchQuery that holds the filter arguments and
 * a row mapper. The SQL runs when that Query executes: execute sizes the IN lists to the
 * collections, binds the arguments in placeholder order, and the mapper reads the columns by
 * position. Enum columns are decoded through adapters held on the database object, so the SELECT
 * column order, the cursor indices and the bind positions must stay in step.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.database.search.ReviewerEntitySearch
import com.caltavik.felix.database.search.ReviewerEntitySearchQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl

/**
 * Uses database only for its column adapters and driver to run SQL; TransacterImpl supplies
 * transaction support over the same driver.
 */
internal class ReviewerEntitySearchQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ReviewerEntitySearchQueries {
  /**
   * Every ReviewerEntitySearchQuery is built with this list, which SQLDelight's Query uses to
   * track live queries of this statement so that a notification on it makes their listeners
   * re-run.
   */
  internal val reviewerEntitySearch: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Each index read here is the position of a column in the SELECT, from 0 to 27. Columns read
   * with !! (0, 1, 2, 6, 7, 13, 14, 17) throw if SQL returns null. Integer columns come back as
   * Long and are narrowed with toInt, so 3L gives 3. Column 11 is stored as a number: 1L gives
   * true, any other number gives false, and null stays null.
   */
  override fun <T : Any> reviewerEntitySearch(
    type: Collection<EntityType>,
    reviewerId: String,
    searchString: String?,
    userIds: Collection<String>,
    filterUsers: Long,
    mapper: (
      learnerId: String,
      reviewerId_: String,
      entityId: String,
      entityState: EntityState?,
      currentSession: Int?,
      lastCompletedSession: Int?,
      entityVersion: Int,
      entityName: String,
      reviewerDueDateType: DueDateType?,
      reviewerDueDateValue: Long?,
      reviewerDueDateExpiryAction: ExpiryAction?,
      reviewerDueDateEnabled: Boolean?,
      coachingSessionsType: CoachingSessionType?,
      type_: EntityType,
      displayName: String,
      email: String?,
      username: String?,
      pic: String,
      submittedOn: Long?,
      sessionState: SessionState?,
      reviewerState: ReviewerState?,
      reviewedOn: Long?,
      score: Int?,
      maxScore: Int?,
      contentParts: Long?,
      thumbPath: String?,
      thumb: String?,
      docThumbUrl: String?
    ) -> T
  ): Query<T> = ReviewerEntitySearchQuery(type, reviewerId, searchString, userIds, filterUsers) { cursor ->
        mapper(
      cursor.getString(0)!!, 
      cursor.getString(1)!!, 
      cursor.getString(2)!!, 
      cursor.getString(3)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) }, 
      cursor.getLong(4)?.toInt(), 
      cursor.getLong(5)?.toInt(), 
      cursor.getLong(6)!!.toInt(), 
      cursor.getString(7)!!, 
      cursor.getString(8)?.let { database.EntityStaticAdapter.reviewerDueDateTypeAdapter.decode(it)
          }, 
      cursor.getLong(9), 
      cursor.getString(10)?.let {
          // Yields null when the entity has no expiry action stored.
          database.EntityStaticAdapter.reviewerDueDateExpiryActionAdapter.decode(it) }, 
      cursor.getLong(11)?.let { it == 1L }, 
      cursor.getString(12)?.let {
          // Decoded only when present; the coaching type is otherwise null.
          database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) }, 
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(13)!!), 
      cursor.getString(14)!!, 
      cursor.getString(15), 
      cursor.getString(16), 
      cursor.getString(17)!!, 
      cursor.getLong(18), 
      cursor.getString(19)?.let {
          // Comes from a LEFT JOIN, so it is null when the learner has no non-RESET session row
          // for currentSession.
          database.EntitySessionSummaryAdapter.sessionStateAdapter.decode(it) }, 
      cursor.getString(20)?.let {
          // Null when the reviewer has no summary row for this learner, entity and session.
          database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) }, 
      cursor.getLong(21), 
      cursor.getLong(22)?.toInt(), 
      cursor.getLong(23)?.toInt(), 
      cursor.getLong(24), 
      cursor.getString(25), 
      cursor.getString(26), 
      cursor.getString(27)
    )
  }

  /**
   * Binds the generic search to a mapper that copies the 28 columns positionally into
   * ReviewerEntitySearch.
   */
  override fun reviewerEntitySearch(
    type: Collection<EntityType>,
    reviewerId: String,
    searchString: String?,
    userIds: Collection<String>,
    filterUsers: Long
  ): Query<ReviewerEntitySearch> = reviewerEntitySearch(type, reviewerId, searchString, userIds,
      filterUsers) { learnerId, reviewerId_, entityId, rlrentityState, rlrcurrentSession,
      rlrlastCompletedSession, esumentityVersion, entityName, reviewerDueDateType,
      reviewerDueDateValue, reviewerDueDateExpiryAction, reviewerDueDateEnabled,
      coachingSessionsType, type_, displayName, email, username, pic, submittedOn, sessionState,
      reviewerState, reviewedOn, score, maxScore, contentParts, thumbPath, thumb, docThumbUrl ->
    ReviewerEntitySearch(
      learnerId,
      reviewerId_,
      entityId,
      rlrentityState,
      rlrcurrentSession,
      rlrlastCompletedSession,
      esumentityVersion,
      entityName,
      reviewerDueDateType,
      reviewerDueDateValue,
      reviewerDueDateExpiryAction,
      reviewerDueDateEnabled,
      coachingSessionsType,
      type_,
      displayName,
      email,
      username,
      pic,
      submittedOn,
      sessionState,
      reviewerState,
      reviewedOn,
      score,
      maxScore,
      contentParts,
      thumbPath,
      thumb,
      docThumbUrl
    )
  }

  /**
   * An inner class, so that execute can reach the outer driver and database. It keeps its
   * arguments and binds them again on every execution.
   */
  private inner class ReviewerEntitySearchQuery<out T : Any>(
    public val type: Collection<EntityType>,
    public val reviewerId: String,
    public val searchString: String?,
    public val userIds: Collection<String>,
    public val filterUsers: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(reviewerEntitySearch, mapper) {
    override fun execute(): SqlCursor {
      // createArguments gives one placeholder per element, such as "(?,?)" for two types. When the
      // type collection is empty the IN test matches nothing and the search returns no rows.
      val typeArgs = createArguments(count = type.size)
		  // When userIds is empty its IN test is false, and the row passes only if filterUsers is
		  // 0.
		  val userIdsArgs = createArguments(count = userIds.size)
		  // The identifier is null, so the driver keeps no cached statement for this text, which
		  // in any case changes with the collection sizes. The count is one placeholder per type
		  // and per user id, plus four: reviewer id, search string twice, filter flag. With 2
		  // types and 3 ids that is 9. Matching is a case-insensitive substring test on display
		  // name or entity name, and filterUsers 0 turns the user-id filter off.
		  return driver.executeQuery(null, """
      |SELECT
      |  rlr.learnerId,
      |  rlr.reviewerId,
      |  rlr.entityId,
      |  rlr.entityState,
      |  rlr.currentSession,
      |  rlr.lastCompletedSession,
      |  esum.entityVersion,
      |  es.name AS entityName,
      |  es.reviewerDueDateType,
      |  es.reviewerDueDateValue,
      |  es.reviewerDueDateExpiryAction,
      |  es.reviewerDueDateEnabled,
      |  es.coachingSessionsType,
      |  es.type,
      |  user.displayName,
      |  user.email,
      |  user.username,
      |  user.pic,
      |  ess.submittedOn,
      |  ess.sessionState,
      |  rss.reviewerState,
      |  rss.reviewedOn,
      |  rss.score,
      |  rss.maxScore,
      |  md.contentParts,
      |  md.thumbPath,
      |  md.thumb,
      |  md.docThumbUrl
      |
      |FROM
      |  ReviewerLearnerRelationship rlr
      |  INNER JOIN User user ON rlr.learnerId = user.id AND rlr.state = 'ASSOCIATED'
      |  AND user.state != 'DEACTIVATED'
      |  INNER JOIN EntityStatic es ON es.entityId = rlr.entityId
      |  AND es.type IN $typeArgs
      |  INNER JOIN EntitySummary esum ON esum.entityId = rlr.entityId
      |  AND esum.userId = rlr.learnerId
      |  LEFT JOIN EntitySessionSummary ess ON ess.entityId = rlr.entityId
      |  AND ess.sessionNo = rlr.currentSession
      |  AND ess.sessionState <> 'RESET'
      |  AND ess.userId = rlr.learnerId
      |  LEFT JOIN ReviewerSessionSummary rss ON rss.entityId = rlr.entityId
      |  AND rss.sessionNo = rlr.currentSession
      |  AND rss.reviewerId = rlr.reviewerId
      |  AND rss.userId = rlr.learnerId
      |  LEFT JOIN ActivityNodeUser anu ON anu.entityId = rlr.entityId
      |  AND anu.sessionNo = rlr.currentSession
      |  AND anu.entityVersion = ess.entityVersion
      |  AND anu.userId = rlr.learnerId
      |  LEFT JOIN Media md
      |  ON md.id = (SELECT
      |   mdd.id
      |  FROM Media mdd
      |  INNER JOIN SupportedDocument sd ON sd.parentId = anu.activityRecordId AND mdd.id = sd.mediaId
      |  WHERE thumb IS NOT NULL OR thumbPath IS NOT NULL OR docThumbUrl IS NOT NULL)
      |WHERE
      |  rlr.reviewerId = ?
      |  AND (LOWER(user.displayName) LIKE '%' || LOWER(?) || '%' OR LOWER(es.name) LIKE '%' || LOWER(?) || '%')
      |  AND (rlr.learnerId IN $userIdsArgs OR ? = 0)
      """.trimMargin(), type.size + 4 + userIds.size) {
			  // Placeholders are 1-based: entity types, reviewer id, search string twice, user ids, then the filter flag.
			  type.forEachIndexed { index, type ->
		          bindString(index + 1, this@ReviewerEntitySearchQueriesImpl.database.EntityStaticAdapter.typeAdapter.encode(type))
		      }
		      // With 2 types, the reviewer id goes to position 3.
		      bindString(type.size + 1, reviewerId)
		      // The same string fills both LIKE tests, at positions 4 and 5 in the 2-type example.
		      bindString(type.size + 2, searchString)
		      bindString(type.size + 3, searchString)
		      // With 2 types the ids start at position 6, matching the offset of 4 past the types.
		      userIds.forEachIndexed { index, userId ->
		          bindString(index + type.size + 4, userId)
		      }
		      // Bound last; with 2 types and 3 ids this is 9, the count passed to executeQuery.
		      bindLong(type.size + userIds.size + 4, filterUsers)
		  }
    }

    /**
     * Names the statement as "file:label" when a query is printed or logged.
     */
    override fun toString(): String = "ReviewerEntitySearch.sq:reviewerEntitySearch"
  }
}
