/*
 * Reads reviewer-module data through a SqlDriver and exposes six read queries, each returned as a
 * SQLDelight Query. Every query has two overloads. The generic one reads cursor columns by
 * position, turns 0/1 integer columns into Booleans, decodes text columns through adapters held by
 * the database object, and hands the values to a caller's mapper. The plain one supplies a mapper
 * that builds the matching row type. A private inner Query class for each query holds its
 * arguments, runs its SQL on the driver when executed, binds the arguments by position, and sits
 * in one of six listener lists.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.Certificate
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enity.TargetRangeValue
import com.caltavik.felix.beans.enity.form.KeywordsToInclude
import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enity.form.WordsToAvoid
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.LearnerState
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.database.reviewer.EntityActivityDetails
import com.caltavik.felix.database.reviewer.EntityLearnerSummary
import com.caltavik.felix.database.reviewer.LernerSubmissions
import com.caltavik.felix.database.reviewer.ReviewerLearnerSummary
import com.caltavik.felix.database.reviewer.ReviewerModuleDetailsQueries
import com.caltavik.felix.database.reviewer.SessionMeta
import com.caltavik.felix.database.reviewer.SubmitReview
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Inherits transaction support from TransacterImpl on the same driver. The database object is kept
 * only to reach the column adapters that turn stored text into beans and enums.
 */
internal class ReviewerModuleDetailsQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), ReviewerModuleDetailsQueries {
  /**
   * Listener list shared by every EntityActivityDetailsQuery. A SQLDelight Query registers itself
   * here when a listener is attached, so a notification on this list makes those listeners re-run
   * the query. The five lists below do the same for their own queries.
   */
  internal val entityActivityDetails: MutableList<Query<*>> = copyOnWriteList()

  internal val entityLearnerSummary: MutableList<Query<*>> = copyOnWriteList()

  internal val reviewerLearnerSummary: MutableList<Query<*>> = copyOnWriteList()

  internal val lernerSubmissions: MutableList<Query<*>> = copyOnWriteList()

  internal val sessionMeta: MutableList<Query<*>> = copyOnWriteList()

  internal val submitReview: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column positions 0 to 26 follow the SELECT order in EntityActivityDetailsQuery, so reordering
   * either side silently shifts values. Columns read with !! throw if the row holds NULL there.
   * Integer flags become true only for 1: a stored 1 gives true, 0 or 2 gives false, and NULL
   * stays null. maxScore, targetLength and entityVersion are narrowed from Long with toInt, which
   * keeps only the low 32 bits.
   */
  public override fun <T : Any> entityActivityDetails(
    entityId: String,
    entityVersion: Int,
    mapper: (
      @ParameterName("entityId") String,
      @ParameterName("name") String,
      @ParameterName("type") EntityType,
      @ParameterName("reviewerSettings") ReviewerSettings?,
      @ParameterName("allowLearnerApprove") Boolean?,
      @ParameterName("coachingSessionsType") CoachingSessionType?,
      @ParameterName("showOverallScoreToLearner") Boolean?,
      @ParameterName("dueDateType") DueDateType?,
      @ParameterName("dueDateValue") Long?,
      @ParameterName("ExpiryAction") ExpiryAction?,
      @ParameterName("Boolean") Boolean?,
      @ParameterName("transcriptionEnabled") Boolean?,
      @ParameterName("passingCutoff") PassingCutoff?,
      @ParameterName("maxScore") Int,
      @ParameterName("certificate") Certificate?,
      @ParameterName("completionCriteria") CompletionCriteria?,
      @ParameterName("desc") String?,
      @ParameterName("targetRangeLow") TargetRangeValue?,
      @ParameterName("targetRangeHigh") TargetRangeValue?,
      @ParameterName("targetLength") Int,
      @ParameterName("compareSubmissionLength") Boolean?,
      @ParameterName("compareSpeechPace") Boolean?,
      @ParameterName("enableToneAnalysis") Boolean?,
      @ParameterName("compareFillerWords") Boolean?,
      @ParameterName("keywordsToInclude") KeywordsToInclude?,
      @ParameterName("wordsToAvoid") WordsToAvoid?,
      @ParameterName("entityVersion") Int,
    ) -> T,
  ): Query<T> = EntityActivityDetailsQuery(entityId, entityVersion) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getLong(4)?.let { it == 1L },
      cursor.getString(5)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      cursor.getLong(6)?.let { it == 1L },
      cursor.getString(7)?.let { database.EntityStaticAdapter.reviewerDueDateTypeAdapter.decode(it) },
      cursor.getLong(8),
      cursor.getString(9)?.let { database.EntityStaticAdapter.reviewerDueDateExpiryActionAdapter.decode(it) },
      cursor.getLong(10)?.let { it == 1L },
      cursor.getLong(11)?.let { it == 1L },
      cursor.getString(12)?.let { database.EntityVersionDataAdapter.passingCutoffAdapter.decode(it) },
      cursor.getLong(13)!!.toInt(),
      cursor.getString(14)?.let { database.EntityVersionDataAdapter.certificateAdapter.decode(it) },
      cursor.getString(15)?.let { database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
      cursor.getString(16),
      cursor.getString(17)?.let { database.ActivityNodeAdapter.targetRangeLowAdapter.decode(it) },
      cursor.getString(18)?.let { database.ActivityNodeAdapter.targetRangeHighAdapter.decode(it) },
      cursor.getLong(19)!!.toInt(),
      cursor.getLong(20)?.let { it == 1L },
      cursor.getLong(21)?.let { it == 1L },
      cursor.getLong(22)?.let { it == 1L },
      cursor.getLong(23)?.let { it == 1L },
      cursor.getString(24)?.let { database.ActivityNodeAdapter.keywordsToIncludeAdapter.decode(it) },
      cursor.getString(25)?.let { database.ActivityNodeAdapter.wordsToAvoidAdapter.decode(it) },
      cursor.getLong(26)!!.toInt()
    )
  }

  /**
   * Supplies a mapper that copies all 27 values into EntityActivityDetails in order. The trailing
   * underscore on entityId_ and entityVersion_ keeps the lambda parameters apart from this
   * function's own parameters of the same names.
   */
  public override fun entityActivityDetails(entityId: String, entityVersion: Int):
      Query<EntityActivityDetails> = entityActivityDetails(entityId, entityVersion) { entityId_,
      name, type, reviewerSettings, allowLearnerApprove, coachingSessionsType,
      showOverallScoreToLearner, dueDateType, dueDateValue, ExpiryAction, Boolean,
      transcriptionEnabled, passingCutoff, maxScore, certificate, completionCriteria, desc,
      targetRangeLow, targetRangeHigh, targetLength, compareSubmissionLength, compareSpeechPace,
      enableToneAnalysis, compareFillerWords, keywordsToInclude, wordsToAvoid, entityVersion_ ->
    EntityActivityDetails(
      entityId_,
      name,
      type,
      reviewerSettings,
      allowLearnerApprove,
      coachingSessionsType,
      showOverallScoreToLearner,
      dueDateType,
      dueDateValue,
      ExpiryAction,
      Boolean,
      transcriptionEnabled,
      passingCutoff,
      maxScore,
      certificate,
      completionCriteria,
      desc,
      targetRangeLow,
      targetRangeHigh,
      targetLength,
      compareSubmissionLength,
      compareSpeechPace,
      enableToneAnalysis,
      compareFillerWords,
      keywordsToInclude,
      wordsToAvoid,
      entityVersion_
    )
  }

  /**
   * Column 0 (freeze) is read with !!, so a NULL freeze throws, while certificateAvailable stays
   * null when NULL. Columns 4 to 6 come from a LEFT JOIN, so they are null whenever no matching
   * ActivityNodeUser row exists for the session.
   */
  public override fun <T : Any> entityLearnerSummary(
    entityId: String?,
    userId: String?,
    sessionNo: Int,
    mapper: (
      @ParameterName("freeze") Boolean,
      @ParameterName("certificateAvailable") Boolean?,
      @ParameterName("certificateUrl") String?,
      @ParameterName("sessionState") SessionState?,
      @ParameterName("learnerState") LearnerState?,
      @ParameterName("submittedOn") Long?,
      @ParameterName("activityRecordId") String?,
    ) -> T,
  ): Query<T> = EntityLearnerSummaryQuery(entityId, userId, sessionNo) { cursor ->
    mapper(
      cursor.getLong(0)!!.let { it == 1L },
      cursor.getLong(1)?.let { it == 1L },
      cursor.getString(2),
      cursor.getString(3)?.let { database.EntitySessionSummaryAdapter.sessionStateAdapter.decode(it) },
      cursor.getString(4)?.let { database.ActivityNodeUserAdapter.learnerStateAdapter.decode(it) },
      cursor.getLong(5),
      cursor.getString(6)
    )
  }

  /**
   * Builds EntityLearnerSummary from the seven mapped values. Nullable entityId and userId are
   * passed through unchanged, because the query itself switches its comparison on null.
   */
  public override fun entityLearnerSummary(
    entityId: String?,
    userId: String?,
    sessionNo: Int,
  ): Query<EntityLearnerSummary> = entityLearnerSummary(entityId, userId, sessionNo) {
      // certificateUrl_ is only a lambda parameter name; the value goes to EntityLearnerSummary in
      // third position.
      freeze, certificateAvailable, certificateUrl_, sessionState, learnerState, submittedOn,
      activityRecordId ->
    EntityLearnerSummary(
      freeze,
      certificateAvailable,
      certificateUrl_,
      sessionState,
      learnerState,
      submittedOn,
      activityRecordId
    )
  }

  /**
   * id, mediaId and parentId are read with !! and throw on NULL. Both type (column 1) and
   * mediaType (column 4) decode to MediaType, but through two different SupportedDocument
   * adapters.
   */
  public override fun <T : Any> lernerSubmissions(
    entityId: String,
    sessionNo: Int,
    entityVersion: Int,
    userId: String,
    mapper: (
      @ParameterName("id") String,
      @ParameterName("type") MediaType?,
      @ParameterName("title") String?,
      @ParameterName("mediaId") String,
      @ParameterName("mediaType") MediaType?,
      @ParameterName("parentId") String,
      @ParameterName("text") String?,
      @ParameterName("secondaryParentId") String?,
    ) -> T,
  ): Query<T> = LernerSubmissionsQuery(entityId, sessionNo, entityVersion, userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)?.let { database.SupportedDocumentAdapter.typeAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4)?.let { database.SupportedDocumentAdapter.mediaTypeAdapter.decode(it) },
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7)
    )
  }

  /**
   * Builds one LernerSubmissions per SupportedDocument row, so a learner with three attached
   * documents yields three results.
   */
  public override fun lernerSubmissions(
    entityId: String,
    sessionNo: Int,
    entityVersion: Int,
    userId: String,
  ): Query<LernerSubmissions> = lernerSubmissions(entityId, sessionNo, entityVersion, userId) { id,
      type, title, mediaId, mediaType, parentId, text, secondaryParentId ->
    LernerSubmissions(
      id,
      type,
      title,
      mediaId,
      mediaType,
      parentId,
      text,
      secondaryParentId
    )
  }

  /**
   * Twenty columns are read in the order of ReviewerLearnerSummaryQuery's SELECT.
   * latestReviewerSession, coachingLatestSession, missionLatestSession, reviewerIndex, reviewerId
   * and entityState use !! and throw on NULL. Values from the LEFT JOINed tables (reviewType, the
   * rss fields and lastCompletedSessionReviewedOn) arrive as null when no joined row matches.
   */
  public override fun <T : Any> reviewerLearnerSummary(
    entityId: String,
    reviewerId: String,
    userId: String,
    sessionNo: Int?,
    mapper: (
      @ParameterName("closedOn") Long?,
      @ParameterName("lastCompletedSession") Int?,
      @ParameterName("latestReviewerSession") Int,
      @ParameterName("reviewType") ReviewType?,
      @ParameterName("coachingLatestSession") Int,
      @ParameterName("missionLatestSession") Int,
      @ParameterName("reviewerIndex") Int,
      @ParameterName("reviewerId") String,
      @ParameterName("entityState") EntityState,
      @ParameterName("reviewerState") ReviewerState?,
      @ParameterName("reviewedOn") Long?,
      @ParameterName("scheduledFrom") Long?,
      @ParameterName("scheduledUntil") Long?,
      @ParameterName("scheduledBy") String?,
      @ParameterName("scheduledOn") Long?,
      @ParameterName("learnerApproval") LearnerApproval?,
      @ParameterName("score") Int?,
      @ParameterName("reviewDuration") Long?,
      @ParameterName("agenda") String?,
      @ParameterName("lastCompletedSessionReviewedOn") Long?,
    ) -> T,
  ): Query<T> = ReviewerLearnerSummaryQuery(entityId, reviewerId, userId, sessionNo) { cursor ->
    mapper(
      cursor.getLong(0),
      cursor.getLong(1)?.toInt(),
      cursor.getLong(2)!!.toInt(),
      cursor.getString(3)?.let { database.ReviewerLearnerRelationshipAdapter.reviewTypeAdapter.decode(it) },
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getLong(6)!!.toInt(),
      cursor.getString(7)!!,
      database.ReviewerSummaryAdapter.entityStateAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
      cursor.getLong(10),
      cursor.getLong(11),
      cursor.getLong(12),
      cursor.getString(13),
      cursor.getLong(14),
      cursor.getString(15)?.let { database.ReviewerSessionSummaryAdapter.learnerApprovalAdapter.decode(it) },
      cursor.getLong(16)?.toInt(),
      cursor.getLong(17),
      cursor.getString(18),
      cursor.getLong(19)
    )
  }

  /**
   * Wraps the generic overload with a mapper building ReviewerLearnerSummary.
   * lastCompletedSession_ and reviewerId_ are renamed only so they do not clash with this
   * function's parameters.
   */
  public override fun reviewerLearnerSummary(
    entityId: String,
    reviewerId: String,
    userId: String,
    sessionNo: Int?,
  ): Query<ReviewerLearnerSummary> = reviewerLearnerSummary(entityId, reviewerId, userId, sessionNo)
      { closedOn, lastCompletedSession_, latestReviewerSession, reviewType, coachingLatestSession,
      missionLatestSession, reviewerIndex, reviewerId_, entityState, reviewerState, reviewedOn,
      scheduledFrom, scheduledUntil, scheduledBy, scheduledOn, learnerApproval, score,
      reviewDuration, agenda, lastCompletedSessionReviewedOn ->
    ReviewerLearnerSummary(
      closedOn,
      lastCompletedSession_,
      latestReviewerSession,
      reviewType,
      coachingLatestSession,
      missionLatestSession,
      reviewerIndex,
      reviewerId_,
      entityState,
      reviewerState,
      reviewedOn,
      scheduledFrom,
      scheduledUntil,
      scheduledBy,
      scheduledOn,
      learnerApproval,
      score,
      reviewDuration,
      agenda,
      lastCompletedSessionReviewedOn
    )
  }

  /**
   * The first six columns are required and read with !!. reviewerState decodes through the
   * ReviewerSessionSummary adapter and sessionState through the EntitySessionSummary adapter,
   * matching the tables the columns come from.
   */
  public override fun <T : Any> sessionMeta(
    entityId: String,
    reviewerId: String,
    userId: String,
    mapper: (
      @ParameterName("userId") String,
      @ParameterName("reviewerId") String,
      @ParameterName("entityId") String,
      @ParameterName("sessionNo") Int,
      @ParameterName("entityVersion") Int,
      @ParameterName("reviewerState") ReviewerState,
      @ParameterName("reviewedOn") Long?,
      @ParameterName("scheduledOn") Long?,
      @ParameterName("sessionState") SessionState?,
      @ParameterName("submittedOn") Long?,
    ) -> T,
  ): Query<T> = SessionMetaQuery(entityId, reviewerId, userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      cursor.getLong(4)!!.toInt(),
      database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getString(8)?.let { database.EntitySessionSummaryAdapter.sessionStateAdapter.decode(it) },
      cursor.getLong(9)
    )
  }

  /**
   * Returns one SessionMeta per reviewer session row that survives the query's filters, so the
   * caller may receive several sessions for the same entity, reviewer and learner.
   */
  public override fun sessionMeta(
    entityId: String,
    reviewerId: String,
    userId: String,
  ): Query<SessionMeta> = sessionMeta(entityId, reviewerId, userId) { userId_, reviewerId_,
      entityId_, sessionNo, entityVersion, reviewerState, reviewedOn, scheduledOn, sessionState,
      submittedOn ->
    SessionMeta(
      userId_,
      reviewerId_,
      entityId_,
      sessionNo,
      entityVersion,
      reviewerState,
      reviewedOn,
      scheduledOn,
      sessionState,
      submittedOn
    )
  }

  /**
   * learnerId and learnerName are required. completionCriteria, coachingSessionsType, score and
   * maxScore may be null, and the two scores are narrowed from Long with toInt.
   */
  public override fun <T : Any> submitReview(
    entityId: String,
    learnerId: String,
    sessionNo: Int,
    reviewerId: String,
    entityVersion: Int,
    mapper: (
      @ParameterName("learnerId") String,
      @ParameterName("learnerName") String,
      @ParameterName("completionCriteria") CompletionCriteria?,
      @ParameterName("coachingSessionsType") CoachingSessionType?,
      @ParameterName("score") Int?,
      @ParameterName("maxScore") Int?,
    ) -> T,
  ): Query<T> = SubmitReviewQuery(entityId, learnerId, sessionNo, reviewerId, entityVersion) { cursor
      ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)?.let { database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
      cursor.getString(3)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)?.toInt()
    )
  }

  /**
   * Builds SubmitReview from the six mapped columns. The query yields a row only when the entity
   * version, static entity, user and reviewer session all exist.
   */
  public override fun submitReview(
    entityId: String,
    learnerId: String,
    sessionNo: Int,
    reviewerId: String,
    entityVersion: Int,
  ): Query<SubmitReview> = submitReview(entityId, learnerId, sessionNo, reviewerId, entityVersion) {
      // learnerId_ carries the user id from the first column, not the learnerId argument, though
      // the query makes them equal.
      learnerId_, learnerName, completionCriteria, coachingSessionsType, score, maxScore ->
    SubmitReview(
      learnerId_,
      learnerName,
      completionCriteria,
      coachingSessionsType,
      score,
      maxScore
    )
  }

  /**
   * Holds the two arguments that execute binds. Because the class is inner, it reaches the outer
   * driver and the entityActivityDetails listener list.
   */
  private inner class EntityActivityDetailsQuery<out T : Any>(
    public val entityId: String,
    public val entityVersion: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(entityActivityDetails, mapper) {
    /**
     * The integer identifier lets the driver cache this prepared statement, since the SQL text
     * never changes. EntityVersionData joins EntityStatic on entityId alone, and ActivityNode is
     * matched on both entityId and entityVersion, so only the requested version's activity node is
     * returned.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(
      1555102878,
      """
      |SELECT
          |es.entityId,
          |es.name,
          |es.type,
          |es.reviewerSettings,
          |es.allowLearnerApprove,
          |es.coachingSessionsType,
          |es.showOverallScoreToLearner,
          |es.reviewerDueDateType AS dueDateType,
          |es.reviewerDueDateValue AS dueDateValue,
          |es.reviewerDueDateExpiryAction AS ExpiryAction,
          |es.reviewerDueDateEnabled AS Boolean,
          |es.transcriptionEnabled,
          |ev.passingCutoff,
          |ev.maxScore,
          |ev.certificate,
          |ev.completionCriteria,
          |an.desc,
          |an.targetRangeLow,
          |an.targetRangeHigh,
          |an.targetLength,
          |an.compareSubmissionLength,
          |an.compareSpeechPace,
          |an.enableToneAnalysis,
          |an.compareFillerWords,
          |an.keywordsToInclude,
          |an.wordsToAvoid,
          |ev.entityVersion
      |FROM EntityStatic es
      |INNER JOIN  EntityVersionData ev ON ev.entityId = es.entityId
      |INNER JOIN ActivityNode an ON ev.entityId = an.entityId AND ev.entityVersion = an.entityVersion
      |WHERE an.entityId = ? AND an.entityVersion = ?
      """.trimMargin(),
      2
    ) {
      // Placeholders are 1-based. Index 1 is an.entityId and index 2 is an.entityVersion, in the
      // order they appear in the WHERE clause.
      bindString(1, entityId)
      // entityVersion is widened to Long because the driver binds integers only as Long.
      bindLong(2, entityVersion.toLong())
    }

    /**
     * Label reported when the query is printed, naming the statement file and query.
     */
    public override fun toString(): String = "ReviewerModuleDetails.sq:entityActivityDetails"
  }

  /**
   * entityId and userId are nullable because the SQL switches between IS and = on them. sessionNo
   * is always bound as a number.
   */
  private inner class EntityLearnerSummaryQuery<out T : Any>(
    public val entityId: String?,
    public val userId: String?,
    public val sessionNo: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(entityLearnerSummary, mapper) {
    /**
     * No cache identifier is passed because the SQL text differs depending on which arguments are
     * null, so one statement cannot stand for every call. The last condition also admits summary
     * rows whose sessionNo is NULL: with sessionNo 2, rows stored with session 2 and rows with no
     * session both match.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(
      null,
      // A null argument is compared with IS so that it matches NULL columns.
      """
      |SELECT
      |ess.freeze,
      |ess.certificateAvailable,
      |ess.certificateUrl,
      |ess.sessionState,
      |anu.learnerState,
      |anu.submittedOn,
      |anu.activityRecordId
      |FROM EntitySessionSummary ess
      |LEFT JOIN ActivityNodeUser anu ON ess.entityId = anu.entityId
      |AND ess.entityVersion = anu.entityVersion AND anu.sessionNo = ess.sessionNo AND anu.userId = ess.userId
      |WHERE ess.entityId ${(if (entityId == null) "IS" else "=")} ? AND ess.userId ${(if (userId == null) "IS " else "=")}?
      |AND (ess.sessionNo IS NULL OR ess.sessionNo =?)
      """.trimMargin(),
      3
    ) {
      // bindString accepts null here; a null entityId pairs with the IS form built into the text
      // above.
      bindString(1, entityId)
      bindString(2, userId)
      // sessionNo is non-null, so the '=' comparison in the last clause always receives a concrete
      // number.
      bindLong(3, sessionNo.toLong())
    }

    /**
     * Label reported when the query is printed.
     */
    public override fun toString(): String = "ReviewerModuleDetails.sq:entityLearnerSummary"
  }

  /**
   * Holds the four keys identifying one learner's activity record in one session and version.
   */
  private inner class LernerSubmissionsQuery<out T : Any>(
    public val entityId: String,
    public val sessionNo: Int,
    public val entityVersion: Int,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(lernerSubmissions, mapper) {
    /**
     * The INNER JOIN keeps only ActivityNodeUser rows that have SupportedDocument rows whose
     * parentId equals their activityRecordId. A session with no attached documents returns an
     * empty result.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(
      70040115,
      """
      |SELECT
      |sd.id,
      |sd.type,
      |sd.title,
      |sd.mediaId,
      |sd.mediaType,
      |sd.parentId,
      |sd.text,
      |sd.secondaryParentId
      |FROM ActivityNodeUser anu
      |INNER JOIN SupportedDocument sd  ON sd.parentId = anu.activityRecordId
      |WHERE anu.entityId=? AND anu.sessionNo =? AND anu.entityVersion =? AND anu.userId =?
      """.trimMargin(),
      4
    ) {
      // Bind order follows the placeholders: entityId, sessionNo, entityVersion, userId. Swapping
      // the two numeric binds would compile yet filter on the wrong columns.
      bindString(1, entityId)
      bindLong(2, sessionNo.toLong())
      bindLong(3, entityVersion.toLong())
      bindString(4, userId)
    }

    /**
     * Label reported when the query is printed.
     */
    public override fun toString(): String = "ReviewerModuleDetails.sq:lernerSubmissions"
  }

  /**
   * sessionNo is the only nullable argument, and it decides whether the session filter uses IS or
   * =.
   */
  private inner class ReviewerLearnerSummaryQuery<out T : Any>(
    public val entityId: String,
    public val reviewerId: String,
    public val userId: String,
    public val sessionNo: Int?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(reviewerLearnerSummary, mapper) {
    /**
     * The cache identifier is null because the SQL text changes with sessionNo. With sessionNo 3,
     * rows pass when rss.sessionNo is 3 or NULL, including rows where the LEFT JOIN found no
     * session. With null, only the NULL case remains. rssLast looks up the session numbered
     * lastCompletedSessionNo to report when it was reviewed. The INNER JOIN on EntitySummary drops
     * the whole result when no such row exists for the learner and entity.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(
      null,
      // A null session number is compared with IS so that it matches NULL columns.
      """
      |SELECT
      |rsum.closedOn,
      |rsum.lastCompletedSessionNo AS lastCompletedSession,
      |rsum.sessionNo AS latestReviewerSession,
      |rlr.reviewType,
      |es.sessionNo AS coachingLatestSession,
      |es.sessionNo AS missionLatestSession,
      |rsum.reviewerIndex,
      |rsum.reviewerId,
      |rsum.entityState,
      |rss.reviewerState,
      |rss.reviewedOn,
      |rss.scheduledFrom,
      |rss.scheduledUntil,
      |rss.scheduledBy,
      |rss.scheduledOn,
      |rss.learnerApproval,
      |rss.score,
      |rss.reviewDuration,
      |rss.agenda,
      |rssLast.reviewedOn AS lastCompletedSessionReviewedOn
      |FROM ReviewerSummary rsum
      |LEFT JOIN  ReviewerSessionSummary rss ON rsum.entityId = rss.entityId
      |AND rsum.reviewerId = rss.reviewerId
      |AND rsum.userId = rss.userId
      |LEFT JOIN  ReviewerLearnerRelationship rlr ON rsum.entityId = rlr.entityId
      |AND rsum.reviewerId = rlr.reviewerId
      |AND rsum.userId = rlr.learnerId
      |LEFT JOIN ReviewerSessionSummary rssLast ON  rsum.entityId = rssLast.entityId
      |AND rsum.reviewerId = rssLast.reviewerId
      |AND rsum.userId = rssLast.userId
      |AND rsum.lastCompletedSessionNo = rssLast.sessionNo
      |INNER JOIN EntitySummary es ON es.userId = rsum.userId
      |AND es.entityId = rsum.entityId
      |WHERE rsum.entityId =? AND rsum.reviewerId =? AND rsum.userId =?
      |AND (rss.sessionNo IS NULL OR rss.sessionNo ${(if (sessionNo == null) "IS " else "=")}?)
      """.trimMargin(),
      4
    ) {
      // The first three binds match the WHERE equalities on rsum in order.
      bindString(1, entityId)
      bindString(2, reviewerId)
      bindString(3, userId)
      // A null sessionNo is bound as SQL NULL, which the IS form compares against NULL columns.
      bindLong(4, sessionNo?.toLong())
    }

    /**
     * Label reported when the query is printed.
     */
    public override fun toString(): String = "ReviewerModuleDetails.sq:reviewerLearnerSummary"
  }

  /**
   * Holds the entity, reviewer and learner keys. All three are required, and no session filter is
   * applied.
   */
  private inner class SessionMetaQuery<out T : Any>(
    public val entityId: String,
    public val reviewerId: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(sessionMeta, mapper) {
    /**
     * Fixed SQL, so a constant cache identifier is passed. Sessions whose reviewerState is
     * DECLINED are excluded. The INNER JOIN drops reviewer sessions that have no
     * EntitySessionSummary row with the same entity, user and session number.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(
      -1774629367,
      """
      |SELECT
      |  rss.userId,
      |  rss.reviewerId,
      |  rss.entityId,
      |  rss.sessionNo,
      |  rss.entityVersion,
      |  rss.reviewerState,
      |  rss.reviewedOn,
      |  rss.scheduledOn,
      |  ess.sessionState,
      |  ess.submittedOn
      |FROM
      |  ReviewerSessionSummary rss
      |  INNER JOIN EntitySessionSummary ess ON rss.entityId = ess.entityId
      |  AND rss.userId = ess.userId
      |  AND rss.sessionNo = ess.sessionNo
      |WHERE
      |  rss.entityId = ? AND rss.reviewerId = ? AND rss.reviewerState != "DECLINED"
      |  AND rss.userId = ?
      """.trimMargin(),
      3
    ) {
      // Bind order follows the WHERE clause: entityId, reviewerId, then userId, which comes after
      // the DECLINED check.
      bindString(1, entityId)
      bindString(2, reviewerId)
      bindString(3, userId)
    }

    /**
     * Label reported when the query is printed.
     */
    public override fun toString(): String = "ReviewerModuleDetails.sq:sessionMeta"
  }

  /**
   * Holds the five keys. execute binds them into eight placeholders, some more than once.
   */
  private inner class SubmitReviewQuery<out T : Any>(
    public val entityId: String,
    public val learnerId: String,
    public val sessionNo: Int,
    public val reviewerId: String,
    public val entityVersion: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(submitReview, mapper) {
    /**
     * The joins compare against bound arguments rather than columns of ev, so the row is a product
     * of one EntityVersionData row, the EntityStatic row, the User row and the matching
     * ReviewerSessionSummary rows. If any of them is missing, nothing is returned.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(
      -1496203518,
      """
      |SELECT
      |user.id AS learnerId,
      |user.displayName AS learnerName,
      |ev.completionCriteria,
      |es.coachingSessionsType,
      |rss.score,
      |rss.maxScore
      |FROM
      |EntityVersionData ev
      |INNER JOIN EntityStatic es ON es.entityId = ?
      |INNER JOIN User user ON user.id = ?
      |INNER JOIN ReviewerSessionSummary rss ON rss.userId= ? AND rss.entityId =?
      |AND rss.sessionNo = ? AND rss.reviewerId=?
      |WHERE ev.entityId = ? AND ev.entityVersion = ?
      """.trimMargin(),
      8
    ) {
      // Placeholder order in the text is es.entityId, user.id, rss.userId, rss.entityId,
      // rss.sessionNo, rss.reviewerId, ev.entityId, ev.entityVersion. That is why entityId is
      // bound three times (indices 1, 4 and 7) and learnerId twice (indices 2 and 3).
      bindString(1, entityId)
      bindString(2, learnerId)
      bindString(3, learnerId)
      bindString(4, entityId)
      bindLong(5, sessionNo.toLong())
      bindString(6, reviewerId)
      bindString(7, entityId)
      // The last placeholder is ev.entityVersion, so the version selects which completionCriteria
      // row is read.
      bindLong(8, entityVersion.toLong())
    }

    /**
     * Label reported when the query is printed.
     */
    public override fun toString(): String = "ReviewerModuleDetails.sq:submitReview"
  }
}
