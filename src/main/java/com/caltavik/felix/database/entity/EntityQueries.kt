/*
 * Declares the read and insert operations for four kinds of rows: per-version entity data, static
 * entity settings, entity-learner links and user series entities. Most reads come in pairs: a
 * generic form hands every column to a caller-supplied mapper as a separate typed argument and
 * returns Query<T>, and a plain form returns the matching row class. Column values reach the
 * mapper already decoded into enums and bean types such as Certificate or PassingCutoff. Insert
 * methods take a whole row object. Because the interface extends Transacter, several inserts can
 * run inside one transaction block and commit together, or roll back if the block throws.
 */
package com.caltavik.felix.database.entity

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.InviteType
import com.caltavik.felix.beans.enums.SessionState
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN
import com.caltavik.felix.beans.Certificate
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.DisplayTopMissionsType
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.FilterCriteria
import com.caltavik.felix.beans.enums.RevealAnswerLevel
import com.caltavik.felix.beans.enums.SelectionCriteria
import com.caltavik.felix.beans.enums.TopSubmissionDisplayCriteria
import com.caltavik.felix.beans.enums.UnitType
import com.caltavik.felix.beans.enums.WrongPenaltyType

/**
 * Transacter supplies transaction { }, so callers can group these inserts atomically.
 */
interface EntityQueries : Transacter {
    // These mappers take one argument per column of a wide table.
    fun <T : Any> entityVersionData(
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
  ): Query<T>

    /**
     * Returns EntityVersionData rows for one id and version pair; like every Query here, nothing
     * runs until the caller executes it, for example with executeAsList, and the result may be
     * empty.
     */
    fun entityVersionData(entityId: String, entityVersion: Int): Query<EntityVersionData>

    /**
     * Unfiltered form of entityVersionData; its mapper has the same argument order and types, so
     * one mapper function can serve both.
     */
    fun <T : Any> selectAllentityVersionData(mapper: (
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
  ) -> T): Query<T>

    /**
     * Yields every stored version row as EntityVersionData, with no filter.
     */
    fun selectAllentityVersionData(): Query<EntityVersionData>

    /**
     * Stores a complete EntityVersionData row; insertEntityVersionData, insert and the other
     * inserts here take no mapper.
     */
    fun insertEntityVersionData(data: EntityVersionData)

    /**
     * Nullable arguments such as canReviewAfterEnd or dueDateType reach the mapper as null and
     * must be handled there. certificateExpiry arrives as Certificate? here, not the Long of the
     * same name in the version-data mapper, so mappers are not interchangeable between the two
     * tables.
     */
    fun <T : Any> selectById(entityId: String, mapper: (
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
  ) -> T): Query<T>

    /**
     * Returns EntityStatic rows whose entityId matches the argument.
     */
    fun selectById(entityId: String): Query<EntityStatic>

    /**
     * Same column list and types as selectById, without the id filter.
     */
    fun <T : Any> selectAll(mapper: (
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
  ) -> T): Query<T>

    /**
     * Yields every static entity row as EntityStatic.
     */
    fun selectAll(): Query<EntityStatic>

    /**
     * Stores a complete EntityStatic row.
     */
    fun insert(entityStatic: EntityStatic)

    /**
     * The mapper's parameter list matches the EntityLearner constructor exactly in order and type,
     * so ::EntityLearner fits as the mapper; state is non-null, and sessionState and
     * moduleRelevance may be null.
     */
    fun <T : Any> selectAllEntityLearners(mapper: (
    entityId: String,
    learnerId: String,
    entityVersion: Int,
    addedOn: Long,
    dueOn: Long,
    moduleRelevance: String?,
    state: EntityState,
    sessionState: SessionState?
  ) -> T): Query<T>

    /**
     * Returns the whole entity-learner table as EntityLearner rows, with no filter.
     */
    fun selectAllEntityLearners(): Query<EntityLearner>

    /**
     * Stores one EntityLearner row.
     */
    fun insertEntityLearner(learner: EntityLearner)

    /**
     * locked and exist arrive here as Boolean?, while EntityParent keeps its isLocked and exist as
     * Long, so values moved between the two need an explicit conversion. inviteType, dueOn and
     * invitedOn are always present.
     */
    fun <T : Any> selectAllUserSeriesEntity(mapper: (
    locked: Boolean?,
    entityId: String,
    inviteType: InviteType,
    dueOn: Long,
    invitedOn: Long,
    series: String,
    displayOrder: Long,
    exist: Boolean?
  ) -> T): Query<T>

    /**
     * Returns every user series row as UserSeriesEntity.
     */
    fun selectAllUserSeriesEntity(): Query<UserSeriesEntity>


    /**
     * Same mapper shape as selectAllUserSeriesEntity, limited to rows whose entityId matches.
     */
    fun <T : Any> selectUserSeriesEntityByEntityId(entityId: String, mapper: (
    locked: Boolean?,
    entityId: String,
    inviteType: InviteType,
    dueOn: Long,
    invitedOn: Long,
    series: String,
    displayOrder: Long,
    exist: Boolean?
  ) -> T): Query<T>

    /**
     * Returns the UserSeriesEntity rows whose entityId matches; the result may be empty or hold
     * several rows.
     */
    fun selectUserSeriesEntityByEntityId(entityId: String): Query<UserSeriesEntity>

    /**
     * Stores one UserSeriesEntity row.
     */
    fun insertUserSeriesEntity(entity: UserSeriesEntity)
}
