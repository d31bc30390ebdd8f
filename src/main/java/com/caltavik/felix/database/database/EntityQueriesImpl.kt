/*
 * Reads and writes four SQLite tables (EntityStatic, EntityLearner, EntityVersionData and
 * UserSeriesEntity) through a SqlDriver. It turns typed Kotlin values into SQL columns on write
 * and back again on read. Each write binds every field by position into an INSERT OR REPLACE. It
 * then calls notifyQueries with the listener lists of the queries that read that table, so their
 * observers re-run. Each read builds either a fixed-SQL Query or one of the inner parameterized
 * Query classes, and decodes every cursor row through a mapper; the overloads without a mapper
 * pass the row class's constructor. Enum and object columns go through the adapters held by
 * database, and booleans are stored as 0/1 integers.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.Certificate
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.DisplayTopMissionsType
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.FilterCriteria
import com.caltavik.felix.beans.enums.InviteType
import com.caltavik.felix.beans.enums.RevealAnswerLevel
import com.caltavik.felix.beans.enums.SelectionCriteria
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.beans.enums.TopSubmissionDisplayCriteria
import com.caltavik.felix.beans.enums.UnitType
import com.caltavik.felix.beans.enums.WrongPenaltyType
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
 * Extends TransacterImpl so that writes here take part in its transactions and notifications.
 * database supplies the column adapters and the other query objects whose listener lists the
 * insert methods notify. driver runs every statement.
 */
internal class EntityQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), EntityQueries {
  /**
   * Listener list for selectAll queries. SQLDelight adds a Query to its list while the Query has
   * listeners, and notifyQueries walks the list to tell each one its table changed.
   * copyOnWriteList lets that walk run while another thread adds or removes entries.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()
  
  /**
   * Shared by every SelectByIdQuery, whatever entityId it holds. So an EntityStatic write notifies
   * all of them, not only the one whose row changed.
   */
  internal val selectById: MutableList<Query<*>> = copyOnWriteList()
  
  /**
   * Listeners of selectAllEntityLearners. Among these lists, only insertEntityLearner notifies
   * this one.
   */
  internal val selectAllEntityLearners: MutableList<Query<*>> = copyOnWriteList()
  
  /**
   * Shared by every EntityVersionDataQuery regardless of its entityId and entityVersion pair.
   * insertEntityVersionData notifies it.
   */
  internal val entityVersionData: MutableList<Query<*>> = copyOnWriteList()
  
  /**
   * Listeners of the table-wide EntityVersionData read. They are notified alongside the
   * per-version list above.
   */
  internal val selectAllentityVersionData: MutableList<Query<*>> = copyOnWriteList()
  
  /**
   * Shared by every SelectUserSeriesEntityByEntityIdQuery. It is one of exactly two lists that
   * insertUserSeriesEntity notifies.
   */
  internal val selectUserSeriesEntityByEntityId: MutableList<Query<*>> = copyOnWriteList()
  
  /**
   * Listeners of the table-wide UserSeriesEntity read. insertUserSeriesEntity is the only method
   * here that notifies it.
   */
  internal val selectAllUserSeriesEntity: MutableList<Query<*>> = copyOnWriteList()
  
  /**
   * Writes all 51 EntityStatic fields as one row. With INSERT OR REPLACE, a row that clashes on a
   * uniqueness constraint is deleted and this row is stored instead, so calling this again for an
   * existing entity overwrites it rather than failing. Bind indexes 1 to 51 follow the table's
   * column order. Adding a column means adding a placeholder, raising parameters, adding a bind
   * here, and adding a decode at the matching index in both selectById and selectAll.
   */
  override fun insert(entityStatic: EntityStatic) {
    // Required booleans become 1L or 0L. Nullable booleans go through let, so null binds SQL NULL
    // rather than 0: a null canReviewAfterEnd is stored as NULL and reads back as null, not false.
    // Nullable enum and object fields skip their adapter when null for the same reason. The
    // identifier names this statement to the driver and is the key passed to notifyQueries after
    // the write.
    driver.execute(identifier = -1584993415, sql = """INSERT OR REPLACE INTO EntityStatic VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", parameters = 51, binders = {
      bindString(1, entityStatic.entityId)
      bindString(2, entityStatic.name)
      bindString(3, entityStatic.desc)
      bindString(4, database.EntityStaticAdapter.typeAdapter.encode(entityStatic.type))
      bindLong(5, entityStatic.lastPublishedVersion.toLong())
      bindString(6, entityStatic.thumbpUrl)
      bindString(7, entityStatic.defaultthumbpUrl)
      bindLong(8, entityStatic.allowMediaDownload.toLong())
      bindLong(9, if (entityStatic.hideScoreAndCertificate) 1L else 0L)
      bindLong(10, if (entityStatic.canReattempt) 1L else 0L)
      bindLong(11, entityStatic.numberOfAllowedReattempts.toLong())
      bindLong(12, entityStatic.canReviewAfterEnd?.let { if (it) 1L else 0L })
      bindLong(13, entityStatic.pollConfirmBeforeSubmit?.let { if (it) 1L else 0L })
      bindLong(14, if (entityStatic.isHallofFame) 1L else 0L)
      bindLong(15, if (entityStatic.defaultSkipAllowed) 1L else 0L)
      bindString(16, entityStatic.coachingSessionsType?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.encode(it) })
      bindLong(17, entityStatic.showCoachingFormToLearner?.let { if (it) 1L else 0L })
      bindLong(18, entityStatic.showOverallScoreToLearner?.let { if (it) 1L else 0L })
      bindLong(19, entityStatic.allowLearnerApprove?.let { if (it) 1L else 0L })
      bindString(20, entityStatic.reviewerSettings?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.encode(it) })
      bindLong(21, entityStatic.canReviewerEditReview?.let { if (it) 1L else 0L })
      bindLong(22, entityStatic.canReattemptIfFailed?.let { if (it) 1L else 0L })
      bindLong(23, entityStatic.canSelfReattempt?.let { if (it) 1L else 0L })
      bindLong(24, entityStatic.transcriptionEnabled?.let { if (it) 1L else 0L })
      bindString(25, entityStatic.revealAnswerLevel?.let { database.EntityStaticAdapter.revealAnswerLevelAdapter.encode(it) })
      bindLong(26, entityStatic.reCertificationEnabled?.let { if (it) 1L else 0L })
      bindLong(27, entityStatic.hideCertificate?.let { if (it) 1L else 0L })
      bindLong(28, entityStatic.questionsPerSet?.toLong())
      bindString(29, entityStatic.dueDateType?.let { database.EntityStaticAdapter.dueDateTypeAdapter.encode(it) })
      bindLong(30, entityStatic.dueDateValue)
      bindString(31, entityStatic.dueDateExpiryAction?.let { database.EntityStaticAdapter.dueDateExpiryActionAdapter.encode(it) })
      bindString(32, entityStatic.learnerDueDateType?.let { database.EntityStaticAdapter.learnerDueDateTypeAdapter.encode(it) })
      bindLong(33, entityStatic.learnerDueDateValue)
      bindString(34, entityStatic.learnerDueDateExpiryAction?.let { database.EntityStaticAdapter.learnerDueDateExpiryActionAdapter.encode(it) })
      bindLong(35, entityStatic.learnerDueDateEnabled?.let { if (it) 1L else 0L })
      bindString(36, entityStatic.reviewerDueDateType?.let { database.EntityStaticAdapter.reviewerDueDateTypeAdapter.encode(it) })
      bindLong(37, entityStatic.reviewerDueDateValue)
      bindString(38, entityStatic.reviewerDueDateExpiryAction?.let { database.EntityStaticAdapter.reviewerDueDateExpiryActionAdapter.encode(it) })
      bindLong(39, entityStatic.reviewerDueDateEnabled?.let { if (it) 1L else 0L })
      bindLong(40, entityStatic.topSubmissionEnabled?.let { if (it) 1L else 0L })
      bindString(41, entityStatic.topSubmissionDisplayCriteria?.let { database.EntityStaticAdapter.topSubmissionDisplayCriteriaAdapter.encode(it) })
      bindLong(42, entityStatic.recertificationNotificationPeriodValue?.toLong())
      bindString(43, entityStatic.recertificationNotificationPeriodUnitType?.let { database.EntityStaticAdapter.recertificationNotificationPeriodUnitTypeAdapter.encode(it) })
      bindLong(44, entityStatic.hasPendingWelbeTraSync?.let { if (it) 1L else 0L })
      bindString(45, entityStatic.certificateExpiry?.let { database.EntityStaticAdapter.certificateExpiryAdapter.encode(it) })
      bindString(46, entityStatic.mediaUrl)
      bindLong(47, entityStatic.esignEnabled?.let { if (it) 1L else 0L })
      bindString(48, entityStatic.topSubmissionCutOff?.let { database.EntityStaticAdapter.topSubmissionCutOffAdapter.encode(it) })
      bindString(49, entityStatic.topSubmissionFilterCriteria?.let { database.EntityStaticAdapter.topSubmissionFilterCriteriaAdapter.encode(it) })
      bindString(50, entityStatic.topSubmissionSelectionCriteria?.let { database.EntityStaticAdapter.topSubmissionSelectionCriteriaAdapter.encode(it) })
      bindLong(51, entityStatic.allowLearnerScheduleSession?.let { if (it) 1L else 0L })
    })
    // Refresh every query that reads EntityStatic.
    notifyQueries(-1584993415, {database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount + database.feedbackCoachingQueries.learnersByModuleType + database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount + database.feedbackCoachingQueries.allFeedbackSession + database.reviewerModuleDetailsQueries.submitReview + database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions + database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId + database.entityQueries.selectAll + database.receivedReviewsCoachingQueries.upcomingCoachingSessions + database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount + database.entityQueries.selectById + database.selfReviewCoachingQueries.pendingCoachingSessionsCount + database.feedbackCoachingQueries.upcomingCoachingSessions + database.reviewerEntitySearchQueries.reviewerEntitySearch + database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions + database.evalParamsQueries.dirtyEvalparams + database.evalParamsQueries.allPendingReviewerEvalParam + database.scheduleCoachingSessionQueries.getSessionSchedulingInfo + database.feedbackCoachingQueries.allCoachingSessions + database.selfReviewCoachingQueries.coachingSummary + database.feedbackCoachingQueries.coachingSummaryByType + database.feedbackCoachingQueries.pendingCoachingSessions + database.selfReviewCoachingQueries.pendingCoachingSessions + database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions + database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions + database.feedbackCoachingQueries.pendingCoachingSessionsCount + database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount + database.evalParamsQueries.pendingReviewerEvalParam + database.reviewerDashboardQueries.closedMissionSession + database.feedbackCoachingQueries.allCoachingSessionsCount + database.reviewerDashboardQueries.learnersByModuleType + database.evalParamsQueries.pendingSelfReviewEvalParam + database.feedbackCoachingQueries.recentlyAssignedCoachingSessions + database.reviewerDashboardQueries.moduleSummaryByType + database.reviewerDashboardQueries.pendingMissionSession + database.reviewerFormSubmissionQueries.dirtySubmissions + database.feedbackCoachingQueries.countCoachingSessionsByReviewerId + database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount + database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount + database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions + database.selfReviewCoachingQueries.allSelfReviewSessionsCount + database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId + database.reviewerModuleDetailsQueries.entityActivityDetails + database.feedbackCoachingQueries.upcomingCoachingSessionsCount + database.selfReviewCoachingQueries.allSelfReviewSessions + database.evalParamsQueries.pendingSelfreviewEvalParam + database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary + database.reviewerDashboardQueries.coachingSessions })
  }
  
  /**
   * Builds a live Query for the EntityStatic rows with the given entityId. The SQL runs only when
   * results are requested, and again after each notification. Column i of the insert is read at
   * cursor index i-1: entityId, bound at 1, is read at 0, and allowLearnerScheduleSession, bound
   * at 51, is read at 50. A column read with !! throws NullPointerException if it holds NULL, and
   * 0/1 columns compare with == 1L, so any other stored integer reads as false. This decoding must
   * stay identical to selectAll's.
   */
  override fun <T : Any> selectById(entityId: String, mapper: (
    entityId: String,
    name: String,
    desc: String?,
    type: EntityType,
    lastPublishedVersion: Int,
    thumbpUrl: String?,
    defaultthumbpUrl: String?,
    allowMediaDownload: Int,
    hideScoreAndCertificate: Boolean,
    canReattempt: Boolean,
    numberOfAllowedReattempts: Int,
    canReviewAfterEnd: Boolean?,
    pollConfirmBeforeSubmit: Boolean?,
    isHallofFame: Boolean,
    defaultSkipAllowed: Boolean,
    coachingSessionsType: CoachingSessionType?,
    showCoachingFormToLearner: Boolean?,
    showOverallScoreToLearner: Boolean?,
    allowLearnerApprove: Boolean?,
    reviewerSettings: ReviewerSettings?,
    canReviewerEditReview: Boolean?,
    canReattemptIfFailed: Boolean?,
    canSelfReattempt: Boolean?,
    transcriptionEnabled: Boolean?,
    revealAnswerLevel: RevealAnswerLevel?,
    reCertificationEnabled: Boolean?,
    hideCertificate: Boolean?,
    questionsPerSet: Int?,
    dueDateType: DueDateType?,
    dueDateValue: Long?,
    dueDateExpiryAction: ExpiryAction?,
    learnerDueDateType: DueDateType?,
    learnerDueDateValue: Long?,
    learnerDueDateExpiryAction: ExpiryAction?,
    learnerDueDateEnabled: Boolean?,
    reviewerDueDateType: DueDateType?,
    reviewerDueDateValue: Long?,
    reviewerDueDateExpiryAction: ExpiryAction?,
    reviewerDueDateEnabled: Boolean?,
    topSubmissionEnabled: Boolean?,
    topSubmissionDisplayCriteria: TopSubmissionDisplayCriteria?,
    recertificationNotificationPeriodValue: Int?,
    recertificationNotificationPeriodUnitType: UnitType?,
    hasPendingWelbeTraSync: Boolean?,
    certificateExpiry: Certificate?,
    mediaUrl: String?,
    esignEnabled: Boolean?,
    topSubmissionCutOff: PassingCutoff?,
    topSubmissionFilterCriteria: FilterCriteria?,
    topSubmissionSelectionCriteria: SelectionCriteria?,
    allowLearnerScheduleSession: Boolean?
  ) -> T): Query<T> = SelectByIdQuery(entityId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!.toInt(),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!.toInt(),
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)?.let { it == 1L },
      cursor.getLong(12)?.let { it == 1L },
      cursor.getLong(13)!! == 1L,
      cursor.getLong(14)!! == 1L,
      cursor.getString(15)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      cursor.getLong(16)?.let { it == 1L },
      cursor.getLong(17)?.let { it == 1L },
      cursor.getLong(18)?.let { it == 1L },
      cursor.getString(19)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getLong(20)?.let { it == 1L },
      cursor.getLong(21)?.let { it == 1L },
      cursor.getLong(22)?.let { it == 1L },
      cursor.getLong(23)?.let { it == 1L },
      cursor.getString(24)?.let { database.EntityStaticAdapter.revealAnswerLevelAdapter.decode(it) },
      cursor.getLong(25)?.let { it == 1L },
      cursor.getLong(26)?.let { it == 1L },
      cursor.getLong(27)?.toInt(),
      cursor.getString(28)?.let { database.EntityStaticAdapter.dueDateTypeAdapter.decode(it) },
      cursor.getLong(29),
      cursor.getString(30)?.let { database.EntityStaticAdapter.dueDateExpiryActionAdapter.decode(it) },
      cursor.getString(31)?.let { database.EntityStaticAdapter.learnerDueDateTypeAdapter.decode(it) },
      cursor.getLong(32),
      cursor.getString(33)?.let { database.EntityStaticAdapter.learnerDueDateExpiryActionAdapter.decode(it) },
      cursor.getLong(34)?.let { it == 1L },
      cursor.getString(35)?.let { database.EntityStaticAdapter.reviewerDueDateTypeAdapter.decode(it) },
      cursor.getLong(36),
      cursor.getString(37)?.let { database.EntityStaticAdapter.reviewerDueDateExpiryActionAdapter.decode(it) },
      cursor.getLong(38)?.let { it == 1L },
      cursor.getLong(39)?.let { it == 1L },
      cursor.getString(40)?.let { database.EntityStaticAdapter.topSubmissionDisplayCriteriaAdapter.decode(it) },
      cursor.getLong(41)?.toInt(),
      cursor.getString(42)?.let { database.EntityStaticAdapter.recertificationNotificationPeriodUnitTypeAdapter.decode(it) },
      cursor.getLong(43)?.let { it == 1L },
      cursor.getString(44)?.let { database.EntityStaticAdapter.certificateExpiryAdapter.decode(it) },
      cursor.getString(45),
      cursor.getLong(46)?.let { it == 1L },
      cursor.getString(47)?.let { database.EntityStaticAdapter.topSubmissionCutOffAdapter.decode(it) },
      cursor.getString(48)?.let { database.EntityStaticAdapter.topSubmissionFilterCriteriaAdapter.decode(it) },
      cursor.getString(49)?.let { database.EntityStaticAdapter.topSubmissionSelectionCriteriaAdapter.decode(it) },
      cursor.getLong(50)?.let { it == 1L }
    )
  }
  
  /**
   * Maps each row straight into EntityStatic. This works only while EntityStatic's constructor
   * takes the 51 values in the same order as the mapper's parameters.
   */
  override fun selectById(entityId: String): Query<EntityStatic> = selectById(entityId, ::EntityStatic)
  
  /**
   * Decodes rows the same way as selectById, but over the whole table with no WHERE or ORDER BY,
   * so row order is whatever SQLite returns. The Query(...) helper builds a parameterless query
   * that registers in the selectAll list and labels itself with the given file and query names.
   * Integer columns narrowed with toInt keep only their low 32 bits, so a stored value outside the
   * Int range does not round-trip; for example, 3 reads back as 3.
   */
  override fun <T : Any> selectAll(mapper: (
    entityId: String,
    name: String,
    desc: String?,
    type: EntityType,
    lastPublishedVersion: Int,
    thumbpUrl: String?,
    defaultthumbpUrl: String?,
    allowMediaDownload: Int,
    hideScoreAndCertificate: Boolean,
    canReattempt: Boolean,
    numberOfAllowedReattempts: Int,
    canReviewAfterEnd: Boolean?,
    pollConfirmBeforeSubmit: Boolean?,
    isHallofFame: Boolean,
    defaultSkipAllowed: Boolean,
    coachingSessionsType: CoachingSessionType?,
    showCoachingFormToLearner: Boolean?,
    showOverallScoreToLearner: Boolean?,
    allowLearnerApprove: Boolean?,
    reviewerSettings: ReviewerSettings?,
    canReviewerEditReview: Boolean?,
    canReattemptIfFailed: Boolean?,
    canSelfReattempt: Boolean?,
    transcriptionEnabled: Boolean?,
    revealAnswerLevel: RevealAnswerLevel?,
    reCertificationEnabled: Boolean?,
    hideCertificate: Boolean?,
    questionsPerSet: Int?,
    dueDateType: DueDateType?,
    dueDateValue: Long?,
    dueDateExpiryAction: ExpiryAction?,
    learnerDueDateType: DueDateType?,
    learnerDueDateValue: Long?,
    learnerDueDateExpiryAction: ExpiryAction?,
    learnerDueDateEnabled: Boolean?,
    reviewerDueDateType: DueDateType?,
    reviewerDueDateValue: Long?,
    reviewerDueDateExpiryAction: ExpiryAction?,
    reviewerDueDateEnabled: Boolean?,
    topSubmissionEnabled: Boolean?,
    topSubmissionDisplayCriteria: TopSubmissionDisplayCriteria?,
    recertificationNotificationPeriodValue: Int?,
    recertificationNotificationPeriodUnitType: UnitType?,
    hasPendingWelbeTraSync: Boolean?,
    certificateExpiry: Certificate?,
    mediaUrl: String?,
    esignEnabled: Boolean?,
    topSubmissionCutOff: PassingCutoff?,
    topSubmissionFilterCriteria: FilterCriteria?,
    topSubmissionSelectionCriteria: SelectionCriteria?,
    allowLearnerScheduleSession: Boolean?
  ) -> T): Query<T> = Query(-999818683, selectAll, driver, "Entity.sq", "selectAll", "SELECT * FROM EntityStatic") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!.toInt(),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!.toInt(),
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)?.let { it == 1L },
      cursor.getLong(12)?.let { it == 1L },
      cursor.getLong(13)!! == 1L,
      cursor.getLong(14)!! == 1L,
      cursor.getString(15)?.let { database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
      cursor.getLong(16)?.let { it == 1L },
      cursor.getLong(17)?.let { it == 1L },
      cursor.getLong(18)?.let { it == 1L },
      cursor.getString(19)?.let { database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
      cursor.getLong(20)?.let { it == 1L },
      cursor.getLong(21)?.let { it == 1L },
      cursor.getLong(22)?.let { it == 1L },
      cursor.getLong(23)?.let { it == 1L },
      cursor.getString(24)?.let { database.EntityStaticAdapter.revealAnswerLevelAdapter.decode(it) },
      cursor.getLong(25)?.let { it == 1L },
      cursor.getLong(26)?.let { it == 1L },
      cursor.getLong(27)?.toInt(),
      cursor.getString(28)?.let { database.EntityStaticAdapter.dueDateTypeAdapter.decode(it) },
      cursor.getLong(29),
      cursor.getString(30)?.let { database.EntityStaticAdapter.dueDateExpiryActionAdapter.decode(it) },
      cursor.getString(31)?.let { database.EntityStaticAdapter.learnerDueDateTypeAdapter.decode(it) },
      cursor.getLong(32),
      cursor.getString(33)?.let { database.EntityStaticAdapter.learnerDueDateExpiryActionAdapter.decode(it) },
      cursor.getLong(34)?.let { it == 1L },
      cursor.getString(35)?.let { database.EntityStaticAdapter.reviewerDueDateTypeAdapter.decode(it) },
      cursor.getLong(36),
      cursor.getString(37)?.let { database.EntityStaticAdapter.reviewerDueDateExpiryActionAdapter.decode(it) },
      cursor.getLong(38)?.let { it == 1L },
      cursor.getLong(39)?.let { it == 1L },
      cursor.getString(40)?.let { database.EntityStaticAdapter.topSubmissionDisplayCriteriaAdapter.decode(it) },
      cursor.getLong(41)?.toInt(),
      cursor.getString(42)?.let { database.EntityStaticAdapter.recertificationNotificationPeriodUnitTypeAdapter.decode(it) },
      cursor.getLong(43)?.let { it == 1L },
      cursor.getString(44)?.let { database.EntityStaticAdapter.certificateExpiryAdapter.decode(it) },
      cursor.getString(45),
      cursor.getLong(46)?.let { it == 1L },
      cursor.getString(47)?.let { database.EntityStaticAdapter.topSubmissionCutOffAdapter.decode(it) },
      cursor.getString(48)?.let { database.EntityStaticAdapter.topSubmissionFilterCriteriaAdapter.decode(it) },
      cursor.getString(49)?.let { database.EntityStaticAdapter.topSubmissionSelectionCriteriaAdapter.decode(it) },
      cursor.getLong(50)?.let { it == 1L }
    )
  }
  
  /**
   * Same as the mapper form, with each row built by EntityStatic's constructor, which takes the
   * columns positionally.
   */
  override fun selectAll(): Query<EntityStatic> = selectAll(::EntityStatic)
  
  /**
   * Stores one EntityLearner row. Because of INSERT OR REPLACE, a row that clashes on a uniqueness
   * constraint is replaced, not rejected. state is required and always passes through its adapter;
   * sessionState may be null, and then binds NULL without calling the adapter.
   */
  override fun insertEntityLearner(learner: EntityLearner) {
    // entityVersion is widened from Int, while addedOn and dueOn are bound as Longs without
    // conversion. The eight placeholders match the eight binds, in table column order.
    driver.execute(identifier = -767989355, sql = """INSERT OR REPLACE INTO EntityLearner VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", parameters = 8, binders = {
      bindString(1, learner.entityId)
      bindString(2, learner.learnerId)
      bindLong(3, learner.entityVersion.toLong())
      bindLong(4, learner.addedOn)
      bindLong(5, learner.dueOn)
      bindString(6, learner.moduleRelevance)
      bindString(7, database.EntityLearnerAdapter.stateAdapter.encode(learner.state))
      bindString(8, learner.sessionState?.let { database.EntityLearnerAdapter.sessionStateAdapter.encode(it) })
    })
    // Notifies selectAllEntityLearners and the received-reviews and self-review coaching lists
    // named here. Queries that read only EntityStatic, such as selectAll and selectById, are not
    // in this list, so this write does not refresh them.
    notifyQueries(-767989355, {database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount + database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount + database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions + database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId + database.receivedReviewsCoachingQueries.upcomingCoachingSessions + database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount + database.selfReviewCoachingQueries.pendingCoachingSessionsCount + database.selfReviewCoachingQueries.recentlyAssignedCoachingSessions + database.selfReviewCoachingQueries.coachingSummary + database.selfReviewCoachingQueries.pendingCoachingSessions + database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions + database.entityQueries.selectAllEntityLearners + database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions + database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount + database.selfReviewCoachingQueries.recentlyAssignedCoachingSessionsCount + database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions + database.selfReviewCoachingQueries.allSelfReviewSessionsCount + database.selfReviewCoachingQueries.countSelfReviewSessionsByReviewerId + database.selfReviewCoachingQueries.allSelfReviewSessions + database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary })
  }
  
  /**
   * Reads every EntityLearner row. Columns 0 to 4 and 6 are required and read with !!, so a NULL
   * there throws; moduleRelevance and sessionState may be NULL and map to null. state is decoded
   * by the same adapter that encoded it in insertEntityLearner, so both must agree on its text
   * form.
   */
  override fun <T : Any> selectAllEntityLearners(mapper: (
    entityId: String,
    learnerId: String,
    entityVersion: Int,
    addedOn: Long,
    dueOn: Long,
    moduleRelevance: String?,
    state: EntityState,
    sessionState: SessionState?
  ) -> T): Query<T> = Query(347931466, selectAllEntityLearners, driver, "Entity.sq", "selectAllEntityLearners", "SELECT * FROM EntityLearner") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5),
      database.EntityLearnerAdapter.stateAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { database.EntityLearnerAdapter.sessionStateAdapter.decode(it) }
    )
  }
  
  /**
   * Builds each EntityLearner row with its constructor, whose parameter order must match the eight
   * mapper arguments.
   */
  override fun selectAllEntityLearners(): Query<EntityLearner> = selectAllEntityLearners(::EntityLearner)
  
  /**
   * Stores one version's settings for an entity in 25 columns, in table order. INSERT OR REPLACE
   * overwrites a row that clashes on a uniqueness constraint. The required enums (type,
   * wrongAttemptPenaltyType, displayTopMissions, certificateExpiryPeriodUnit) are always encoded.
   * certificate, completionCriteria and passingCutoff bind NULL when absent.
   */
  override fun insertEntityVersionData(data: EntityVersionData) {
    // certificateExpiry at bind 12 is a Long bound as is; it is separate from the Certificate
    // object at bind 5. Other Int fields widen with toLong, and certificateCutOffScore uses
    // ?.toLong so that null stays NULL.
    driver.execute(identifier = -144346554, sql = """INSERT OR REPLACE INTO EntityVersionData VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", parameters = 25, binders = {
      bindString(1, data.entityId)
      bindLong(2, data.entityVersion.toLong())
      bindString(3, database.EntityVersionDataAdapter.typeAdapter.encode(data.type))
      bindLong(4, if (data.contentScoring) 1L else 0L)
      bindString(5, data.certificate?.let { database.EntityVersionDataAdapter.certificateAdapter.encode(it) })
      bindLong(6, if (data.randomize) 1L else 0L)
      bindLong(7, data.timeLimit.toLong())
      bindLong(8, data.wrongAttemptPenalty.toLong())
      bindString(9, database.EntityVersionDataAdapter.wrongAttemptPenaltyTypeAdapter.encode(data.wrongAttemptPenaltyType))
      bindLong(10, data.certificateCutoffBadgeIndex.toLong())
      bindLong(11, data.certificateScore.toLong())
      bindLong(12, data.certificateExpiry)
      bindLong(13, if (data.autoRedo) 1L else 0L)
      bindLong(14, data.scoringCriteria.toLong())
      bindString(15, data.completionCriteria?.let { database.EntityVersionDataAdapter.completionCriteriaAdapter.encode(it) })
      bindString(16, data.passingCutoff?.let { database.EntityVersionDataAdapter.passingCutoffAdapter.encode(it) })
      bindString(17, database.EntityVersionDataAdapter.displayTopMissionsAdapter.encode(data.displayTopMissions))
      bindLong(18, data.certificateExpiryPeriodValue.toLong())
      bindString(19, database.EntityVersionDataAdapter.certificateExpiryPeriodUnitAdapter.encode(data.certificateExpiryPeriodUnit))
      bindString(20, data.playableId)
      bindLong(21, data.playableIdType.toLong())
      bindLong(22, data.maxScore.toLong())
      bindLong(23, data.certificateCutOffScore?.toLong())
      bindLong(24, data.certificateCutOffEnabled?.let { if (it) 1L else 0L })
      bindLong(25, data.pptUploadByAdmin?.let { if (it) 1L else 0L })
    })
    // Notifies both EntityVersionData readers in this class, plus the feedback, received-reviews,
    // dashboard and module-detail lists named here. The UserSeriesEntity lists and
    // selectAllEntityLearners are not in this list.
    notifyQueries(-144346554, {database.entityQueries.selectAllentityVersionData + database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount + database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount + database.feedbackCoachingQueries.allFeedbackSession + database.reviewerModuleDetailsQueries.submitReview + database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions + database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId + database.receivedReviewsCoachingQueries.upcomingCoachingSessions + database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount + database.feedbackCoachingQueries.upcomingCoachingSessions + database.feedbackCoachingQueries.allCoachingSessions + database.feedbackCoachingQueries.coachingSummaryByType + database.feedbackCoachingQueries.pendingCoachingSessions + database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions + database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions + database.feedbackCoachingQueries.pendingCoachingSessionsCount + database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount + database.feedbackCoachingQueries.allCoachingSessionsCount + database.feedbackCoachingQueries.recentlyAssignedCoachingSessions + database.entityQueries.entityVersionData + database.feedbackCoachingQueries.countCoachingSessionsByReviewerId + database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount + database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions + database.reviewerModuleDetailsQueries.entityActivityDetails + database.feedbackCoachingQueries.upcomingCoachingSessionsCount + database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary + database.reviewerDashboardQueries.coachingSessions })
  }
  
  /**
   * Looks up rows by the pair entityId and entityVersion. EntityVersionDataQuery captures both
   * values when it is built, so reading another version needs a new Query. Each cursor index is
   * the bind index minus one: playableId, bound at 20, is read at 19 with !!, and maxScore, bound
   * at 22, is read at 21. This decoding must stay in step with selectAllentityVersionData.
   */
  override fun <T : Any> entityVersionData(
    entityId: String,
    entityVersion: Int,
    mapper: (
      entityId: String,
      entityVersion: Int,
      type: EntityType,
      contentScoring: Boolean,
      certificate: Certificate?,
      randomize: Boolean,
      timeLimit: Int,
      wrongAttemptPenalty: Int,
      wrongAttemptPenaltyType: WrongPenaltyType,
      certificateCutoffBadgeIndex: Int,
      certificateScore: Int,
      certificateExpiry: Long,
      autoRedo: Boolean,
      scoringCriteria: Int,
      completionCriteria: CompletionCriteria?,
      passingCutoff: PassingCutoff?,
      displayTopMissions: DisplayTopMissionsType,
      certificateExpiryPeriodValue: Int,
      certificateExpiryPeriodUnit: UnitType,
      playableId: String,
      playableIdType: Int,
      maxScore: Int,
      certificateCutOffScore: Int?,
      certificateCutOffEnabled: Boolean?,
      pptUploadByAdmin: Boolean?
    ) -> T
  ): Query<T> = EntityVersionDataQuery(entityId, entityVersion) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      database.EntityVersionDataAdapter.typeAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!! == 1L,
      cursor.getString(4)?.let { database.EntityVersionDataAdapter.certificateAdapter.decode(it) },
      cursor.getLong(5)!! == 1L,
      cursor.getLong(6)!!.toInt(),
      cursor.getLong(7)!!.toInt(),
      database.EntityVersionDataAdapter.wrongAttemptPenaltyTypeAdapter.decode(cursor.getString(8)!!),
      cursor.getLong(9)!!.toInt(),
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!,
      cursor.getLong(12)!! == 1L,
      cursor.getLong(13)!!.toInt(),
      cursor.getString(14)?.let { database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
      cursor.getString(15)?.let { database.EntityVersionDataAdapter.passingCutoffAdapter.decode(it) },
      database.EntityVersionDataAdapter.displayTopMissionsAdapter.decode(cursor.getString(16)!!),
      cursor.getLong(17)!!.toInt(),
      database.EntityVersionDataAdapter.certificateExpiryPeriodUnitAdapter.decode(cursor.getString(18)!!),
      cursor.getString(19)!!,
      cursor.getLong(20)!!.toInt(),
      cursor.getLong(21)!!.toInt(),
      cursor.getLong(22)?.toInt(),
      cursor.getLong(23)?.let { it == 1L },
      cursor.getLong(24)?.let { it == 1L }
    )
  }
  
  /**
   * Builds each row with EntityVersionData's constructor, passing the caller's entityId and
   * entityVersion through unchanged.
   */
  override fun entityVersionData(entityId: String, entityVersion: Int): Query<EntityVersionData>
      = entityVersionData(entityId, entityVersion, ::EntityVersionData)
  
  /**
   * Reads the whole EntityVersionData table with the same per-column decoding as
   * entityVersionData. It registers in selectAllentityVersionData, so the filtered and unfiltered
   * reads are notified through separate lists.
   */
  override fun <T : Any> selectAllentityVersionData(mapper: (
    entityId: String,
    entityVersion: Int,
    type: EntityType,
    contentScoring: Boolean,
    certificate: Certificate?,
    randomize: Boolean,
    timeLimit: Int,
    wrongAttemptPenalty: Int,
    wrongAttemptPenaltyType: WrongPenaltyType,
    certificateCutoffBadgeIndex: Int,
    certificateScore: Int,
    certificateExpiry: Long,
    autoRedo: Boolean,
    scoringCriteria: Int,
    completionCriteria: CompletionCriteria?,
    passingCutoff: PassingCutoff?,
    displayTopMissions: DisplayTopMissionsType,
    certificateExpiryPeriodValue: Int,
    certificateExpiryPeriodUnit: UnitType,
    playableId: String,
    playableIdType: Int,
    maxScore: Int,
    certificateCutOffScore: Int?,
    certificateCutOffEnabled: Boolean?,
    pptUploadByAdmin: Boolean?
  ) -> T): Query<T> =
      Query(-2038557414, selectAllentityVersionData, driver, "Entity.sq", "selectAllentityVersionData", "SELECT * FROM EntityVersionData") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      database.EntityVersionDataAdapter.typeAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!! == 1L,
      cursor.getString(4)?.let { database.EntityVersionDataAdapter.certificateAdapter.decode(it) },
      cursor.getLong(5)!! == 1L,
      cursor.getLong(6)!!.toInt(),
      cursor.getLong(7)!!.toInt(),
      database.EntityVersionDataAdapter.wrongAttemptPenaltyTypeAdapter.decode(cursor.getString(8)!!),
      cursor.getLong(9)!!.toInt(),
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!,
      cursor.getLong(12)!! == 1L,
      cursor.getLong(13)!!.toInt(),
      cursor.getString(14)?.let { database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
      cursor.getString(15)?.let { database.EntityVersionDataAdapter.passingCutoffAdapter.decode(it) },
      database.EntityVersionDataAdapter.displayTopMissionsAdapter.decode(cursor.getString(16)!!),
      cursor.getLong(17)!!.toInt(),
      database.EntityVersionDataAdapter.certificateExpiryPeriodUnitAdapter.decode(cursor.getString(18)!!),
      cursor.getString(19)!!,
      cursor.getLong(20)!!.toInt(),
      cursor.getLong(21)!!.toInt(),
      cursor.getLong(22)?.toInt(),
      cursor.getLong(23)?.let { it == 1L },
      cursor.getLong(24)?.let { it == 1L }
    )
  }
  
  /**
   * Maps every row into EntityVersionData using its constructor's 25 positional parameters.
   */
  override fun selectAllentityVersionData(): Query<EntityVersionData> = selectAllentityVersionData(::EntityVersionData)
  
  /**
   * Writes one UserSeriesEntity row. locked and exist are nullable booleans stored as 1, 0 or
   * NULL. inviteType is required and goes through its adapter. dueOn, invitedOn and displayOrder
   * are bound as Longs without conversion.
   */
  override fun insertUserSeriesEntity(entity: UserSeriesEntity) {
    // Bind 1 is locked and entityId is bind 2, unlike the other tables here, which start with
    // entityId. The cursor reads mirror this order, with locked at index 0 and entityId at 1.
    driver.execute(identifier = -1957503426, sql = """INSERT OR REPLACE INTO UserSeriesEntity VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", parameters = 8, binders = {
      bindLong(1, entity.locked?.let { if (it) 1L else 0L })
      bindString(2, entity.entityId)
      bindString(3, database.UserSeriesEntityAdapter.inviteTypeAdapter.encode(entity.inviteType))
      bindLong(4, entity.dueOn)
      bindLong(5, entity.invitedOn)
      bindString(6, entity.series)
      bindLong(7, entity.displayOrder)
      bindLong(8, entity.exist?.let { if (it) 1L else 0L })
    })
    // Notifies only the two UserSeriesEntity readers, reached through database.entityQueries. No
    // other query list is tied to this table in this write.
    notifyQueries(-1957503426, {database.entityQueries.selectAllUserSeriesEntity + database.entityQueries.selectUserSeriesEntityByEntityId})
  }
  
  /**
   * Builds a SelectUserSeriesEntityByEntityIdQuery bound to entityId. Its rows decode exactly like
   * selectAllUserSeriesEntity's: entityId, inviteType, dueOn, invitedOn, series and displayOrder
   * are required, so a NULL in any of them throws.
   */
  override fun <T : Any> selectUserSeriesEntityByEntityId(entityId: String, mapper: (
    locked: Boolean?,
    entityId: String,
    inviteType: InviteType,
    dueOn: Long,
    invitedOn: Long,
    series: String,
    displayOrder: Long,
    exist: Boolean?
  ) -> T): Query<T> = SelectUserSeriesEntityByEntityIdQuery(entityId) { cursor ->
    mapper(
      cursor.getLong(0)?.let { it == 1L },
      cursor.getString(1)!!,
      database.UserSeriesEntityAdapter.inviteTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)?.let { it == 1L }
    )
  }
  
  /**
   * Maps each row into UserSeriesEntity, whose constructor takes locked first, matching the column
   * order.
   */
  override fun selectUserSeriesEntityByEntityId(entityId: String): Query<UserSeriesEntity> = selectUserSeriesEntityByEntityId(entityId, ::UserSeriesEntity)
  
  /**
   * Reads every UserSeriesEntity row in whatever order SQLite returns. It registers in
   * selectAllUserSeriesEntity, which insertUserSeriesEntity notifies.
   */
  override fun <T : Any> selectAllUserSeriesEntity(mapper: (
    locked: Boolean?,
    entityId: String,
    inviteType: InviteType,
    dueOn: Long,
    invitedOn: Long,
    series: String,
    displayOrder: Long,
    exist: Boolean?
  ) -> T): Query<T> = Query(1572132106, selectAllUserSeriesEntity, driver, "Entity.sq", "selectAllUserSeriesEntity", "SELECT * FROM UserSeriesEntity") { cursor ->
    mapper(
      cursor.getLong(0)?.let { it == 1L },
      cursor.getString(1)!!,
      database.UserSeriesEntityAdapter.inviteTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)?.let { it == 1L }
    )
  }
  
  /**
   * Same as the mapper form, building each row with UserSeriesEntity's constructor.
   */
  override fun selectAllUserSeriesEntity(): Query<UserSeriesEntity> = selectAllUserSeriesEntity(::UserSeriesEntity)
  
  /**
   * Parameterized query whose SQL runs in execute each time results are requested, so it always
   * sees current rows. It registers in the shared selectById list, so any EntityStatic write
   * notifies it, whatever entityId it holds. As an inner class it reaches the outer driver
   * directly.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val entityId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectById, mapper) {
    // Binds the single parameter to the entityId captured at construction. Its identifier is
    // distinct from selectAll's, so the driver treats the filtered and table-wide statements as
    // separate.
    override fun execute(): SqlCursor = driver.executeQuery(identifier = -929566802, sql = """SELECT * FROM EntityStatic WHERE entityId = ?""", parameters = 1, binders = { bindString(1, entityId) })
    
    // Gives the source file and query name, which identify this query in logs and debugging.
    override fun toString(): String = "Entity.sq:selectById"
  }
  
  /**
   * Holds both key values for one version lookup and registers in the entityVersionData list. A
   * write to EntityVersionData notifies every instance, whichever pair it holds.
   */
  private inner class EntityVersionDataQuery<out T : Any>(
    public val entityId: String,
    public val entityVersion: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(entityVersionData, mapper) {
    /**
     * Binds entityId at 1 and entityVersion, widened to Long, at 2. This follows the order of the
     * two placeholders in the WHERE clause.
     */
    override fun execute(): SqlCursor = driver.executeQuery(identifier = 857586687, sql = """SELECT * FROM EntityVersionData WHERE entityId=? AND entityVersion=?""", parameters = 2, binders = {
      bindString(1, entityId)
      bindLong(2, entityVersion.toLong())
    })
    
    /**
     * Labels the query with its source file and query name for debugging output.
     */
    override fun toString(): String = "Entity.sq:entityVersionData"
  }
  
  /**
   * Filtered UserSeriesEntity query that registers in the selectUserSeriesEntityByEntityId list,
   * which insertUserSeriesEntity notifies after every write.
   */
  private inner class SelectUserSeriesEntityByEntityIdQuery<out T : Any>(
    public val entityId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectUserSeriesEntityByEntityId, mapper) {
    /**
     * The single parameter is the entityId fixed at construction. Every call to execute re-runs
     * the SELECT, so results reflect the table at that moment.
     */
    override fun execute(): SqlCursor = driver.executeQuery(identifier = 2043314998, sql = """SELECT * FROM UserSeriesEntity WHERE entityId = ?""", parameters = 1, binders = { bindString(1, entityId) })
    
    /**
     * Labels the query with its source file and query name, like the other inner queries.
     */
    override fun toString(): String = "Entity.sq:selectUserSeriesEntityByEntityId"
  }
}
