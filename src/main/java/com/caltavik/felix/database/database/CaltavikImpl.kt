/*
 * Provides the SQLDelight-backed SQLite database: CaltavikImpl implements Caltavik by building one
 * query object per feature area, each handed this instance and the shared SqlDriver, and it gets
 * transaction support from TransacterImpl. The nested Schema object reports version 17. Its
 * create() builds every current table and view for an empty database, while migrate() moves an
 * existing database forward through guarded steps in ascending order. create() and the chain of
 * migration steps must end in the same tables and columns. The two KClass extensions reach the
 * schema and construct the implementation through the Caltavik type alone.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.database.quaranex.AssetDBO
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import com.caltavik.felix.database.certificate.CertificationDBO
import com.caltavik.felix.database.entity.EntityLearner
import com.caltavik.felix.database.entity.EntityStatic
import com.caltavik.felix.database.entity.EntityVersionData
import com.caltavik.felix.database.entity.LearnerSession
import com.caltavik.felix.database.entity.ReviewerLearnerRelationship
import com.caltavik.felix.database.entity.UserSeriesEntity
import com.caltavik.felix.database.entity.activity.ActivityNode
import com.caltavik.felix.database.entity.activity.ActivityNodeUser
import com.caltavik.felix.database.entity.form.CoachingMissionForm
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParams
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParmaUser
import com.caltavik.felix.database.entity.form.node.Node
import com.caltavik.felix.database.entity.form.section.FormSection
import com.caltavik.felix.database.entity.summary.EntitySessionSummary
import com.caltavik.felix.database.entity.summary.EntitySummary
import com.caltavik.felix.database.entity.summary.ReviewerSessionSummary
import com.caltavik.felix.database.entity.summary.ReviewerSummary
import com.caltavik.felix.database.media.Media
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.database.notification.NotificationDBO
import com.caltavik.felix.database.program.ProgramDBO
import com.caltavik.felix.database.submission.ReviewerFormSubmissionMeta
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Keeps the table adapters as internal properties so the query classes in this module, which each
 * receive this instance, can reach them. TransacterImpl(driver) runs transactions over the same
 * driver that the query objects are given, so work started through any of them shares one
 * database.
 */
internal class CaltavikImpl(
  driver: SqlDriver,
  internal val ActivityNodeAdapter: ActivityNode.Adapter,
  internal val ActivityNodeUserAdapter: ActivityNodeUser.Adapter,
  internal val AssetDBOAdapter: AssetDBO.Adapter,
  internal val QuaraNexDBOAdapter: QuaraNexDBO.Adapter,
  internal val CertificationDBOAdapter: CertificationDBO.Adapter,
  internal val CoachingMissionFormAdapter: CoachingMissionForm.Adapter,
  internal val EntityLearnerAdapter: EntityLearner.Adapter,
  internal val EntitySessionSummaryAdapter: EntitySessionSummary.Adapter,
  internal val EntityStaticAdapter: EntityStatic.Adapter,
  internal val EntitySummaryAdapter: EntitySummary.Adapter,
  internal val EntityVersionDataAdapter: EntityVersionData.Adapter,
  internal val FormEvalParamsAdapter: FormEvalParams.Adapter,
  internal val FormEvalParmaUserAdapter: FormEvalParmaUser.Adapter,
  internal val FormSectionAdapter: FormSection.Adapter,
  internal val LearnerSessionAdapter: LearnerSession.Adapter,
  internal val MediaAdapter: Media.Adapter,
  internal val NodeAdapter: Node.Adapter,
  internal val NotificationDBOAdapter: NotificationDBO.Adapter,
  internal val ProgramDBOAdapter: ProgramDBO.Adapter,
  internal val ReviewerFormSubmissionMetaAdapter: ReviewerFormSubmissionMeta.Adapter,
  internal val ReviewerLearnerRelationshipAdapter: ReviewerLearnerRelationship.Adapter,
  internal val ReviewerSessionSummaryAdapter: ReviewerSessionSummary.Adapter,
  internal val ReviewerSummaryAdapter: ReviewerSummary.Adapter,
  internal val SupportedDocumentAdapter: SupportedDocument.Adapter,
  internal val UserSeriesEntityAdapter: UserSeriesEntity.Adapter,
) : TransacterImpl(driver), Caltavik {
  // Every query object below is built eagerly, once, when this instance is constructed. Each gets
  // this instance and the same driver, so none opens a separate connection. Each one overrides a
  // property that Caltavik declares.
  override val entityQueries: EntityQueriesImpl = EntityQueriesImpl(this, driver)

  override val entitySummaryQueries: EntitySummaryQueriesImpl =
      EntitySummaryQueriesImpl(this, driver)

  override val evalParamsQueries: EvalParamsQueriesImpl = EvalParamsQueriesImpl(this, driver)

  override val feedbackCoachingQueries: FeedbackCoachingQueriesImpl =
      FeedbackCoachingQueriesImpl(this, driver)

  override val formQueries: FormQueriesImpl = FormQueriesImpl(this, driver)

  override val formSectionQueries: FormSectionQueriesImpl = FormSectionQueriesImpl(this, driver)

  override val learnerSessionQueries: LearnerSessionQueriesImpl =
      LearnerSessionQueriesImpl(this, driver)

  override val mediaQueries: MediaQueriesImpl = MediaQueriesImpl(this, driver)

  override val nodeQueries: NodeQueriesImpl = NodeQueriesImpl(this, driver)

  override val nodeActivityQueries: NodeActivityQueriesImpl = NodeActivityQueriesImpl(this, driver)

  override val receivedReviewsCoachingQueries: ReceivedReviewsCoachingQueriesImpl =
      ReceivedReviewsCoachingQueriesImpl(this, driver)

  override val reviewerDashboardQueries: ReviewerDashboardQueriesImpl =
      ReviewerDashboardQueriesImpl(this, driver)

  override val reviewerEntitySearchQueries: ReviewerEntitySearchQueriesImpl =
      ReviewerEntitySearchQueriesImpl(this, driver)

  override val reviewerFormSubmissionQueries: ReviewerFormSubmissionQueriesImpl =
      ReviewerFormSubmissionQueriesImpl(this, driver)

  override val reviewerLearnerRelationshipQueries: ReviewerLearnerRelationshipQueriesImpl =
      ReviewerLearnerRelationshipQueriesImpl(this, driver)

  override val reviewerLearnerStateQueries: ReviewerLearnerStateQueriesImpl =
      ReviewerLearnerStateQueriesImpl(this, driver)

  override val reviewerModuleDetailsQueries: ReviewerModuleDetailsQueriesImpl =
      ReviewerModuleDetailsQueriesImpl(this, driver)

  override val reviewerSummaryQueries: ReviewerSummaryQueriesImpl =
      ReviewerSummaryQueriesImpl(this, driver)

  override val scheduleCoachingSessionQueries: ScheduleCoachingSessionQueriesImpl =
      ScheduleCoachingSessionQueriesImpl(this, driver)

  override val selfReviewCoachingQueries: SelfReviewCoachingQueriesImpl =
      SelfReviewCoachingQueriesImpl(this, driver)

  override val userQueries: UserQueriesImpl = UserQueriesImpl(this, driver)

  override val widgetDashboardLocalQueries: WidgetDashboardLocalQueriesImpl =
      WidgetDashboardLocalQueriesImpl(this, driver)

  override val widgetPaginatedDataQueries: WidgetPaginatedDataQueriesImpl =
      WidgetPaginatedDataQueriesImpl(this, driver)

  override val quaranexQueries: QuaranexQueriesImpl = QuaranexQueriesImpl(this, driver)

  override val assetsQueries: AssetsQueriesImpl = AssetsQueriesImpl(this, driver)

  override val categoryQueries: CategoryQueriesImpl = CategoryQueriesImpl(this, driver)

  override val certificationsQueries: CertificationsQueriesImpl =
      CertificationsQueriesImpl(this, driver)

  override val dashboardMetaQueries: DashboardMetaQueriesImpl =
      DashboardMetaQueriesImpl(this, driver)

  override val galriTiaQueries: GalriTiaQueriesImpl = GalriTiaQueriesImpl(this, driver)

  override val notificationQueries: NotificationQueriesImpl = NotificationQueriesImpl(this, driver)

  override val preferencesQueries: PreferencesQueriesImpl = PreferencesQueriesImpl(this, driver)

  override val programsQueries: ProgramsQueriesImpl = ProgramsQueriesImpl(this, driver)

  override val secrionsQueries: SecrionsQueriesImpl = SecrionsQueriesImpl(this, driver)

  // SQLDelight's SqlDriver.Schema contract: a driver calls create() on a database with no schema
  // and calls migrate() with the stored and target versions when the stored version is lower than
  // version.
  public object Schema : SqlDriver.Schema {
    // Must be one more than the highest threshold tested in migrate(), which is 16, so that the
    // last step runs on upgrade. A database already recorded at 17 gets no migrate call, and one
    // recorded at 16 runs only the WidgetPaginatedData step.
    override val version: Int
      get() = 17

    // Builds the latest schema in one pass without replaying migrations, so a fresh database never
    // holds intermediate shapes such as ProgramDBO's currentState column. Tables are created first
    // and the four views last, after the tables they read. Any column added or changed in
    // migrate() needs the same change here, or fresh and upgraded databases end up with different
    // columns.
    override fun create(driver: SqlDriver) {
      // Every statement goes through driver.execute with a null identifier and 0 bound parameters.
      // In SQLDelight the identifier keys prepared-statement caching, so null leaves these one-off
      // DDL strings uncached. trimMargin drops everything up to each leading '|', which leaves
      // plain SQL. WidgetDashboardLocal holds one row per id with its data text, update time,
      // optional error text and an isLoading value that defaults to 0.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS WidgetDashboardLocal(
          |id TEXT NOT NULL,
          |data TEXT NOT NULL,
          |updatedAt INTEGER NOT NULL,
          |error TEXT,
          |isLoading INTEGER DEFAULT 0,
          |PRIMARY KEY(`id`))
          """.trimMargin(), 0)
      // Stores widget data page by page. The key pairs id with pageId, so widget w1 with pages p1
      // and p2 takes two rows, and a second plain insert of w1/p1 conflicts on the key.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS WidgetPaginatedData(
          |id TEXT NOT NULL,
          |pageId TEXT NOT NULL,
          |data TEXT NOT NULL,
          |updatedAt INTEGER NOT NULL,
          |error TEXT,
          |isLoading INTEGER DEFAULT 0,
          |PRIMARY KEY(`id`, pageId))
          """.trimMargin(), 0)
      // id is TEXT PRIMARY KEY without NOT NULL. SQLite allows NULL in such a key and treats each
      // NULL as distinct. The same holds for ProgramDBO, AssetDBO, QuaraNexDBO, SectionDBO,
      // PreferencesDBO and DashboardMetaDBO.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS CertificationDBO (
          |id TEXT PRIMARY KEY ,
          |resourceId TEXT NOT NULL,
          |name TEXT NOT NULL DEFAULT '',
          |description TEXT DEFAULT NULL,
          |certificateMediaTemplateUrl TEXT DEFAULT NULL,
          |validity TEXT DEFAULT NULL,
          |state TEXT NOT NULL,
          |
          |ruleId TEXT DEFAULT NULL,
          |certificateMediaUrl TEXT DEFAULT NULL,
          |userStatus TEXT NOT NULL,
          |isRecertificationEnabled INTEGER,
          |awarded TEXT DEFAULT NULL,
          |expirationDate INTEGER DEFAULT NULL,
          |recertificationRange TEXT DEFAULT NULL,
          |userCertificateId TEXT DEFAULT NULL
          |)
          """.trimMargin(), 0)
      // id is declared UNIQUE NOT NULL rather than PRIMARY KEY, so the table keeps SQLite's own
      // rowid as its key. A second row with an existing id still fails the UNIQUE check unless the
      // insert uses a conflict clause such as OR REPLACE. isDirty defaults to 0.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS NotificationDBO(
          |    id TEXT UNIQUE NOT NULL ,
          |    alert TEXT NOT NULL ,
          |    type TEXT NOT NULL ,
          |    subType TEXT NOT NULL ,
          |    createdAt INTEGER,
          |    notificationState TEXT NOT NULL ,
          |    customData TEXT ,
          |    isDirty INTEGER DEFAULT 0
          |)
          """.trimMargin(), 0)
      // Keyed by id and entityVersion, so a section id is stored once per entity version: section
      // s1 at versions 3 and 4 makes two rows. children is required text, sectionOrder has no
      // default, and entityVersion, showSection and staticVersion fall back to 0.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS FormSection (
          |id TEXT NOT NULL, 
          |type INTEGER NOT NULL,
          |children TEXT NOT NULL,
          |entityVersion INTEGER DEFAULT 0 NOT NULL,
          |entityId TEXT NOT NULL,
          |maxScore INTEGER DEFAULT 0,
          |parentId TEXT,
          |sectionOrder INTEGER NOT NULL,
          |staticType INTEGER NOT NULL,
          |staticId TEXT NOT NULL,
          |name TEXT NOT NULL,
          |desc TEXT,
          |showSection INTEGER DEFAULT 0 NOT NULL,
          |staticVersion INTEGER DEFAULT 0 NOT NULL,
          |PRIMARY KEY(id,entityVersion)
          |)
          """.trimMargin(), 0)
      // Per-user section scores. The key spans id, entityVersion, sessionNo, userId and
      // reviewerId, so each reviewer's score for one learner session is its own row. score and
      // maxScore may be NULL.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS FormSectionUser (
          |id TEXT NOT NULL,
          |userId TEXT NOT NULL,
          |type TEXT NOT NULL,
          |entityId TEXT NOT NULL,
          |entityVersion INTEGER NOT NULL,
          |sessionNo INTEGER NOT NULL,
          |score INTEGER ,
          |maxScore INTEGER,
          |reviewerId TEXT NOT NULL,
          |PRIMARY KEY(id, entityVersion, sessionNo, userId, reviewerId))
          """.trimMargin(), 0)
      // Like FormSection, this table is keyed by id and entityVersion. children and
      // optionalChildren are both required text columns, and showSection defaults to 0.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS CoachingMissionForm (
          |id TEXT NOT NULL,
          |type INTEGER NOT NULL,
          |children TEXT NOT NULL,
          |optionalChildren TEXT NOT NULL,
          |entityVersion INTEGER NOT NULL,
          |entityId TEXT NOT NULL,
          |maxScore INTEGER,
          |showSection INTEGER DEFAULT 0 NOT NULL,
          |PRIMARY KEY(id,entityVersion)
          |)
          """.trimMargin(), 0)
      // reviewerId is required here but, unlike in FormSectionUser, it is not part of the key. The
      // key is id, entityVersion, sessionNumber and userId, so two rows that differ only in
      // reviewerId collide on it.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS CoachingMissionFormUser (
          |id TEXT NOT NULL,
          |userId TEXT NOT NULL,
          |entityId TEXT NOT NULL,
          |entityVersion INTEGER NOT NULL,
          |sessionNumber INTEGER NOT NULL,
          |maxScore INTEGER,
          |score INTEGER,
          |reviewerId TEXT NOT NULL,
          |PRIMARY KEY(id, entityVersion, sessionNumber, userId)
          |)
          """.trimMargin(), 0)
      // Holds evaluation parameter definitions, one per id and entityVersion. low and high may be
      // NULL. evalParamsOrder, name and staticType must be given, and the flag columns default to
      // 0 and reject NULL. options, keywords, guidance and remediations are free text columns.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS FormEvalParams(
          |id TEXT NOT NULL,
          |entityVersion INTEGER NOT NULL,
          |type TEXT NOT NULL,
          |low INTEGER,
          |high INTEGER,
          |entityId TEXT NOT NULL,
          |mandatory INTEGER DEFAULT 0 NOT NULL,
          |allowNA INTEGER DEFAULT 0 NOT NULL,
          |maxScore INTEGER DEFAULT 0 NOT NULL,
          |parentId TEXT,
          |evalParamsOrder INTEGER NOT NULL,
          |options TEXT,
          |isScoring INTEGER DEFAULT 0 NOT NULL,
          |staticType TEXT NOT NULL,
          |staticVersion INTEGER,
          |staticId TEXT,
          |name TEXT NOT NULL,
          |desc TEXT,
          |allowRemediations INTEGER DEFAULT 0 NOT NULL,
          |allowComments INTEGER DEFAULT 0 NOT NULL,
          |guidanceEnabled INTEGER DEFAULT 0 NOT NULL,
          |guidanceDesc TEXT,
          |keywords TEXT,
          |guidance TEXT,
          |remediations TEXT,
          |PRIMARY KEY(id,entityVersion)
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS FormEvalParmaUser(
          |id TEXT NOT NULL,
          |userId TEXT NOT NULL,
          |entityId TEXT NOT NULL,
          |reviewerId TEXT NOT NULL,
          |sessionNo INTEGER NOT NULL,
          |entityVersion INTEGER NOT NULL,
          |type TEXT NOT NULL,
          |score INTEGER,
          |maxScore INTEGER ,
          |reviewerEvaluationVo TEXT,
          |draftReviewerEvaluationVo TEXT,
          |isDirty INTEGER DEFAULT 0 NOT NULL,
          |/**Timestamp when assted latest data was synced from server
          |* [IMP] - This needs to be set whenever data is synced from backend, either on user action or pull
          | */
          |syncedAt INTEGER DEFAULT 0 NOT NULL,
          |/** Latest timestamp when user updated the asset */
          |updatedAt INTEGER DEFAULT 0 NOT NULL,
          |PRIMARY KEY(userId, entityId, sessionNo, id, reviewerId)
          |)
          """.trimMargin(), 0)
      // Keyed by id and entityVersion. child and type are required text columns.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS Node (
          |id TEXT NOT NULL, 
          |child TEXT NOT NULL, 
          |type TEXT NOT NULL,
          |entityVersion INTEGER  NOT NULL,
          |entityId TEXT  NOT NULL,
          |PRIMARY KEY(id, entityVersion)
          |)
          """.trimMargin(), 0)
      // sessionNo is part of the key yet may be NULL. SQLite accepts NULL in such key columns and
      // never treats two NULLs as equal, so rows that differ only by a NULL sessionNo do not
      // conflict.
      driver.execute(null,
          """
          |CREATE TABLE ReviewerLearnerState (
          |    reviewerId TEXT NOT NULL,
          |    learnerId TEXT NOT NULL,
          |    entityId TEXT NOT NULL,
          |    sessionNo INTEGER,
          |    reviewConsiderationState TEXT,
          |    PRIMARY KEY(reviewerId,learnerId,entityId,sessionNo)
          |)
          """.trimMargin(), 0)
      // Keyed by id, entityId and entityVersion. updatedAt, targetLength, staticNodeid,
      // staticNodetype and staticVersion are required and have no default, so every insert must
      // supply them. targetRangeLow and targetRangeHigh are stored as TEXT, so comparing them in
      // SQL compares text.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS ActivityNode (id TEXT NOT NULL,
          |entityVersion INTEGER NOT NULL,
          |children TEXT NOT NULL,
          |type INTEGER NOT NULL,
          |entityId TEXT NOT NULL,
          |pptUploadByAdmin INTEGER,
          |pptMediaId TEXT,
          |documentList TEXT,
          |staticNodeid TEXT NOT NULL,
          |staticNodetype INTEGER NOT NULL,
          |staticVersion INTEGER NOT NULL,
          |desc TEXT,
          |name TEXT,
          |updatedAt INTEGER NOT NULL,
          |targetLength INTEGER NOT NULL,
          |compareSubmissionLength INTEGER,
          |compareSpeechPace INTEGER,
          |compareFillerWords INTEGER,
          |keywordsToInclude TEXT,
          |wordsToAvoid TEXT,
          |targetRangeLow TEXT,
          |targetRangeHigh TEXT,
          |enableToneAnalysis INTEGER,
          |PRIMARY KEY(id, entityId, entityVersion)
          |)
          """.trimMargin(), 0)
      // Holds a user's state for an activity node per session, keyed by id, userId and sessionNo.
      // entityId and entityVersion must be given but are outside the key, so they do not tell rows
      // apart.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS ActivityNodeUser (
          |id TEXT NOT NULL,
          |type TEXT,
          |userId TEXT NOT NULL,
          |entityId TEXT NOT NULL,
          |entityVersion INTEGER NOT NULL,
          |sessionNo INTEGER NOT NULL,
          |learnerState TEXT,
          |submittedOn INTEGER,
          |activityRecordId TEXT ,
          |PRIMARY KEY(id, userId, sessionNo)
          |)
          """.trimMargin(), 0)
      // Keyed by id and sessionNo only. userId and entityId are required but are not part of the
      // key.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS LearnerActivitRecord (
          |id TEXT NOT NULL, 
          |userId TEXT NOT NULL, 
          |entityId TEXT NOT NULL, 
          |entityVersion INTEGER,
          |sessionNo INTEGER NOT NULL,
          |duration INTEGER,
          |draftOrder INTEGER,
          |staticType TEXT,
          |staticId TEXT,
          |PRIMARY KEY(id, sessionNo)
          |)
          """.trimMargin(), 0)
      // One row per learner, entity, reviewer and session number. entityVersion is required, while
      // reviewState and relativeSessionNo may be NULL.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS LearnerSession (
          |learnerId TEXT NOT NULL,
          |entityId TEXT NOT NULL,
          |reviewerId TEXT NOT NULL,
          |sessionNo INTEGER NOT NULL,
          |reviewState TEXT,
          |entityVersion INTEGER NOT NULL,
          |relativeSessionNo INTEGER,
          |PRIMARY KEY(learnerId, entityId, reviewerId, sessionNo)
          |)
          """.trimMargin(), 0)
      // One row per entity. It is the parent of EntityLearner and EntityVersionData, and the views
      // read the entity type and lastPublishedVersion from it. Column order matters: the step
      // guarded by 1 in migrate() rebuilt this table with SELECT *. The step guarded by 9 appends
      // the eight trailing columns, from the pending-sync flag through
      // allowLearnerScheduleSession, in the order written here, so fresh and migrated tables line
      // up.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS EntityStatic (
          |entityId TEXT NOT NULL,
          |name TEXT NOT NULL,
          |desc TEXT,
          |type TEXT NOT NULL,
          |lastPublishedVersion INTEGER NOT NULL,
          |thumbpUrl TEXT,
          |defaultthumbpUrl TEXT,
          |allowMediaDownload INTEGER DEFAULT 0 NOT NULL,
          |hideScoreAndCertificate INTEGER DEFAULT 0 NOT NULL,
          |canReattempt INTEGER DEFAULT 0 NOT NULL,
          |numberOfAllowedReattempts INTEGER DEFAULT 0 NOT NULL,
          |canReviewAfterEnd INTEGER ,
          |pollConfirmBeforeSubmit INTEGER ,
          |isHallofFame INTEGER DEFAULT 0 NOT NULL,
          |defaultSkipAllowed INTEGER DEFAULT 0 NOT NULL,
          |coachingSessionsType TEXT,
          |showCoachingFormToLearner INTEGER DEFAULT 0,
          |showOverallScoreToLearner INTEGER DEFAULT 0,
          |allowLearnerApprove INTEGER DEFAULT 0,
          |reviewerSettings TEXT,
          |canReviewerEditReview INTEGER DEFAULT 0,
          |canReattemptIfFailed INTEGER DEFAULT 0,
          |canSelfReattempt INTEGER DEFAULT 0,
          |transcriptionEnabled INTEGER DEFAULT 0,
          |revealAnswerLevel TEXT,
          |reCertificationEnabled INTEGER DEFAULT 0,
          |hideCertificate INTEGER DEFAULT 0,
          |questionsPerSet INTEGER,
          |dueDateType TEXT,
          |dueDateValue INTEGER,
          |dueDateExpiryAction TEXT,
          |learnerDueDateType TEXT,
          |learnerDueDateValue INTEGER,
          |learnerDueDateExpiryAction TEXT,
          |learnerDueDateEnabled INTEGER DEFAULT 0,
          |reviewerDueDateType TEXT,
          |reviewerDueDateValue INTEGER,
          |reviewerDueDateExpiryAction TEXT,
          |reviewerDueDateEnabled INTEGER DEFAULT 0,
          |topSubmissionEnabled INTEGER DEFAULT 0,
          |topSubmissionDisplayCriteria TEXT,
          |recertificationNotificationPeriodValue INTEGER,
          |recertificationNotificationPeriodUnitType TEXT,
          |hasPendingWelbeTraSync INTEGER DEFAULT 0,
          |certificateExpiry TEXT,
          |mediaUrl TEXT,
          |esignEnabled INTEGER DEFAULT 0,
          |topSubmissionCutOff TEXT,
          |topSubmissionFilterCriteria TEXT,
          |topSubmissionSelectionCriteria TEXT,
          |allowLearnerScheduleSession INTEGER DEFAULT 0,
          |
          |PRIMARY KEY(entityId))
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS EntityLearner (
          |entityId TEXT NOT NULL,
          |learnerId TEXT NOT NULL,
          |entityVersion INTEGER NOT NULL,
          |addedOn INTEGER NOT NULL,
          |dueOn INTEGER NOT NULL,
          |moduleRelevance TEXT,
          |state TEXT NOT NULL,
          |sessionState TEXT,
          |PRIMARY KEY(entityId, learnerId),
          |FOREIGN KEY (entityId) REFERENCES EntityStatic(entityId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // One row per entity version, with the same cascade from EntityStatic. FeedbackSession and
      // ReceivedFeedback join it on entityVersion = EntityStatic.lastPublishedVersion. An entity
      // whose last published version has no row here therefore drops out of both views.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS EntityVersionData (
          |entityId TEXT NOT NULL,
          |entityVersion INTEGER NOT NULL,
          |type TEXT NOT NULL,
          |contentScoring INTEGER DEFAULT 0 NOT NULL,
          |certificate TEXT,
          |randomize INTEGER DEFAULT 0 NOT NULL ,
          |timeLimit INTEGER NOT NULL,
          |wrongAttemptPenalty INTEGER NOT NULL,
          |wrongAttemptPenaltyType TEXT NOT NULL,
          |certificateCutoffBadgeIndex INTEGER NOT NULL,
          |certificateScore INTEGER NOT NULL,
          |certificateExpiry INTEGER NOT NULL,
          |autoRedo INTEGER DEFAULT 0 NOT NULL,
          |scoringCriteria INTEGER NOT NULL,
          |completionCriteria TEXT,
          |passingCutoff TEXT,
          |displayTopMissions TEXT NOT NULL,
          |certificateExpiryPeriodValue INTEGER NOT NULL,
          |certificateExpiryPeriodUnit TEXT NOT NULL,
          |playableId TEXT NOT NULL,
          |playableIdType INTEGER NOT NULL,
          |maxScore INTEGER NOT NULL,
          |certificateCutOffScore INTEGER,
          |certificateCutOffEnabled INTEGER,
          |pptUploadByAdmin INTEGER,
          |
          |PRIMARY KEY(entityId, entityVersion),
          |FOREIGN KEY (entityId) REFERENCES EntityStatic(entityId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Keyed by entityId alone, so only one row per entity is kept even though version and
      // reattemptVersion are stored. Almost every column is NOT NULL without a default, so each
      // insert must supply the whole record.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS GamificationEntity (
          |entityId TEXT NOT NULL, 
          |version INTEGER NOT NULL, 
          |reattemptVersion INTEGER NOT NULL,
          |graceReattempts INTEGER NOT NULL,
          |playableObjectId TEXT NOT NULL,
          |playableObjectType TEXT NOT NULL,
          |totalCorrect INTEGER NOT NULL,
          |totalPartialCorrect INTEGER NOT NULL,
          |totalSkipped INTEGER NOT NULL,
          |totalWrong INTEGER NOT NULL,
          |totalAttempts INTEGER NOT NULL,
          |totalLearningObjects INTEGER NOT NULL,
          |totalLifelines INTEGER NOT NULL,
          |maxScore INTEGER NOT NULL,
          |
          |status TEXT NOT NULL,
          |completionStatus TEXT,
          |totalScore INTEGER NOT NULL,
          |percentageCompletion REAL NOT NULL,
          |currentBadgeIdx INTEGER NOT NULL,
          |currentBadgeAchievedOn INTEGER NOT NULL,
          |
          |certificateReceived INTEGER NOT NULL,
          |certificateUrl TEXT,
          |certificateExpiringOn INTEGER,
          |
          |totalUsedLifelines INTEGER NOT NULL,
          |active INTEGER NOT NULL,
          |
          |startedAt INTEGER NOT NULL,
          |completedAt INTEGER NOT NULL,
          |lastActivityAt INTEGER NOT NULL,
          |invitedAt INTEGER NOT NULL,
          |updatedAt INTEGER NOT NULL,
          |timeoutTime INTEGER NOT NULL,
          |
          |refMedia TEXT,
          |
          |nextChallengeInfo TEXT,
          |allChallengeHistory TEXT,
          |updateState INTEGER NOT NULL, PRIMARY KEY(entityId))
          """.trimMargin(), 0)
      // Links entities to programs. The (programId, entityId) key lets one entity sit in several
      // programs. exist is required with no default, while isLocked defaults to 0.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS EntityParent (
          |programId TEXT NOT NULL,
          |entityId TEXT NOT NULL,
          |isLocked INTEGER NOT NULL DEFAULT 0,
          |displayOrder INTEGER NOT NULL,
          |dueAt INTEGER,
          |invitedAt INTEGER,
          |exist INTEGER NOT NULL,
          |PRIMARY KEY(programId, entityId))
          """.trimMargin(), 0)
      // Keyed by entityId and series, so one entity can appear in more than one series. locked
      // defaults to 0 and exist to 1 when an insert leaves them out.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS UserSeriesEntity(
          |locked INTEGER DEFAULT 0,
          |entityId TEXT NOT NULL,
          |inviteType TEXT NOT NULL,
          |dueOn INTEGER NOT NULL,
          |invitedOn INTEGER NOT NULL,
          |series TEXT NOT NULL,
          |displayOrder INTEGER NOT NULL,
          |exist INTEGER DEFAULT 1,
          |PRIMARY KEY(entityId, series))
          """.trimMargin(), 0)
      // One row per learner, reviewer and entity. A row whose learnerId equals its reviewerId is a
      // self review: SelfReviewSessions keeps only those rows, while FeedbackSession and
      // ReceivedFeedback exclude them. The views match currentSession and lastCompletedSession
      // against ReviewerSessionSummary.sessionNo. syncTime, entityType and reviewType default to
      // 0, 'UNKNOWN' and 'NONE'.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS ReviewerLearnerRelationship (
          |    learnerId TEXT NOT NULL,
          |    reviewerId TEXT NOT NULL,
          |    entityId TEXT NOT NULL,
          |    reviewerIndex INTEGER NOT NULL,
          |    state TEXT,
          |    entityState TEXT,
          |    closedOn INTEGER,
          |    lastCompletedSession INTEGER,
          |    currentSession INTEGER,
          |    assignedOn INTEGER,
          |    entityVersion INTEGER,
          |    closingCriteriaSessionCount INTEGER,
          |    removedOn INTEGER,
          |    syncTime INTEGER NOT NULL DEFAULT 0,
          |    entityType TEXT NOT NULL DEFAULT 'UNKNOWN',
          |    reviewType TEXT DEFAULT 'NONE',
          |    lastActivityOn INTEGER,
          |    PRIMARY KEY(learnerId, reviewerId, entityId)
          |)
          """.trimMargin(), 0)
      // Keyed by userId, entityId and reviewerId without sessionNo, so it holds a single summary
      // per learner, entity and reviewer rather than one per session. reviewerIndex defaults to 1.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS ReviewerSummary (
          |userId TEXT NOT NULL,
          |entityId TEXT NOT NULL,
          |reviewerId TEXT NOT NULL,
          |sessionNo INTEGER NOT NULL,
          |entityVersion INTEGER NOT NULL,
          |entityState TEXT NOT NULL,
          |closingCriteriaSessionCount INTEGER NOT NULL,
          |closedOn INTEGER,
          |lastCompletedSessionNo INTEGER,
          |reviewerIndex INTEGER DEFAULT 1 NOT NULL,
          |PRIMARY KEY(userId, entityId, reviewerId)
          |)
          """.trimMargin(), 0)
      // One row per user, entity, session and reviewer. The views read it twice, once for the
      // current session and once for the last completed one. They also count its rows whose
      // reviewerState is 'COMPLETED' to produce completedSessions.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS ReviewerSessionSummary (
          |userId TEXT NOT NULL,
          |entityId TEXT NOT NULL,
          |sessionNo INTEGER NOT NULL,
          |entityVersion INTEGER NOT NULL,
          |reviewerId TEXT NOT NULL,
          |reviewerState TEXT NOT NULL,
          |reviewedOn INTEGER,
          |score INTEGER,
          |maxScore INTEGER,
          |scheduledFrom INTEGER,
          |scheduledOn INTEGER,
          |scheduledUntil INTEGER,
          |remediations TEXT,
          |reviewDuration INTEGER,
          |learnerApproval TEXT,
          |agenda TEXT,
          |lastActivityAt INTEGER,
          |assignedAt INTEGER,
          |scheduledBy TEXT,
          |PRIMARY KEY(userId, entityId, sessionNo, reviewerId))
          """.trimMargin(), 0)
      // One row per user and entity. sessionNo is stored but is not part of the key, so a row for
      // a new session takes the same key as the old one. score and maxScore default to 0, and
      // entityState defaults to 'UNKNOWN'.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS EntitySummary (
          |userId TEXT NOT NULL,
          |entityId TEXT NOT NULL,
          |entityVersion INTEGER NOT NULL,
          |sessionNo INTEGER NOT NULL,
          |completed INTEGER DEFAULT 0  NOT NULL,
          |completedOn INTEGER,
          |score INTEGER DEFAULT 0,
          |maxScore INTEGER DEFAULT 0,
          |entityState TEXT DEFAULT 'UNKNOWN',
          |PRIMARY KEY(userId, entityId)
          |)
          """.trimMargin(), 0)
      // Per-session summary keyed by userId, entityId and sessionNo. entityId and userId lack NOT
      // NULL, so SQLite accepts NULL in them. sessionNo defaults to 0, and percentage and
      // completionPercentage default to 0.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS EntitySessionSummary (
          |entityId TEXT,
          |userId TEXT,
          |sessionNo INTEGER DEFAULT 0 NOT NULL,
          |certificateAvailable INTEGER,
          |certificateUrl TEXT ,
          |deleted INTEGER DEFAULT 0 NOT NULL ,
          |entityVersion INTEGER,
          |freeze INTEGER DEFAULT 0 NOT NULL,
          |score INTEGER,
          |maxScore INTEGER,
          |percentage REAL DEFAULT 0 NOT NULL,
          |completionPercentage REAL DEFAULT 0 NOT NULL,
          |completedOn INTEGER,
          |submittedOn INTEGER,
          |refUserNodeId TEXT,
          |refUserNodeType TEXT,
          |sessionState TEXT,
          |topSubmissionState TEXT,
          |PRIMARY KEY(userId, entityId, sessionNo)
          |)
          """.trimMargin(), 0)
      // Profile rows that the views join to. displayName is required but may still be empty or
      // spaces, which is why the views fall back to email and then username.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS User (
          |id TEXT NOT NULL,
          |displayName TEXT NOT NULL,
          |email TEXT,
          |pic TEXT NOT NULL,
          |state TEXT NOT NULL,
          |username TEXT,
          |PRIMARY KEY(`id`))
          """.trimMargin(), 0)
      // Plain key/value store. value may be NULL, so a stored NULL and a missing key look alike to
      // a caller that reads only value.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS PreferencesDBO (
          |    key TEXT PRIMARY KEY,
          |    value TEXT
          |)
          """.trimMargin(), 0)
      // Keyed by id and time, so one id can hold several events as long as each has a different
      // time string. time is TEXT, so sorting by it follows text order.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS DirtyEventDBO (
          |    id TEXT NOT NULL,
          |    time TEXT NOT NULL,
          |    parentType TEXT NOT NULL,
          |    eventType TEXT NOT NULL,
          |    data TEXT NOT NULL,
          |    PRIMARY KEY (id, time)
          |)
          """.trimMargin(), 0)
      // Each section belongs to one program through the program_section foreign key, which
      // cascades deletes when enforcement is on. SQLite accepts a foreign key that names a table
      // not created yet, so this statement can come before ProgramDBO.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS SectionDBO (
          |sectionId TEXT PRIMARY KEY,
          |programId TEXT NOT NULL,
          |name TEXT NOT NULL,
          |description TEXT ,
          |displayOrder INTEGER NOT NULL,
          |moduleCount INTEGER NOT NULL DEFAULT 0,
          |syncTime INTEGER NOT NULL DEFAULT 0,
          |CONSTRAINT program_section FOREIGN KEY (programId)
          |REFERENCES ProgramDBO(programId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Links modules to sections, keyed by the pair. sectionId may be NULL, and rows cascade from
      // SectionDBO through section_module when enforcement is on.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS SectionEntityDBO(
          |sectionId TEXT,
          |moduleId TEXT NOT NULL,
          |syncTime INTEGER NOT NULL DEFAULT 0,
          |PRIMARY KEY (sectionId,moduleId),
          |CONSTRAINT section_module FOREIGN KEY (sectionId)
          |REFERENCES SectionDBO(sectionId) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Program rows with counts, ratings and sync timestamps. Most integer columns default to 0,
      // so an insert may leave them out. This matches the shape that the step guarded by 15
      // rebuilds, including certificateCount, which may be NULL.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS ProgramDBO (
          |programId TEXT PRIMARY KEY ,
          |name TEXT NOT NULL DEFAULT '',
          |desc TEXT NOT NULL DEFAULT '',
          |thumbUrl TEXT,
          |visibility TEXT NOT NULL ,
          |sectionsDefaultView TEXT DEFAULT NULL,
          |sequentialUnlockingEnabled INTEGER NOT NULL DEFAULT 0,
          |inviteType TEXT,
          |accessType TEXT,
          |addedOn INTEGER,
          |pinned INTEGER NOT NULL DEFAULT 0,
          |moduleCount INTEGER NOT NULL DEFAULT 0,
          |completedModuleCount INTEGER NOT NULL DEFAULT 0,
          |inProgressModuleCount INTEGER NOT NULL DEFAULT 0,
          |averageRating REAL ,
          |totalRatings INTEGER ,
          |ratingByUser INTEGER,
          |isRatingEnabled INTEGER NOT NULL DEFAULT 0,
          |dirtyState INTEGER NOT NULL DEFAULT 0,
          |isDummy INTEGER NOT NULL DEFAULT 0,
          |updatedAt INTEGER  NOT NULL DEFAULT 0,
          |syncedAt INTEGER NOT NULL DEFAULT 0,
          |moduleElementSyncAt INTEGER NOT NULL DEFAULT 0,
          |moduleUserElementSyncAt INTEGER NOT NULL DEFAULT 0,
          |overviewPageId TEXT DEFAULT NULL,
          |certificateCount INTEGER
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS AssetDBO(
          |    /** Unique id of an asset */
          |    id TEXT PRIMARY KEY ,
          |    /** Name of a asset */
          |    name TEXT NOT NULL ,
          |    /** Asset description */
          |    description TEXT,
          |    /** Total downloads of an asset */
          |    downloadsCount INTEGER NOT NULL ,
          |    /** Total views of an asset */
          |    viewsCount INTEGER NOT NULL,
          |    /** Total bookmarked count of an asset */
          |    bookmarkedCount INTEGER NOT NULL,
          |    /** Average rating provided of an asset by all userd */
          |    totalRating REAL ,
          |    /** No of user provided the rating */
          |    ratingCount INTEGER NOT NULL ,
          |    /** Rating provoided by user */
          |    userRating INTEGER,
          |    /** Bookmark state of an asset */
          |    isBookmarked INTEGER NOT NULL,
          |    /** Asset status */
          |    expiryStatus TEXT NOT NULL,
          |    /** Timetsamp when asset will expire */
          |    expiresOn INTEGER ,
          |    /** Latest timestamp when user viewed the asset */
          |    lastViewedAt INTEGER ,
          |    /** Define scope of sharing of an asset */
          |    sharingType TEXT NOT NULL ,
          |    /** Timestamp when assted latest data was synced from server
          |     * [IMP] - This needs to be set whenever data is synced from backend, either on user action or pull
          |     */
          |    syncedAt INTEGER NOT NULL,
          |    /** Latest timestamp when user updated the asset  */
          |    updatedAt INTEGER,
          |    /**
          |Update state represent two thing
          |    1. User has been updated
          |    2. What is updated by the user
          |Following are the representation of bits
          |    1st(1) -> User has changed/added rating
          |    2nd(2) -> User has viewed the content
          |    3rd(4) -> User has toogled the bookmarked state
          |    4th(8) -> User has downloaded the asset
          |    5th(16) -> Saved for offline viewing
          |      */
          |    updateState INTEGER NOT NULL,
          |    /** Total number of times asset has been shared */
          |    shareCount INTEGER NOT NULL,
          |    /** Total average time spent by users on this asset */
          |    averageTimeSpent INTEGER NOT NULL,
          |    /** Asset owner */
          |    owner TEXT NOT NULL,
          |    /** Is asset downloadable */
          |    isDownloadable INTEGER NOT NULL,
          |    /** Total external engagement views of an asset */
          |    externalViewsCount INTEGER NOT NULL,
          |    /** Total external engagement downloads of an asset */
          |    externalDownloadsCount INTEGER NOT NULL,
          |    /** Asset Type */
          |    fileType TEXT
          |)
          """.trimMargin(), 0)
      // Rows keyed by id with asset counters that default to 0. isNotificationShown is required
      // and defaults to 0, and repHubView is required and defaults to 'AssetList'.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS QuaraNexDBO (
          |    id TEXT PRIMARY KEY ,
          |    name TEXT NOT NULL,
          |    totalAssetCount INTEGER NOT NULL,
          |    thumbUrl TEXT,
          |    updateState INTEGER NOT NULL,
          |    updatedAt INTEGER NOT NULL,
          |    /** Timestamp when assted latest data was synced from server
          |         * [IMP] - This needs to be set whenever data is synced from backend, either on user action or pull
          |         */
          |    syncedAt INTEGER NOT NULL,
          |    description TEXT,
          |    totalSaveAssetCount INTEGER DEFAULT 0,
          |    successAssetCount INTEGER DEFAULT 0,
          |    inProgressAssetCount INTEGER DEFAULT 0,
          |    failedAssetCount INTEGER DEFAULT 0,
          |    downloadStatus TEXT,
          |    isSavedOffline INTEGER DEFAULT 0,
          |    autoSync INTEGER DEFAULT 0,
          |    isNotificationShown INTEGER DEFAULT 0 NOT NULL,
          |    repHubView TEXT DEFAULT 'AssetList' NOT NULL,
          |    pageId TEXT
          |)
          """.trimMargin(), 0)
      // Join table pairing assetHubid with assetId. The pair is the key, and either value may be
      // NULL.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS QuaraNexAssetDBO(
          |    assetHubid TEXT,
          |    assetId  TEXT,
          |    /** Timestamp when assted latest data was synced from server
          |             * [IMP] - This needs to be set whenever data is synced from backend, either on user action or pull
          |             */
          |    syncedAt INTEGER NOT NULL,
          |    PRIMARY KEY(assetHubid,assetId)
          |)
          """.trimMargin(), 0)
      // Keyed by categoryId and parentId, so one category id can appear under several parents.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS CategoryDBO(
          |    categoryId TEXT NOT NULL,
          |    parentId TEXT NOT NULL ,
          |    name TEXT NOT NULL,
          |    /** Timestamp when assted latest data was synced from server
          |             * [IMP] - This needs to be set whenever data is synced from backend, either on user action or pull
          |             */
          |    syncedAt INTEGER NOT NULL,
          |    PRIMARY KEY(categoryId,parentId)
          |)
          """.trimMargin(), 0)
      // Keyed by parentId and then attributeId, so one attribute id can appear under several
      // parents.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS AttributeDBO(
          |    attributeId TEXT NOT NULL,
          |    name TEXT NOT NULL ,
          |    parentId TEXT NOT NULL,
          |    /** Timestamp when assted latest data was synced from server
          |             * [IMP] - This needs to be set whenever data is synced from backend, either on user action or pull
          |             */
          |    syncedAt INTEGER NOT NULL,
          |    PRIMARY KEY(parentId,attributeId)
          |)
          """.trimMargin(), 0)
      // One row of active, closed and total counts per dashboardType. All three counts are
      // required and have no default.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS DashboardMetaDBO (
          |    dashboardType TEXT PRIMARY KEY,
          |    active INTEGER NOT NULL ,
          |    closed INTEGER NOT NULL ,
          |    total INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Submission state per learner, entity, session and reviewer. The three coaching views join
      // it on exactly these four columns to report isDirty, formAction, isSubmissionDownloaded and
      // offlineReviewedOn.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS ReviewerFormSubmissionMeta (
          |learnerId TEXT NOT NULL,
          |entityId TEXT NOT NULL,
          |sessionNo INTEGER NOT NULL,
          |reviewerId TEXT NOT NULL,
          |entityVersion INTEGER NOT NULL,
          |isDirty INTEGER DEFAULT 0,
          |formAction TEXT,
          |isSubmissionDownloaded INTEGER DEFAULT 0,
          |supportingDocUrl TEXT,
          |supportingDocMediaState TEXT,
          |supportingDocMediaType TEXT,
          |offlineReviewedOn INTEGER,
          |resultType TEXT,
          |offlineScore INTEGER,
          |offlineMaxScore INTEGER,
          |PRIMARY KEY(learnerId, entityId, sessionNo, reviewerId)
          |)
          """.trimMargin(), 0)
      // One row per media id. Apart from id, type and title, every column may be NULL, so a row
      // can be stored before any paths or download state are known.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS Media (
          |id TEXT NOT NULL,
          |type TEXT NOT NULL,
          |title TEXT NOT NULL,
          |size INTEGER,
          |contentParts INTEGER,
          |parentMediaId TEXT,
          |originalPath TEXT,
          |processedPath TEXT,
          |processedPathMid TEXT,
          |processedPathHigh TEXT,
          |processedPathMap TEXT,
          |albumMedia TEXT,
          |mp3Path TEXT,
          |streamPath TEXT,
          |encodingMediaId TEXT,
          |transcodingSource TEXT,
          |contentPartsInMillis INTEGER,
          |mp4Path TEXT,
          |mp4PathList TEXT,
          |thumbPath TEXT,
          |hlsPath TEXT,
          |docUrl TEXT,
          |docThumbUrl TEXT,
          |localPath TEXT,
          |htmlsrc TEXT,
          |webUrl TEXT,
          |thumb TEXT,
          |archiveType TEXT,
          |cmi TEXT,
          |isScormEngine INTEGER,
          |previewUrl TEXT,
          |embedUrl TEXT,
          |voiceOverData TEXT,
          |vttSubtitlePath TEXT,
          |customSubtitleList TEXT,
          |transcriptionList TEXT,
          |pptMediaId TEXT,
          |audioMediaId TEXT,
          |mashupMediaId TEXT,
          |screenMediaId TEXT,
          |downloadedUrlPath TEXT,
          |downloadProgress INTEGER,
          |downloadStatus TEXT,
          |PRIMARY KEY(`id`)
          |)
          """.trimMargin(), 0)
      // Keyed by mediaId, parentId and secondaryParentId. secondaryParentId may be NULL, and rows
      // with NULL there never collide with each other. mediaId references Media(id) with no ON
      // DELETE action, so with foreign keys enforced a Media row still referenced here cannot be
      // deleted.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS SupportedDocument (
          |id TEXT NOT NULL,
          |type TEXT,
          |title TEXT,
          |mediaId TEXT NOT NULL,
          |mediaType TEXT,
          |parentId  TEXT NOT NULL,
          |secondaryParentId TEXT,
          |text TEXT,
          |PRIMARY KEY(mediaId,parentId,secondaryParentId),
          |FOREIGN KEY (mediaId) REFERENCES Media(id)
          |)
          """.trimMargin(), 0)
      // Lists evaluation parameter rows flagged isDirty = 1 together with their entity's type. The
      // INNER JOIN leaves out a dirty row whose entityId has no EntityStatic row. The view stores
      // nothing itself, so setting isDirty back to 0 removes a row from it at once.
      driver.execute(null,
          """
          |CREATE VIEW IF NOT EXISTS PendingEvalParam AS
          |    SELECT
          |        epu.id,
          |        epu.reviewerEvaluationVo,
          |        epu.entityVersion,
          |        epu.draftReviewerEvaluationVo,
          |        epu.reviewerId,
          |        epu.userId,
          |        epu.sessionNo,
          |        epu.entityId,
          |        es.type AS entityType
          |FROM
          |    FormEvalParmaUser epu
          |INNER JOIN
          |    EntityStatic es
          |ON
          |    epu.entityId = es.entityId
          |WHERE epu.isDirty = 1
          """.trimMargin(), 0)
      // Reviewer-side coaching list. It keeps a relationship row only if its state is
      // 'ASSOCIATED', its learner exists in User and is not 'DEACTIVATED', its entity has one of
      // the two coaching types, and an EntityVersionData row exists for lastPublishedVersion. Any
      // failed INNER JOIN drops the row. The LEFT JOINs attach the current session (rss), the last
      // completed session (rssLast) and submission state (rfsm), and leave their columns NULL when
      // nothing matches.
      driver.execute(null,
          """
          |CREATE VIEW IF NOT EXISTS FeedbackSession AS
          |SELECT
          |    rlr.currentSession,
          |    rlr.learnerId,
          |    rlr.reviewerId,
          |    rlr.entityId,
          |    rss.entityVersion,
          |    rlr.reviewerIndex,
          |    rlr.entityState,
          |    rlr.state,
          |    rlr.closedOn,
          |    rlr.closingCriteriaSessionCount,
          |    rlr.lastCompletedSession,
          |    rlr.lastActivityOn AS lastActivityAt,
          |    rlr.assignedOn AS assignedAt,
          |    rlr.currentSession AS sessionNo,
          |
          |    user.pic AS profilePicUrl,
          |    CASE
          |        WHEN user.displayName IS NOT NULL AND TRIM(user.displayName, " ") != "" THEN user.displayName
          |        WHEN user.email IS NOT NULL AND TRIM(user.email, " ") != "" THEN user.email
          |        WHEN user.username IS NOT NULL AND TRIM(user.username, " ") != "" THEN user.username
          |    END
          |    AS displayName,
          |
          |    es.lastPublishedVersion,
          |    es.name AS entityName,
          |    es.reviewerSettings,
          |    es.coachingSessionsType,
          |    es.type,
          |
          |    rssLast.reviewedOn AS lastCompletedSessionReviewedOn,
          |    rssLast.score AS lastCompletedSessionScore,
          |    rssLast.maxScore AS lastCompletedSessionMaxScore,
          |
          |    rss.scheduledOn,
          |    rss.scheduledFrom,
          |    rss.scheduledUntil,
          |    rss.reviewerState,
          |    rss.scheduledBy,
          |
          |    ev.playableId,
          |    ev.completionCriteria,
          |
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
          |        AND rlr.state = 'ASSOCIATED'
          |        AND user.state != 'DEACTIVATED'
          |    INNER JOIN EntityStatic es ON es.entityId = rlr.entityId
          |        AND es.type IN ('PERFORMANCE_EVALUATION_COACHING','ONE_TO_ONE_COACHING')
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
          |    WHERE rlr.learnerId <> rlr.reviewerId
          """.trimMargin(), 0)
      // Learner-side list. It starts from EntityLearner and pairs it with each non-self
      // relationship for the same learner and entity, so a learner with two reviewers gets two
      // rows. User is joined on reviewerId, so the profile columns describe the reviewer. rfsm is
      // matched through rss, so it is NULL whenever rss is. displayName picks the first of
      // displayName, email and username that is non-blank after trimming: a displayName of '   '
      // plus username 'u1' gives 'u1', and all blank gives NULL.
      driver.execute(null,
          """
          |CREATE VIEW IF NOT EXISTS ReceivedFeedback AS
          |SELECT
          |    el.learnerId,
          |    el.entityId,
          |    el.state,
          |
          |    rlr.currentSession AS sessionNo,
          |    rlr.entityState,
          |    rlr.entityVersion,
          |    rlr.reviewerId,
          |    rlr.closedOn,
          |    rlr.closingCriteriaSessionCount,
          |    rlr.lastCompletedSession,
          |    rlr.lastActivityOn AS lastActivityAt,
          |    rlr.assignedOn AS assignedAt,
          |
          |    rss.scheduledFrom,
          |    rss.scheduledUntil,
          |    rss.scheduledOn,
          |    rss.reviewerState,
          |    rss.reviewedOn,
          |    rss.score,
          |    rss.maxScore,
          |    rss.scheduledBy,
          |
          |    user.pic AS profilePicUrl,
          |    CASE
          |        WHEN user.displayName IS NOT NULL AND TRIM(user.displayName, " ") != "" THEN user.displayName
          |        WHEN user.email IS NOT NULL AND TRIM(user.email, " ") != "" THEN user.email
          |        WHEN user.username IS NOT NULL AND TRIM(user.username, " ") != "" THEN user.username
          |    END
          |    AS displayName,
          |    user.email,
          |    user.username,
          |
          |    es.name AS entityName,
          |    es.reviewerSettings,
          |    es.coachingSessionsType,
          |    es.type,
          |    es.allowLearnerScheduleSession,
          |    ev.playableId,
          |    ev.completionCriteria,
          |
          |    rfsm.isSubmissionDownloaded,
          |    rfsm.offlineReviewedOn,
          |    rfsm.formAction,
          |    rfsm.isDirty,
          |
          |    rssLast.reviewedOn AS lastCompletedSessionReviewedOn,
          |    rssLast.score AS lastCompletedSessionScore,
          |    rssLast.maxScore AS lastCompletedSessionMaxScore,
          |
          |    (SELECT COUNT(*) FROM ReviewerSessionSummary rss1
          |         WHERE rss1.reviewerState = 'COMPLETED'
          |         AND rss1.reviewerId = rss.reviewerId
          |    	 AND rss1.entityId = el.entityId
          |    	 AND rss1.userId = el.learnerId) AS completedSessions
          |FROM
          |    EntityLearner el
          |    INNER JOIN ReviewerLearnerRelationship rlr ON rlr.learnerId = el.learnerId
          |        AND rlr.entityId = el.entityId
          |    INNER JOIN User user ON rlr.reviewerId = user.id
          |    INNER JOIN EntityStatic es ON es.entityId = el.entityId
          |        AND es.type IN ('PERFORMANCE_EVALUATION_COACHING','ONE_TO_ONE_COACHING')
          |    INNER JOIN EntityVersionData ev ON ev.entityId = el.entityId
          |        AND ev.entityVersion = es.lastPublishedVersion
          |    LEFT JOIN ReviewerSessionSummary rss ON rss.entityId = el.entityId
          |        AND rss.sessionNo = rlr.currentSession
          |        AND rss.userId = el.learnerId
          |        AND rss.reviewerId = rlr.reviewerId
          |    LEFT JOIN ReviewerFormSubmissionMeta rfsm ON rfsm.entityId = el.entityId
          |        AND rfsm.sessionNo = rss.sessionNo
          |        AND rfsm.reviewerId = rss.reviewerId
          |        AND rfsm.learnerId = el.learnerId
          |    LEFT JOIN ReviewerSessionSummary rssLast ON rssLast.entityId = rlr.entityId
          |        AND rssLast.sessionNo = rlr.lastCompletedSession
          |        AND rssLast.reviewerId = rlr.reviewerId
          |        AND rssLast.userId = rlr.learnerId
          |    WHERE rlr.learnerId <> rlr.reviewerId
          """.trimMargin(), 0)
      // Self-review list: only relationship rows whose learnerId equals reviewerId, with
      // reviewerId taken from el.learnerId. It joins neither User nor EntityVersionData.
      // entityVersion comes from rss, so it stays NULL until the current session has a summary
      // row. completedSessions counts COMPLETED summary rows for the same reviewer, entity and
      // learner, so sessions 1 and 2 COMPLETED and session 3 in another state gives 2.
      driver.execute(null,
          """
          |CREATE VIEW IF NOT EXISTS SelfReviewSessions AS
          |SELECT
          |    el.entityId,
          |    el.learnerId,
          |    el.learnerId AS reviewerId,
          |    es.name AS entityName,
          |    es.coachingSessionsType,
          |    es.type,
          |    es.reviewerSettings,
          |
          |    rlr.closedOn,
          |    rlr.closingCriteriaSessionCount,
          |    rlr.lastCompletedSession,
          |    rlr.lastActivityOn AS lastActivityAt,
          |    rlr.assignedOn AS assignedAt,
          |
          |    rlr.currentSession AS sessionNo,
          |    rlr.entityState,
          |
          |    rss.scheduledOn,
          |    rss.scheduledFrom,
          |    rss.scheduledUntil,
          |    rss.reviewerState,
          |    rss.entityVersion,
          |
          |    rssLast.reviewedOn AS lastCompletedSessionReviewedOn,
          |    rssLast.score AS lastCompletedSessionScore,
          |    rssLast.maxScore AS lastCompletedSessionMaxScore,
          |
          |    rfsm.isSubmissionDownloaded,
          |    rfsm.offlineReviewedOn,
          |    rfsm.formAction,
          |    rfsm.isDirty,
          |
          |    (SELECT COUNT(*) FROM ReviewerSessionSummary rss1
          |             WHERE rss1.reviewerState = 'COMPLETED'
          |             AND rss1.reviewerId = rlr.reviewerId
          |        	 AND rss1.entityId = el.entityId
          |        	 AND rss1.userId = el.learnerId) AS completedSessions
          |FROM
          |    EntityLearner el
          |    INNER JOIN ReviewerLearnerRelationship rlr ON rlr.learnerId = el.learnerId
          |        AND rlr.entityId = el.entityId
          |    INNER JOIN EntityStatic es ON es.entityId = el.entityId
          |        AND es.type IN ('PERFORMANCE_EVALUATION_COACHING','ONE_TO_ONE_COACHING')
          |    LEFT JOIN ReviewerSessionSummary rss ON rss.entityId = el.entityId
          |        AND rss.sessionNo = rlr.currentSession
          |        AND rss.userId = el.learnerId
          |        AND rss.reviewerId = rlr.reviewerId
          |    LEFT JOIN ReviewerFormSubmissionMeta rfsm ON rfsm.entityId = el.entityId
          |        AND rfsm.sessionNo = rss.sessionNo
          |        AND rfsm.reviewerId = rss.reviewerId
          |        AND rfsm.learnerId = el.learnerId
          |    LEFT JOIN ReviewerSessionSummary rssLast ON rssLast.entityId = rlr.entityId
          |        AND rssLast.sessionNo = rlr.lastCompletedSession
          |        AND rssLast.reviewerId = rlr.reviewerId
          |        AND rssLast.userId = rlr.learnerId
          |    WHERE rlr.learnerId = rlr.reviewerId
          """.trimMargin(), 0)
    }

    // Each guarded step moves the schema from version N to N+1 and runs when oldVersion <= N and
    // newVersion > N. Steps therefore run in ascending order and cover every version in between.
    // From 9 to 17 the steps guarded by 9 through 16 run; from 4, every step guarded below 4 is
    // skipped and work starts at the one guarded by 5. Installed databases have already run the
    // earlier steps, so new changes go in a new step with the next threshold and are mirrored in
    // create().
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int,
    ) {
      // Rebuilds EntityStatic so that lastPublishedVersion becomes NOT NULL. SQLite's ALTER TABLE
      // cannot change an existing column's constraints, so the table is copied into
      // EntityStaticNew, dropped and renamed. EntityStaticNew ends at
      // recertificationNotificationPeriodUnitType, and the step guarded by 9 later appends the
      // remaining columns.
      if (oldVersion <= 1 && newVersion > 1) {
        // Must run before the copy. The new column is NOT NULL with no default, so a single NULL
        // would make the INSERT fail and stop the migration. After this step, an entity that had
        // NULL reads 0.
        driver.execute(null,
            """UPDATE EntityStatic SET lastPublishedVersion = 0 WHERE lastPublishedVersion IS NULL""",
            0)
        // Must list the old table's columns in the same order, because the copy that follows fills
        // columns by position.
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS EntityStaticNew (
            |entityId TEXT NOT NULL,
            |name TEXT NOT NULL,
            |desc TEXT,
            |type TEXT NOT NULL,
            |lastPublishedVersion INTEGER NOT NULL,
            |thumbpUrl TEXT,
            |defaultthumbpUrl TEXT,
            |allowMediaDownload INTEGER DEFAULT 0 NOT NULL,
            |hideScoreAndCertificate INTEGER DEFAULT 0 NOT NULL,
            |canReattempt INTEGER DEFAULT 0 NOT NULL,
            |numberOfAllowedReattempts INTEGER DEFAULT 0 NOT NULL,
            |canReviewAfterEnd INTEGER ,
            |pollConfirmBeforeSubmit INTEGER ,
            |isHallofFame INTEGER DEFAULT 0 NOT NULL,
            |defaultSkipAllowed INTEGER DEFAULT 0 NOT NULL,
            |coachingSessionsType TEXT,
            |showCoachingFormToLearner INTEGER DEFAULT 0,
            |showOverallScoreToLearner INTEGER DEFAULT 0,
            |allowLearnerApprove INTEGER DEFAULT 0,
            |reviewerSettings TEXT,
            |canReviewerEditReview INTEGER DEFAULT 0,
            |canReattemptIfFailed INTEGER DEFAULT 0,
            |canSelfReattempt INTEGER DEFAULT 0,
            |transcriptionEnabled INTEGER DEFAULT 0,
            |revealAnswerLevel TEXT,
            |reCertificationEnabled INTEGER DEFAULT 0,
            |hideCertificate INTEGER DEFAULT 0,
            |questionsPerSet INTEGER,
            |dueDateType TEXT,
            |dueDateValue INTEGER,
            |dueDateExpiryAction TEXT,
            |learnerDueDateType TEXT,
            |learnerDueDateValue INTEGER,
            |learnerDueDateExpiryAction TEXT,
            |learnerDueDateEnabled INTEGER DEFAULT 0,
            |reviewerDueDateType TEXT,
            |reviewerDueDateValue INTEGER,
            |reviewerDueDateExpiryAction TEXT,
            |reviewerDueDateEnabled INTEGER DEFAULT 0,
            |topSubmissionEnabled INTEGER DEFAULT 0,
            |topSubmissionDisplayCriteria TEXT,
            |recertificationNotificationPeriodValue INTEGER,
            |recertificationNotificationPeriodUnitType TEXT,
            |PRIMARY KEY(entityId))
            """.trimMargin(), 0)
        // SELECT * maps columns by position, not by name. This works only while the old
        // EntityStatic has the same number and order of columns as EntityStaticNew. A different
        // count makes the INSERT fail, and a different order moves values into the wrong columns.
        driver.execute(null,
            """INSERT INTO EntityStaticNew SELECT * FROM EntityStatic""", 0)
        // The drop must come after the copy, and the rename after the drop, because SQLite will
        // not rename a table onto a name that is still in use.
        driver.execute(null,
            """DROP TABLE EntityStatic""", 0)
        driver.execute(null,
            """ALTER TABLE EntityStaticNew RENAME TO EntityStatic""", 0)
      }
      // Adds three columns. SQLite requires a non-NULL default for a NOT NULL column added by
      // ALTER TABLE, which is why syncTime gets 0 and entityType gets 'UNKNOWN'. Existing rows
      // then read those defaults, and agenda reads NULL.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null,
            """ALTER TABLE ReviewerSessionSummary ADD COLUMN agenda TEXT""", 0)
        driver.execute(null,
            """ALTER TABLE ReviewerLearnerRelationship ADD COLUMN syncTime INTEGER NOT NULL DEFAULT 0""",
            0)
        driver.execute(null,
            """ALTER TABLE ReviewerLearnerRelationship ADD COLUMN entityType TEXT NOT NULL DEFAULT 'UNKNOWN'""",
            0)
      }
      // Brings databases at version 3 or lower to 4. It adds a Media column for the downloaded
      // path, the ReviewerFormSubmissionMeta table in the same shape create() uses, and a nullable
      // enableToneAnalysis on ActivityNode. Existing rows read NULL for both added columns.
      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null, """ALTER TABLE Media ADD COLUMN downloadedUrlPath TEXT""", 0)
        // IF NOT EXISTS lets this step run safely against a database that already has the table,
        // leaving that table untouched.
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS ReviewerFormSubmissionMeta (
            |learnerId TEXT NOT NULL,
            |entityId TEXT NOT NULL,
            |sessionNo INTEGER NOT NULL,
            |reviewerId TEXT NOT NULL,
            |entityVersion INTEGER NOT NULL,
            |isDirty INTEGER DEFAULT 0,
            |formAction TEXT,
            |isSubmissionDownloaded INTEGER DEFAULT 0,
            |supportingDocUrl TEXT,
            |supportingDocMediaState TEXT,
            |supportingDocMediaType TEXT,
            |offlineReviewedOn INTEGER,
            |resultType TEXT,
            |offlineScore INTEGER,
            |offlineMaxScore INTEGER,
            |PRIMARY KEY(learnerId, entityId, sessionNo, reviewerId)
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """ALTER TABLE ActivityNode ADD COLUMN enableToneAnalysis INTEGER""", 0)
      }
      // Rebuilds User into the shape create() uses, with a required displayName and a separate,
      // nullable username column, using the same copy, drop and rename sequence as the step
      // guarded by 1.
      if (oldVersion <= 5 && newVersion > 5) {
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS UserNew (
            |id TEXT NOT NULL,
            |displayName TEXT NOT NULL,
            |email TEXT,
            |pic TEXT NOT NULL,
            |state TEXT NOT NULL,
            |username TEXT,
            |PRIMARY KEY(`id`))
            """.trimMargin(), 0)
        // Copies by explicit column list, by position. The old table's userName column feeds
        // displayName, and username is filled from email, so right after this step username equals
        // email for each migrated row. INSERT OR REPLACE lets a later row with the same id replace
        // an earlier one instead of failing.
        driver.execute(null,
            """INSERT OR REPLACE INTO UserNew(id, displayName, email, pic, state, username) SELECT id, userName, email, pic, state, email FROM User""",
            0)
        // The drop comes before the rename, since SQLite refuses to rename UserNew onto a table
        // name that still exists.
        driver.execute(null,
            """DROP TABLE User""", 0)
        driver.execute(null,
            """ALTER TABLE UserNew RENAME TO User""", 0)
      }
      // Adds reviewType with default 'NONE'. The column is not NOT NULL, so later writes may still
      // store NULL in it.
      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null,
            """ALTER TABLE ReviewerLearnerRelationship ADD COLUMN reviewType TEXT DEFAULT 'NONE'""",
            0)
      }
      // Creates the program, section, asset, hub, category, attribute, dirty-event, gamification,
      // entity-parent and preference tables, and adds two download columns to Media. Several
      // tables start in an older shape than create() uses, and later steps finish them. ProgramDBO
      // still has currentState and a nullable sequentialUnlockingEnabled, which the steps guarded
      // by 9 and 15 change. AssetDBO and QuaraNexDBO get their remaining columns in the steps
      // guarded by 10 and 12.
      if (oldVersion <= 7 && newVersion > 7) {
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS ProgramDBO (
            |programId TEXT PRIMARY KEY ,
            |name TEXT NOT NULL DEFAULT '',
            |desc TEXT NOT NULL DEFAULT '',
            |thumbUrl TEXT,
            |visibility TEXT NOT NULL ,
            |sectionsDefaultView TEXT DEFAULT NULL,
            |sequentialUnlockingEnabled INTEGER DEFAULT 0,
            |inviteType TEXT,
            |accessType TEXT,
            |addedOn INTEGER ,
            |currentState TEXT,
            |pinned INTEGER NOT NULL DEFAULT 0,
            |moduleCount INTEGER NOT NULL DEFAULT 0,
            |completedModuleCount INTEGER NOT NULL DEFAULT 0,
            |inProgressModuleCount INTEGER NOT NULL DEFAULT 0,
            |averageRating REAL ,
            |totalRatings INTEGER ,
            |ratingByUser INTEGER,
            |isRatingEnabled INTEGER NOT NULL DEFAULT 0,
            |dirtyState INTEGER NOT NULL DEFAULT 0,
            |isDummy INTEGER NOT NULL DEFAULT 0,
            |updatedAt INTEGER  NOT NULL DEFAULT 0,
            |syncedAt INTEGER NOT NULL DEFAULT 0,
            |moduleElementSyncAt INTEGER NOT NULL DEFAULT 0,
            |moduleUserElementSyncAt INTEGER NOT NULL DEFAULT 0
            |)
            """.trimMargin(), 0)
        // SectionDBO names ProgramDBO as its parent. The later rebuilds of ProgramDBO end by
        // renaming the new table to that same name, so the reference follows whichever table
        // carries it.
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS SectionDBO (
            |sectionId TEXT PRIMARY KEY,
            |programId TEXT NOT NULL,
            |name TEXT NOT NULL,
            |description TEXT ,
            |displayOrder INTEGER NOT NULL,
            |moduleCount INTEGER NOT NULL DEFAULT 0,
            |syncTime INTEGER NOT NULL DEFAULT 0,
            |CONSTRAINT program_section FOREIGN KEY (programId)
            |REFERENCES ProgramDBO(programId) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS SectionEntityDBO(
            |sectionId TEXT,
            |moduleId TEXT NOT NULL,
            |syncTime INTEGER NOT NULL DEFAULT 0,
            |PRIMARY KEY (sectionId,moduleId),
            |CONSTRAINT section_module FOREIGN KEY (sectionId)
            |REFERENCES SectionDBO(sectionId) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        // This AssetDBO ends with externalDownloadsCount. fileType is appended by the step guarded
        // by 10, which matches the last column in create().
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS AssetDBO(
            |    id TEXT PRIMARY KEY ,
            |    name TEXT NOT NULL ,
            |    description TEXT,
            |    downloadsCount INTEGER NOT NULL ,
            |    viewsCount INTEGER NOT NULL,
            |    bookmarkedCount INTEGER NOT NULL,
            |    totalRating REAL ,
            |    ratingCount INTEGER NOT NULL ,
            |    userRating INTEGER,
            |    isBookmarked INTEGER NOT NULL,
            |    expiryStatus TEXT NOT NULL,
            |    expiresOn INTEGER ,
            |    lastViewedAt INTEGER ,
            |    sharingType TEXT NOT NULL ,
            |    syncedAt INTEGER NOT NULL,
            |    updatedAt INTEGER,
            |    updateState INTEGER NOT NULL,
            |    shareCount INTEGER NOT NULL,
            |    averageTimeSpent INTEGER NOT NULL,
            |    owner TEXT NOT NULL,
            |    isDownloadable INTEGER NOT NULL,
            |    externalViewsCount INTEGER NOT NULL,
            |    externalDownloadsCount INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        // Only the first seven columns exist here. The step guarded by 10 adds description, the
        // asset counters, download status and the offline and sync flags, and the step guarded by
        // 12 adds repHubView and pageId.
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS QuaraNexDBO (
            |    id TEXT PRIMARY KEY ,
            |    name TEXT NOT NULL,
            |    totalAssetCount INTEGER NOT NULL,
            |    thumbUrl TEXT,
            |    updateState INTEGER NOT NULL,
            |    updatedAt INTEGER NOT NULL,
            |    syncedAt INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS QuaraNexAssetDBO(
            |    assetHubid TEXT,
            |    assetId  TEXT,
            |    syncedAt INTEGER NOT NULL,
            |    PRIMARY KEY(assetHubid,assetId)
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS CategoryDBO(
            |    categoryId TEXT NOT NULL,
            |    parentId TEXT NOT NULL ,
            |    name TEXT NOT NULL,
            |    syncedAt INTEGER NOT NULL,
            |    PRIMARY KEY(categoryId,parentId)
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS AttributeDBO(
            |    attributeId TEXT NOT NULL,
            |    name TEXT NOT NULL ,
            |    parentId TEXT NOT NULL,
            |    syncedAt INTEGER NOT NULL,
            |    PRIMARY KEY(parentId,attributeId)
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS DirtyEventDBO (
            |    id TEXT NOT NULL,
            |    time TEXT NOT NULL,
            |    parentType TEXT NOT NULL,
            |    eventType TEXT NOT NULL,
            |    data TEXT NOT NULL,
            |    PRIMARY KEY (id, time)
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS GamificationEntity (
            |entityId TEXT NOT NULL,
            |version INTEGER NOT NULL,
            |reattemptVersion INTEGER NOT NULL,
            |graceReattempts INTEGER NOT NULL,
            |playableObjectId TEXT NOT NULL,
            |playableObjectType TEXT NOT NULL,
            |totalCorrect INTEGER NOT NULL,
            |totalPartialCorrect INTEGER NOT NULL,
            |totalSkipped INTEGER NOT NULL,
            |totalWrong INTEGER NOT NULL,
            |totalAttempts INTEGER NOT NULL,
            |totalLearningObjects INTEGER NOT NULL,
            |totalLifelines INTEGER NOT NULL,
            |maxScore INTEGER NOT NULL,
            |
            |status TEXT NOT NULL,
            |completionStatus TEXT,
            |totalScore INTEGER NOT NULL,
            |percentageCompletion REAL NOT NULL,
            |currentBadgeIdx INTEGER NOT NULL,
            |currentBadgeAchievedOn INTEGER NOT NULL,
            |
            |certificateReceived INTEGER NOT NULL,
            |certificateUrl TEXT,
            |certificateExpiringOn INTEGER,
            |
            |totalUsedLifelines INTEGER NOT NULL,
            |active INTEGER NOT NULL,
            |
            |startedAt INTEGER NOT NULL,
            |completedAt INTEGER NOT NULL,
            |lastActivityAt INTEGER NOT NULL,
            |invitedAt INTEGER NOT NULL,
            |updatedAt INTEGER NOT NULL,
            |timeoutTime INTEGER NOT NULL,
            |
            |refMedia TEXT,
            |
            |nextChallengeInfo TEXT,
            |allChallengeHistory TEXT,
            |updateState INTEGER NOT NULL, PRIMARY KEY(entityId))
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS EntityParent (
            |programId TEXT NOT NULL,
            |entityId TEXT NOT NULL,
            |isLocked INTEGER NOT NULL DEFAULT 0,
            |displayOrder INTEGER NOT NULL,
            |dueAt INTEGER,
            |invitedAt INTEGER,
            |exist INTEGER NOT NULL,
            |PRIMARY KEY(programId, entityId))
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS PreferencesDBO (
            |    key TEXT PRIMARY KEY,
            |    value TEXT
            |)
            """.trimMargin(), 0)
        // Existing Media rows read NULL for both new download columns until a download updates
        // them.
        driver.execute(null,
            """ALTER TABLE Media ADD COLUMN downloadProgress INTEGER""", 0)
        driver.execute(null, """ALTER TABLE Media ADD COLUMN downloadStatus TEXT""", 0)
      }
      // Both NOT NULL columns added here carry defaults, as SQLite requires for ALTER TABLE ADD
      // COLUMN. Existing FormEvalParmaUser rows become isDirty 0, so none of them reach
      // PendingEvalParam until a write sets 1. Existing ReviewerSummary rows get reviewerIndex 1.
      // LearnerSession and WidgetDashboardLocal are created in the same shapes as in create().
      if (oldVersion <= 8 && newVersion > 8) {
        driver.execute(null,
            """ALTER TABLE FormEvalParmaUser ADD COLUMN isDirty INTEGER DEFAULT 0 NOT NULL""", 0)
        driver.execute(null,
            """ALTER TABLE ReviewerSummary ADD COLUMN reviewerIndex INTEGER DEFAULT 1 NOT NULL""",
            0)
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS LearnerSession (
            |learnerId TEXT NOT NULL,
            |entityId TEXT NOT NULL,
            |reviewerId TEXT NOT NULL,
            |sessionNo INTEGER NOT NULL,
            |reviewState TEXT,
            |entityVersion INTEGER NOT NULL,
            |relativeSessionNo INTEGER,
            |PRIMARY KEY(learnerId, entityId, reviewerId, sessionNo)
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS WidgetDashboardLocal(
            |id TEXT NOT NULL,
            |data TEXT NOT NULL,
            |updatedAt INTEGER NOT NULL,
            |error TEXT,
            |isLoading INTEGER DEFAULT 0,
            |PRIMARY KEY(`id`))
            """.trimMargin(), 0)
      }
      // The largest step. It adds activity and scheduling columns to the relationship and session
      // tables and new settings to EntityStatic and EntityVersionData. It also creates
      // UserSeriesEntity, CertificationDBO, DashboardMetaDBO and four views, and rebuilds
      // ProgramDBO. The views read columns added earlier in this step, such as
      // ReviewerLearnerRelationship.lastActivityOn, ReviewerSessionSummary.scheduledBy and
      // EntityStatic.allowLearnerScheduleSession.
      if (oldVersion <= 9 && newVersion > 9) {
        driver.execute(null,
            """ALTER TABLE ReviewerLearnerRelationship ADD COLUMN lastActivityOn INTEGER""", 0)
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS UserSeriesEntity(
            |locked INTEGER DEFAULT 0,
            |entityId TEXT NOT NULL,
            |inviteType TEXT NOT NULL,
            |dueOn INTEGER NOT NULL,
            |invitedOn INTEGER NOT NULL,
            |series TEXT NOT NULL,
            |displayOrder INTEGER NOT NULL,
            |exist INTEGER DEFAULT 1,
            |PRIMARY KEY(entityId, series))
            """.trimMargin(), 0)
        // These eight EntityStatic columns are appended in the same order as the tail of
        // create()'s EntityStatic, so a migrated table and a fresh one end with identical column
        // order. Keeping that order matters for any SELECT * copy.
        driver.execute(null,
            """ALTER TABLE EntityStatic ADD COLUMN hasPendingWelbeTraSync INTEGER DEFAULT 0""",
            0)
        driver.execute(null,
            """ALTER TABLE EntityStatic ADD COLUMN certificateExpiry TEXT""", 0)
        driver.execute(null,
            """ALTER TABLE EntityStatic ADD COLUMN mediaUrl TEXT""", 0)
        driver.execute(null,
            """ALTER TABLE EntityStatic ADD COLUMN esignEnabled INTEGER DEFAULT 0""", 0)
        driver.execute(null,
            """ALTER TABLE EntityStatic ADD COLUMN topSubmissionCutOff TEXT""", 0)
        driver.execute(null,
            """ALTER TABLE EntityStatic ADD COLUMN topSubmissionFilterCriteria TEXT""", 0)
        driver.execute(null,
            """ALTER TABLE EntityStatic ADD COLUMN topSubmissionSelectionCriteria TEXT""", 0)
        driver.execute(null,
            """ALTER TABLE EntityStatic ADD COLUMN allowLearnerScheduleSession INTEGER DEFAULT 0""",
            0)
        // The three EntityVersionData columns follow maxScore in the order create() declares them.
        // Existing versions read NULL for each.
        driver.execute(null,
            """ALTER TABLE EntityVersionData ADD COLUMN certificateCutOffScore INTEGER""", 0)
        driver.execute(null,
            """ALTER TABLE EntityVersionData ADD COLUMN certificateCutOffEnabled INTEGER""", 0)
        driver.execute(null,
            """ALTER TABLE EntityVersionData ADD COLUMN pptUploadByAdmin INTEGER""", 0)
        driver.execute(null,
            """ALTER TABLE ReviewerSessionSummary ADD COLUMN lastActivityAt INTEGER""", 0)
        driver.execute(null,
            """ALTER TABLE ReviewerSessionSummary ADD COLUMN assignedAt INTEGER""", 0)
        driver.execute(null,
            """ALTER TABLE ReviewerSessionSummary ADD COLUMN scheduledBy TEXT""", 0)
        // Same definition as in create(). IF NOT EXISTS keeps an existing view with this name as
        // it is instead of replacing it, so changing a view's SELECT later takes a DROP VIEW
        // before creating it again.
        driver.execute(null,
            """
            |CREATE VIEW IF NOT EXISTS FeedbackSession AS
            |SELECT
            |    rlr.currentSession,
            |    rlr.learnerId,
            |    rlr.reviewerId,
            |    rlr.entityId,
            |    rss.entityVersion,
            |    rlr.reviewerIndex,
            |    rlr.entityState,
            |    rlr.state,
            |    rlr.closedOn,
            |    rlr.closingCriteriaSessionCount,
            |    rlr.lastCompletedSession,
            |    rlr.lastActivityOn AS lastActivityAt,
            |    rlr.assignedOn AS assignedAt,
            |    rlr.currentSession AS sessionNo,
            |
            |    user.pic AS profilePicUrl,
            |    CASE
            |        WHEN user.displayName IS NOT NULL AND TRIM(user.displayName, " ") != "" THEN user.displayName
            |        WHEN user.email IS NOT NULL AND TRIM(user.email, " ") != "" THEN user.email
            |        WHEN user.username IS NOT NULL AND TRIM(user.username, " ") != "" THEN user.username
            |    END
            |    AS displayName,
            |
            |    es.lastPublishedVersion,
            |    es.name AS entityName,
            |    es.reviewerSettings,
            |    es.coachingSessionsType,
            |    es.type,
            |
            |    rssLast.reviewedOn AS lastCompletedSessionReviewedOn,
            |    rssLast.score AS lastCompletedSessionScore,
            |    rssLast.maxScore AS lastCompletedSessionMaxScore,
            |
            |    rss.scheduledOn,
            |    rss.scheduledFrom,
            |    rss.scheduledUntil,
            |    rss.reviewerState,
            |    rss.scheduledBy,
            |
            |    ev.playableId,
            |    ev.completionCriteria,
            |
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
            |        AND rlr.state = 'ASSOCIATED'
            |        AND user.state != 'DEACTIVATED'
            |    INNER JOIN EntityStatic es ON es.entityId = rlr.entityId
            |        AND es.type IN ('PERFORMANCE_EVALUATION_COACHING','ONE_TO_ONE_COACHING')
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
            |    WHERE rlr.learnerId <> rlr.reviewerId
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE VIEW IF NOT EXISTS SelfReviewSessions AS
            |SELECT
            |    el.entityId,
            |    el.learnerId,
            |    el.learnerId AS reviewerId,
            |    es.name AS entityName,
            |    es.coachingSessionsType,
            |    es.type,
            |    es.reviewerSettings,
            |
            |    rlr.closedOn,
            |    rlr.closingCriteriaSessionCount,
            |    rlr.lastCompletedSession,
            |    rlr.lastActivityOn AS lastActivityAt,
            |    rlr.assignedOn AS assignedAt,
            |
            |    rlr.currentSession AS sessionNo,
            |    rlr.entityState,
            |
            |    rss.scheduledOn,
            |    rss.scheduledFrom,
            |    rss.scheduledUntil,
            |    rss.reviewerState,
            |    rss.entityVersion,
            |
            |    rssLast.reviewedOn AS lastCompletedSessionReviewedOn,
            |    rssLast.score AS lastCompletedSessionScore,
            |    rssLast.maxScore AS lastCompletedSessionMaxScore,
            |
            |    rfsm.isSubmissionDownloaded,
            |    rfsm.offlineReviewedOn,
            |    rfsm.formAction,
            |    rfsm.isDirty,
            |
            |    (SELECT COUNT(*) FROM ReviewerSessionSummary rss1
            |             WHERE rss1.reviewerState = 'COMPLETED'
            |             AND rss1.reviewerId = rlr.reviewerId
            |        	 AND rss1.entityId = el.entityId
            |        	 AND rss1.userId = el.learnerId) AS completedSessions
            |FROM
            |    EntityLearner el
            |    INNER JOIN ReviewerLearnerRelationship rlr ON rlr.learnerId = el.learnerId
            |        AND rlr.entityId = el.entityId
            |    INNER JOIN EntityStatic es ON es.entityId = el.entityId
            |        AND es.type IN ('PERFORMANCE_EVALUATION_COACHING','ONE_TO_ONE_COACHING')
            |    LEFT JOIN ReviewerSessionSummary rss ON rss.entityId = el.entityId
            |        AND rss.sessionNo = rlr.currentSession
            |        AND rss.userId = el.learnerId
            |        AND rss.reviewerId = rlr.reviewerId
            |    LEFT JOIN ReviewerFormSubmissionMeta rfsm ON rfsm.entityId = el.entityId
            |        AND rfsm.sessionNo = rss.sessionNo
            |        AND rfsm.reviewerId = rss.reviewerId
            |        AND rfsm.learnerId = el.learnerId
            |    LEFT JOIN ReviewerSessionSummary rssLast ON rssLast.entityId = rlr.entityId
            |        AND rssLast.sessionNo = rlr.lastCompletedSession
            |        AND rssLast.reviewerId = rlr.reviewerId
            |        AND rssLast.userId = rlr.learnerId
            |    WHERE rlr.learnerId = rlr.reviewerId
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE VIEW IF NOT EXISTS ReceivedFeedback AS
            |SELECT
            |    el.learnerId,
            |    el.entityId,
            |    el.state,
            |
            |    rlr.currentSession AS sessionNo,
            |    rlr.entityState,
            |    rlr.entityVersion,
            |    rlr.reviewerId,
            |    rlr.closedOn,
            |    rlr.closingCriteriaSessionCount,
            |    rlr.lastCompletedSession,
            |    rlr.lastActivityOn AS lastActivityAt,
            |    rlr.assignedOn AS assignedAt,
            |
            |    rss.scheduledFrom,
            |    rss.scheduledUntil,
            |    rss.scheduledOn,
            |    rss.reviewerState,
            |    rss.reviewedOn,
            |    rss.score,
            |    rss.maxScore,
            |    rss.scheduledBy,
            |
            |    user.pic AS profilePicUrl,
            |    CASE
            |        WHEN user.displayName IS NOT NULL AND TRIM(user.displayName, " ") != "" THEN user.displayName
            |        WHEN user.email IS NOT NULL AND TRIM(user.email, " ") != "" THEN user.email
            |        WHEN user.username IS NOT NULL AND TRIM(user.username, " ") != "" THEN user.username
            |    END
            |    AS displayName,
            |    user.email,
            |    user.username,
            |
            |    es.name AS entityName,
            |    es.reviewerSettings,
            |    es.coachingSessionsType,
            |    es.type,
            |    es.allowLearnerScheduleSession,
            |    ev.playableId,
            |    ev.completionCriteria,
            |
            |    rfsm.isSubmissionDownloaded,
            |    rfsm.offlineReviewedOn,
            |    rfsm.formAction,
            |    rfsm.isDirty,
            |
            |    rssLast.reviewedOn AS lastCompletedSessionReviewedOn,
            |    rssLast.score AS lastCompletedSessionScore,
            |    rssLast.maxScore AS lastCompletedSessionMaxScore,
            |
            |    (SELECT COUNT(*) FROM ReviewerSessionSummary rss1
            |         WHERE rss1.reviewerState = 'COMPLETED'
            |         AND rss1.reviewerId = rss.reviewerId
            |    	 AND rss1.entityId = el.entityId
            |    	 AND rss1.userId = el.learnerId) AS completedSessions
            |FROM
            |    EntityLearner el
            |    INNER JOIN ReviewerLearnerRelationship rlr ON rlr.learnerId = el.learnerId
            |        AND rlr.entityId = el.entityId
            |    INNER JOIN User user ON rlr.reviewerId = user.id
            |    INNER JOIN EntityStatic es ON es.entityId = el.entityId
            |        AND es.type IN ('PERFORMANCE_EVALUATION_COACHING','ONE_TO_ONE_COACHING')
            |    INNER JOIN EntityVersionData ev ON ev.entityId = el.entityId
            |        AND ev.entityVersion = es.lastPublishedVersion
            |    LEFT JOIN ReviewerSessionSummary rss ON rss.entityId = el.entityId
            |        AND rss.sessionNo = rlr.currentSession
            |        AND rss.userId = el.learnerId
            |        AND rss.reviewerId = rlr.reviewerId
            |    LEFT JOIN ReviewerFormSubmissionMeta rfsm ON rfsm.entityId = el.entityId
            |        AND rfsm.sessionNo = rss.sessionNo
            |        AND rfsm.reviewerId = rss.reviewerId
            |        AND rfsm.learnerId = el.learnerId
            |    LEFT JOIN ReviewerSessionSummary rssLast ON rssLast.entityId = rlr.entityId
            |        AND rssLast.sessionNo = rlr.lastCompletedSession
            |        AND rssLast.reviewerId = rlr.reviewerId
            |        AND rssLast.userId = rlr.learnerId
            |    WHERE rlr.learnerId <> rlr.reviewerId
            """.trimMargin(), 0)
        // Rebuilds ProgramDBO to drop the currentState column that the step guarded by 7 created.
        // overviewPageId and certificateCount are not yet part of the table at this point and are
        // added by the steps guarded by 11 and 15.
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS ProgramDBONew (
            |programId TEXT PRIMARY KEY ,
            |name TEXT NOT NULL DEFAULT '',
            |desc TEXT NOT NULL DEFAULT '',
            |thumbUrl TEXT,
            |visibility TEXT NOT NULL ,
            |sectionsDefaultView TEXT DEFAULT NULL,
            |sequentialUnlockingEnabled INTEGER DEFAULT 0,
            |inviteType TEXT,
            |accessType TEXT,
            |addedOn INTEGER,
            |pinned INTEGER NOT NULL DEFAULT 0,
            |moduleCount INTEGER NOT NULL DEFAULT 0,
            |completedModuleCount INTEGER NOT NULL DEFAULT 0,
            |inProgressModuleCount INTEGER NOT NULL DEFAULT 0,
            |averageRating REAL ,
            |totalRatings INTEGER ,
            |ratingByUser INTEGER,
            |isRatingEnabled INTEGER NOT NULL DEFAULT 0,
            |dirtyState INTEGER NOT NULL DEFAULT 0,
            |isDummy INTEGER NOT NULL DEFAULT 0,
            |updatedAt INTEGER  NOT NULL DEFAULT 0,
            |syncedAt INTEGER NOT NULL DEFAULT 0,
            |moduleElementSyncAt INTEGER NOT NULL DEFAULT 0,
            |moduleUserElementSyncAt INTEGER NOT NULL DEFAULT 0
            |)
            """.trimMargin(), 0)
        // The explicit column list copies each kept column by name and leaves currentState behind.
        // OR REPLACE resolves a key clash by keeping the later row instead of aborting. Both
        // tables allow NULL in sequentialUnlockingEnabled here, so NULL values carry over
        // unchanged.
        driver.execute(null,
            """
            |INSERT OR REPLACE INTO ProgramDBONew(
            |programId,
            |name,
            |desc,
            |thumbUrl,
            |visibility,
            |sectionsDefaultView,
            |sequentialUnlockingEnabled,
            |inviteType,
            |accessType,
            |addedOn,
            |pinned,
            |moduleCount,
            |completedModuleCount,
            |inProgressModuleCount,
            |averageRating,
            |totalRatings,
            |ratingByUser,
            |isRatingEnabled,
            |dirtyState,
            |isDummy,
            |updatedAt,
            |syncedAt,
            |moduleElementSyncAt,
            |moduleUserElementSyncAt)
            |SELECT programId, name, desc, thumbUrl, visibility, sectionsDefaultView, sequentialUnlockingEnabled, inviteType, accessType, addedOn, pinned, moduleCount, completedModuleCount, inProgressModuleCount, averageRating, totalRatings, ratingByUser, isRatingEnabled, dirtyState, isDummy, updatedAt, syncedAt, moduleElementSyncAt, moduleUserElementSyncAt
            |FROM ProgramDBO
            """.trimMargin(), 0)
        // The drop follows the copy, and the rename follows the drop. SectionDBO's foreign key
        // names ProgramDBO, so after the rename the new table serves as its parent.
        driver.execute(null, """DROP TABLE ProgramDBO""", 0)
        driver.execute(null,
            """ALTER TABLE ProgramDBONew RENAME TO ProgramDBO""", 0)
        // Created without userCertificateId. The step guarded by 10 appends that column, which
        // matches the last column of create()'s CertificationDBO.
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS CertificationDBO (
            |id TEXT PRIMARY KEY ,
            |resourceId TEXT NOT NULL,
            |name TEXT NOT NULL DEFAULT '',
            |description TEXT DEFAULT NULL,
            |certificateMediaTemplateUrl TEXT DEFAULT NULL,
            |validity TEXT DEFAULT NULL,
            |state TEXT NOT NULL,
            |
            |ruleId TEXT DEFAULT NULL,
            |certificateMediaUrl TEXT DEFAULT NULL,
            |userStatus TEXT NOT NULL,
            |isRecertificationEnabled INTEGER,
            |awarded TEXT DEFAULT NULL,
            |expirationDate INTEGER DEFAULT NULL,
            |recertificationRange TEXT DEFAULT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS DashboardMetaDBO (
            |    dashboardType TEXT PRIMARY KEY,
            |    active INTEGER NOT NULL ,
            |    closed INTEGER NOT NULL ,
            |    total INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        // Both NOT NULL timestamps default to 0, so rows that existed before this step read 0 for
        // syncedAt and updatedAt until a sync or an edit sets them.
        driver.execute(null,
            """ALTER TABLE FormEvalParmaUser ADD COLUMN syncedAt INTEGER NOT NULL DEFAULT 0""", 0)
        driver.execute(null,
            """ALTER TABLE FormEvalParmaUser ADD COLUMN updatedAt INTEGER NOT NULL DEFAULT 0""", 0)
        // Reads isDirty, which the step guarded by 8 added, so a database reaching this step
        // always has the column.
        driver.execute(null,
            """
            |CREATE VIEW IF NOT EXISTS PendingEvalParam AS
            |    SELECT
            |        epu.id,
            |        epu.reviewerEvaluationVo,
            |        epu.entityVersion,
            |        epu.draftReviewerEvaluationVo,
            |        epu.reviewerId,
            |        epu.userId,
            |        epu.sessionNo,
            |        epu.entityId,
            |        es.type AS entityType
            |FROM
            |    FormEvalParmaUser epu
            |INNER JOIN
            |    EntityStatic es
            |ON
            |    epu.entityId = es.entityId
            |WHERE epu.isDirty = 1
            """.trimMargin(), 0)
      }
      // Adds the QuaraNexDBO description, counters and offline flags, along with AssetDBO.fileType
      // and CertificationDBO.userCertificateId. The counters default to 0, so existing rows start
      // with zero saved, successful, in-progress and failed assets, while downloadStatus and
      // fileType read NULL.
      if (oldVersion <= 10 && newVersion > 10) {
        driver.execute(null, """ALTER TABLE QuaraNexDBO ADD COLUMN description TEXT""", 0)
        driver.execute(null,
            """ALTER TABLE QuaraNexDBO ADD COLUMN totalSaveAssetCount INTEGER DEFAULT 0""", 0)
        driver.execute(null,
            """ALTER TABLE QuaraNexDBO ADD COLUMN successAssetCount INTEGER DEFAULT 0""", 0)
        driver.execute(null,
            """ALTER TABLE QuaraNexDBO ADD COLUMN inProgressAssetCount INTEGER DEFAULT 0""", 0)
        driver.execute(null,
            """ALTER TABLE QuaraNexDBO ADD COLUMN failedAssetCount INTEGER DEFAULT 0""", 0)
        driver.execute(null,
            """ALTER TABLE QuaraNexDBO ADD COLUMN downloadStatus TEXT""", 0)
        driver.execute(null,
            """ALTER TABLE QuaraNexDBO ADD COLUMN isSavedOffline INTEGER DEFAULT 0""", 0)
        driver.execute(null,
            """ALTER TABLE QuaraNexDBO ADD COLUMN autoSync INTEGER DEFAULT 0""", 0)
        // isNotificationShown is the only NOT NULL column this step adds. Its default of 0 is what
        // lets SQLite add it to a table that already holds rows.
        driver.execute(null,
            """ALTER TABLE QuaraNexDBO ADD COLUMN isNotificationShown INTEGER DEFAULT 0 NOT NULL """,
            0)
        driver.execute(null, """ALTER TABLE AssetDBO ADD COLUMN fileType TEXT""", 0)
        driver.execute(null,
            """ALTER TABLE CertificationDBO ADD COLUMN userCertificateId TEXT DEFAULT NULL""", 0)
      }
      // Adds overviewPageId, defaulting to NULL. The rebuild in the step guarded by 15 copies this
      // column by name, so it must exist before that step runs.
      if (oldVersion <= 11 && newVersion > 11) {
        driver.execute(null,
            """ALTER TABLE ProgramDBO ADD COLUMN overviewPageId TEXT DEFAULT NULL""", 0)
      }
      // repHubView is NOT NULL with default 'AssetList', so each existing row reads 'AssetList'.
      // Its type is written as Text, which SQLite accepts because type names are case-insensitive.
      // pageId reads NULL.
      if (oldVersion <= 12 && newVersion > 12) {
        driver.execute(null,
            """ALTER TABLE QuaraNexDBO ADD COLUMN repHubView Text DEFAULT 'AssetList' NOT NULL""", 0)
        driver.execute(null,
            """ALTER TABLE QuaraNexDBO ADD COLUMN pageId TEXT""", 0)
      }
      // Creates NotificationDBO in the same shape as create(), with id UNIQUE rather than the
      // primary key.
      if (oldVersion <= 13 && newVersion > 13) {
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS NotificationDBO(
            |    id TEXT UNIQUE NOT NULL ,
            |    alert TEXT NOT NULL ,
            |    type TEXT NOT NULL ,
            |    subType TEXT NOT NULL ,
            |    createdAt INTEGER,
            |    notificationState TEXT NOT NULL ,
            |    customData TEXT ,
            |    isDirty INTEGER DEFAULT 0
            |)
            """.trimMargin(), 0)
      }
      // Creates ReviewerLearnerState in the same shape as create(), including the nullable
      // sessionNo inside the key.
      if (oldVersion <= 14 && newVersion > 14) {
        driver.execute(null,
            """
            |CREATE TABLE ReviewerLearnerState (
            |    reviewerId TEXT NOT NULL,
            |    learnerId TEXT NOT NULL,
            |    entityId TEXT NOT NULL,
            |    sessionNo INTEGER,
            |    reviewConsiderationState TEXT,
            |    PRIMARY KEY(reviewerId,learnerId,entityId,sessionNo)
            |)
            """.trimMargin(), 0)
      }
      // Rebuilds ProgramDBO again, making sequentialUnlockingEnabled NOT NULL DEFAULT 0 and adding
      // certificateCount. Tightening a column's constraint needs a new table, because SQLite's
      // ALTER TABLE cannot change an existing column.
      if (oldVersion <= 15 && newVersion > 15) {
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS ProgramDBONew (
            |programId TEXT PRIMARY KEY ,
            |name TEXT NOT NULL DEFAULT '',
            |desc TEXT NOT NULL DEFAULT '',
            |thumbUrl TEXT,
            |visibility TEXT NOT NULL ,
            |sectionsDefaultView TEXT DEFAULT NULL,
            |sequentialUnlockingEnabled INTEGER NOT NULL DEFAULT 0,
            |inviteType TEXT,
            |accessType TEXT,
            |addedOn INTEGER,
            |pinned INTEGER NOT NULL DEFAULT 0,
            |moduleCount INTEGER NOT NULL DEFAULT 0,
            |completedModuleCount INTEGER NOT NULL DEFAULT 0,
            |inProgressModuleCount INTEGER NOT NULL DEFAULT 0,
            |averageRating REAL ,
            |totalRatings INTEGER ,
            |ratingByUser INTEGER,
            |isRatingEnabled INTEGER NOT NULL DEFAULT 0,
            |dirtyState INTEGER NOT NULL DEFAULT 0,
            |isDummy INTEGER NOT NULL DEFAULT 0,
            |updatedAt INTEGER  NOT NULL DEFAULT 0,
            |syncedAt INTEGER NOT NULL DEFAULT 0,
            |moduleElementSyncAt INTEGER NOT NULL DEFAULT 0,
            |moduleUserElementSyncAt INTEGER NOT NULL DEFAULT 0,
            |overviewPageId TEXT DEFAULT NULL,
            |certificateCount INTEGER
            |)
            """.trimMargin(), 0)
        // certificateCount is not in the column list, so migrated rows hold NULL there.
        // sequentialUnlockingEnabled is now NOT NULL with default 0, and under OR REPLACE SQLite
        // swaps a NULL bound for such a column with its default instead of failing. A program
        // copied with NULL therefore comes out as 0.
        driver.execute(null,
            """
            |INSERT OR REPLACE INTO ProgramDBONew(
            |programId,
            |name,
            |desc,
            |thumbUrl,
            |visibility,
            |sectionsDefaultView,
            |sequentialUnlockingEnabled,
            |inviteType,
            |accessType,
            |addedOn,
            |pinned,
            |moduleCount,
            |completedModuleCount,
            |inProgressModuleCount,
            |averageRating,
            |totalRatings,
            |ratingByUser,
            |isRatingEnabled,
            |dirtyState,
            |isDummy,
            |updatedAt,
            |syncedAt,
            |moduleElementSyncAt,
            |moduleUserElementSyncAt,
            |overviewPageId)
            |SELECT programId, name, desc, thumbUrl, visibility, sectionsDefaultView, sequentialUnlockingEnabled, inviteType, accessType, addedOn, pinned, moduleCount, completedModuleCount, inProgressModuleCount, averageRating, totalRatings, ratingByUser, isRatingEnabled, dirtyState, isDummy, updatedAt, syncedAt, moduleElementSyncAt, moduleUserElementSyncAt, overviewPageId
            |FROM ProgramDBO
            """.trimMargin(), 0)
        // Uses the same drop-then-rename order as the rebuild in the step guarded by 9, so
        // SectionDBO's reference again resolves to the rebuilt table.
        driver.execute(null, """DROP TABLE ProgramDBO""", 0)
        driver.execute(null,
            """ALTER TABLE ProgramDBONew RENAME TO ProgramDBO""", 0)
      }
      // Brings version 16 to 17 by creating WidgetPaginatedData in the same shape as create(),
      // keyed by id and pageId.
      if (oldVersion <= 16 && newVersion > 16) {
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS WidgetPaginatedData(
            |id TEXT NOT NULL,
            |pageId TEXT NOT NULL,
            |data TEXT NOT NULL,
            |updatedAt INTEGER NOT NULL,
            |error TEXT,
            |isLoading INTEGER DEFAULT 0,
            |PRIMARY KEY(`id`, pageId))
            """.trimMargin(), 0)
      }
    }
  }
}

/**
 * Extension on the class literal, called as Caltavik::class.getSchema(). It lets callers reach
 * CaltavikImpl.Schema through the Caltavik type alone.
 */
internal fun KClass<Caltavik>.getSchema(): SqlDriver.Schema = CaltavikImpl.Schema

/**
 * Builds CaltavikImpl by passing the driver and the adapters positionally in the constructor's
 * order. Each adapter has its own type, so swapping two arguments fails to compile rather than
 * wiring the wrong adapter. It returns the Caltavik interface, so callers of
 * Caltavik::class.newInstance(driver, ...) never see the implementation type.
 */
internal fun KClass<Caltavik>.newInstance(driver: SqlDriver,
            ActivityNodeAdapter: ActivityNode.Adapter,
    ActivityNodeUserAdapter: ActivityNodeUser.Adapter,
    AssetDBOAdapter: AssetDBO.Adapter,
    QuaraNexDBOAdapter: QuaraNexDBO.Adapter,
    CertificationDBOAdapter: CertificationDBO.Adapter,
    CoachingMissionFormAdapter: CoachingMissionForm.Adapter,
    EntityLearnerAdapter: EntityLearner.Adapter,
    EntitySessionSummaryAdapter: EntitySessionSummary.Adapter,
    EntityStaticAdapter: EntityStatic.Adapter,
    EntitySummaryAdapter: EntitySummary.Adapter,
    EntityVersionDataAdapter: EntityVersionData.Adapter,
    FormEvalParamsAdapter: FormEvalParams.Adapter,
    FormEvalParmaUserAdapter: FormEvalParmaUser.Adapter,
    FormSectionAdapter: FormSection.Adapter,
    LearnerSessionAdapter: LearnerSession.Adapter,
    MediaAdapter: Media.Adapter,
    NodeAdapter: Node.Adapter,
    NotificationDBOAdapter: NotificationDBO.Adapter,
    ProgramDBOAdapter: ProgramDBO.Adapter,
    ReviewerFormSubmissionMetaAdapter: ReviewerFormSubmissionMeta.Adapter,
    ReviewerLearnerRelationshipAdapter: ReviewerLearnerRelationship.Adapter,
    ReviewerSessionSummaryAdapter: ReviewerSessionSummary.Adapter,
    ReviewerSummaryAdapter: ReviewerSummary.Adapter,
    SupportedDocumentAdapter: SupportedDocument.Adapter,
    UserSeriesEntityAdapter: UserSeriesEntity.Adapter): Caltavik = CaltavikImpl(driver,
             ActivityNodeAdapter, ActivityNodeUserAdapter, AssetDBOAdapter, QuaraNexDBOAdapter,
    CertificationDBOAdapter, CoachingMissionFormAdapter, EntityLearnerAdapter,
    EntitySessionSummaryAdapter, EntityStaticAdapter, EntitySummaryAdapter,
    EntityVersionDataAdapter, FormEvalParamsAdapter, FormEvalParmaUserAdapter, FormSectionAdapter,
    LearnerSessionAdapter, MediaAdapter, NodeAdapter, NotificationDBOAdapter, ProgramDBOAdapter,
    ReviewerFormSubmissionMetaAdapter, ReviewerLearnerRelationshipAdapter,
    ReviewerSessionSummaryAdapter, ReviewerSummaryAdapter, SupportedDocumentAdapter,
    UserSeriesEntityAdapter)
