/*
 * Builds the generated Caltavik database on top of a SQLDelight SqlDriver, which is either passed
 * in directly or made by DatabaseDriverFactory. Both constructors end in
 * createDatabase(SqlDriver). That method records the driver, then builds one adapter per table
 * that has custom column types. Enum columns go through EnumColumnAdapter, built from each enum's
 * values() array, and list or object columns go through SimpleColumnAdapter with a
 * kotlinx.serialization serializer. All of these adapters are passed by position, so each argument
 * must sit where the generated Adapter or Caltavik constructor expects that column. close() later
 * releases the recorded driver.
 */
package com.caltavik.felix.core.database

import com.caltavik.felix.beans.Certificate
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.certification.CertificationAwarded
import com.caltavik.felix.beans.certification.CertificationState
import com.caltavik.felix.beans.certification.CertificationStatus
import com.caltavik.felix.beans.certification.CertificationValidity
import com.caltavik.felix.beans.enity.Children
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enity.TargetRangeValue
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enity.form.FormItemType
import com.caltavik.felix.beans.enity.form.KeywordsToInclude
import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enity.form.Option
import com.caltavik.felix.beans.enity.form.Remediation
import com.caltavik.felix.beans.enity.form.WordsToAvoid
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.DisplayTopMissionsType
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.EvalParamType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.FilterCriteria
import com.caltavik.felix.beans.enums.InviteType
import com.caltavik.felix.beans.enums.LearnerState
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaState
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.enums.NodeType
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.RevealAnswerLevel
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SelectionCriteria
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.beans.enums.TopSubmissionDisplayCriteria
import com.caltavik.felix.beans.enums.UnitType
import com.caltavik.felix.beans.enums.WrongPenaltyType
import com.caltavik.felix.beans.media.Subtitle
import com.caltavik.felix.beans.media.Transcription
import com.caltavik.felix.beans.media.VoiceOverDataMap
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.felix.beans.notification.NotificationSubType
import com.caltavik.felix.beans.notification.NotificationType
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.program.ProgramInviteType
import com.caltavik.felix.beans.program.ProgramVisibility
import com.caltavik.felix.beans.program.SectionsDefaultView
import com.caltavik.felix.beans.time.DateRange
import com.caltavik.felix.core.database.adapters.EnumColumnAdapter
import com.caltavik.felix.core.database.adapters.MapStringColumnConverter
import com.caltavik.felix.core.database.adapters.SimpleColumnAdapter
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

import com.squareup.sqldelight.db.SqlDriver

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Wraps the generated Caltavik database together with every custom column adapter it needs, and
 * keeps the driver so it can be closed later.
 */
public class Database {
    /**
     * Declared lateinit, but every constructor assigns it before it returns, so close() can read
     * it safely. It is a public var, yet assigning a new driver afterwards only changes what
     * close() closes, because the Caltavik instance keeps the driver it was built with.
     */
    public lateinit var driver: SqlDriver

    /**
     * Assigned exactly once by whichever constructor runs, and never replaced, even after close().
     */
    public val database: Caltavik

    /**
     * The caller's driver becomes this object's driver, so close() will close it as well.
     */
    public constructor(databaseDriver: SqlDriver) {
        database = createDatabase(databaseDriver)
    }

    /**
     * The factory opens a new driver, which this instance then owns and closes through close().
     */
    public constructor(databaseDriverFactory: DatabaseDriverFactory) {
        database = createDatabase(databaseDriverFactory)
    }

    /**
     * Only obtains a driver and hands it to the SqlDriver overload, which is where the driver
     * field gets assigned.
     */
    private fun createDatabase(databaseDriverFactory: DatabaseDriverFactory): Caltavik {
        val driver = databaseDriverFactory.createDriver()
        return createDatabase(driver)
    }

    /**
     * Closes the shared driver but leaves database pointing at it, so that Caltavik instance
     * should not be queried after this call.
     */
    public fun close() {

        driver.close()
    }

    /**
     * Every adapter is built fresh on each call, so two Database objects never share adapter
     * instances.
     */
    private fun createDatabase(databaseDriver: SqlDriver): Caltavik {
        // Both constructors pass through this one assignment, and it is what guarantees the
        // lateinit driver is set before close() can be called.
        driver = databaseDriver

        // The same instance is reused for the MediaType columns of Media and SupportedDocument.
        val mediaTypeAdapter = EnumColumnAdapter(MediaType.values())
        // Reused for two Media columns, one FormEvalParams column and one ActivityNode column, all
        // of which hold a List<String> converted through ListSerializer.
        val stringListAdapter = SimpleColumnAdapter(ListSerializer(String.serializer()))
        val entityStateAdapter = EnumColumnAdapter(EntityState.values())
        val sessionStateAdapter = EnumColumnAdapter(SessionState.values())
        val entityTypeAdapter = EnumColumnAdapter(EntityType.values())
        // Shared by both CoachingMissionForm columns and the first ActivityNode column.
        val childrenAdapter = SimpleColumnAdapter(ListSerializer(Children.serializer()))
        val dueDateTypeAdapter = EnumColumnAdapter(DueDateType.values())
        val expiryActionTypeAdapter = EnumColumnAdapter(ExpiryAction.values())
        // Used only for the one map column of Media; FormEvalParams gets its own converter
        // instance at 147.
        val map: MapStringColumnConverter = MapStringColumnConverter()
        val voiceOverAdapter = SimpleColumnAdapter(ListSerializer(VoiceOverDataMap.serializer()))
        val transcriptionAdapter = SimpleColumnAdapter(ListSerializer(Transcription.serializer()))
        val subtitleAdapter = SimpleColumnAdapter(ListSerializer(Subtitle.serializer()))
        val mediaDownloadStatusAdapter = EnumColumnAdapter(MediaDownloadStatus.values())
        // Takes eight column adapters in column order, with stringListAdapter in both the third
        // and fourth positions.
        val mediaAdapter = Media.Adapter(mediaTypeAdapter, map, stringListAdapter, stringListAdapter, voiceOverAdapter, subtitleAdapter, transcriptionAdapter, mediaDownloadStatusAdapter)
        val learnerAdapter = EntityLearner.Adapter(entityStateAdapter, sessionStateAdapter)
        // Seven adapters. Certificate, PassingCutoff and UnitType get new adapters here, separate
        // from the equivalent ones built for EntityStatic.
        val versionDataAdapter = EntityVersionData.Adapter(entityTypeAdapter, SimpleColumnAdapter(Certificate.serializer()), EnumColumnAdapter(WrongPenaltyType.values()), SimpleColumnAdapter(CompletionCriteria.serializer()), SimpleColumnAdapter(PassingCutoff.serializer()), EnumColumnAdapter(DisplayTopMissionsType.values()), EnumColumnAdapter(UnitType.values()))
        // Both columns use the same MediaType adapter.
        val supportedDocumentAdapter = SupportedDocument.Adapter(mediaTypeAdapter, mediaTypeAdapter)
        val entitySessionSummaryAdapter = EntitySessionSummary.Adapter(sessionStateAdapter)
        val entitySummaryAdapter = EntitySummary.Adapter(entityStateAdapter)
        // Builds its own Remediation list adapter, constructed the same way as remediationAdapter
        // at 146, which is defined only afterwards.
        val reviewerSessionSummaryAdapter = ReviewerSessionSummary.Adapter(EnumColumnAdapter(ReviewerState.values()), SimpleColumnAdapter(ListSerializer(Remediation.serializer())), SimpleColumnAdapter(LearnerApproval.serializer()))
        val reviewerSummaryAdapter = ReviewerSummary.Adapter(entityStateAdapter)
        // Gets a new Children list adapter rather than childrenAdapter, although both are built
        // from the same serializer.
        val formSectionAdapter = FormSection.Adapter(SimpleColumnAdapter(ListSerializer(Children.serializer())))
        val remediationAdapter = SimpleColumnAdapter(ListSerializer(Remediation.serializer()))
        val formEvalParamsEvaluationMap: MapStringColumnConverter = MapStringColumnConverter()
        val optionAdapter = SimpleColumnAdapter(ListSerializer(Option.serializer()))
        val formItemTypeAdapter = EnumColumnAdapter(FormItemType.values())
        val evalParamTypeAdapter = EnumColumnAdapter(EvalParamType.values())
        // Six adapters in column order. The fourth slot reuses stringListAdapter, and the last
        // slot reuses the Remediation list adapter.
        val formEvalParamsAdapter = FormEvalParams.Adapter(evalParamTypeAdapter, optionAdapter, formItemTypeAdapter, stringListAdapter, formEvalParamsEvaluationMap, remediationAdapter)
        // One adapter instance serves both Children list columns.
        val coachingMissionFormAdapter = CoachingMissionForm.Adapter(childrenAdapter, childrenAdapter)
        val evaluationVoAdapter = SimpleColumnAdapter(EvalParamEvaluationVo.serializer())
        // Both columns hold an EvalParamEvaluationVo and share one adapter.
        val formEvalParamsUserAdapter = FormEvalParmaUser.Adapter(evaluationVoAdapter, evaluationVoAdapter)
        val nodeAdapter = Node.Adapter(EnumColumnAdapter(NodeType.values()))
        val keywordsToIncludeAdapter = SimpleColumnAdapter(KeywordsToInclude.serializer())
        val wordsToAvoidAdapter = SimpleColumnAdapter(WordsToAvoid.serializer())
        val targetRangeValueAdapter = SimpleColumnAdapter(TargetRangeValue.serializer())
        // The last two slots both take targetRangeValueAdapter, so both columns encode
        // TargetRangeValue the same way.
        val activityNodeAdapter = ActivityNode.Adapter(childrenAdapter, stringListAdapter, keywordsToIncludeAdapter, wordsToAvoidAdapter, targetRangeValueAdapter, targetRangeValueAdapter)
        val activityNodeUserAdapter = ActivityNodeUser.Adapter(EnumColumnAdapter(LearnerState.values()))
        // Sixteen adapters. The fifth through tenth slots alternate dueDateTypeAdapter and
        // expiryActionTypeAdapter three times, so those three due-date and expiry-action column
        // pairs share two instances.
        val entityStaticAdapter = EntityStatic.Adapter(entityTypeAdapter, EnumColumnAdapter(CoachingSessionType.values()), SimpleColumnAdapter(ReviewerSettings.serializer()), EnumColumnAdapter(RevealAnswerLevel.values()), dueDateTypeAdapter, expiryActionTypeAdapter, dueDateTypeAdapter, expiryActionTypeAdapter, dueDateTypeAdapter, expiryActionTypeAdapter, EnumColumnAdapter(TopSubmissionDisplayCriteria.values()), EnumColumnAdapter(UnitType.values()), SimpleColumnAdapter(Certificate.serializer()), SimpleColumnAdapter(PassingCutoff.serializer()), EnumColumnAdapter(FilterCriteria.values()), EnumColumnAdapter(SelectionCriteria.values()))
        // The EntityType adapter in the third slot is a new instance, built just like
        // entityTypeAdapter, while the second slot reuses entityStateAdapter.
        val reviewerLearnerRelationshipAdapter = ReviewerLearnerRelationship.Adapter(EnumColumnAdapter(RelationshipState.values()), entityStateAdapter, EnumColumnAdapter(EntityType.values()), EnumColumnAdapter(ReviewType.values()))
        // Creates new ReviewerState and MediaType adapters instead of reusing mediaTypeAdapter or
        // the ReviewerState adapters built above.
        val reviewerFormSubmissionMetaAdapter = ReviewerFormSubmissionMeta.Adapter(EnumColumnAdapter(ReviewerState.values()), EnumColumnAdapter(MediaState.values()), EnumColumnAdapter(MediaType.values()), EnumColumnAdapter(ResultType.values()))
        val programInviteTypeAdapter = EnumColumnAdapter(ProgramInviteType.values())
        val sectionsDefaultViewAdapter = EnumColumnAdapter(SectionsDefaultView.values())
        val programVisibilityAdapter = EnumColumnAdapter(ProgramVisibility.values())
        val programAccessTypeAdapter = EnumColumnAdapter(ProgramAccessType.values())
        // Arguments follow ProgramDBO.Adapter's column order, not the order in which the four
        // locals above were declared.
        val programAdapter = ProgramDBO.Adapter(programVisibilityAdapter, sectionsDefaultViewAdapter, programInviteTypeAdapter, programAccessTypeAdapter)
        val assetDBOAdapter = AssetDBO.Adapter(EnumColumnAdapter(AssetExpiryStatus.values()), EnumColumnAdapter(AssetSharingType.values()), EnumColumnAdapter(AssetFileType.values()))
        val learnerSessionAdapter = LearnerSession.Adapter(EnumColumnAdapter(ReviewerState.values()))
        val userSeriesEntityAdapter = UserSeriesEntity.Adapter(EnumColumnAdapter(InviteType.values()))
        // The driver comes first, followed by one adapter per table with custom columns. Their
        // order must match the generated Caltavik constructor, so a new table adapter has to be
        // inserted at its matching position.
        val caltavik = Caltavik(
            databaseDriver,
            activityNodeAdapter,
            activityNodeUserAdapter,
            assetDBOAdapter,
            QuaraNexDBO.Adapter(EnumColumnAdapter(MediaDownloadStatus.values())),
            CertificationDBO.Adapter(
                SimpleColumnAdapter(CertificationValidity.serializer()),
                EnumColumnAdapter(CertificationState.values()),
                EnumColumnAdapter(CertificationStatus.values()),
                SimpleColumnAdapter(CertificationAwarded.serializer()),
                SimpleColumnAdapter(DateRange.serializer())
            ),
            coachingMissionFormAdapter,
            learnerAdapter,
            entitySessionSummaryAdapter,
            entityStaticAdapter,
            entitySummaryAdapter,
            versionDataAdapter,
            formEvalParamsAdapter,
            formEvalParamsUserAdapter,
            formSectionAdapter,
            learnerSessionAdapter,
            mediaAdapter,
            nodeAdapter,
            NotificationDBO.Adapter(
                EnumColumnAdapter(NotificationType.values()),
                EnumColumnAdapter(NotificationSubType.values()),
                EnumColumnAdapter(NotificationState.values())
            ),
            programAdapter,
            reviewerFormSubmissionMetaAdapter,
            reviewerLearnerRelationshipAdapter,
            reviewerSessionSummaryAdapter,
            reviewerSummaryAdapter,
            supportedDocumentAdapter,
            userSeriesEntityAdapter
        )
        // Each constructor stores this instance in database, the only path from this class to the
        // generated queries.
        return caltavik
    }
}
