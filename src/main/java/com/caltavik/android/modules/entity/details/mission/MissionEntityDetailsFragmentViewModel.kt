/*
 * Backs a mission details screen. On creation it reads arguments from saved state, then combines
 * three reactive sources into one FragmentData: the learner's submissions with reviewer bubbles,
 * the mission details for the latest session, and the entity itself. That FragmentData is pushed
 * to fragmentDataLiveData on the main thread. Most other members read that view state back, so
 * entityVo, entityType and the navigation methods see null or return early until the first
 * successful load. A separate throttled pipeline fetches top submissions when an Empty action
 * arrives, and navigation requests leave as ReviewActivityEvent values through navigationEvents.
 */
package com.caltavik.android.modules.entity.details.mission

import app.analytics.buffer.MissionAnalyticsBuffer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.mission.data.MissionRepository
import coaching.expandableItems
import com.harley_davidson.hdu.R
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.modules.entity.EntityDetailsArgumentData
import com.caltavik.android.modules.mission.viewmodel.AbstractMissionViewModel
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.felix.beans.enums.TopSubmissionDisplayCriteria
import com.caltavik.android.vos.coaching.learnerform.LearnerSectionVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.EntityVoLite
import com.caltavik.android.vos.mission.analytics.MissionAnalyticsData
import com.caltavik.android.vos.mission.entity.MissionEntityDetailsVo
import com.caltavik.android.vos.mission.entity.TopSubmissionVo
import com.caltavik.android.vos.mission.review.vo.MissionBasicDetailsVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerBubbleTypeVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo
import com.caltavik.android.vos.mission.submission.CydaLiaVo
import common.applyExpansionState
import common.flattenItems
import app.util.handleThrowable
import logging.logError
import app.util.logInfo
import app.util.logThrowable
import common.prepareSections
import app.entity.EntityViewedStore
import app.entity.FragmentData
import app.entity.SubmissionTab
import details.transformSubmissions
import app.di.providers.EntityDataSource
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import logging.Logger
import app.navigation5.ReviewActivityEvent
import app.option.unwrapOrThrow
import error.reporting.reportThrowable
import review.ReviewerBubbleMapper
import app.reviewer.di.applySchedulers
import app.reviewer.di.ioToMain
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMain
import app.reviewer.di.toResultObservable
import app.reviewer.di.transformErrorToResult
import app.session.AppSessionStore
import app.mission.notification.WorkerMissionSubmitter
import app.sync.di.FetchPriority
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.submission2.SubmissionUploadState
import app.util2.LogModule
import app.util2.ResourceProvider
import app.util2.launchWithHandler
import java.util.concurrent.TimeUnit

/**
 * Constructor parameters without val, the analytics buffer and the network receiver, are only
 * handed to AbstractMissionViewModel. The rest are kept for this class's streams and navigation.
 */
class MissionEntityDetailsFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val coachingMissionDataSource: MissionRepository,
    private val entityDataSource: EntityDataSource,
    private val userContext: AppSessionStore,
    private val resourceHelper: ResourceProvider,
    missionAnalyticsHelper: MissionAnalyticsBuffer,
    private val submissionViewVisibilityManager: EntityViewedStore,
    private val missionSubmitter: WorkerMissionSubmitter,
    networkChangeReceiver: NetworkChangeReceiver

) : AbstractMissionViewModel(
    missionAnalyticsHelper,
    savedStateHandle,
    userContext,
    coachingMissionDataSource,
    networkChangeReceiver
) {

    /**
     * Holds the last combined view state. It is set only through setViewState on the main thread
     * and read by entityVo, entityType and the navigation methods.
     */
    val fragmentDataLiveData = MutableLiveData<FragmentData>()

    /**
     * The init pipeline keeps only MissionDetailsState.Empty actions from this subject, using them
     * to request top submissions.
     */
    val actionsSubject: PublishSubject<MissionDetailsState> = PublishSubject.create()

    /**
     * A BehaviorSubject, so the current expanded flag can be read back. loadData seeds it only
     * while it has no value, and toggleScenarioDetailsExpanded flips it.
     */
    val expandedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Emitted to only by triggerRefresh. As a PublishSubject it does not replay, so observers
     * subscribing later miss earlier triggers.
     */
    val refreshTriggerSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Receives each successful top-submissions list from the init pipeline. Errors never reach it,
     * and later subscribers get no replay.
     */
    val topSubmissionsSubject: PublishSubject<List<TopSubmissionVo>> = PublishSubject.create()

    /**
     * Each entity id pushed here makes getCancelSubmissionStream ask missionSubmitter to clear
     * that entity's submission, once that stream is subscribed.
     */
    val entityIdSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Upload state of the insight draft. navigateToInsightDraftIfRequired returns early until this
     * has a value.
     */
    val insightDraftLiveData: MutableLiveData<SubmissionUploadState> = MutableLiveData()

    /**
     * Each emission re-runs the combined fetch in loadData, and its switchMap drops the previous
     * fetch. It is emitted once in init and again from onReady.
     */
    private val submissionViewVisibility: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Read once at construction. The insight draft id, session number and activity record id used
     * to resume a recording all come from here.
     */
    private val argumentData =
        savedStateHandle.get<EntityDetailsArgumentData>("com.caltavik:ARG:Course:ENTITYDETAILSARGUMENT")

    /**
     * Read from saved state on every access; a missing value becomes an empty string, which is
     * passed unchanged to the data source calls.
     */
    val entityId: String get() = savedStateHandle.get<String>("entityId") ?: ""

    val seriesId: String get() = savedStateHandle.get<String>("seriesId") ?: ""

    val entityVo: EntityVo? get() = fragmentDataLiveData.value?.entityVo

    /**
     * Falls back to version 1 when saved state holds no version.
     */
    val entityVersion: Int get() = savedStateHandle.get<Int>("entityVersion") ?: 1

    /**
     * init overwrites this key with the session store's learner id, so after construction it
     * matches userContext.learnerId.
     */
    val learnerId: String get() = savedStateHandle.get<String>("learnerId") ?: ""

    val entityType: EntityType? get() = fragmentDataLiveData.value?.entityVo?.entityType

    /**
     * Source of the tracking data; when it is null, getTrackingPageData returns an empty map.
     */
    val entityLite: EntityVoLite?
        get() = savedStateHandle.get<EntityVoLite>("com.caltavik:ARG:Course:ENTITY_LITE")

    /**
     * The saved-state writes come before loadData, so its streams read the new learnerId. The
     * visibility subject is seeded before loadData subscribes; as a BehaviorSubject it replays
     * that value, which starts the first load.
     */
    init {
        // A missing argument or draft id stores an empty string, which
        // navigateToInsightDraftIfRequired treats as nothing to resume.
        val insightDraftId = argumentData?.getInsightDraftId() ?: ""
        savedStateHandle["insightDraftId"] = insightDraftId
        savedStateHandle["learnerId"] = userContext.learnerId
        trackPageView()
        submissionViewVisibility.onNext(true)

        loadData()

        // share() lets this pipeline and any other observer of actions use a single upstream
        // subscription.
        val sharedSubject = actionsSubject.share()
        sharedSubject
            .filter { action ->
                action is MissionDetailsState.Empty
            }
            .throttleFirst(5, TimeUnit.SECONDS)
            .filter {
                // entityType is read from the view state when each action arrives, so Empty
                // actions before the first successful load are dropped. The throttle runs before
                // this check, so a dropped action still blocks others for five seconds. Example:
                // Empty actions at 0s, 2s and 6s after loading start requests at 0s and 6s.
                entityType != null
            }
            .switchMap {
                // switchMap drops a request still in flight when a newer one starts. The request
                // is wrapped as a Result so the subscriber can branch on success or error.
                coachingMissionDataSource.getTopSubmissions(entityId, entityType!!).toResultObservable()
            }
            .distinctUntilChanged()
            .ioToMain()
            .subscribe({ result ->
                if (result is Result.Success) {
                    // Only successful lists reach topSubmissionsSubject subscribers; failures are
                    // reported and logged below instead.
                    topSubmissionsSubject.onNext(result.data)
                    Logger.log("Top submission loaded successfully")
                } else {
                    // The error is reported under the page name of the tab selected at that
                    // moment, which is read from saved state.
                    result.foldError {
                        it.reportThrowable(
                            getTrackingPageName(),
                            ErrorVisibility.INTERNAL,
                            ErrorSource.PAGE_VIEW,
                            "getTopSubmissions"
                        )
                    }
                    Logger.log("Error while loading top submission")
                }
            }, ::handleThrowable)
            .addTo(disposables)
    }

    /**
     * Defaults to the overview tab when no position has been saved, which also makes
     * getTrackingPageName return the overview page name.
     */
    private fun getSelectedTabPosition(): Int =
        savedStateHandle.get<Int>("SELECTED_TAB_POSITION") ?: SubmissionTab.OVERVIEW.position

    fun setSelectedTabPosition(position: Int) {
        // Kept in saved state, so the tab choice and the tracking page name derived from it
        // survive process recreation.
        savedStateHandle["SELECTED_TAB_POSITION"] = position
    }

    fun getBooleanOrTrue(value: Boolean?): Boolean = value ?: true

    fun resetSubmissionVisibility() {
        // Records in the shared store that this entity, keyed by the saved-state id, has been
        // viewed.
        submissionViewVisibilityManager.markEntityViewed(entityId)
    }

    fun toggleScenarioDetailsExpanded() {
        // A subject that was never set counts as collapsed, so the first toggle emits true.
        expandedSubject.onNext(!(expandedSubject.value ?: false))
    }

    fun triggerRefresh() {
        refreshTriggerSubject.onNext(true)
    }

    fun submitMission() {
        // Returns silently until the view state has loaded, since entityType comes from it.
        when (entityType ?: return) {
            EntityType.VIDEO_PITCH_COACHING, EntityType.VOICE_OVER_PPT_COACHING, EntityType.TASK_EVALUATION_COACHING -> {
                // Only these three coaching types are handed to the submitter; any other type is
                // just logged.
                missionSubmitter.deleteEntityLater(entityId)
            }
            else -> {
                Logger.log("Submission of entityType $entityType is unknown. ")
            }
        }
    }

    /**
     * Fetches the media value first and loads details for it. distinctUntilChanged skips repeats,
     * and switchMap drops details for an older value when a new one arrives. The id and version
     * are read when this is called, so calling it before the view state loads uses an empty id and
     * version 1.
     */
    fun getMissionBasicDetails(): Observable<MissionBasicDetailsVo> {
        return observeEntityVersion()
            .distinctUntilChanged()
            .switchMap { playableId ->
                coachingMissionDataSource.getMissionDetails(getMissionEntityId(), getEntityVoVersion(), playableId)
            }
    }

    /**
     * Emits the getMediaUrl result for the current entity id and version as an Observable;
     * getMissionBasicDetails uses it as the playable id.
     */
    private fun observeEntityVersion(): Observable<String> {
        return coachingMissionDataSource.getMediaUrl(getMissionEntityId(), getEntityVoVersion()).toObservable()
    }

    /**
     * Empty until the view state has loaded.
     */
    private fun getMissionEntityId(): String = fragmentDataLiveData.value?.entityVo?.id ?: ""

    /**
     * Falls back to 1 when no entity is loaded or the entity has no usable version.
     */
    private fun getEntityVoVersion(): Int = entityVo?.entityVersionOrLastPublishedVersion ?: 1

    fun setViewState(viewState: FragmentData) {
        // Sets LiveData.value, so it must run on the main thread; loadData calls it after
        // observeOnMain.
        fragmentDataLiveData.value = viewState
    }

    /**
     * True only when the session is neither completed nor submitted, maxAttemptCount is at most 1,
     * and no redo happened. Example: an in-progress session with maxAttemptCount 1 and
     * hasRedoBefore false gives true; the same call with hasRedoBefore true gives false.
     */
    fun isResubmitAllowed(entityVo: EntityVo, maxAttemptCount: Int, hasRedoBefore: Boolean): Boolean {
        val isCompletedStates = entityVo.sessionState?.isCompleted == true || entityVo.sessionState == SessionState.SUBMITTED
        return !isCompletedStates && (maxAttemptCount <= 1) && !hasRedoBefore
    }

    /**
     * Cold: nothing is cleared until it is subscribed. flatMapCompletable clears each emitted id
     * and can run several at once. It completes only after entityIdSubject completes and every
     * clear finishes.
     */
    fun getCancelSubmissionStream(): Completable {
        return entityIdSubject
            .flatMapCompletable { entityId ->
                missionSubmitter.clearSubmissionIfAllowed(entityId)
            }
    }

    /**
     * Follows the learner's latest session. Whenever the session number changes, switchMap drops
     * the details load for the old session and starts one for the new session. Each result is
     * paired with its session number for loadData.
     */
    private fun getEntityDetailsResult(): Flowable<Result<Pair<Int, MissionEntityDetailsVo>>> {
        return coachingMissionDataSource
            .getLatestSession(
                entityId,
                userContext.learnerId,
                FetchPriority.HIGH
            )
            .distinctUntilChanged()
            // A missing session number is passed on as -1
            .map { optionSessionNo ->
                if (optionSessionNo.isEmpty()) -1 else optionSessionNo.unwrapOrThrow()
            }
            .switchMap { sessionNo ->
                fetchMissionEntityDetails(sessionNo)
                    .map { it.acceptLoadedData() }
                    .distinctUntilChanged()
                    .map { missionEntityDetailsVo ->
                        missionEntityDetailsVo.items.flattenItems().applyExpansionState()
                        // The section title is read from string resources, so it follows the
                        // current locale.
                        missionEntityDetailsVo.secondSectionTitle =
                            resourceHelper.getString(R.string.your_submissions_and_review)
                        missionEntityDetailsVo
                    }
                    .map { missionEntityDetailsVo -> Pair(sessionNo, missionEntityDetailsVo) }
            }
            .transformErrorToResult()
    }

    /**
     * Loads details for the given session at high priority. Items are flattened, given their
     * expansion state and grouped into sections with resource strings, and copy() puts them into a
     * new details object.
     */
    private fun fetchMissionEntityDetails(sessionNo: Int): Flowable<MissionEntityDetailsVo> {
        return coachingMissionDataSource
            .getMissionEntityDetails(entityId, entityVersion, learnerId, sessionNo, FetchPriority.HIGH)
            .map { missionEntityDetailsVo ->
                missionEntityDetailsVo.copy(
                    items = missionEntityDetailsVo.items
                        .flattenItems()
                        .applyExpansionState()
                        .prepareSections(resourceHelper)
                )
            }
            .applySchedulers()
    }

    /**
     * Produces the learner's submissions, each with reviewer bubbles, a number label and a
     * placeholder image, wrapped as a Result. doOnNext first logs analytics for the raw list
     * against the current view state.
     */
    private fun getEntitySubmissionsResult(): Flowable<Result<List<CydaLiaVo>>> {
        return coachingMissionDataSource
            .getSubmissions(entityId, learnerId)
            .distinctUntilChanged()
            .doOnNext { cydaLiaVos ->
                applyCompletedSessionState(cydaLiaVos)
            }
            .transformSubmissions()
            .switchMap { submissionList ->
                if (submissionList.isEmpty()) {
                    // Emitted directly because combineLatest over no sources would emit nothing.
                    Flowable.just(submissionList)
                } else {
                    // One reviewer stream per submission, queried with the submission id as an
                    // Int; toInt() throws for a non-numeric id. combineLatest waits until every
                    // stream has emitted once, then re-emits the whole list whenever any reviewer
                    // list changes.
                    submissionList.map { vo ->
                        coachingMissionDataSource
                            .getReviewers(entityId, userContext.learnerId, vo.id.toInt(), entityVersion)
                            .map { reviewerInfoPair -> reviewerInfoPair to vo }
                    }.combineLatest { pairs ->
                        pairs.map { (reviewerInfoPair, submissionVo) ->
                            val (processedReviewers, reviewerInfoList) = reviewerInfoPair
                            // reviewerIndex is 1-based and a missing index counts as 1. Example:
                            // index 3 maps to slot 2, and null maps to slot 0.
                            val updatedReviewers = reviewerInfoList.map { reviewerInfo ->
                                val index = (reviewerInfo.reviewerIndex ?: 1) - 1
                                reviewerInfo.copy(
                                    reviewerDetails = ReviewerBubbleMapper.getReviewerDetails(index, processedReviewers)
                                )
                            }
                            // A submission with no reviewers is kept as it is, with no bubbles and
                            // no redo mission id.
                            if (updatedReviewers.isNotEmpty()) {
                                val hiddenReviewerCount =
                                    ReviewerBubbleMapper.getHiddenReviewerCount(updatedReviewers, processedReviewers)
                                submissionVo.copy(
                                    reviewerBubbles = ReviewerBubbleMapper.getReviewerBubbles(
                                        updatedReviewers,
                                        processedReviewers
                                    ),
                                    hiddenReviewerCount = hiddenReviewerCount,
                                    redoReviewerMissionId = mapReviewersOf(reviewerInfoList)
                                )
                            } else {
                                submissionVo
                            }
                        }
                    }
                }
            }
            .applySchedulers()
            .map { submissions ->
                // Submissions are numbered from newest to oldest
                if (submissions.size > 1) {
                    // Labels count down from the list size: with three submissions the first gets
                    // 3, the second 2 and the last 1. A single submission gets no label.
                    submissions.forEachIndexed { index, submissionVo ->
                        submissionVo.submissionNumber = resourceHelper.getFormattedString(
                            R.string.submission_count,
                            submissions.size - index
                        )
                    }
                }
                // This map changes and returns the same objects. updateUrl runs first, so the
                // blank check below sees the updated url.
                submissions.map { vo ->
                    vo.updateUrl()
                    vo.imagePlaceHolder = R.drawable.ic_default_placeholder_image
                    if (vo.entityType == EntityType.TASK_EVALUATION_COACHING && vo.url.isBlank()) {
                        // A task evaluation without a url gets the text placeholder instead of the
                        // default image.
                        vo.imagePlaceHolder = R.drawable.ic_learning_object_text
                    }
                    vo
                }
            }
            .distinctUntilChanged()
            .transformErrorToResult()
    }

    /**
     * Loads the entity by id and series, with both flags set to true; each distinct entity is
     * wrapped as a Result.
     */
    private fun getEntityFlowResult(): Flowable<Result<EntityVo>> {
        return entityDataSource
            .getEntity(
                entityId,
                seriesId,
                true,
                true
            )
            .distinctUntilChanged()
            .transformErrorToResult()
    }

    /**
     * Uses the lite entity from the arguments, not the loaded view state, so tracking data is
     * available before loading ends.
     */
    override fun getTrackingPageData(): Map<String, String> {
        val entityVo = entityLite ?: return emptyMap()
        return mapOf(
            "module_id" to entityVo.id,
            "module_name" to entityVo.entityName,
            "module_type" to entityVo.entityType.name,
            "module_status" to entityVo.status.name,
            "redirected_from" to getFromScreen()
        )
    }

    /**
     * The page name follows the saved tab position. Positions other than the two known tabs get a
     * fixed fallback name.
     */
    override fun getTrackingPageName(): String {
        return when (getSelectedTabPosition()) {
            SubmissionTab.OVERVIEW.position -> {
                "mission_reviews_learner_page"
            }
            SubmissionTab.TOP_SUBMISSION.position -> {
                "learner_mission_top_submissions_page"
            }
            else -> {
                "do_not_track_me"
            }
        }
    }

    /**
     * Re-emitting true restarts the combined fetch in loadData through its switchMap, so each call
     * shows loading again and reloads all three sources.
     */
    override fun onReady() {
        submissionViewVisibility.onNext(true)
    }

    // Returns the result for the first reviewer asking for a redo, mandatory reviewers first
    private fun mapReviewersOf(reviewers: List<MissionLearnerReviewerInfoVo>): String? {
        // Grouping by type lets mandatory reviewers be checked before optional ones. Within a type
        // the lowest reviewerIndex wins, and sortedBy places null indices first.
        val typeListMap = reviewers.groupBy {
            it.type
        }
        typeListMap[MissionLearnerReviewerBubbleTypeVo.REVIEWER_MANDATORY]
            ?.sortedBy { it.reviewerIndex }
            ?.firstOrNull { it.reviewerState?.isRedo == true }
            ?.let {
                // This return exits mapReviewersOf itself, so the optional group is not checked.
                return coachingMissionDataSource.getMissionId(it.id)
            }
        typeListMap[MissionLearnerReviewerBubbleTypeVo.REVIEWER_OPTIONAL]
            ?.sortedBy { it.reviewerIndex }
            ?.firstOrNull { it.reviewerState?.isRedo == true }
            ?.let {
                return coachingMissionDataSource.getMissionId(it.id)
            }
        // No reviewer in either group asked for a redo.
        return null
    }

    private fun MissionEntityDetailsVo.acceptLoadedData(): MissionEntityDetailsVo {
        // The cast throws if expandableItems yields anything other than a LearnerSectionVo.
        val sections = expandableItems(items).map { it as LearnerSectionVo }
        // The flag is set on the section objects in place before they go into the copied details
        // object.
        sections.forEach { it.showMaxScoreAndParametersCount = true }
        return this.copy(items = sections.map { it })
    }

    /**
     * Unlike the other two recording events, this one carries the whole entity rather than draft
     * ids.
     */
    private fun trackRecordingStarted(vo: EntityVo) {
        navigationEvents.accept(
            ReviewActivityEvent.EmailTaskEvent(
                entityId,
                entityVersion,
                vo,
                seriesId,
                getTrackingPageName()
            )
        )
    }

    private fun trackRecordingOverview(insightDraftId: String, insightDraftActivityRecordId: String) {
        navigationEvents.accept(
            ReviewActivityEvent.RoleplayEvent(
                entityId,
                entityVersion,
                insightDraftId,
                insightDraftActivityRecordId,
                seriesId,
                getTrackingPageName()
            )
        )
    }

    private fun trackRecordingVoiceOver(insightDraftId: String, insightDraftActivityRecordId: String) {
        navigationEvents.accept(
            ReviewActivityEvent.VoiceOverPptEvent(
                entityId,
                entityVersion,
                insightDraftId,
                insightDraftActivityRecordId,
                seriesId,
                getTrackingPageName()
            )
        )
    }

    /**
     * Picks the recording event from the loaded entity type and does nothing before the view state
     * loads. The default empty draft ids serve a direct call; resumeFromArgumentData passes the
     * saved ones.
     */
    fun startInsightRecording(insightDraftId: String = "", insightDraftActivityRecordId: String = "") {
        val model = fragmentDataLiveData.value ?: return
        when (model.entityVo.entityType) {
            EntityType.VIDEO_PITCH_COACHING, EntityType.OLD_MISSION -> {
                trackRecordingOverview(insightDraftId, insightDraftActivityRecordId)
            }
            EntityType.VOICE_OVER_PPT_COACHING -> {
                trackRecordingVoiceOver(insightDraftId, insightDraftActivityRecordId)
            }
            EntityType.TASK_EVALUATION_COACHING -> {
                trackRecordingStarted(model.entityVo)
            }
            else -> {
                Logger.log("Mission type not supported for recording " + model.entityVo.subType)
            }
        }
    }

    /**
     * Emits a learner reviews event for the loaded entity, with sessionCount placed before attempt
     * in the event.
     */
    fun trackRecordingCompleted(attempt: Int, sessionCount: Int) {
        val model = fragmentDataLiveData.value ?: return
        navigationEvents.accept(
            ReviewActivityEvent.LearnerReviewsEvent(
                model.entityVo.id,
                sessionCount,
                attempt,
                model.entityVo,
                seriesId = seriesId,
                fromScreen = getTrackingPageName()
            )
        )
    }

    fun navigateToInsightDraftIfRequired() {
        val model = fragmentDataLiveData.value ?: return
        val insightDraftUploadState = insightDraftLiveData.value ?: return
        val argumentData = argumentData ?: return
        if (getInsightDraftId().isBlank()) return
        val sessionNo = argumentData.getInsightDraftSessionNo()
        // A submission already exists for the draft's session, so its reviews are opened instead
        // of resuming the recording.
        val submissionVo = model.submissions.firstOrNull { vo -> vo.sessionNo == sessionNo }

        if (submissionVo != null) {
            navigationEvents.accept(
                ReviewActivityEvent.LearnerReviewsEvent(
                    model.entityVo.id,
                    submissionVo.entityVersion,
                    sessionNo,
                    model.entityVo,
                    insightDraftId = argumentData.getInsightDraftId(),
                    insightDraftActivityRecordId = argumentData.getInsightDraftActivityRecordId(),
                    seriesId = model.entityVo.seriesId,
                    fromScreen = getTrackingPageName()
                )
            )
            clearInsightDraftId()
            return
        }

        // Once the upload has ended, a resume happens only when nothing was submitted before or a
        // submission needs a re-attempt. Example: one submission with needReAttempt false gives no
        // resume, yet the id is still cleared.
        if (insightDraftUploadState.isTerminal) {
            // Launched with Dispatchers.IO. If resuming throws, the second block gets the
            // throwable and logs it, and the draft id is left in place.
            viewModelScope.launchWithHandler(Dispatchers.IO, {
                val isPreviouslySubmitted = model.submissions.isNotEmpty() || model.hasSubmissions
                val needRedo = model.submissions.firstOrNull { vo -> vo.needReAttempt } != null
                if (isPreviouslySubmitted && needRedo) {
                    resumeFromArgumentData(argumentData)
                } else if (!isPreviouslySubmitted) {
                    resumeFromArgumentData(argumentData)
                }
                clearInsightDraftId()
            }, {
                it.logThrowable(
                    getTrackingPageName(),
                    functionName = "navigateToInsightDraftIfRequired"
                )
                handleThrowable(it)
            })
            return
        }
        // The upload is still running, so the navigation is dropped and the id cleared; later
        // calls then return early at the blank-id check.
        logInfo("insight", "insight navigation ignored as submission in progress")
        clearInsightDraftId()
    }

    /**
     * The update is recorded before the reset within one call, so each logged entry is followed by
     * a reset.
     */
    private fun logSubmissionAnalytics(vo: EntityVo, score: Int?) {
        updateMissionAnalytics(MissionAnalyticsData(vo, score))
        resetMissionAnalytics()
    }

    /**
     * For completed or machine-redo sessions, logs the score of the submission whose id equals its
     * latestSessionNo, and logs nothing when none matches. Any other state logs a null score.
     * Nothing is logged before the view state loads.
     */
    private fun applyCompletedSessionState(submissionVoList: List<CydaLiaVo>) {
        val entityDetailsVo = fragmentDataLiveData.value ?: return
        if (entityDetailsVo.entityVo.sessionState == SessionState.COMPLETED || entityDetailsVo.entityVo.sessionState == SessionState.MACHINE_REDO) {
            val score = submissionVoList.find { it.latestSessionNo == it.id.toInt() }
            if (score != null) logSubmissionAnalytics(entityDetailsVo.entityVo, score.score)
        } else logSubmissionAnalytics(entityDetailsVo.entityVo, null)
    }

    /**
     * Each visibility emission shows loading on the main thread, then switches to IO and combines
     * the three sources. combineLatest emits only after every source has emitted once, and then
     * again whenever any of them changes.
     */
    private fun loadData() {
        submissionViewVisibility
            .observeOnMain()
            .doOnNext {
                showLoading()
            }
            .observeOnIo()
            .switchMap {
                Flowables.combineLatest(
                    getEntitySubmissionsResult(),
                    getEntityDetailsResult(),
                    getEntityFlowResult()
                ).toObservable()
            }
            .filter { (submissionsResult, entityDetailsResult, entityResult) ->
                if (submissionsResult.isError) {
                    logError(
                        LogModule.MISSION.name,
                        submissionsResult.exceptionOrNull(),
                        "submissionsResult.isError()"
                    )
                }
                entityDetailsResult.isSuccess && entityResult.isSuccess
            }
            // The view state is LiveData's: it is set on the main thread, whichever source emitted last.
            .observeOnMain()
            .subscribe({ (submissionsResult, entityDetailsResult, entityResult) ->
                val (sessionNo, missionEntityDetailsVo) =
                    (entityDetailsResult as Result.Success<Pair<Int, MissionEntityDetailsVo>>).data
                val submissions =
                    (submissionsResult as? Result.Success<List<CydaLiaVo>>)?.data ?: emptyList()
                val entityVo = (entityResult as Result.Success<EntityVo>).data
                // Shown only when enabled. Example: AFTER_SUBMISSION with no submissions gives
                // false, while ALWAYS gives true either way.
                val showTopSubmissions = if (missionEntityDetailsVo.topSubmissionsEnabled == true) {
                    when (missionEntityDetailsVo.topSubmissionDisplayCriteria) {
                        TopSubmissionDisplayCriteria.AFTER_SUBMISSION -> submissions.isNotEmpty()
                        TopSubmissionDisplayCriteria.ALWAYS -> true
                        TopSubmissionDisplayCriteria.NEVER, TopSubmissionDisplayCriteria.NONE -> false
                        null -> false
                    }
                } else {
                    false
                }
                // Any submission collapses the scenario details; with none, the loaded flag is
                // kept.
                val updatedDetailsVo = missionEntityDetailsVo.copy(
                    isScenarioDetailsExpanded = if (submissions.isNotEmpty()) false else missionEntityDetailsVo.isScenarioDetailsExpanded
                )
                // sessionNo is passed as maxAttemptCount and submissions.isNotEmpty() as
                // hasRedoBefore. Resubmission therefore needs a session number of at most 1 (-1
                // when there is no session) and no submissions.
                val viewState = FragmentData(
                    updatedDetailsVo,
                    submissions,
                    entityVo,
                    isResubmitAllowed(entityVo, sessionNo, submissions.isNotEmpty()),
                    submissions.isNotEmpty(),
                    sessionNo,
                    showTopSubmissions
                )
                setViewState(viewState)
                hideLoading()
                showContentState()
                // Seeds the expanded state only on the first load, so later reloads do not
                // overwrite a user's toggle.
                if (expandedSubject.value == null) {
                    expandedSubject.onNext(updatedDetailsVo.isScenarioDetailsExpanded)
                }
            }, ::handleThrowable)
            .addTo(disposables)
    }

    private fun clearInsightDraftId() {
        // A blank id makes later navigateToInsightDraftIfRequired calls return early.
        savedStateHandle["insightDraftId"] = ""
    }

    private fun resumeFromArgumentData(data: EntityDetailsArgumentData) {
        startInsightRecording(data.getInsightDraftId(), data.getInsightDraftActivityRecordId())
    }

    private fun getInsightDraftId(): String {
        return savedStateHandle.get<String>("insightDraftId") ?: ""
    }

    companion object

    /**
     * Factory type used to create this view model through the shared base factory.
     */
    interface ViewModelFactory : factory.BaseViewModelFactory<MissionEntityDetailsFragmentViewModel>

}
