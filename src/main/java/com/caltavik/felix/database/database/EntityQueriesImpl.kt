package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.EntityAccessState
import com.caltavik.felix.beans.enums.EntityLearnerType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.GoalType
import com.caltavik.felix.beans.enums.InviteType
import com.caltavik.felix.beans.enums.PublishType
import com.caltavik.felix.beans.enums.QuestionType
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.beans.enums.StatusType
import com.caltavik.felix.database.entity.EntityLearner
import com.caltavik.felix.database.entity.EntityQueries
import com.caltavik.felix.database.entity.EntityStatic
import com.caltavik.felix.database.entity.EntityVersionData
import com.caltavik.felix.database.entity.UserSeriesEntity
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Queries for the EntityStatic, EntityLearner, EntityVersionData and UserSeriesEntity tables. Each
 * write re-runs the listener lists of every query that reads the written table, so live query
 * results stay current after an insert.
 */
internal class EntityQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), EntityQueries {
  /**
   * Each list holds the queries created from the matching method that currently have listeners.
   * notifyQueries reads these lists, so a query missing from a write's notify list never
   * refreshes. The lists are copy-on-write, so a listener can be added or removed while a
   * notification is walking the list.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()
  
  internal val selectById: MutableList<Query<*>> = copyOnWriteList()
  
  internal val selectAllEntityLearners: MutableList<Query<*>> = copyOnWriteList()
  
  internal val entityVersionData: MutableList<Query<*>> = copyOnWriteList()
  
  internal val selectAllentityVersionData: MutableList<Query<*>> = copyOnWriteList()
  
  internal val selectUserSeriesEntityByEntityId: MutableList<Query<*>> = copyOnWriteList()
  
  internal val selectAllUserSeriesEntity: MutableList<Query<*>> = copyOnWriteList()
  
  override fun insert(entityStatic: EntityStatic) {
    // INSERT OR REPLACE deletes any existing row with the same key and inserts the new one, so a
    // second insert for the same entity overwrites every column rather than failing.
    driver.execute(identifier = -1584993415, sql = """INSERT OR REPLACE INTO EntityStatic VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", parameters = 51, binders = insertBinder(entityStatic))
    // Refresh every query that reads EntityStatic.
    notifyQueries(-1584993415, {database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount + database.feedbackCoachingQueries.learnersByModuleType + database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount + database.feedbackCoachingQueries.allFeedbackSession + database.reviewerModuleDetailsQueries.submitReview + database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions + database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId + database.entityQueries.selectAll + database.receivedReviewsCoachingQueries.upcomingCoachingSessions + database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount + database.entityQueries.selectById + database.selfReviewCoachingQueries.pendingCoachingSessionsCount + database.feedbackCoachingQueries.upcomingCoachingSessions + database.reviewerEntitySearchQueries.reviewerEntitySearch + database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions + database.evalParamsQueries.dirtyEvalparams + database.evalParamsQueries.allPendingReviewerEvalParam + database.scheduleCoachingSessionQueries.getSessionSchedulingInfo + database.feedbackCoachingQueries.allCoachingSessions + database.selfReviewCoachingQueries.coachingSummary + database.feedbackCoachingQueries.coachingSummaryByType + database.feedbackCoachingQueries.pendingCoachingSessions + database.selfReviewCoachingQueries.pendingCoachingSessions + database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions + database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions + database.feedbackCoachingQueries.pendingCoachingSessionsCount + database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount + database.evalParamsQueries.pendingReviewerEvalParam + database.reviewerDashboardQueries.closedMissionSession + database.feedbackCoachingQueries.allCoachingSessionsCount + database.reviewerDashboardQueries.learnersByModuleType + database.evalParamsQueries.pendingSelfReviewEvalParam + database.feedbackCoachingQueries.recentlyAssignedCoachingSessions + database.reviewerDashboardQueries.moduleSummaryByType + database.reviewerDashboardQueries.pendingMissionSession + database.reviewerFormSubmissionQueries.dirtySubmissions + database.feedbackCoachingQueries.countCoachingSessionsByReviewerId + database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount + database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount + database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions + database.selfReviewCoachingQueries.allSelfReviewSessionsCount + database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId + database.reviewerModuleDetailsQueries.entityActivityDetails + database.feedbackCoachingQueries.upcomingCoachingSessionsCount + database.selfReviewCoachingQueries.allSelfReviewSessions + database.evalParamsQueries.pendingSelfreviewEvalParam + database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary + database.reviewerDashboardQueries.coachingSessions })
  }
  
  /**
   * Each column is read by position from SELECT *, so the table's column order must match these
   * indexes exactly. A column marked with !! that holds NULL throws a NullPointerException while
   * mapping, not at insert time.
   */
  override fun <T : Any> selectById(entityId: String, mapper: (
    entityShortCode: String,
    goalId: String?,
    entityId: String,
    version: Long,
    entityName: String,
    entityDescription: String,
    entityCreatedAt: Long,
    entityCreatedBy: String,
    entityEndTime: Long?,
    entityStartTime: Long?,
    assigner: String,
    reviewerSelectionType: String?,
    releaseEntity: Boolean,
    entityState: EntityState?,
    allowNavigation: Boolean,
    slideNavigatable: Boolean,
    allowInteractions: Boolean,
    allowMultipleAttempts: Boolean,
    quizNavigatable: Boolean,
    allowOverride: Boolean,
    marksConfiguration: String?,
    evaluationInfo: String?,
    isStarted: Boolean?,
    extra: String?,
    coverImageUrl: String?,
    details: String,
    metadata: String,
    isConsumeOnline: Boolean,
    isConsumeOffline: Boolean,
    isBlended: Boolean,
    labels: String?,
    publishStatus: String?,
    tabData: String?,
    entityVersion: String?,
    buttonToShow: String,
    showDisclaimer: Boolean,
    showEntity: Boolean,
    allowedAttempts: String,
    attemptsLeft: Long,
    lastSubmittedAt: Long,
    numOfAttempts: Long,
    lastModified: Long,
    accessState: EntityAccessState?,
    isCompetency: Boolean,
    dirty: Boolean,
    entityTimezone: String?
  ) -> T): Query<T> = SelectByIdQuery(entityId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getString(10)!!,
      cursor.getString(11),
      cursor.getLong(12)!! == 1L,
      cursor.getString(13)?.let { EntityStateAdapter.decode(it) },
      cursor.getLong(14)!! == 1L,
      cursor.getLong(15)!! == 1L,
      cursor.getLong(16)!! == 1L,
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!! == 1L,
      cursor.getLong(19)!! == 1L,
      cursor.getString(20),
      cursor.getString(21),
      cursor.getLong(22)?.let { it == 1L },
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25)!!,
      cursor.getString(26)!!,
      cursor.getLong(27)!! == 1L,
      cursor.getLong(28)!! == 1L,
      cursor.getLong(29)!! == 1L,
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getString(33),
      cursor.getString(34)!!,
      cursor.getLong(35)!! == 1L,
      cursor.getLong(36)!! == 1L,
      cursor.getString(37)!!,
      cursor.getLong(38)!!,
      cursor.getLong(39)!!,
      cursor.getLong(40)!!,
      cursor.getLong(41)!!,
      cursor.getString(42)?.let { EntityAccessStateAdapter.decode(it) },
      cursor.getLong(43)!! == 1L,
      cursor.getLong(44)!! == 1L,
      cursor.getString(45)
    )
  }
  
  /**
   * Convenience form that maps each row straight to EntityStatic. The lambda parameter is
   * entityId_ because entityId already names this method's argument.
   */
  override fun selectById(entityId: String): Query<EntityStatic> = selectById(entityId) { entityShortCode, goalId, entityId_, version, entityName, entityDescription, entityCreatedAt, entityCreatedBy, entityEndTime, entityStartTime, assigner, reviewerSelectionType, releaseEntity, entityState, allowNavigation, slideNavigatable, allowInteractions, allowMultipleAttempts, quizNavigatable, allowOverride, marksConfiguration, evaluationInfo, isStarted, extra, coverImageUrl, details, metadata, isConsumeOnline, isConsumeOffline, isBlended, labels, publishStatus, tabData, entityVersion, buttonToShow, showDisclaimer, showEntity, allowedAttempts, attemptsLeft, lastSubmittedAt, numOfAttempts, lastModified, accessState, isCompetency, dirty, entityTimezone ->
    EntityStatic(
      entityShortCode,
      goalId,
      entityId_,
      version,
      entityName,
      entityDescription,
      entityCreatedAt,
      entityCreatedBy,
      entityEndTime,
      entityStartTime,
      assigner,
      reviewerSelectionType,
      releaseEntity,
      entityState,
      allowNavigation,
      slideNavigatable,
      allowInteractions,
      allowMultipleAttempts,
      quizNavigatable,
      allowOverride,
      marksConfiguration,
      evaluationInfo,
      isStarted,
      extra,
      coverImageUrl,
      details,
      metadata,
      isConsumeOnline,
      isConsumeOffline,
      isBlended,
      labels,
      publishStatus,
      tabData,
      entityVersion,
      buttonToShow,
      showDisclaimer,
      showEntity,
      allowedAttempts,
      attemptsLeft,
      lastSubmittedAt,
      numOfAttempts,
      lastModified,
      accessState,
      isCompetency,
      dirty,
      entityTimezone
    )
  }
  
  /**
   * Flags are stored as integers and only 1 counts as true, so 0, 2 or any other number reads as
   * false. Nullable flags such as isStarted stay null instead of becoming false.
   */
  override fun <T : Any> selectAll(mapper: (
    entityShortCode: String,
    goalId: String?,
    entityId: String,
    version: Long,
    entityName: String,
    entityDescription: String,
    entityCreatedAt: Long,
    entityCreatedBy: String,
    entityEndTime: Long?,
    entityStartTime: Long?,
    assigner: String,
    reviewerSelectionType: String?,
    releaseEntity: Boolean,
    entityState: EntityState?,
    allowNavigation: Boolean,
    slideNavigatable: Boolean,
    allowInteractions: Boolean,
    allowMultipleAttempts: Boolean,
    quizNavigatable: Boolean,
    allowOverride: Boolean,
    marksConfiguration: String?,
    evaluationInfo: String?,
    isStarted: Boolean?,
    extra: String?,
    coverImageUrl: String?,
    details: String,
    metadata: String,
    isConsumeOnline: Boolean,
    isConsumeOffline: Boolean,
    isBlended: Boolean,
    labels: String?,
    publishStatus: String?,
    tabData: String?,
    entityVersion: String?,
    buttonToShow: String,
    showDisclaimer: Boolean,
    showEntity: Boolean,
    allowedAttempts: String,
    attemptsLeft: Long,
    lastSubmittedAt: Long,
    numOfAttempts: Long,
    lastModified: Long,
    accessState: EntityAccessState?,
    isCompetency: Boolean,
    dirty: Boolean,
    entityTimezone: String?
  ) -> T): Query<T> = Query(-999818683, selectAll, driver, "Entity.sq", "selectAll", "SELECT * FROM EntityStatic") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getString(10)!!,
      cursor.getString(11),
      cursor.getLong(12)!! == 1L,
      cursor.getString(13)?.let { EntityStateAdapter.decode(it) },
      cursor.getLong(14)!! == 1L,
      cursor.getLong(15)!! == 1L,
      cursor.getLong(16)!! == 1L,
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!! == 1L,
      cursor.getLong(19)!! == 1L,
      cursor.getString(20),
      cursor.getString(21),
      cursor.getLong(22)?.let { it == 1L },
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25)!!,
      cursor.getString(26)!!,
      cursor.getLong(27)!! == 1L,
      cursor.getLong(28)!! == 1L,
      cursor.getLong(29)!! == 1L,
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getString(33),
      cursor.getString(34)!!,
      cursor.getLong(35)!! == 1L,
      cursor.getLong(36)!! == 1L,
      cursor.getString(37)!!,
      cursor.getLong(38)!!,
      cursor.getLong(39)!!,
      cursor.getLong(40)!!,
      cursor.getLong(41)!!,
      cursor.getString(42)?.let { EntityAccessStateAdapter.decode(it) },
      cursor.getLong(43)!! == 1L,
      cursor.getLong(44)!! == 1L,
      cursor.getString(45)
    )
  }
  
  /**
   * Same mapping as selectById, but over every EntityStatic row with no filter. On an empty table
   * the query yields no rows.
   */
  override fun selectAll(): Query<EntityStatic> = selectAll { entityShortCode, goalId, entityId, version, entityName, entityDescription, entityCreatedAt, entityCreatedBy, entityEndTime, entityStartTime, assigner, reviewerSelectionType, releaseEntity, entityState, allowNavigation, slideNavigatable, allowInteractions, allowMultipleAttempts, quizNavigatable, allowOverride, marksConfiguration, evaluationInfo, isStarted, extra, coverImageUrl, details, metadata, isConsumeOnline, isConsumeOffline, isBlended, labels, publishStatus, tabData, entityVersion, buttonToShow, showDisclaimer, showEntity, allowedAttempts, attemptsLeft, lastSubmittedAt, numOfAttempts, lastModified, accessState, isCompetency, dirty, entityTimezone ->
    EntityStatic(
      entityShortCode,
      goalId,
      entityId,
      version,
      entityName,
      entityDescription,
      entityCreatedAt,
      entityCreatedBy,
      entityEndTime,
      entityStartTime,
      assigner,
      reviewerSelectionType,
      releaseEntity,
      entityState,
      allowNavigation,
      slideNavigatable,
      allowInteractions,
      allowMultipleAttempts,
      quizNavigatable,
      allowOverride,
      marksConfiguration,
      evaluationInfo,
      isStarted,
      extra,
      coverImageUrl,
      details,
      metadata,
      isConsumeOnline,
      isConsumeOffline,
      isBlended,
      labels,
      publishStatus,
      tabData,
      entityVersion,
      buttonToShow,
      showDisclaimer,
      showEntity,
      allowedAttempts,
      attemptsLeft,
      lastSubmittedAt,
      numOfAttempts,
      lastModified,
      accessState,
      isCompetency,
      dirty,
      entityTimezone
    )
  }
  
  /**
   * A new EntityLearner row re-runs selectAllEntityLearners and the coaching queries that read it.
   * selectAll and selectById are not in this list, so they keep their old results.
   */
  override fun insertEntityLearner(learner: EntityLearner) {
    // INSERT OR REPLACE makes this an upsert: a learner row that clashes on a key replaces the old
    // row.
    driver.execute(identifier = -767989355, sql = """INSERT OR REPLACE INTO EntityLearner VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", parameters = 8, binders = insertEntityLearnerBinder(learner))
    // Inside a transaction, these listeners are notified when the transaction commits, not after
    // each insert.
    notifyQueries(-767989355, {database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount + database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount + database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions + database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId + database.receivedReviewsCoachingQueries.upcomingCoachingSessions + database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount + database.selfReviewCoachingQueries.pendingCoachingSessionsCount + database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions + database.selfReviewCoachingQueries.coachingSummary + database.selfReviewCoachingQueries.pendingCoachingSessions + database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions + database.entityQueries.selectAllEntityLearners + database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions + database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount + database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount + database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions + database.selfReviewCoachingQueries.allSelfReviewSessionsCount + database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId + database.selfReviewCoachingQueries.allSelfReviewSessions + database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary })
  }
  
  /**
   * submitCount is nullable, and a NULL stays null rather than becoming 0. A stored count outside
   * the Int range wraps when toInt() is applied.
   */
  override fun <T : Any> selectAllEntityLearners(mapper: (
    entityId: String,
    learnerId: String,
    submitCount: Int?,
    lastSubmittedAt: Long,
    createdAt: Long,
    attemptId: String,
    completionStatus: EntityState,
    status: SessionState
  ) -> T): Query<T> = Query(347931466, selectAllEntityLearners, driver, "Entity.sq", "selectAllEntityLearners", "SELECT * FROM EntityLearner") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)?.toInt(),
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!,
      EntityStateAdapter.decode(cursor.getString(6)!!),
      SessionStateAdapter.decode(cursor.getString(7)!!)
    )
  }
  
  override fun selectAllEntityLearners(): Query<EntityLearner> = selectAllEntityLearners { entityId, learnerId, submitCount, lastSubmittedAt, createdAt, attemptId, completionStatus, status ->
    EntityLearner(
      entityId,
      learnerId,
      submitCount,
      lastSubmittedAt,
      createdAt,
      attemptId,
      completionStatus,
      status
    )
  }
  
  /**
   * A version row re-runs both entityVersionData and selectAllentityVersionData, plus the coaching
   * and reviewer queries that read EntityVersionData.
   */
  override fun insertEntityVersionData(data: EntityVersionData) {
    driver.execute(identifier = -144346554, sql = """INSERT OR REPLACE INTO EntityVersionData VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", parameters = 25, binders = insertEntityVersionDataBinder(data))
    notifyQueries(-144346554, {database.entityQueries.selectAllentityVersionData + database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount + database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount + database.feedbackCoachingQueries.allFeedbackSession + database.reviewerModuleDetailsQueries.submitReview + database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions + database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId + database.receivedReviewsCoachingQueries.upcomingCoachingSessions + database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount + database.feedbackCoachingQueries.upcomingCoachingSessions + database.feedbackCoachingQueries.allCoachingSessions + database.feedbackCoachingQueries.coachingSummaryByType + database.feedbackCoachingQueries.pendingCoachingSessions + database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions + database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions + database.feedbackCoachingQueries.pendingCoachingSessionsCount + database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount + database.feedbackCoachingQueries.allCoachingSessionsCount + database.feedbackCoachingQueries.recentlyAssignedCoachingSessions + database.entityQueries.entityVersionData + database.feedbackCoachingQueries.countCoachingSessionsByReviewerId + database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount + database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions + database.reviewerModuleDetailsQueries.entityActivityDetails + database.feedbackCoachingQueries.upcomingCoachingSessionsCount + database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary + database.reviewerDashboardQueries.coachingSessions })
  }
  
  /**
   * The lookup is by the pair (entityId, entityVersion). The same entityId with a different
   * version is a separate row that this query does not return.
   */
  override fun <T : Any> entityVersionData(
    entityId: String,
    entityVersion: Int,
    mapper: (
      entityId: String,
      entityVersion: Int,
      entityVersionId: String,
      parentVersionId: String,
      layoutId: String,
      themeId: String,
      creatorId: String,
      type: EntityLearnerType,
      visibility: String?,
      status: StatusType,
      publishType: PublishType,
      indexType: EntityType,
      completionCriteria: QuestionType,
      goalType: GoalType?,
      updatedAt: Long,
      shuffle: Boolean,
      maturityTrackerHidden: Boolean,
      supportsMultimode: Boolean,
      attemptId: String,
      allowCrossOriginAttempts: Boolean,
      recallDuration: Long,
      recallFrequency: Long,
      recallEligibility: Long,
      skipped: Boolean,
      extra: String?
    ) -> T
  ): Query<T> = EntityVersionDataQuery(entityId, entityVersion) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      EntityLearnerTypeAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8),
      StatusTypeAdapter.decode(cursor.getString(9)!!),
      PublishTypeAdapter.decode(cursor.getString(10)!!),
      EntityTypeTypeAdapter.decode(cursor.getString(11)!!),
      QuestionTypeTypeAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)?.let { GoalTypeAdapter.decode(it) },
      cursor.getLong(14)!!,
      cursor.getLong(15)!! == 1L,
      cursor.getLong(16)!! == 1L,
      cursor.getLong(17)!! == 1L,
      cursor.getString(18)!!,
      cursor.getLong(19)!! == 1L,
      cursor.getLong(20)!!,
      cursor.getLong(21)!!,
      cursor.getLong(22)!!,
      cursor.getLong(23)!! == 1L,
      cursor.getString(24)
    )
  }
  
  /**
   * entityVersion is an Int here, but it is stored as a 64-bit integer and read back with toInt().
   * A stored value outside the Int range wraps instead of failing, e.g. 4294967297 (2^32 + 1)
   * comes back as 1.
   */
  override fun entityVersionData(entityId: String, entityVersion: Int): Query<EntityVersionData>
      = entityVersionData(entityId, entityVersion) { entityId_, entityVersion_, entityVersionId, parentVersionId,
    layoutId, themeId, creatorId, type, visibility, status, publishType, indexType, completionCriteria,
    goalType, updatedAt, shuffle, maturityTrackerHidden, supportsMultimode, attemptId, allowCrossOriginAttempts,
    recallDuration, recallFrequency, recallEligibility, skipped, extra ->
    EntityVersionData(
      entityId_,
      entityVersion_,
      entityVersionId,
      parentVersionId,
      layoutId,
      themeId,
      creatorId,
      type,
      visibility,
      status,
      publishType,
      indexType,
      completionCriteria,
      goalType,
      updatedAt,
      shuffle,
      maturityTrackerHidden,
      supportsMultimode,
      attemptId,
      allowCrossOriginAttempts,
      recallDuration,
      recallFrequency,
      recallEligibility,
      skipped,
      extra
    )
  }
  
  /**
   * goalType is the only enum column here that may be NULL. The other enum columns are decoded
   * with !!, so a NULL in any of them throws.
   */
  override fun <T : Any> selectAllentityVersionData(mapper: (
    entityId: String,
    entityVersion: Int,
    entityVersionId: String,
    parentVersionId: String,
    layoutId: String,
    themeId: String,
    creatorId: String,
    type: EntityLearnerType,
    visibility: String?,
    status: StatusType,
    publishType: PublishType,
    indexType: EntityType,
    completionCriteria: QuestionType,
    goalType: GoalType?,
    updatedAt: Long,
    shuffle: Boolean,
    maturityTrackerHidden: Boolean,
    supportsMultimode: Boolean,
    attemptId: String,
    allowCrossOriginAttempts: Boolean,
    recallDuration: Long,
    recallFrequency: Long,
    recallEligibility: Long,
    skipped: Boolean,
    extra: String?
  ) -> T): Query<T> =
      Query(-2038557414, selectAllentityVersionData, driver, "Entity.sq", "selectAllentityVersionData", "SELECT * FROM EntityVersionData") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      EntityLearnerTypeAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8),
      StatusTypeAdapter.decode(cursor.getString(9)!!),
      PublishTypeAdapter.decode(cursor.getString(10)!!),
      EntityTypeTypeAdapter.decode(cursor.getString(11)!!),
      QuestionTypeTypeAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)?.let { GoalTypeAdapter.decode(it) },
      cursor.getLong(14)!!,
      cursor.getLong(15)!! == 1L,
      cursor.getLong(16)!! == 1L,
      cursor.getLong(17)!! == 1L,
      cursor.getString(18)!!,
      cursor.getLong(19)!! == 1L,
      cursor.getLong(20)!!,
      cursor.getLong(21)!!,
      cursor.getLong(22)!!,
      cursor.getLong(23)!! == 1L,
      cursor.getString(24)
    )
  }
  
  override fun selectAllentityVersionData(): Query<EntityVersionData> = selectAllentityVersionData { entityId, entityVersion, entityVersionId, parentVersionId, layoutId, themeId,
      creatorId, type, visibility, status, publishType, indexType, completionCriteria, goalType,
      updatedAt, shuffle, maturityTrackerHidden, supportsMultimode, attemptId, allowCrossOriginAttempts,
      recallDuration, recallFrequency, recallEligibility, skipped, extra ->
    EntityVersionData(
      entityId,
      entityVersion,
      entityVersionId,
      parentVersionId,
      layoutId,
      themeId,
      creatorId,
      type,
      visibility,
      status,
      publishType,
      indexType,
      completionCriteria,
      goalType,
      updatedAt,
      shuffle,
      maturityTrackerHidden,
      supportsMultimode,
      attemptId,
      allowCrossOriginAttempts,
      recallDuration,
      recallFrequency,
      recallEligibility,
      skipped,
      extra
    )
  }
  
  /**
   * Only the two UserSeriesEntity queries read this table, so no other query re-runs after this
   * insert.
   */
  override fun insertUserSeriesEntity(entity: UserSeriesEntity) {
    driver.execute(identifier = -1957503426, sql = """INSERT OR REPLACE INTO UserSeriesEntity VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", parameters = 8, binders = insertUserSeriesEntityBinder(entity))
    notifyQueries(-1957503426, {database.entityQueries.selectAllUserSeriesEntity + database.entityQueries.selectUserSeriesEntityByEntityId})
  }
  
  /**
   * entityStartTime is read as text while entityCreatedAt, entityEndTime and entityUpdatedAt are
   * read as numbers. Changing its column type requires changing the getter at index 5.
   */
  override fun <T : Any> selectUserSeriesEntityByEntityId(entityId: String, mapper: (
    isEnrolled: Boolean,
    entityId: String,
    inviteType: InviteType,
    entityCreatedAt: Long,
    entityEndTime: Long,
    entityStartTime: String,
    entityUpdatedAt: Long,
    isVisible: Boolean
  ) -> T): Query<T> = SelectUserSeriesEntityByEntityIdQuery(entityId) { cursor ->
    mapper(
      cursor.getLong(0)!! == 1L,
      cursor.getString(1)!!,
      InviteTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!! == 1L
    )
  }
  
  /**
   * Wraps each row in UserSeriesEntity, keeping the column order of the mapper above.
   */
  override fun selectUserSeriesEntityByEntityId(entityId: String): Query<UserSeriesEntity> =
      selectUserSeriesEntityByEntityId(entityId) { isEnrolled, entityId_, inviteType, entityCreatedAt, entityEndTime,
      entityStartTime, entityUpdatedAt, isVisible ->
    UserSeriesEntity(
      isEnrolled,
      entityId_,
      inviteType,
      entityCreatedAt,
      entityEndTime,
      entityStartTime,
      entityUpdatedAt,
      isVisible
    )
  }
  
  /**
   * The isEnrolled and isVisible flags follow the same rule: only a stored 1 reads as true.
   */
  override fun <T : Any> selectAllUserSeriesEntity(mapper: (
    isEnrolled: Boolean,
    entityId: String,
    inviteType: InviteType,
    entityCreatedAt: Long,
    entityEndTime: Long,
    entityStartTime: String,
    entityUpdatedAt: Long,
    isVisible: Boolean
  ) -> T): Query<T> = Query(1572132106, selectAllUserSeriesEntity, driver, "Entity.sq", "selectAllUserSeriesEntity", "SELECT * FROM UserSeriesEntity") { cursor ->
    mapper(
      cursor.getLong(0)!! == 1L,
      cursor.getString(1)!!,
      InviteTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!! == 1L
    )
  }
  
  override fun selectAllUserSeriesEntity(): Query<UserSeriesEntity> = selectAllUserSeriesEntity { isEnrolled, entityId, inviteType, entityCreatedAt, entityEndTime, entityStartTime,
      entityUpdatedAt, isVisible ->
    UserSeriesEntity(
      isEnrolled,
      entityId,
      inviteType,
      entityCreatedAt,
      entityEndTime,
      entityStartTime,
      entityUpdatedAt,
      isVisible
    )
  }
  
  /**
   * entityId is fixed when the query is built. Each execute() re-runs the SQL with that same id,
   * so a different id needs a new query object.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val entityId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectById, mapper) {
    /**
     * Binding indexes start at 1, as in SQLite. A query built with a missing id returns an empty
     * cursor, not an error.
     */
    override fun execute(): SqlCursor = driver.executeQuery(identifier = -929566802, sql = """SELECT * FROM EntityStatic WHERE entityId = ?""", parameters = 1, binders = { bindString(1, entityId) })
    
    /**
     * "file:label" text that identifies this query when it is logged.
     */
    override fun toString(): String = "Entity.sq:selectById"
  }
  
  /**
   * Registered under the entityVersionData listener list, so both insertEntityVersionData notify
   * paths reach instances of this query.
   */
  private inner class EntityVersionDataQuery<out T : Any>(
    public val entityId: String,
    public val entityVersion: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(entityVersionData, mapper) {
    /**
     * entityVersion is widened with toLong() for binding. The comparison runs against the stored
     * 64-bit value, so no precision is lost on this side.
     */
    override fun execute(): SqlCursor = driver.executeQuery(identifier = 857586687, sql = """SELECT * FROM EntityVersionData WHERE entityId=? AND entityVersion=?""", parameters = 2, binders = {
      bindString(1, entityId)
      bindLong(2, entityVersion.toLong())
    })
    
    override fun toString(): String = "Entity.sq:entityVersionData"
  }
  
  /**
   * Registered under selectUserSeriesEntityByEntityId, which is one of the two lists that
   * insertUserSeriesEntity notifies.
   */
  private inner class SelectUserSeriesEntityByEntityIdQuery<out T : Any>(
    public val entityId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectUserSeriesEntityByEntityId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(identifier = 2043314998, sql = """SELECT * FROM UserSeriesEntity WHERE entityId = ?""", parameters = 1, binders = { bindString(1, entityId) })
    
    override fun toString(): String = "Entity.sq:selectUserSeriesEntityByEntityId"
  }
}
