package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlDriver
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
import kotlin.reflect.KClass

/**
 * Extension on the class literal, called as Caltavik::class.getSchema(). It lets callers reach
 * CaltavikImpl.Schema through the Caltavik type alone.
 */
internal fun KClass<Caltavik>.getSchema(): SqlDriver.Schema = CaltavikImpl.Schema

/**
 * Builds the database from a driver plus one adapter for each listed table type. The adapters are
 * passed on by position in the order listed, so adding or removing one means changing the
 * parameter list and the constructor call at the same position. Every adapter has its own type, so
 * getting the order wrong fails to compile instead of mapping to the wrong table.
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
