package com.caltavik.android.modules.mission.reviewer

import androidx.lifecycle.SavedStateHandle
import app.analytics.buffer.MissionAnalyticsBuffer
import app.content.routing.WelbeTraApi
import app.di.providers.EntityDataSource
import app.mission.data.MissionRepository
import app.session.AppSessionStore
import app.util2.ResourceProvider
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.modules.mission.viewmodel.AbstractMissionViewModel
import app.navigation5.ReviewActivityEvent
import app.submission2.SubmissionUploadState
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.mission.learner.R
import com.caltavik.android.vos.coaching.CoachingMissionLearnerQueryData
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData
import com.caltavik.android.vos.mission.review.vo.MissionBasicDetailsVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo
import com.jakewharton.rxrelay2.BehaviorRelay
import arrow.core.Option
import arrow.core.none
import arrow.core.some
import factory.BaseViewModelFactory
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import mission.insight.InsightDraftState

/**
 * View model of the learner's reviews of a mission submission, built by
 * MissionLearnerReviewsViewModelFactory with the dependencies it passes.
 */
class MissionLearnerReviewerReviewsFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    val resourceHelper: ResourceProvider,
    val coachingMissionDataSource: MissionRepository,
    private val userContext: AppSessionStore,
    private val contentDataSource: WelbeTraApi,
    missionAnalyticsHelper: MissionAnalyticsBuffer,
    networkChangeReceiver: NetworkChangeReceiver,
    private val entityDataSource: EntityDataSource,
) : AbstractMissionViewModel(
    missionAnalyticsHelper,
    savedStateHandle,
    userContext,
    coachingMissionDataSource,
    networkChangeReceiver,
) {

    /** The mission (module) whose session's reviews these are, its version and the session (attempt) shown. */
    val missionId: String get() = savedStateHandle.get<String>("entityId").orEmpty()
    val missionVersionId: Int get() = savedStateHandle.get<Int>("entityVersion") ?: 1
    val retryCount: Int get() = savedStateHandle.get<Int>("sessionNo") ?: 1
    private val seriesId: String get() = savedStateHandle.get<String>("seriesId").orEmpty()

    /** The reviewer the learner chose last, at first the one the link names. */
    private var selectedReviewerId: String? = savedStateHandle.get<String>("selectedReviewerId")?.takeIf { it.isNotBlank() }

    /** The upload state of the mission's latest submission; a new attempt waits until it has ended. */
    var missionStatus: SubmissionUploadState? = null
        private set

    val loading: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /** The module, once read from the store. */
    val entityVoSubject: Observable<EntityVo> =
        entityDataSource.getEntityVo(missionId, seriesId, false, false).toObservable().replay(1).autoConnect()

    /** The last review details delivered to the screen (on the main thread), with their reviewers. */
    var missionReviewDetailsVo: MissionLearnerReviewDetailsVo? = null
        private set

    private val autoReviewState = BehaviorSubject.createDefault(Triple(0, false, false))

    /**
     * The session's review details with its reviewers (the chosen one selected) and the documents the learner
     * submitted, again whenever the store changes; on the main thread.
     */
    fun observeReviewDetails(): Observable<Pair<MissionLearnerReviewDetailsVo, List<SupportedDocumentVo>>> {
        val learnerId = userContext.learnerId
        val details = coachingMissionDataSource.getReviewerDetails(missionId, retryCount, learnerId).toObservable()
        val reviewers = coachingMissionDataSource.getReviewers(missionId, learnerId, retryCount, missionVersionId).toObservable()
        val docs = coachingMissionDataSource.getSupportDocuments(missionId, learnerId, retryCount.toString()).toObservable()
            .map { list -> list.map { it.supportedDocumentVo } }.startWith(emptyList<SupportedDocumentVo>())
        // The screen keeps the module (which binding a reviewer reads) from its own subscription, made after this one: the
        // module reaches this stream on the main thread, so the details it gives follow the screen's module there.
        val title = entityVoSubject.observeOn(AndroidSchedulers.mainThread()).map { it.title.orEmpty() }
        return Observable.combineLatest(details, reviewers, docs, title) { vo, (_, infos), documents, name ->
            vo.submissionTitle = name
            vo.reviewerInfoList = selectReviewer(infos)
            vo.reviewsPendingCount = infos.count { !it.isReviewed() }.toString()
            // A reviewer's call for a new attempt is the session's summary.
            if (vo.sessionState == SessionState.REVIEWER_REDO) vo.missionSummary = resourceHelper.getString(R.string.reviewer_asked_to_redo)
            autoReviewState.onNext(Triple(infos.count { it.isReviewed() }, false, false))
            vo to documents
        }.observeOn(AndroidSchedulers.mainThread()).doOnNext { missionReviewDetailsVo = it.first }
    }

    /** Marks the chosen reviewer (else the first who reviewed, else the first) as the selected one. */
    private fun selectReviewer(infos: List<MissionLearnerReviewerInfoVo>): List<MissionLearnerReviewerInfoVo> {
        val chosen = infos.firstOrNull { it.id == selectedReviewerId } ?: infos.firstOrNull { it.isReviewed() } ?: infos.firstOrNull()
        infos.forEach { it.isSelected = it === chosen }
        return infos
    }

    fun selectReviewer(reviewerId: String) {
        selectedReviewerId = reviewerId
    }

    /** A reviewer's review that the learner has seen. */
    fun onReviewerViewed(reviewerId: String) {
        savedStateHandle["viewedReviewerId"] = reviewerId
    }

    /** The review count, whether there is a transcript, and whether insights are on for the submission. */
    fun observeAutoReviewState(): Observable<Triple<Int, Boolean, Boolean>> = autoReviewState.observeOn(AndroidSchedulers.mainThread())

    /** The draft the insights were generated for, when the screen was opened for it: its state for the sheet. */
    fun getInsightDraftState(): Observable<Option<InsightDraftState>> {
        val draftId = savedStateHandle.get<String>("insightDraftId").orEmpty()
        return Observable.just(if (draftId.isBlank()) none() else InsightDraftState.SUBMITTED.some())
    }

    /** A document a reviewer attached to the review. */
    fun fetchReviewerDocMedia(mediaId: String): Single<SupportedDocumentVo> =
        coachingMissionDataSource.getSupportDocuments(missionId, userContext.learnerId, retryCount.toString()).firstOrError()
            .map { docs -> docs.first { it.supportedDocumentVo.mediaId == mediaId }.supportedDocumentVo }

    fun trackInsightsFeedback(missionId: String, missionVersion: Int, tab: String, attempt: Int) =
        trackInsightsTabClick(missionId, missionVersion, tab, attempt)

    fun trackInsightsTabClick(missionId: String, missionVersion: Int, tab: String, attempt: Int) {
        savedStateHandle["insightTab"] = "$missionId/$missionVersion/$attempt/$tab"
    }

    /** The mission's basic details, read again before a new attempt. */
    fun fetchMissionBasicDetails(missionId: String, entityVersion: Int): Observable<MissionBasicDetailsVo> =
        coachingMissionDataSource.getMissionBasicDetails(missionId, entityVersion, userContext.learnerId)

    /** A new attempt: the mission's recording screen for its type. */
    fun startReattempt(missionId: String, entityVo: EntityVo) {
        val version = entityVo.entityVersionOrLastPublishedVersion
        navigationEvents.accept(
            when (entityVo.entityType) {
                EntityType.TASK_EVALUATION_COACHING -> ReviewActivityEvent.EmailTaskEvent(missionId, version, entityVo, seriesId, getTrackingPageName())
                EntityType.VOICE_OVER_PPT_COACHING -> ReviewActivityEvent.VoiceOverPptEvent(missionId, version, "", "", seriesId, getTrackingPageName())
                else -> ReviewActivityEvent.RoleplayEvent(missionId, version, "", "", seriesId, getTrackingPageName())
            }
        )
    }

    @JvmName("putMissionAnalyticsData")
    fun setMissionAnalyticsData(data: MissionAnalyticsData) {
        missionAnalyticsData = data
    }

    fun setCoachingQueryData(data: CoachingMissionLearnerQueryData) {
        subscribeInsights(data)
    }

    fun setSubmissionStatus(state: SubmissionUploadState) {
        missionStatus = state
    }

    override fun getTrackingPageName(): String = "learner_mission_reviews_page"

    override fun getTrackingPageData(): Map<String, String> = mapOf("redirected_from" to getFromScreen())

    interface Factory : BaseViewModelFactory<MissionLearnerReviewerReviewsFragmentViewModel>
}
