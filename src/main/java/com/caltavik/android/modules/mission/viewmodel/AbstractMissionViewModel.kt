/*
 * Holds a mission's analytics data in a shared buffer, decides whether the insights section is
 * shown, and sends insight requests and feedback navigation while checking connectivity first.
 * subscribeInsights fills two BehaviorSubjects from repository queries, and isInsightsVisible
 * combines the company transcription setting with the latest insights flag. When the device is
 * offline, NoInternetRetry goes to errorSubject and the request or navigation is dropped. Call
 * subscribeInsights before relying on isInsightsVisible. Set baseAIInsightsHelper before
 * handleInsightStatus can request insights.
 */
package com.caltavik.android.modules.mission.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.database.entities.coaching.activities.LearnerActivity
import com.caltavik.android.parser.dwo.module.base.SmartSettings
import com.caltavik.android.vos.coaching.CoachingMissionLearnerQueryData
import com.caltavik.android.vos.content.media.AttachmentVo
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData
import com.caltavik.android.vos.mission.submission.AldeVanVo
import com.caltavik.core.ui.R
import app.error.state.NoInternetRetry
import app.mission.data.MissionRepository
import app.analytics.buffer.MissionAnalyticsBuffer
import app.mission.notification.DraftTarget
import app.navigation5.InsightEvent
import app.option.unwrapOrThrow
import app.reviewer.di.firstAsSingle
import app.reviewer.di.subscribeIoObserveIo
import app.session.AppSessionStore
import app.util.handleThrowable
import app.util2.ResourceProvider
import mission.insight.InsightGenerator
import arrow.core.Option
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

/**
 * View Model to store and access data from [MissionAnalyticsData]
 */
abstract class AbstractMissionViewModel(
    private val missionAnalyticsHelper: MissionAnalyticsBuffer,
    private val handle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val coachingMissionDataSource: MissionRepository,
    val networkChangeReceiver: NetworkChangeReceiver
) : BaseNavigatorViewModel() {

    /**
     * Must be assigned before handleInsightStatus reaches requestInsights, otherwise reading this
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var baseAIInsightsHelper: InsightGenerator

    /**
     * Holds no value until the insights query emits, which is why isInsightsVisible treats a
     * missing value as false.
     */
    val missionInsightsEnabled: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Latest transcription flag from the entity's smart settings; empty until that query emits.
     */
    val transcriptionEnabled: BehaviorSubject<Boolean?> = BehaviorSubject.create()

    /**
     * Starts two independent subscriptions on the IO scheduler and adds both to disposables so
     * they end with the view model; an error in one does not stop the other.
     */
    fun subscribeInsights(data: CoachingMissionLearnerQueryData?) {
        insightsEnabledFor(data)
            .subscribeIoObserveIo()
            .subscribe(
                {
                    missionInsightsEnabled.onNext(it)
                },
                InsightsErrorHandler::handle
            )
            .addTo(disposables)

        // Unlike the insights query, this one runs even when data is null.
        observeTranscriptionEnabled(data?.entityId.orEmpty())
            .subscribeIoObserveIo()
            .subscribe(
                {
                    transcriptionEnabled.onNext(it!!)
                },
                TranscriptionErrorHandler::handle
            )
            .addTo(disposables)
    }

    /**
     * With data, reads the learner activity for the entity id and version, keeps only emissions
     * that contain an activity, maps the first one to its flag and returns it as a Single; with
     * null data, false is returned without touching the repository.
     */
    private fun insightsEnabledFor(data: CoachingMissionLearnerQueryData?): Single<Boolean> {
        return if (data != null) {
            coachingMissionDataSource.getLearnerActivity(
                data.entityId,
                data.entityVersion
            )
                .filter(ActivityPresenceMapper)
                .map(AnyCompareFlagMapper)
                .firstAsSingle()
        } else {
            Single.just(false)
        }
    }

    /**
     * The mapped flag may be null when the smart settings leave transcription unset.
     */
    private fun observeTranscriptionEnabled(entityId: String): Single<Boolean?> {
        return coachingMissionDataSource
            .getSmartSettings(entityId)
            .map(TranscriptionEnabledMapper)
    }

    /**
     * A null company setting counts as disabled.
     */
    private fun isSmartTranscriptionEnabled(): Boolean {
        return userContext.companySettings.smartTranscriptionEnabled ?: false
    }

    /**
     * Filter predicate placed before AnyCompareFlagMapper so that only present activities reach
     * its unwrap.
     */
    private object ActivityPresenceMapper : (Option<LearnerActivity>) -> Boolean {
        override fun invoke(learnerActivityOption: Option<LearnerActivity>): Boolean {
            return learnerActivityOption.isSome()
        }
    }

    // True when any of the speech or keyword checks of the activity is turned on
    private object AnyCompareFlagMapper : (Option<LearnerActivity>) -> Boolean {
        /**
         * unwrapOrThrow depends on ActivityPresenceMapper having removed empty options upstream.
         * Example: compareSpeechPace true with every other flag null or false gives true; all null
         * gives false.
         */
        override fun invoke(learnerActivityOption: Option<LearnerActivity>): Boolean {
            val learnerStaticNode = learnerActivityOption.unwrapOrThrow().staticNode
            val keywordsToInclude = learnerStaticNode.keywordsToInclude
            val wordsToAvoid = learnerStaticNode.wordsToAvoid

            // A missing keywords block counts as disabled, and so does a missing words-to-avoid
            // block.
            val enableKeywordsToInclude = keywordsToInclude?.enableKeywordsToInclude ?: false
            val enableWordsToAvoid = wordsToAvoid?.enableWordsToAvoid ?: false

            return learnerStaticNode.compareFillerWords == true ||
                learnerStaticNode.compareSpeechPace == true ||
                learnerStaticNode.compareSubmissionLength == true ||
                learnerStaticNode.enableToneAnalysis == true ||
                enableKeywordsToInclude ||
                enableWordsToAvoid
        }
    }

    private object TranscriptionEnabledMapper : (SmartSettings) -> Boolean? {
        override fun invoke(smartSettings: SmartSettings): Boolean? {
            return smartSettings.transcriptionEnabled
        }
    }

    /**
     * Passes errors from the insights query to handleThrowable; the subscription then ends, so
     * missionInsightsEnabled keeps whatever value it last had.
     */
    private object InsightsErrorHandler {

        fun handle(errorThrowable: Throwable) {
            handleThrowable(errorThrowable)
        }
    }

    /**
     * Same handling as InsightsErrorHandler, but for the transcription query, so the two failures
     * stay separate.
     */
    private object TranscriptionErrorHandler {
        fun handle(errorThrowable: Throwable) {
            handleThrowable(errorThrowable)
        }
    }

    private fun requestInsights(
        queryData: CoachingMissionLearnerQueryData,
        attachmentList: MutableList<AttachmentVo>,
        metadata: AldeVanVo,
        seriesId: String
    ) {
        // Note the argument order differs from this method's own parameters: the metadata goes
        // first.
        baseAIInsightsHelper.submitAldeVan(
            metadata,
            queryData,
            attachmentList,
            seriesId
        )
    }

    fun handleInsightStatus(
        queryData: CoachingMissionLearnerQueryData,
        attachmentsList: MutableList<AttachmentVo>,
        insightStatusVo: DraftTarget,
        draftVo: AldeVanVo,
        seriesId: String,
    ) {
        // Offline: report NoInternetRetry and send nothing.
        if (networkChangeReceiver.isConnected.not()) {
            errorSubject.accept(NoInternetRetry)
            return
        } else {
            // Online but not linked to a draft: nothing happens and no error is reported.
            if (insightStatusVo.isLinkedToDraft) {
                requestInsights(queryData, attachmentsList, draftVo, seriesId)
            }
        }
    }

    /**
     * Reads the buffer each time, so it reflects the latest updateMissionAnalytics call.
     */
    val missionAnalyticsValue: MissionAnalyticsData?
        get() = missionAnalyticsHelper.value

    override fun getFromScreen(): String {
        // An empty string is returned when the saved state has no "fromScreen" entry.
        return handle.get<String>("fromScreen") ?: ""
    }

    fun resetMissionAnalytics() {
        missionAnalyticsHelper.flush()
    }

    /**
     * Both conditions are needed: with the company setting on but no insights value emitted yet,
     * this returns false.
     */
    fun isInsightsVisible(): Boolean {
        return isSmartTranscriptionEnabled() &&
            (missionInsightsEnabled.value ?: false)
    }

    /**
     * The userContext parameter shadows the constructor property of the same name, so the company
     * host comes from the caller's session store.
     */
    fun openInsightFeedback(
        userContext: AppSessionStore,
        seriesId: String,
        resourceHelper: ResourceProvider,
        action: DraftTarget
    ) {
        // Only ActivityRecordDraftTarget opens feedback; every other target is ignored without any
        // error.
        when (action) {
            is DraftTarget.ActivityRecordDraftTarget -> {
                if (networkChangeReceiver.isConnected.not()) {
                    errorSubject.accept(NoInternetRetry)
                    return
                } else {
                    // The page address carries the company host, entity id, series id, a fixed
                    // INSIGHTS tab, the target's pageEnd as the session number and its activity
                    // record id, along with localized titles, the current analytics data and the
                    // tracking page name.
                    navigationEvents.accept(
                        InsightEvent.AutoReviewInsight(
                            String.format(
                                "https://%s/mapi/v24/load_module?entityId=%s&seriesId=%s&tabType=%s&sessionNo=%s&activityRecordId=%s",
                                userContext.refreshCompanyUrl(),
                                action.entityId,
                                seriesId,
                                "INSIGHTS",
                                action.pageEnd,
                                action.activityRecordId
                            ),
                            resourceHelper.getString(com.caltavik.mission.learner.R.string.insight_details),
                            resourceHelper.getString(R.string.insight_feedback_text),
                            missionAnalyticsValue,
                            getTrackingPageName()
                        )
                    )
                }
            }
            else -> {}
        }
    }

    fun notifyIfOffline() {
        // Emits only when offline; when connected, nothing is sent.
        if (!networkChangeReceiver.isConnected) {
            errorSubject.accept(NoInternetRetry)
        }
    }

    fun subscribeMissionEvents(missionEventFunc: (MissionAnalyticsData) -> Unit) {
        // Hands the callback to the buffer's replayTo, which decides when it is invoked.
        missionAnalyticsHelper.replayTo(missionEventFunc)
    }

    /**
     * Update the [MissionAnalyticsData] loaded in this viewModel.
     */
    fun updateMissionAnalytics(missionAnalyticsData: MissionAnalyticsData) {
        // Writes to the shared buffer, so missionAnalyticsValue and missionAnalyticsData both read
        // this value back.
        missionAnalyticsHelper.value = missionAnalyticsData
    }

    /** The mission's analytics data under the name the mission screens read and set it by. */
    var missionAnalyticsData: MissionAnalyticsData?
        get() = missionAnalyticsHelper.value
        set(value) { value?.let { updateMissionAnalytics(it) } }

    /** The screen the learner came from, as the tracking data calls it. */
    val redirectedFrom: String
        get() = getFromScreen()

    /** The error and navigation relays under the names the mission screens use. */
    val errorRelay get() = errorSubject
    val navigationRelay get() = navigationEvents
}
