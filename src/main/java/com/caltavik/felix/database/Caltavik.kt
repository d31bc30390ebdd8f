/*
 * Declares the single entry point to the app's local SQL database, built on the SQLDelight
 * Transacter. It exposes one queries object per group of statements, plus a companion that both
 * builds an instance and reports the schema. Callers construct it with Caltavik(driver,
 * adapters...), which forwards every argument to newInstance. They then read and write through the
 * queries properties, wrapping multi-step changes in transaction or transactionWithResult so the
 * steps commit or roll back together. Because the schema lives in the companion, it can be
 * obtained before any instance exists.
 */
package com.caltavik.felix.database

import com.caltavik.felix.database.quaranex.AssetDBO
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import com.caltavik.felix.database.quaranex.QuaranexQueries
import com.caltavik.felix.database.quaranex.AssetsQueries
import com.caltavik.felix.database.quaranex.CategoryQueries
import com.caltavik.felix.database.certificate.CertificationDBO
import com.caltavik.felix.database.certificate.CertificationsQueries
import com.caltavik.felix.database.coaching.ScheduleCoachingSessionQueries
import com.caltavik.felix.database.coaching.dashboard.DashboardMetaQueries
import com.caltavik.felix.database.coaching.dashboard.feedback.FeedbackCoachingQueries
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedReviewsCoachingQueries
import com.caltavik.felix.database.coaching.dashboard.selfreview.SelfReviewCoachingQueries
import com.caltavik.felix.database.common.GalriTiaQueries
import com.caltavik.felix.database.database.getSchema
import com.caltavik.felix.database.database.newInstance
import com.caltavik.felix.database.entity.EntityLearner
import com.caltavik.felix.database.entity.EntityQueries
import com.caltavik.felix.database.entity.EntityStatic
import com.caltavik.felix.database.entity.EntityVersionData
import com.caltavik.felix.database.entity.LearnerSession
import com.caltavik.felix.database.entity.LearnerSessionQueries
import com.caltavik.felix.database.entity.ReviewerLearnerRelationship
import com.caltavik.felix.database.entity.ReviewerLearnerRelationshipQueries
import com.caltavik.felix.database.entity.ReviewerLearnerStateQueries
import com.caltavik.felix.database.entity.UserSeriesEntity
import com.caltavik.felix.database.entity.activity.ActivityNode
import com.caltavik.felix.database.entity.activity.ActivityNodeUser
import com.caltavik.felix.database.entity.activity.NodeActivityQueries
import com.caltavik.felix.database.entity.form.CoachingMissionForm
import com.caltavik.felix.database.entity.form.FormQueries
import com.caltavik.felix.database.entity.form.evalparams.EvalParamsQueries
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParams
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParmaUser
import com.caltavik.felix.database.entity.form.node.Node
import com.caltavik.felix.database.entity.form.node.NodeQueries
import com.caltavik.felix.database.entity.form.section.FormSection
import com.caltavik.felix.database.entity.form.section.FormSectionQueries
import com.caltavik.felix.database.entity.summary.EntitySessionSummary
import com.caltavik.felix.database.entity.summary.EntitySummary
import com.caltavik.felix.database.entity.summary.EntitySummaryQueries
import com.caltavik.felix.database.entity.summary.ReviewerSessionSummary
import com.caltavik.felix.database.entity.summary.ReviewerSummary
import com.caltavik.felix.database.entity.summary.ReviewerSummaryQueries
import com.caltavik.felix.database.media.Media
import com.caltavik.felix.database.media.MediaQueries
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.database.notification.NotificationDBO
import com.caltavik.felix.database.notification.NotificationQueries
import com.caltavik.felix.database.program.ProgramDBO
import com.caltavik.felix.database.program.ProgramsQueries
import com.caltavik.felix.database.program.SecrionsQueries
import com.caltavik.felix.database.reviewer.ReviewerDashboardQueries
import com.caltavik.felix.database.reviewer.ReviewerModuleDetailsQueries
import com.caltavik.felix.database.search.ReviewerEntitySearchQueries
import com.caltavik.felix.database.submission.ReviewerFormSubmissionMeta
import com.caltavik.felix.database.submission.ReviewerFormSubmissionQueries
import com.caltavik.felix.database.user.PreferencesQueries
import com.caltavik.felix.database.user.UserQueries
import com.caltavik.felix.database.widget.WidgetDashboardLocalQueries
import com.caltavik.felix.database.widget.WidgetPaginatedDataQueries
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn

/**
 * An interface cannot hold state, so every queries object and the transaction behaviour come from
 * the implementation that newInstance returns. Code that depends only on this type can be given a
 * different implementation without changing callers.
 */
interface Caltavik : Transacter {
  /**
   * Each queries property is abstract with no default, so adding one here obliges every
   * implementation to supply it. Callers share one instance and reach all tables through these
   * properties rather than opening the driver themselves.
   */
  val quaranexQueries: QuaranexQueries

  val assetsQueries: AssetsQueries

  val categoryQueries: CategoryQueries

  val certificationsQueries: CertificationsQueries

  val entityQueries: EntityQueries

  val entitySummaryQueries: EntitySummaryQueries

  val evalParamsQueries: EvalParamsQueries

  val formQueries: FormQueries

  val formSectionQueries: FormSectionQueries

  val learnerSessionQueries: LearnerSessionQueries

  val mediaQueries: MediaQueries

  val nodeActivityQueries: NodeActivityQueries

  val nodeQueries: NodeQueries

  val notificationQueries: NotificationQueries

  val preferencesQueries: PreferencesQueries

  val programsQueries: ProgramsQueries

  val reviewerDashboardQueries: ReviewerDashboardQueries

  val reviewerEntitySearchQueries: ReviewerEntitySearchQueries

  val reviewerFormSubmissionQueries: ReviewerFormSubmissionQueries

  val reviewerLearnerRelationshipQueries: ReviewerLearnerRelationshipQueries

  val reviewerLearnerStateQueries: ReviewerLearnerStateQueries

  val reviewerModuleDetailsQueries: ReviewerModuleDetailsQueries

  val reviewerSummaryQueries: ReviewerSummaryQueries

  val secrionsQueries: SecrionsQueries

  val userQueries: UserQueries

  val widgetDashboardLocalQueries: WidgetDashboardLocalQueries

  val widgetPaginatedDataQueries: WidgetPaginatedDataQueries

  val galriTiaQueries: GalriTiaQueries

  val scheduleCoachingSessionQueries: ScheduleCoachingSessionQueries

  val dashboardMetaQueries: DashboardMetaQueries

  val feedbackCoachingQueries: FeedbackCoachingQueries

  val receivedReviewsCoachingQueries: ReceivedReviewsCoachingQueries

  val selfReviewCoachingQueries: SelfReviewCoachingQueries

  /**
   * Kotlin overrides inherit the default values of the Transacter declaration, so callers can
   * still omit noEnclosing and get the inherited default. Passing true makes SQLDelight refuse to
   * run when a transaction is already open on this database, instead of joining it. The
   * TransactionWithoutReturn receiver lets the body roll back or register callbacks for after
   * commit or rollback.
   */
  override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

  /**
   * Works like transaction, but the body's last expression becomes the return value once the
   * transaction ends. For example, a block that inserts rows and then selects their count hands
   * back that count. R may be nullable, so a lookup that finds nothing can return null through
   * here.
   */
  override fun <R> transactionWithResult(
    noEnclosing: Boolean,
    bodyWithReturn: TransactionWithReturn<R>.() -> R
  ): R

  /**
   * Placing the factory and the schema in the companion lets code write Caltavik(driver, ...) and
   * Caltavik.schema without first holding an instance. The invoke operator takes the driver plus
   * twenty-five adapters and passes them to newInstance in exactly the order they are declared. A
   * new adapter must therefore be inserted at the same position in both lists. Only the driver and
   * these adapters reach the implementation, so any per-column conversion has to be carried by one
   * of them.
   */
  companion object {
    /**
     * Called as Caltavik(...). Every adapter is required. A table that gains a custom-typed column needs a
     * new parameter here, and a matching argument below.
     */
    operator fun invoke(
      driver: SqlDriver,
      activityNodeAdapter: ActivityNode.Adapter,
      activityNodeUserAdapter: ActivityNodeUser.Adapter,
      assetDBOAdapter: AssetDBO.Adapter,
      quaraNexDBOAdapter: QuaraNexDBO.Adapter,
      certificationDBOAdapter: CertificationDBO.Adapter,
      coachingMissionFormAdapter: CoachingMissionForm.Adapter,
      entityLearnerAdapter: EntityLearner.Adapter,
      entitySessionSummaryAdapter: EntitySessionSummary.Adapter,
      entityStaticAdapter: EntityStatic.Adapter,
      entitySummaryAdapter: EntitySummary.Adapter,
      entityVersionDataAdapter: EntityVersionData.Adapter,
      formEvalParamsAdapter: FormEvalParams.Adapter,
      formEvalParmaUserAdapter: FormEvalParmaUser.Adapter,
      formSectionAdapter: FormSection.Adapter,
      learnerSessionAdapter: LearnerSession.Adapter,
      mediaAdapter: Media.Adapter,
      nodeAdapter: Node.Adapter,
      notificationDBOAdapter: NotificationDBO.Adapter,
      programDBOAdapter: ProgramDBO.Adapter,
      reviewerFormSubmissionMetaAdapter: ReviewerFormSubmissionMeta.Adapter,
      reviewerLearnerRelationshipAdapter: ReviewerLearnerRelationship.Adapter,
      reviewerSessionSummaryAdapter: ReviewerSessionSummary.Adapter,
      reviewerSummaryAdapter: ReviewerSummary.Adapter,
      supportedDocumentAdapter: SupportedDocument.Adapter,
      userSeriesEntityAdapter: UserSeriesEntity.Adapter,
    ): Caltavik = Caltavik::class.newInstance(
        driver,
        activityNodeAdapter,
        activityNodeUserAdapter,
        assetDBOAdapter,
        quaraNexDBOAdapter,
        certificationDBOAdapter,
        coachingMissionFormAdapter,
        entityLearnerAdapter,
        entitySessionSummaryAdapter,
        entityStaticAdapter,
        entitySummaryAdapter,
        entityVersionDataAdapter,
        formEvalParamsAdapter,
        formEvalParmaUserAdapter,
        formSectionAdapter,
        learnerSessionAdapter,
        mediaAdapter,
        nodeAdapter,
        notificationDBOAdapter,
        programDBOAdapter,
        reviewerFormSubmissionMetaAdapter,
        reviewerLearnerRelationshipAdapter,
        reviewerSessionSummaryAdapter,
        reviewerSummaryAdapter,
        supportedDocumentAdapter,
        userSeriesEntityAdapter
      )

    /**
     * This is a getter, not a stored value, so each read calls getSchema again, and nothing here
     * keeps the result. SQLDelight drivers take a SqlDriver.Schema to create the tables on first
     * open and to migrate between schema versions, so the driver should be set up with this before
     * the database is constructed on it.
     */
    val schema: SqlDriver.Schema
      get() = Caltavik::class.getSchema()
  }
}
