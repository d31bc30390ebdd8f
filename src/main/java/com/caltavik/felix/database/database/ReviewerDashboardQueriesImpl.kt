/*
 * Runs the reviewer dashboard's read-only SQL through a SqlDriver and turns each result row into
 * an object chosen by the caller. Each public query method wraps its arguments in a private Query
 * subclass. The SQL runs only when that Query's execute is called: it binds the arguments and
 * returns a cursor, and the mapper lambda reads that cursor column by column. Text columns holding
 * enums or structured values are decoded through adapters reached from the shared database object,
 * and enum arguments are encoded with EntityStaticAdapter's typeAdapter before binding. Each kind
 * of Query registers in its own listener list, so writes made elsewhere can make live queries run
 * again.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.database.reviewer.ClosedMissionSession
import com.caltavik.felix.database.reviewer.CoachingSessions
import com.caltavik.felix.database.reviewer.LearnersByModuleType
import com.caltavik.felix.database.reviewer.ModuleSummaryByType
import com.caltavik.felix.database.reviewer.OlderSessions
import com.caltavik.felix.database.reviewer.PendingMissionSession
import com.caltavik.felix.database.reviewer.ReviewerDashboardQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * TransacterImpl supplies createArguments and the query-notification support; every statement here
 * runs on driver, and database is used only to reach the column adapters.
 */
internal class ReviewerDashboardQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), ReviewerDashboardQueries {
  /**
   * A live Query of this kind adds itself here while it has listeners, so notifyQueries can tell
   * it that its tables changed. The copy-on-write list can be iterated during a notification while
   * queries join or leave it. The five lists below work the same way for their own query kinds.
   */
  internal val learnersByModuleType:
      MutableList<Query<*>> = copyOnWriteList()

  internal val moduleSummaryByType:
      MutableList<Query<*>> = copyOnWriteList()

  internal val coachingSessions:
      MutableList<Query<*>> = copyOnWriteList()

  internal val olderSessions:
      MutableList<Query<*>> = copyOnWriteList()

  internal val closedMissionSession:
      MutableList<Query<*>> = copyOnWriteList()

  internal val pendingMissionSession:
      MutableList<Query<*>> = copyOnWriteList()

  /**
   * Convenience overload that passes the LearnersByModuleType constructor as the mapper; each
   * overload pair below follows the same pattern with its own row class.
   */
  override fun learnersByModuleType(reviewerId: String, type: Collection<EntityType>):
      Query<LearnersByModuleType> = learnersByModuleType(reviewerId, type, ::LearnersByModuleType)

  /**
   * The mapper reads the five SELECT columns by zero-based index, in select order. id, displayName
   * and state are asserted with !!, so a NULL in any of them throws a NullPointerException while
   * the row is read; email and username pass through as null.
   */
  override fun <T : Any> learnersByModuleType(
    reviewerId: String,
    type: Collection<EntityType>,
    mapper: (
      id: String,
      email: String?,
      username: String?,
      displayName: String,
      state: String
    ) -> T
  ): Query<T> = LearnersByModuleTypeQuery(reviewerId, type) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  /**
   * Returns the entities of the given types reached through this reviewer's associated,
   * non-deactivated learners.
   */
  override fun moduleSummaryByType(reviewerId: String, type: Collection<EntityType>):
      Query<ModuleSummaryByType> = moduleSummaryByType(reviewerId, type, ::ModuleSummaryByType)

  /**
   * es.type is stored in the form EntityStatic's typeAdapter encodes and is decoded with the same adapter.
   * The binding in ModuleSummaryByTypeQuery must use encode for the IN filter to match stored
   * values.
   */
  override fun <T : Any> moduleSummaryByType(
    reviewerId: String,
    type: Collection<EntityType>,
    mapper: (
      entityId: String,
      name: String,
      type: EntityType
    ) -> T
  ): Query<T> = ModuleSummaryByTypeQuery(reviewerId, type) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      database.EntityVersionDataAdapter.typeAdapter.decode(cursor.getString(2)!!)
    )
  }

  /**
   * Lists every stored session summary of one learner on one entity, across all reviewers related
   * to that learner and entity, with each reviewer's user details.
   */
  override fun olderSessions(learnerId: String, entityId: String): Query<OlderSessions> = olderSessions(learnerId, entityId, ::OlderSessions)

  /**
   * Score columns are read as Long and narrowed with toInt, and a NULL stays null; sessionNo and
   * entityVersion are asserted non-null. learnerApproval (column 12) is decoded only when present,
   * so a NULL never reaches its adapter. reviewerState (column 10) is always decoded, so a NULL
   * there throws.
   */
  override fun <T : Any> olderSessions(
    learnerId: String,
    entityId: String,
    mapper: (
      learnerId: String,
      entityId: String,
      reviewerId: String,
      reviewerName: String,
      email: String?,
      username: String?,
      score: Int?,
      maxScore: Int?,
      sessionNo: Int,
      entityVersion: Int,
      reviewerState: ReviewerState,
      reviewedOn: Long?,
      learnerApproval: LearnerApproval?
    ) -> T
  ): Query<T> = OlderSessionsQuery(learnerId, entityId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)?.toInt(),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)!!.toInt(),
      cursor.getLong(9)!!.toInt(),
      database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(cursor.getString(10)!!),
      cursor.getLong(11),
      cursor.getString(12)?.let { database.ReviewerSessionSummaryAdapter.learnerApprovalAdapter.decode(it) }
    )
  }

  /**
   * filterEntity and filterUsers switch their id lists on or off. A value of 0 makes the condition
   * true for every row; any other value keeps only rows whose entity or learner id is in the list.
   * Example: filterUsers = 1 with userIds ["u1"] returns only learner u1's rows, while filterUsers
   * = 0 ignores userIds entirely.
   */
  override fun closedMissionSession(
    reviewerId: String,
    entityIds: Collection<String>,
    filterEntity: Long,
    userIds: Collection<String>,
    filterUsers: Long,
  ): Query<ClosedMissionSession> = closedMissionSession(reviewerId, entityIds, filterEntity, userIds, filterUsers, ::ClosedMissionSession)

  /**
   * Integer flag columns become Boolean by comparing with 1L: 1 gives true, any other number gives
   * false, and NULL stays null for the nullable ones. freeze (column 14) is asserted non-null
   * instead. The column order here matches ClosedMissionSessionQuery's SELECT list one for one, so
   * adding or moving a column there needs the same change here.
   */
  override fun <T : Any> closedMissionSession(
    reviewerId: String,
    entityIds: Collection<String>,
    filterEntity: Long,
    userIds: Collection<String>,
    filterUsers: Long,
    mapper: (
      learnerId: String,
      reviewerId: String,
      entityId: String,
      entitySummaryEntityVersion: Int,
      entityState: EntityState?,
      currentSession: Int?,
      lastCompletedSession: Int?,
      reviewType: ReviewType?,
      entityName: String,
      reviewerDueDateType: DueDateType?,
      reviewerDueDateValue: Long?,
      reviewerDueDateExpiryAction: ExpiryAction?,
      reviewerDueDateEnabled: Boolean?,
      entityType: EntityType,
      freeze: Boolean,
      displayName: String,
      email: String?,
      username: String?,
      submittedOn: Long?,
      sessionState: SessionState?,
      entityVersion: Int?,
      reviewerState: ReviewerState?,
      reviewedOn: Long?,
      score: Int?,
      maxScore: Int?,
      contentParts: Long?,
      thumbPath: String?,
      thumb: String?,
      docThumbUrl: String?,
      isSubmissionDownloaded: Boolean?,
      offlineReviewedOn: Long?,
      isDirty: Boolean?,
      resultType: ResultType?,
      formAction: ReviewerState?,
      offlineScore: Int?,
      offlineMaxScore: Int?
    ) -> T
  ): Query<T> = ClosedMissionSessionQuery(reviewerId, entityIds, filterEntity, userIds, filterUsers)
      { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getLong(5)?.toInt(),
      cursor.getLong(6)?.toInt(),
      cursor.getString(7)?.let { database.ReviewerLearnerRelationshipAdapter.reviewTypeAdapter.decode(it) },
      cursor.getString(8)!!,
      cursor.getString(9)?.let { database.EntityStaticAdapter.reviewerDueDateTypeAdapter.decode(it) },
      cursor.getLong(10),
      cursor.getString(11)?.let { database.EntityStaticAdapter.reviewerDueDateExpiryActionAdapter.decode(it) },
      cursor.getLong(12)?.let { it == 1L },
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)!! == 1L,
      cursor.getString(15)!!,
      cursor.getString(16),
      cursor.getString(17),
      cursor.getLong(18),
      cursor.getString(19)?.let { database.EntityLearnerAdapter.sessionStateAdapter.decode(it) },
      cursor.getLong(20)?.toInt(),
      cursor.getString(21)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getLong(22),
      cursor.getLong(23)?.toInt(),
      cursor.getLong(24)?.toInt(),
      cursor.getLong(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getLong(29)?.let { it == 1L },
      cursor.getLong(30),
      cursor.getLong(31)?.let { it == 1L },
      cursor.getString(32)?.let { database.ReviewerFormSubmissionMetaAdapter.resultTypeAdapter.decode(it) },
      cursor.getString(33)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(34)?.toInt(),
      cursor.getLong(35)?.toInt()
    )
  }

  /**
   * coachingTypes limits which entity types are joined. competencyIds applies only to
   * PERFORMANCE_EVALUATION_COACHING rows and coachingIds only to ONE_TO_ONE_COACHING rows, and
   * each list is switched by its own flag, where 0 means no filtering.
   */
  override fun coachingSessions(
    coachingTypes: Collection<EntityType>,
    reviewerId: String,
    competencyIds: Collection<String>,
    filterCompetency: Long,
    coachingIds: Collection<String>,
    filterCoaching: Long,
    userIds: Collection<String>,
    filterUsers: Long,
  ): Query<CoachingSessions> = coachingSessions(coachingTypes, reviewerId, competencyIds, filterCompetency, coachingIds, filterCoaching, userIds, filterUsers, ::CoachingSessions)

  /**
   * completedSessions (column 33) is a COUNT, which is never NULL, so the plain !! holds. Columns
   * 20 to 22 describe the last completed session, and columns 5 and 23 to 26 describe the current
   * one, matching the two ReviewerSessionSummary joins. lastPublishedVersion, reviewerIndex,
   * profilePicUrl, entityName, playableId and type are also asserted non-null.
   */
  override fun <T : Any> coachingSessions(
    coachingTypes: Collection<EntityType>,
    reviewerId: String,
    competencyIds: Collection<String>,
    filterCompetency: Long,
    coachingIds: Collection<String>,
    filterCoaching: Long,
    userIds: Collection<String>,
    filterUsers: Long,
    mapper: (
      currentSession: Int?,
      learnerId: String,
      reviewerId: String,
      entityId: String,
      lastPublishedVersion: Int,
      entityVersion: Int?,
      entityState: EntityState?,
      reviewerIndex: Int,
      state: RelationshipState?,
      closedOn: Long?,
      closingCriteriaSessionCount: Int?,
      lastCompletedSession: Int?,
      profilePicUrl: String,
      displayName: String,
      email: String?,
      username: String?,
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
      playableId: String,
      completionCriteria: CompletionCriteria?,
      isSubmissionDownloaded: Boolean?,
      offlineReviewedOn: Long?,
      formAction: ReviewerState?,
      isDirty: Boolean?,
      completedSessions: Long
    ) -> T
  ): Query<T> = CoachingSessionsQuery(coachingTypes, reviewerId, competencyIds, filterCompetency,
      coachingIds, filterCoaching, userIds, filterUsers) { cursor ->
    mapper(
      cursor.getLong(0)?.toInt(),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)?.toInt(),
      cursor.getString(6)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getLong(7)!!.toInt(),
      cursor.getString(8)?.let { database.ReviewerLearnerRelationshipAdapter.stateAdapter.decode(it) },
      cursor.getLong(9),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16)!!,
      cursor.getString(17)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getString(18)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      database.EntityVersionDataAdapter.typeAdapter.decode(cursor.getString(19)!!),
      cursor.getLong(20),
      cursor.getLong(21)?.toInt(),
      cursor.getLong(22)?.toInt(),
      cursor.getLong(23),
      cursor.getLong(24),
      cursor.getLong(25),
      cursor.getString(26)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getString(27)!!,
      cursor.getString(28)?.let { database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
      cursor.getLong(29)?.let { it == 1L },
      cursor.getLong(30),
      cursor.getString(31)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(32)?.let { it == 1L },
      cursor.getLong(33)!!
    )
  }

  /**
   * Adds a third on/off filter, on reviewConsiderationState from the reviewer-learner state rows.
   * It works like the entity and user filters: 0 disables it, and any other value keeps only the
   * listed states.
   */
  override fun pendingMissionSession(
    reviewerId: String,
    entityIds: Collection<String>,
    filterEntity: Long,
    userIds: Collection<String>,
    filterUsers: Long,
    reviewConsiderationStateList: Collection<String>,
    filterReviewConsiderationState: Long,
  ): Query<PendingMissionSession> = pendingMissionSession(reviewerId, entityIds, filterEntity, userIds, filterUsers, reviewConsiderationStateList, filterReviewConsiderationState, ::PendingMissionSession)

  /**
   * The column layout is the same as closedMissionSession except column 20, which here holds the
   * raw reviewConsiderationState string, passed through undecoded, instead of the review summary's
   * entity version. entityVersion (column 3) comes from the learner's entity summary and is
   * asserted non-null.
   */
  override fun <T : Any> pendingMissionSession(
    reviewerId: String,
    entityIds: Collection<String>,
    filterEntity: Long,
    userIds: Collection<String>,
    filterUsers: Long,
    reviewConsiderationStateList: Collection<String>,
    filterReviewConsiderationState: Long,
    mapper: (
      learnerId: String,
      reviewerId: String,
      entityId: String,
      entityVersion: Int,
      entityState: EntityState?,
      currentSession: Int?,
      lastCompletedSession: Int?,
      reviewType: ReviewType?,
      entityName: String,
      reviewerDueDateType: DueDateType?,
      reviewerDueDateValue: Long?,
      reviewerDueDateExpiryAction: ExpiryAction?,
      reviewerDueDateEnabled: Boolean?,
      entityType: EntityType,
      freeze: Boolean,
      displayName: String,
      email: String?,
      username: String?,
      submittedOn: Long?,
      sessionState: SessionState?,
      reviewConsiderationState: String?,
      reviewerState: ReviewerState?,
      reviewedOn: Long?,
      score: Int?,
      maxScore: Int?,
      contentParts: Long?,
      thumbPath: String?,
      thumb: String?,
      docThumbUrl: String?,
      isSubmissionDownloaded: Boolean?,
      offlineReviewedOn: Long?,
      isDirty: Boolean?,
      resultType: ResultType?,
      formAction: ReviewerState?,
      offlineScore: Int?,
      offlineMaxScore: Int?
    ) -> T
  ): Query<T> = PendingMissionSessionQuery(reviewerId, entityIds, filterEntity, userIds,
      filterUsers, reviewConsiderationStateList, filterReviewConsiderationState) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4)?.let { database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
      cursor.getLong(5)?.toInt(),
      cursor.getLong(6)?.toInt(),
      cursor.getString(7)?.let { database.ReviewerLearnerRelationshipAdapter.reviewTypeAdapter.decode(it) },
      cursor.getString(8)!!,
      cursor.getString(9)?.let { database.EntityStaticAdapter.reviewerDueDateTypeAdapter.decode(it) },
      cursor.getLong(10),
      cursor.getString(11)?.let { database.EntityStaticAdapter.reviewerDueDateExpiryActionAdapter.decode(it) },
      cursor.getLong(12)?.let { it == 1L },
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)!! == 1L,
      cursor.getString(15)!!,
      cursor.getString(16),
      cursor.getString(17),
      cursor.getLong(18),
      cursor.getString(19)?.let { database.EntityLearnerAdapter.sessionStateAdapter.decode(it) },
      cursor.getString(20),
      cursor.getString(21)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getLong(22),
      cursor.getLong(23)?.toInt(),
      cursor.getLong(24)?.toInt(),
      cursor.getLong(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getLong(29)?.let { it == 1L },
      cursor.getLong(30),
      cursor.getLong(31)?.let { it == 1L },
      cursor.getString(32)?.let { database.ReviewerFormSubmissionMetaAdapter.resultTypeAdapter.decode(it) },
      cursor.getString(33)?.let { database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
      cursor.getLong(34)?.toInt(),
      cursor.getLong(35)?.toInt()
    )
  }

  /**
   * The constructor arguments are kept as properties so that every run of execute rebuilds and
   * rebinds the same statement.
   */
  private inner class LearnersByModuleTypeQuery<out T : Any>(
    public val reviewerId: String,
    public val type: Collection<EntityType>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(learnersByModuleType, mapper) {
    override fun execute(): SqlCursor {
      // createArguments gives a parenthesized list with one placeholder per type, for example "(?,
      // ?, ?)" for three types. Because the SQL text changes with the list size, execute passes a
      // null identifier, so the driver does not cache the prepared statement under a fixed key.
      val typeIndexes = createArguments(type.size)
      // DISTINCT collapses a learner who is tied to this reviewer through several entities of the
      // requested types into one row. Only ASSOCIATED relationships and users whose state is not
      // DEACTIVATED are joined. The count 1 + type.size covers reviewerId plus one slot per type.
      // An empty type collection leaves an empty IN list, which matches no row in SQLite.
      return driver.executeQuery(null,
          """
      |SELECT
      |    DISTINCT user.id,
      |    user.email,
      |    user.username,
      |    user.displayName,
      |    user.state
      |FROM
      |    ReviewerLearnerRelationship rlr
      |      INNER JOIN User user ON rlr.learnerId = user.id AND rlr.state = 'ASSOCIATED'
      |      AND user.state != 'DEACTIVATED'
      |      INNER JOIN EntityStatic es ON es.entityId = rlr.entityId
      |WHERE
      |    rlr.reviewerId = ? AND es.type IN $typeIndexes
      """.trimMargin(), 1 + type.size) {
        // Placeholders are numbered from 1 in the order they appear in the SQL. Example: with two
        // types, reviewerId is bound at 1 and the encoded types at 2 and 3.
        var parameterIndex = 1
        bindString(parameterIndex++, reviewerId)
        type.forEach {
          bindString(parameterIndex++, database.EntityStaticAdapter.typeAdapter.encode(it))
        }
      }
    }

    override fun toString(): String = "ReviewerDashboard.sq:learnersByModuleType"
  }

  /**
   * Uses the same joins and filters as LearnersByModuleTypeQuery but selects entity columns.
   * DISTINCT removes the repeats that arise when several of the reviewer's learners share an
   * entity.
   */
  private inner class ModuleSummaryByTypeQuery<out T : Any>(
    public val reviewerId: String,
    public val type: Collection<EntityType>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(moduleSummaryByType, mapper) {
    override fun execute(): SqlCursor {
      val typeIndexes = createArguments(type.size)
      // The SQL text depends on type.size, hence the null identifier; the count 1 + type.size
      // again covers reviewerId and the types.
      return driver.executeQuery(null,
          """
      |SELECT
      |    DISTINCT es.entityId,
      |    es.name,
      |    es.type
      |FROM
      |  ReviewerLearnerRelationship rlr
      |  INNER JOIN User user ON rlr.learnerId = user.id AND rlr.state = 'ASSOCIATED'
      |  AND user.state != 'DEACTIVATED'
      |  INNER JOIN EntityStatic es ON es.entityId = rlr.entityId
      |WHERE
      |    rlr.reviewerId = ? AND es.type IN $typeIndexes
      """.trimMargin(), 1 + type.size) {
        var parameterIndex = 1
        bindString(parameterIndex++, reviewerId)
        type.forEach {
          bindString(parameterIndex++, database.EntityStaticAdapter.typeAdapter.encode(it))
        }
      }
    }

    override fun toString(): String = "ReviewerDashboard.sq:moduleSummaryByType"
  }

  private inner class CoachingSessionsQuery<out T : Any>(
    public val coachingTypes: Collection<EntityType>,
    public val reviewerId: String,
    public val competencyIds: Collection<String>,
    public val filterCompetency: Long,
    public val coachingIds: Collection<String>,
    public val filterCoaching: Long,
    public val userIds: Collection<String>,
    public val filterUsers: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(coachingSessions, mapper) {
    /**
     * Four placeholder lists are built, one per collection argument, so the statement text depends
     * on all four sizes and cannot be cached under one identifier.
     */
    override fun execute(): SqlCursor {
      val coachingTypesIndexes = createArguments(coachingTypes.size)
      val competencyIdsIndexes = createArguments(competencyIds.size)
      val coachingIdsIndexes = createArguments(coachingIds.size)
      val userIdsIndexes = createArguments(userIds.size)
      // EntityVersionData is inner-joined at es.lastPublishedVersion, so a relationship whose
      // entity has no data row for its last published version is dropped. rss is the summary of
      // the current session and rssLast that of the last completed one. Both are LEFT JOINs, so
      // their columns are NULL when that session has no summary; rfsm also keys on the current
      // session. completedSessions counts COMPLETED summaries for this reviewer, learner and
      // entity over all session numbers. The WHERE keeps only the two coaching types it names,
      // even if coachingTypes lists others, and drops rows where reviewer and learner are the same
      // user.
      return driver.executeQuery(null,
          """
      |SELECT
      |    rlr.currentSession,
      |    rlr.learnerId,
      |    rlr.reviewerId,
      |    rlr.entityId,
      |    es.lastPublishedVersion,
      |    rss.entityVersion,
      |    rlr.entityState,
      |    rlr.reviewerIndex,
      |    rlr.state,
      |    rlr.closedOn,
      |    rlr.closingCriteriaSessionCount,
      |    rlr.lastCompletedSession,
      |    user.pic AS profilePicUrl,
      |    user.displayName AS displayName,
      |    user.email,
      |    user.username,
      |    es.name AS entityName,
      |    es.reviewerSettings,
      |    es.coachingSessionsType,
      |    es.type,
      |    rssLast.reviewedOn AS lastCompletedSessionReviewedOn,
      |    rssLast.score AS lastCompletedSessionScore,
      |    rssLast.maxScore AS lastCompletedSessionMaxScore,
      |    rss.scheduledOn,
      |    rss.scheduledFrom,
      |    rss.scheduledUntil,
      |    rss.reviewerState,
      |    ev.playableId,
      |    ev.completionCriteria,
      |    rfsm.isSubmissionDownloaded,
      |    rfsm.offlineReviewedOn,
      |    rfsm.formAction,
      |    rfsm.isDirty,
      |    (SELECT COUNT(*) FROM ReviewerSessionSummary rss1
      |         WHERE rss1.reviewerState = 'COMPLETED'
      |         AND rss1.reviewerId = rlr.reviewerId
      |    	 AND rss1.entityId = rlr.entityId
      |    	 AND rss1.userId = rlr.learnerId) AS completedSessions
      |FROM
      |    ReviewerLearnerRelationship rlr
      |    INNER JOIN User user ON rlr.learnerId = user.id
      |        AND rlr.state = 'ASSOCIATED' AND user.state != 'DEACTIVATED'
      |    INNER JOIN EntityStatic es ON es.entityId = rlr.entityId
      |        AND es.type IN $coachingTypesIndexes
      |    INNER JOIN EntityVersionData ev ON ev.entityId = rlr.entityId
      |        AND ev.entityVersion = es.lastPublishedVersion
      |    LEFT JOIN ReviewerSessionSummary rss ON rss.entityId = rlr.entityId
      |        AND rss.sessionNo = rlr.currentSession
      |        AND rss.reviewerId = rlr.reviewerId
      |        AND rss.userId = rlr.learnerId
      |    LEFT JOIN ReviewerSessionSummary rssLast ON rssLast.entityId = rlr.entityId
      |        AND rssLast.sessionNo = rlr.lastCompletedSession
      |        AND rssLast.reviewerId = rlr.reviewerId
      |        AND rssLast.userId = rlr.learnerId
      |    LEFT JOIN ReviewerFormSubmissionMeta rfsm ON rfsm.entityId = rlr.entityId
      |        AND rfsm.sessionNo = rlr.currentSession
      |        AND rfsm.reviewerId = rlr.reviewerId
      |        AND rfsm.learnerId = rlr.learnerId
      |WHERE
      |  rlr.reviewerId = ?
      |  AND (
      |        (es.type = 'PERFORMANCE_EVALUATION_COACHING' AND (rlr.entityId IN $competencyIdsIndexes OR ? = 0))
      |        OR (es.type = 'ONE_TO_ONE_COACHING' AND (rlr.entityId IN $coachingIdsIndexes OR ? = 0))
      |      )
      |  AND (rlr.learnerId IN $userIdsIndexes OR ? = 0)
      |  AND rlr.reviewerId != rlr.learnerId
      """.trimMargin(), 4 + coachingTypes.size +
          competencyIds.size +
          coachingIds.size +
          userIds.size) {
        // Bound in the order the placeholders appear in the SQL; the type list comes first.
        var parameterIndex = 1
        // The count passed above is 4 + sizes, where the 4 covers reviewerId and the three flags.
        // Example: 2 types, 1 competency id, no coaching ids and 3 user ids give 10 slots: types
        // at 1-2, reviewerId at 3, competency id at 4, filterCompetency at 5, filterCoaching at 6,
        // users at 7-9, and filterUsers at 10.
        coachingTypes.forEach {
          bindString(parameterIndex++, database.EntityStaticAdapter.typeAdapter.encode(it))
        }
        bindString(parameterIndex++, reviewerId)
        competencyIds.forEach {
          bindString(parameterIndex++, it)
        }
        // With filterCompetency 0 and empty competencyIds, every PERFORMANCE_EVALUATION_COACHING
        // row passes. With filterCompetency 1 and an empty list, none pass, because the empty IN
        // list matches nothing.
        bindLong(parameterIndex++, filterCompetency)
        coachingIds.forEach {
          bindString(parameterIndex++, it)
        }
        bindLong(parameterIndex++, filterCoaching)
        userIds.forEach { bindString(parameterIndex++, it) }
        // As the last bind, this lands at the index equal to the count given to executeQuery; a
        // new placeholder needs both the count and this sequence updated.
        bindLong(parameterIndex++, filterUsers)
      }
    }

    override fun toString(): String = "ReviewerDashboard.sq:coachingSessions"
  }

  /**
   * ReviewerSessionSummary is matched on entity, learner and reviewer. Each relationship row, one
   * per reviewer, therefore pairs only with that reviewer's session summaries of that learner and
   * entity, and reviewer columns come from the relationship's reviewer.
   */
  private inner class OlderSessionsQuery<out T : Any>(
    public val learnerId: String,
    public val entityId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(olderSessions, mapper) {
    /**
     * The SQL has no collection arguments, so its text never changes and a constant identifier
     * lets the driver reuse the prepared statement. The inner join drops relationships that have
     * no summary rows. Unlike the other queries here, this one applies no ASSOCIATED or user-state
     * condition, so relationships in any state appear. There is no ORDER BY, so row order is
     * whatever SQLite returns.
     */
    override fun execute(): SqlCursor = driver.executeQuery(455304961,
        """
    |SELECT
    |rlr.learnerId,
    |rlr.entityId,
    |user.id AS reviewerId,
    |user.displayName AS reviewerName,
    |user.email,
    |user.username,
    |rss.score,
    |rss.maxScore,
    |rss.sessionNo,
    |rss.entityVersion,
    |rss.reviewerState,
    |rss.reviewedOn,
    |rss.learnerApproval
    |FROM ReviewerLearnerRelationship rlr
    |INNER JOIN User user ON rlr.reviewerId = user.id
    |INNER JOIN ReviewerSessionSummary rss ON rss.entityId=rlr.entityId
    |AND rss.userId = rlr.learnerId
    |AND rss.reviewerId = rlr.reviewerId
    |WHERE rlr.learnerId = ? AND rlr.entityId = ?
    """.trimMargin(), 2) {
      // Fixed positions: 1 is learnerId and 2 is entityId, matching the two placeholders in the
      // WHERE clause.
      bindString(1, learnerId)
      bindString(2, entityId)
    }

    override fun toString(): String = "ReviewerDashboard.sq:olderSessions"
  }

  private inner class ClosedMissionSessionQuery<out T : Any>(
    public val reviewerId: String,
    public val entityIds: Collection<String>,
    public val filterEntity: Long,
    public val userIds: Collection<String>,
    public val filterUsers: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(closedMissionSession, mapper) {
    /**
     * Media columns come from a scalar subquery over the supported documents of the learner's
     * activity record that have any thumbnail field set. SQLite uses the first row such a subquery
     * returns, so at most one media row is joined, and md columns are NULL when no document
     * qualifies or no ActivityNodeUser row matched.
     */
    override fun execute(): SqlCursor {
      val entityIdsIndexes = createArguments(entityIds.size)
      val userIdsIndexes = createArguments(userIds.size)
      // Only the four coaching types listed literally are joined. EntitySessionSummary is
      // inner-joined at rlr.currentSession, so a relationship with no summary for its current
      // session is excluded. A row is kept when the reviewer has a dirty form action for the
      // current session, or when the current session's reviewer state is something other than
      // REVIEW_IN_PROGRESS. With no rss row that comparison is NULL, so such a row passes only
      // through the first branch. The NOT EXISTS drops learners with another session of the same
      // entity still SUBMITTED.
      return driver.executeQuery(null,
          """
      |SELECT
      |  rlr.learnerId,
      |  rlr.reviewerId,
      |  rlr.entityId,
      |  esum.entityVersion AS entitySummaryEntityVersion,
      |  rlr.entityState,
      |  rlr.currentSession,
      |  rlr.lastCompletedSession,
      |  rlr.reviewType,
      |  es.name AS entityName,
      |  es.reviewerDueDateType,
      |  es.reviewerDueDateValue,
      |  es.reviewerDueDateExpiryAction,
      |  es.reviewerDueDateEnabled,
      |  es.type AS entityType,
      |  ess.freeze,
      |  user.displayName,
      |  user.email,
      |  user.username,
      |  ess.submittedOn,
      |  ess.sessionState,
      |  rss.entityVersion,
      |  rss.reviewerState,
      |  rss.reviewedOn,
      |  rss.score,
      |  rss.maxScore,
      |  md.contentParts,
      |  md.thumbPath,
      |  md.thumb,
      |  md.docThumbUrl,
      |  rfsm.isSubmissionDownloaded,
      |  rfsm.offlineReviewedOn,
      |  rfsm.isDirty,
      |  rfsm.resultType,
      |  rfsm.formAction,
      |  rfsm.offlineScore,
      |  rfsm.offlineMaxScore
      |FROM
      | ReviewerLearnerRelationship rlr
      |  INNER JOIN User user ON rlr.learnerId = user.id AND rlr.state = 'ASSOCIATED'
      |  AND user.state != 'DEACTIVATED'
      |  INNER JOIN EntityStatic es ON es.entityId = rlr.entityId
      |  AND es.type IN ('VIDEO_PITCH_COACHING','SCREEN_CAPTURE_COACHING','TASK_EVALUATION_COACHING','VOICE_OVER_PPT_COACHING')
      |  INNER JOIN EntitySummary esum ON esum.entityId = rlr.entityId
      |  AND esum.userId = rlr.learnerId
      |  INNER JOIN EntitySessionSummary ess ON ess.entityId = rlr.entityId
      |  AND ess.sessionNo = rlr.currentSession
      |  AND ess.userId = rlr.learnerId
      |  LEFT JOIN ReviewerSessionSummary rss ON rss.entityId = rlr.entityId
      |  AND rss.sessionNo = rlr.currentSession
      |  AND rss.reviewerId = rlr.reviewerId
      |  AND rss.userId = rlr.learnerId
      |  LEFT JOIN ReviewerFormSubmissionMeta rfsm ON rfsm.entityId = rlr.entityId
      |  AND rfsm.sessionNo = rlr.currentSession
      |  AND rfsm.reviewerId = rlr.reviewerId
      |  AND rfsm.learnerId = rlr.learnerId
      |  LEFT JOIN ActivityNodeUser anu ON anu.entityId = rlr.entityId
      |  AND anu.sessionNo = esum.sessionNo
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
      |    AND (EXISTS (SELECT * FROM ReviewerFormSubmissionMeta sm
      |            WHERE sm.formAction IS NOT NULL
      |                AND sm.isDirty=1
      |                AND sm.learnerId = rlr.learnerId
      |                AND sm.reviewerId = rlr.reviewerId
      |                AND sm.entityId = rlr.entityId
      |                AND sm.sessionNo = rlr.currentSession)
      |        OR rss.reviewerState <> 'REVIEW_IN_PROGRESS')
      |  AND NOT EXISTS (SELECT *
      |     FROM EntitySessionSummary ess2
      |     WHERE ess2.userId = ess.userId
      |        AND ess2.sessionState = 'SUBMITTED'
      |        AND ess2.entityId = ess.entityId
      |        AND ess2.sessionNo != rlr.currentSession)
      |  AND (rlr.entityId IN $entityIdsIndexes OR ? = 0)
      |  AND (rlr.learnerId IN $userIdsIndexes OR ? = 0)
      """.trimMargin(), 3 + entityIds.size +
          userIds.size) {
        // The count 3 + sizes covers reviewerId and the two flags. Example: entityIds ["e1","e2"]
        // and no userIds give 5 slots: reviewerId at 1, e1 at 2, e2 at 3, filterEntity at 4, and
        // filterUsers at 5.
        var parameterIndex = 1
        bindString(parameterIndex++, reviewerId)
        entityIds.forEach {
          bindString(parameterIndex++, it)
        }
        bindLong(parameterIndex++, filterEntity)
        userIds.forEach {
          bindString(parameterIndex++, it)
        }
        bindLong(parameterIndex++, filterUsers)
      }
    }

    override fun toString(): String = "ReviewerDashboard.sq:closedMissionSession"
  }

  private inner class PendingMissionSessionQuery<out T : Any>(
    public val reviewerId: String,
    public val entityIds: Collection<String>,
    public val filterEntity: Long,
    public val userIds: Collection<String>,
    public val filterUsers: Long,
    public val reviewConsiderationStateList: Collection<String>,
    public val filterReviewConsiderationState: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(pendingMissionSession, mapper) {
    /**
     * Three placeholder lists feed the statement, so its text varies with all three collection
     * sizes; the Media subquery behaves as in ClosedMissionSessionQuery.
     */
    override fun execute(): SqlCursor {
      val entityIdsIndexes = createArguments(entityIds.size)
      val userIdsIndexes = createArguments(userIds.size)
      val reviewConsiderationStateListIndexes = createArguments(reviewConsiderationStateList.size)
      // Unlike the closed query, session-level joins key on the entity summary's sessionNo rather
      // than rlr.currentSession. The session must be SUBMITTED, or, when reviewType is OPTIONAL,
      // any of SUBMITTED, COMPLETED or MACHINE_REDO. Rows are dropped when a dirty form action
      // exists for the current session, or when that session's reviewer summary is REVIEWER_REDO,
      // COMPLETED, RESET, DECLINED or MACHINE_REDO. With the state filter on, a row with no
      // ReviewerLearnerState entry has a NULL state and is dropped.
      return driver.executeQuery(null,
          """
      |SELECT
      |  rlr.learnerId,
      |  rlr.reviewerId,
      |  rlr.entityId,
      |  esum.entityVersion,
      |  rlr.entityState,
      |  rlr.currentSession,
      |  rlr.lastCompletedSession,
      |  rlr.reviewType,
      |  es.name AS entityName,
      |  es.reviewerDueDateType,
      |  es.reviewerDueDateValue,
      |  es.reviewerDueDateExpiryAction,
      |  es.reviewerDueDateEnabled,
      |  es.type AS entityType,
      |  ess.freeze,
      |  user.displayName,
      |  user.email,
      |  user.username,
      |  ess.submittedOn,
      |  ess.sessionState,
      |  rls.reviewConsiderationState,
      |  rss.reviewerState,
      |  rss.reviewedOn,
      |  rss.score,
      |  rss.maxScore,
      |  md.contentParts,
      |  md.thumbPath,
      |  md.thumb,
      |  md.docThumbUrl,
      |  rfsm.isSubmissionDownloaded,
      |  rfsm.offlineReviewedOn,
      |  rfsm.isDirty,
      |  rfsm.resultType,
      |  rfsm.formAction,
      |  rfsm.offlineScore,
      |  rfsm.offlineMaxScore
      |FROM
      |  ReviewerLearnerRelationship rlr
      |  INNER JOIN User user ON rlr.learnerId = user.id AND rlr.state = 'ASSOCIATED'
      |  AND user.state != 'DEACTIVATED'
      |  INNER JOIN EntityStatic es ON es.entityId = rlr.entityId
      |  AND es.type IN ('VIDEO_PITCH_COACHING','SCREEN_CAPTURE_COACHING','TASK_EVALUATION_COACHING','VOICE_OVER_PPT_COACHING')
      |  INNER JOIN EntitySummary esum ON esum.entityId = rlr.entityId
      |  AND esum.userId = rlr.learnerId
      |  INNER JOIN EntitySessionSummary ess ON ess.entityId = rlr.entityId
      |  AND ess.sessionNo = esum.sessionNo
      |  AND (CASE WHEN (rlr.reviewType IS NOT NULL AND rlr.reviewType = 'OPTIONAL') THEN ess.sessionState IN ('SUBMITTED','COMPLETED','MACHINE_REDO') ELSE ess.sessionState = 'SUBMITTED' END)
      |  AND ess.userId = rlr.learnerId
      |  LEFT JOIN ReviewerSessionSummary rss ON rss.entityId = rlr.entityId
      |  AND rss.sessionNo = esum.sessionNo
      |  AND rss.reviewerId = rlr.reviewerId
      |  AND rss.userId = rlr.learnerId
      |  LEFT JOIN ReviewerLearnerState rls ON rls.entityId = rlr.entityId
      |  AND rls.sessionNo = esum.sessionNo
      |  AND rls.reviewerId = rlr.reviewerId
      |  AND rls.learnerId = rlr.learnerId
      |  LEFT JOIN ReviewerFormSubmissionMeta rfsm ON rfsm.entityId = rlr.entityId
      |  AND rfsm.sessionNo = esum.sessionNo
      |  AND rfsm.reviewerId = rlr.reviewerId
      |  AND rfsm.learnerId = rlr.learnerId
      |  LEFT JOIN ActivityNodeUser anu ON anu.entityId = rlr.entityId
      |  AND anu.sessionNo = esum.sessionNo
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
      |  AND NOT EXISTS (SELECT * FROM ReviewerFormSubmissionMeta sm
      |              WHERE sm.formAction IS NOT NULL
      |                  AND sm.isDirty=1
      |                  AND sm.learnerId = rlr.learnerId
      |                  AND sm.reviewerId = rlr.reviewerId
      |                  AND sm.entityId = rlr.entityId
      |                  AND sm.sessionNo = rlr.currentSession)
      |  AND NOT EXISTS (SELECT * FROM ReviewerSessionSummary AS rss2
      |  WHERE rss2.entityId = rlr.entityId AND rss2.reviewerId = rlr.reviewerId AND rss2.userId = rlr.learnerId
      |  AND rss2.reviewerState IN ('REVIEWER_REDO', 'COMPLETED', 'RESET', 'DECLINED', 'MACHINE_REDO')
      |  AND rss2.sessionNo = esum.sessionNo)
      |  AND (rlr.entityId IN $entityIdsIndexes OR ? = 0)
      |  AND (rlr.learnerId IN $userIdsIndexes OR ? = 0)
      |  AND (rls.reviewConsiderationState IN $reviewConsiderationStateListIndexes OR ? = 0)
      """.trimMargin(), 4 + entityIds.size +
          userIds.size +
          reviewConsiderationStateList.size) {
        // The count 4 + sizes covers reviewerId and three flags. Example: one entity id, no user
        // ids and two states give 7 slots: reviewerId at 1, the entity id at 2, filterEntity at 3,
        // filterUsers at 4, the states at 5-6, and filterReviewConsiderationState at 7.
        var parameterIndex = 1
        bindString(parameterIndex++, reviewerId)
        entityIds.forEach {
          bindString(parameterIndex++, it)
        }
        bindLong(parameterIndex++, filterEntity)
        userIds.forEach {
          bindString(parameterIndex++, it)
        }
        bindLong(parameterIndex++, filterUsers)
        // States are bound as raw strings with no adapter, in the same form column 20 returns
        // them.
        reviewConsiderationStateList.forEach {
          bindString(parameterIndex++, it)
        }
        // As the final bind, its index must equal the total count given to executeQuery.
        bindLong(parameterIndex++, filterReviewConsiderationState)
      }
    }

    override fun toString(): String = "ReviewerDashboard.sq:pendingMissionSession"
  }
}
