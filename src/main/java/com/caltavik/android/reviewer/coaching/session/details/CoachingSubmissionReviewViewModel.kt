/*
 * Backs a coaching submission review screen. It reads entity, learner, reviewer and session keys
 * from SavedStateHandle and loads data through CoachingReviewerDetailsModel. On creation, init
 * shows a loading state and either calls reviewLoaded directly or goes through startSession.
 * startSession may start a session on the server or fall back to getReviewMetaData, and both
 * routes end in reviewLoaded. reviewLoaded streams the scenario and fetches activity details; each
 * scenario emission rebuilds SubmissionReviewModelState, then handleReviewStatus posts a
 * ReviewAction to viewState based on review and download status. Attachment downloads and deletion
 * go through MTDownloader in RxJava chains added to disposables, while closing, reopening and
 * scheduling sessions go through ScheduleCoachingSessionModel and navigationEvents.
 */
package com.caltavik.android.reviewer.coaching.session.details

import android.util.Patterns
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import coachingdetails.CoachingDetailsContract
import app.coaching.review4.BaseFormBottomFragment.SessionAction
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.exceptions.core.toErrorResponse
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.reviewer.BaseSubmissionDetailViewModel
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsData
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsLogger
import com.caltavik.android.vos.coaching.session.CoachingViewType
import com.caltavik.coaching.base.R
import com.caltavik.coaching.reviewer.R as ReviewerR
import com.caltavik.core.ui.R as CoreR
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.getFormModeFor
import com.caltavik.felix.beans.enums.FormMode
import com.caltavik.felix.beans.enums.ReviewOption
import com.caltavik.felix.coaching.dashboard.model.ScheduleCoachingSessionModel
import com.caltavik.felix.content.datasource.repositiry.MediaRepository
import com.caltavik.felix.models.coaching.CoachingReviewerDetailsModel
import downloader.MTDownloader
import com.caltavik.downloader.exceptions.InsufficientStorageException
import com.caltavik.downloader.model.DownloadRequest
import com.caltavik.downloader.model.DownloadRequestBuilder
import logging.logError
import error.reporting.reportErrorResponse
import error.reporting.reportFelixError
import app.error.state.DeeplinkUrlBuilder
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.copy
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.navigation5.CoachingNavEvent
import app.navigation5.SessionNavEvent
import files.FileUtils
import app.coaching.form2.SubmissionReviewModelState
import app.coaching.form2.isPendingSubmission
import app.coaching.form2.isClosedState
import app.coaching.form2.toCoachingFormData
import app.coaching.form2.toFormData
import helpers.isAllCompleted
import app.util.toCoachingSessionVo
import helpers.failedDownloadCount
import com.caltavik.android.reviewer.DownloadUrlUpdater
import com.caltavik.downloader.helper.DownloadPaths
import com.caltavik.felix.beans.enity.ReviewMetaData
import com.caltavik.felix.beans.enity.form.ScenarioData
import utils.availableStorageMb
import app.util.handleThrowable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.toFlowable
import io.reactivex.rxkotlin.toObservable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog
import reviewer.submission.SubmissionFileUploader
import app.coaching.review2.ReviewOptionRecyclerItem
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import app.reviewer.di.applySchedulers
import app.result.asSuccessResult
import app.session.AppSessionStore
import viewmodel.ViewModelAssistedFactory
import java.util.concurrent.TimeUnit

/**
 * Hands the handle, resources, session store, downloader and uploader to
 * BaseSubmissionDetailViewModel; mediaRepository overrides a property of that base class.
 */
class CoachingSubmissionReviewViewModel(
    private val handle: SavedStateHandle,
    private val resourceHelper: ResourceProvider,
    private val userContext: AppSessionStore,
    private val downloader: MTDownloader,
    override val mediaRepository: MediaRepository,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val missionFormFragmentHelper: SubmissionFileUploader
) : BaseSubmissionDetailViewModel(
    handle,
    resourceHelper,
    userContext,
    downloader,
    missionFormFragmentHelper
) {
    override fun getScreenName(): String {
        return CoachingSubmissionReviewViewModel::class.java.simpleName
    }

    override fun getTrackingPageName(): String {
        return "coaching reviews page"
    }

    /**
     * orEmpty turns a missing entityId key into an empty string rather than null.
     */
    override fun getEntityId() = handle.get<String>("entityId").orEmpty()

    /**
     * Falls back to userContext.learnerId when no learnerId was passed in the handle.
     */
    fun getLearnerId() = handle.get<String>("learnerId") ?: userContext.learnerId

    /**
     * The stream is always "coaching"; redirected_from comes from getFromScreen.
     */
    override fun getTrackingPageData(): Map<String, String> {
        return (HashMap<String, String>()).apply {
            this["stream"] = "coaching"
            this["redirected_from"] = getFromScreen()
        }
    }

    /**
     * Retrying reruns the whole startSession flow from the loading state. refreshContentAbstract
     * and retrySubmission also route here.
     */
    override fun retryLoad() {
        startSession()
    }

    /**
     * Holds the latest getReviewMetaData coroutine, so a new request or onCleared can cancel it.
     */
    private var refreshJob: Job? = null
    fun startSession() {
        showLoadingViewState(resourceHelper.getString(ReviewerR.string.coaching_detail_loading))
        // A server session is started only for an active session (active is the default) that is
        // neither a reopened single session nor a received review form. Every other case goes
        // straight to reviewLoaded.
        if (isCoachingSessionActive() && !isSingleSessionReopened() && !isReceivedReviewForm()) {
            val reviewerId = getReviewerId()
            viewModelScope.launch(Dispatchers.IO + retryHandler) {
                // The entity version defaults to 0 when none is stored.
                reviewerDetailsModel.startSession(getEntityVersion() ?: 0, getEntityId(), getLearnerId(), reviewerId).apply {
                    errorOrNull()?.let {
                        // An error code accepted by isReviewerError is reported as
                        // ReviewerNotAssociated and ends in the learner-removed message. Any other
                        // error falls back to getReviewMetaData, which calls reviewLoaded itself
                        // when it succeeds.
                        if (isReviewerError(it.code)) {
                            it.reportFelixError(
                                getTrackingPageName(),
                                ErrorVisibility.USER_FACING, ErrorSource.PAGE_VIEW,
                                "ReviewerNotAssociated"
                            )
                            showLearnerRemovedMessage()
                        } else {
                            getReviewMetaData()
                        }
                    }

                    // On success the value is cast to a pair of session number and entity version.
                    // Each non-null part is written to the handle before reviewLoaded runs.
                    if (hasData) {
                        (value as Pair<Int?, Int?>).let { (sessionNo, version) ->
                            sessionNo?.let { saveReceivedReviewSessionId(it) }
                            version?.let { saveEntityVersion(it) }
                            reviewLoaded()
                        }
                    }
                }
            }
        } else {
            reviewLoaded()
        }
    }

    /**
     * CLOSE_SESSION tracks the detail view before closing, REOPEN calls the same method with
     * isReopen set to true, and CANCEL only logs.
     */
    fun handleSessionEvent(event: SessionAction) {
        when (event) {
            SessionAction.SCHEDULE_NEXT_SESSION -> scheduleNextSession()
            SessionAction.GO_TO_REVIEWS -> onGoToReviewsClicked()
            SessionAction.CLOSE_SESSION -> {
                trackCoachingDetailView()
                closeReopenSession()
            }
            SessionAction.REOPEN -> closeReopenSession(true)
            SessionAction.CANCEL -> AppLog.debug("Do nothing")
            else -> {}
        }
    }

    /**
     * Only setSessionUpdated writes this flag.
     */
    private var isSessionUpdated: Boolean = false
    /**
     * Backs setEditable and isEditable. It starts true and closeReopenSession clears it.
     */
    private var isDeferred: Boolean = true


    /**
     * Carries the latest ReviewAction for the screen and starts as null. Updates use postValue
     * because they come from IO coroutines and Rx callbacks.
     */
    private var viewState = MutableLiveData<ReviewAction?>(null)
    /**
     * A BehaviorSubject, so a late subscriber still receives the last tab. init pushes REVIEWER.
     */
    private val tabTypeSubject = BehaviorSubject.create<CoachingDetailsContract.TabType>()
    /**
     * Exposed to the screen through getRefreshSubject.
     */
    private val refreshSubject = PublishSubject.create<Unit>()
    private val reviewerDetailsModel: CoachingReviewerDetailsModel = CoachingReviewerDetailsModel()

    /**
     * Checks free storage, then builds requests for the attachments that have web URLs. With no
     * requests it posts Cancel and completes at once. Otherwise it posts Navigate and queues every
     * request with the downloader.
     */
    override fun downloadForOffline() {
        // Downloads need at least 50 units of free storage
        if (availableStorageMb() < 50.0) {
            // Below the threshold the screen gets Idle and nothing is queued.
            viewState.postValue(ReviewAction.Idle)
            return
        }
        val currentState = getModelState() ?: return
        val formData = getModelState()?.formData ?: return
        val reference = missionFormFragmentHelper.getLearnerEntityKey(getModelState()?.formData)
        val requests = buildWebUrlRequests(currentState)
        // With nothing downloadable, onDownloadsCompleted runs right away, so the form is treated
        // as downloaded.
        if (requests.isEmpty()) {
            viewState.postValue(ReviewAction.Cancel)
            onDownloadsCompleted(formData)
            return
        }
        viewState.postValue(ReviewAction.Navigate)
        requests.toFlowable()
            .applySchedulers()
            .map { request ->
                request.deeplink = deeplinkCreator.buildCoachingReviewDetailsUri(getEntityId(), getLearnerId(), getReviewerId(), fromScreen = "PUSH_NOTIFICATION").toString()
                request.parentId = reference
                request
            }
            .toList()
            .subscribe({ downloadRequests ->
                downloader.addRequests(downloadRequests)
            }, { error ->
                error.toErrorResponse().reportErrorResponse(
                    getTrackingPageName(),
                    ErrorVisibility.INTERNAL,
                    ErrorSource.WORKFLOW
                )
                // Every error is reported and logged, but only InsufficientStorageException resets
                // the view to Idle.
                if (error is InsufficientStorageException) {
                    viewState.postValue(ReviewAction.Idle)
                }
                AppLog.error(error, "From Mission offline downloading content")
            })
            .addTo(disposables)
    }

    /**
     * Builds one request per attachment from its file path, the app's download directory and its
     * id. Only requests whose URL fully matches Patterns.WEB_URL are kept.
     */
    private fun buildWebUrlRequests(currentState: SubmissionReviewModelState): List<DownloadRequest> {
        return currentState.attachmentsFileVo
            .map { file ->
                DownloadRequestBuilder(
                    file.filepath,
                    DownloadPaths.getDownloadDirectory(resourceHelper.context),
                    file.id,
                    true,
                    0L
                ).build()
            }
            .filter { Patterns.WEB_URL.matcher(it.url).matches() }
    }

    /**
     * Collects the attachments that have a downloadedPath and cancels pending child downloads
     * under the learner-entity key. It then deletes each file and clears the media row's stored
     * URL and size. After a one-second delay it marks the form as not downloaded.
     */
    override fun deleteOfflineContent() {
        val currentState = getModelState() ?: return
        val formData = getModelState()?.formData ?: return
        val files = mutableListOf<ExternalFileVo>()
        currentState.attachmentsFileVo
            .filter { it.downloadedPath != null }
            .map { files.add(it) }
        val reference = missionFormFragmentHelper.getLearnerEntityKey(getModelState()?.formData)
        downloader.cancelAllChildrenDownloads(reference)
        files.toObservable()
            .applySchedulers()
            .map { file ->
                FileUtils.deleteFile(file.downloadedPath!!)
                file
            }
            .map {
                // Each repository update runs in its own coroutine and is not awaited, so the Rx
                // chain moves on before these writes finish.
                viewModelScope.launch {
                    val result = mediaRepository.updateDownloadedUrlAndSize(it.id, null, null)
                    result.errorOrNull()?.let { error ->
                        error.reportFelixError(
                            getTrackingPageName(),
                            ErrorVisibility.INTERNAL,
                            ErrorSource.WORKFLOW
                        )
                    }
                }
                it
            }
            .toList()
            .delay(1000L, TimeUnit.MILLISECONDS)
            .subscribe({
                viewModelScope.launch(Dispatchers.IO + errorHandler) {
                    missionFormFragmentHelper.updateFormAction(formData, isDownloaded = false)
                }
            }, ::handleThrowable)
            .addTo(disposables)
    }

    private val scheduleSessionModel = ScheduleCoachingSessionModel()
    /**
     * Builds a session value object and sends a ScheduleSessionEvent. The current user is the
     * reviewer and the value object's userId is the learner. The view type follows
     * isCoachingSessionActive.
     */
    private fun scheduleNextSession() {
        val currentModelState = getModelState() ?: return
        val formData = currentModelState.formData ?: return
        val viewType = if (isCoachingSessionActive()) {
            CoachingViewType.SESSION_ACTIVE
        } else {
            CoachingViewType.SESSION_CLOSED
        }
        toCoachingSessionVo(
            resourceHelper,
            formData,
            viewType,
            formData.getFormModeFor(isEditable(), userContext.learnerId)
        ).apply {
            val identifier = this.id
            navigationEvents.accept(
                SessionNavEvent.ScheduleSessionEvent(
                    reviewerId = userContext.learnerId,
                    learnerId = userId,
                    entityId = entityVo.id,
                    sessionNo = identifier?.toIntOrNull(),
                    entityType = entityVo.entityType.name,
                    screenName = getTrackingPageName()
                )
            )
        }
    }

    /**
     * Returns false when the key is absent.
     */
    fun isSingleSessionReopened() = handle.get<Boolean>("isSingleSessionTypeReopened") ?: false

    val reopenLiveData = MutableLiveData(false)

    /** Whether the screen was opened with its self review tab asked for, until its first page shows. */
    var isNotificationData = false

    /**
     * Passes a null URL through when the form data or its learner summary is missing.
     */
    override fun onCertificateClicked(data: FormData?) {
        openCertificate(data?.entityLearnerSummary?.certificateUrl, getTrackingPageName())
    }

    override fun setEditable(editable: Boolean) {
        isDeferred = editable
    }

    override fun isEditable(): Boolean {
        return isDeferred
    }

    fun setSessionUpdated(sessionUpdated: Boolean) {
        isSessionUpdated = sessionUpdated
    }

    override fun showMediaPreview(media: Media) {

    }

    /**
     * Returns without posting for a reviewed form, even if it is downloaded. For a downloaded
     * submission it posts Loading. Otherwise it posts Dismiss when offline and ShowError with
     * NoInternetRetry when online.
     */
    fun updateCtaState(isOffline: Boolean) {
        val currentModelState = getModelState() ?: return
        val formData = currentModelState.formData ?: return
        if (formData.reviewerLearnerSummary?.reviewerState?.isReviewed() == true) {
            return
        }
        if (formData.reviewerFormSubmissionMeta?.isSubmissionDownloaded == true) {
            viewState.postValue(ReviewAction.Loading)
        } else {
            if (isOffline) {
                viewState.postValue(ReviewAction.Dismiss)
            } else {
                viewState.postValue(ReviewAction.ShowError(NoInternetRetry))
            }
        }
    }

    /**
     * The when is exhaustive over ReviewOption, so each new option needs a branch here. Only the
     * close option gets an icon color, wrong_red.
     */
    fun buildReviewOptionItem(reviewOption: ReviewOption): ReviewOptionRecyclerItem {
        return when (reviewOption) {
            ReviewOption.ViewOlderReviews -> {
                val title = resourceHelper.getString(CoreR.string.view_older_reviews)
                return ReviewOptionRecyclerItem(reviewOption, title)
            }

            ReviewOption.ReopenCoachingSession -> {
                val title = resourceHelper.getString(ReviewerR.string.re_open_coaching_session)
                return ReviewOptionRecyclerItem(reviewOption, title)
            }

            ReviewOption.CloseCoachingSession -> {
                val iconColor = CoreR.color.wrong_red
                return ReviewOptionRecyclerItem(
                    reviewOption,
                    resourceHelper.getString(CoreR.string.close_coaching_session),
                    iconColor
                )
            }
        }
    }

    /**
     * Stores the number under receivedReviewSessionId in the saved state, so it survives process
     * recreation.
     */
    private fun saveReceivedReviewSessionId(sessionNo: Int) {
        handle["receivedReviewSessionId"] = sessionNo
    }

    /**
     * getCoachingScenario only launches a coroutine, so fetchActivityDetails is called without
     * waiting for the scenario.
     */
    private fun reviewLoaded() {
        getCoachingScenario()
        fetchActivityDetails()
    }

    /**
     * Falls back to userContext.learnerId when no reviewerId was passed.
     */
    fun getReviewerId() = handle.get<String>("reviewerId") ?: userContext.learnerId

    /**
     * Written from getReviewMetaData as the inverse of isClosedState, and read back by
     * isCoachingSessionActive.
     */
    private fun saveCoachingSessionActive(sessionActive: Boolean) {
        handle["isCoachingSessionActive"] = sessionActive
    }

    fun getLearnerName(): String {
        return handle.get<String>("learnerName").orEmpty()
    }

    /**
     * Connectivity is checked once, at call time, and passed along with the ids, the version (0
     * when missing) and the active session id.
     */
    private fun fetchActivityDetails() {
        reviewerDetailsModel.fetchActivityDetails(
            NetworkStatus.isConnected(resourceHelper.context),
            getEntityId(),
            getLearnerId(),
            getReviewerId(),
            getEntityVersion() ?: 0,
            getActiveSessionId(),
            isReceivedReviewForm()
        )
    }

    /**
     * Posts a status rather than returning one. Failures are checked first: if any child download
     * failed, it resumes all downloads and posts Navigate, even when the others are complete. If
     * all are complete, it marks the form downloaded, updates each download's stored URL and posts
     * DownloadCompleted. Otherwise it posts NotDownloaded.
     */
    private fun isDownloadInProgress() {
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            val reference = missionFormFragmentHelper.getLearnerEntityKey(getModelState()?.formData)
            val downloads = downloader.getChildDownloads(reference)
            when {
                failedDownloadCount(downloads) > 0 -> {
                    downloader.resumeAll()
                    viewState.postValue(ReviewAction.Navigate)
                }

                downloads.isAllCompleted() -> {
                    getModelState()?.formData?.let(::onDownloadsCompleted)
                    downloads.map { download ->
                        viewModelScope.launch(Dispatchers.IO + errorHandler) {
                            DownloadUrlUpdater(download, this@CoachingSubmissionReviewViewModel).update()
                        }
                    }
                    viewState.postValue(ReviewAction.DownloadCompleted)
                }

                else -> viewState.postValue(ReviewAction.NotDownloaded)
            }
        }
    }

    /**
     * viewModelScope is cancelled by the framework after this, and refreshJob is also cancelled
     * explicitly.
     */
    override fun onCleared() {
        super.onCleared()
        refreshJob?.cancel()
    }

    /**
     * Before any state exists, or while the submission is pending, it shows a full-screen error
     * with a Retry action that calls retryLoad. A null error becomes UnexpectedErrorNoDataIcon,
     * and being offline replaces any error with NoInternetRetry. With content already loaded, a
     * non-null error goes to errorSubject and the content stays on screen.
     */
    override fun showRetryError(throwable: ErrorMessage?) {
        val currentState = getModelState()
        if (currentState == null || currentState.formData?.isPendingSubmission() == true) {
            val error = (throwable ?: UnexpectedErrorNoDataIcon).let {
                if (NetworkStatus.isConnected(resourceHelper.context)) {
                    it
                } else {
                    NoInternetRetry
                }
            }
            showError(
                error.copy(
                    actionText = resourceHelper.getString(CoreR.string.retry),
                    action = { retryLoad() }
                )
            )
        } else {
            throwable?.let { errorSubject.accept(it) }
        }
    }

    /**
     * Needs coachingFormData, which getCoachingScenario sets, and logs nothing before that.
     */
    private fun logGoToReviewsClicked() {
        val currentModelState = getModelState() ?: return
        val formData = currentModelState.coachingFormData ?: return
        CoachingAnalyticsLogger.logModuleGoToReviewsClicked(
            CoachingAnalyticsData(formData, getTrackingPageName())
        )
    }

    private fun onGoToReviewsClicked() {
        // The navigation event is sent before the analytics log.
        navigationEvents.accept(CoachingNavEvent.CoachingDashboardEvent(getTrackingPageName()))
        logGoToReviewsClicked()
    }

    private fun saveEntityVersion(entityVersion: Int) {
        handle["entityVersion"] = entityVersion
    }

    fun getViewState(): MutableLiveData<ReviewAction?> {
        return viewState
    }

    /**
     * A Toast must be shown on the main thread, and callers run on IO, hence the withContext. A
     * null error gives a null toast text.
     */
    private suspend fun showApiError(throwable: ErrorMessage?) {
        withContext(Dispatchers.Main) {
            val context = resourceHelper.context
            Toast.makeText(
                context,
                throwable?.resolveTitle(resourceHelper.context),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Returns false when the key is absent.
     */
    private fun isSpecificSessionOpen() = handle.get<Boolean>("openSpecificSession") ?: false

    fun reapplyReviewStatus() {
        val currentModelState = getModelState() ?: return
        val formData = currentModelState.formData ?: return
        handleReviewStatus(formData)
    }

    /**
     * Checks in priority order: a reviewed form posts Retry, a downloaded submission posts
     * DownloadCompleted, and anything else asks the downloader for the current status.
     */
    private fun handleReviewStatus(formData: FormData) {
        val isReviewed = formData.reviewerLearnerSummary?.reviewerState?.isReviewed()
        when {
            isReviewed == true -> {
                viewState.postValue(ReviewAction.Retry)
            }

            formData.reviewerFormSubmissionMeta?.isSubmissionDownloaded == true -> {
                viewState.postValue(ReviewAction.DownloadCompleted)
            }

            else -> {
                isDownloadInProgress()
            }
        }
    }

    /**
     * The subtitle string is formatted with the learner name from the handle, which is empty when
     * missing.
     */
    private fun showNoSelfReviewState() {
        val learnerName = getLearnerName()
        val title = resourceHelper.getString(ReviewerR.string.please_check_later)
        val subtitle = String.format(
            resourceHelper.getString(ReviewerR.string.has_not_submitted_any_self_review),
            learnerName
        )
        showEmptyViewState(R.drawable.ic_form_empty, title, subtitle)
    }

    /**
     * Cancels any earlier metadata request so that only the latest result updates the handle. On
     * data it saves the session-active flag, the entity version and the session number, each
     * converted with toInt and skipped when null, then calls reviewLoaded. On error it reports the
     * failure and passes the generic error built from its cause to showRetryError. With a null
     * cause, showRetryError receives null and falls back to UnexpectedErrorNoDataIcon.
     */
    private fun getReviewMetaData() {
        showLoadingViewState(resourceHelper.getString(ReviewerR.string.coaching_detail_loading))
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(Dispatchers.IO + retryHandler) {
            reviewerDetailsModel.reviewMetaData(
                getReviewerId(),
                getEntityId(),
                getLearnerId(),
                NetworkStatus.isConnected(resourceHelper.context)
            ).apply {
                when {
                    hasData -> {
                        (value as ReviewMetaData).let {
                            it.entityState?.let { state -> saveCoachingSessionActive(!state.isClosedState()) }
                            it.entityVersion?.let { entityVersion ->
                                saveEntityVersion(entityVersion.toInt())
                            }
                            it.sessionNo?.let { sessionNo ->
                                saveReceivedReviewSessionId(sessionNo.toInt())
                            }
                        }
                        reviewLoaded()
                    }
                }
                errorOrNull()?.let {
                    it.reportFelixError(
                        getTrackingPageName(),
                        ErrorVisibility.USER_FACING,
                        ErrorSource.PAGE_VIEW
                    )
                    val w = it.cause?.toGenericError()
                    showRetryError(w)
                }
            }
        }
    }

    fun resetSessionNoSpecified() {
        handle["sessionNoSpecified"] = false
    }

    fun showSubmitted() {
        viewState.postValue(ReviewAction.Clear)
    }

    fun showAwaitingReview() {
        viewState.postValue(ReviewAction.Save)
    }

    /**
     * distinctUntilChanged drops repeated equal emissions. collectLatest cancels the handling of
     * an older emission when a newer one arrives. The local state persists across emissions.
     */
    private fun getCoachingScenario() {
        var state = SubmissionReviewModelState()
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            reviewerDetailsModel.getCoachingScenario(
                getEntityId(),
                getEntityVersion() ?: 0,
                getActiveSessionId(),
                getLearnerId(),
                getReviewerId()
            ).distinctUntilChanged().collectLatest {
                when {
                    it.hasData -> {
                        val scenario = it.value as ScenarioData
                        val formData = scenario.toFormData()
                        // editable is computed against a copy of the previous local state, not the
                        // shared model state.
                        val editable = isStateUpdatable(state.copy(), formData)
                        // Before any model state exists it builds on the local state. After that
                        // it starts from the shared state, so fields set elsewhere are kept, and
                        // only the first two copy parameters are replaced.
                        if (getModelStateSubject().value == null) {
                            state = state.copy(editable, formData)
                        } else {
                            state = getModelState()!!
                            state = state.copy(editable, formData)
                        }
                        // coachingFormData is set after the copy, in VIEW mode, and
                        // logGoToReviewsClicked depends on it.
                        state.coachingFormData = formData.toCoachingFormData(FormMode.VIEW, resourceHelper)
                        collectMediaIds(formData)
                        // Without activity details the model state is not updated and no content,
                        // empty state or review status is shown for this emission.
                        if (formData.entityActivityDetailsVo != null) {
                            state = state.copy(
                                allowLearnerSelfReview = scenario.entityActivityDetailsVo
                                    ?.reviewerSettings?.allowLearnerSelfReview ?: false
                            )
                            updateModelState(state)
                            // For a received review form, it shows the no-self-review empty state
                            // until the coaching form is completed.
                            if (isReceivedReviewForm()) {
                                if (state.coachingFormData?.isCompleted != true) {
                                    showNoSelfReviewState()
                                } else {
                                    showContentState()
                                }
                            } else {
                                showContentState()
                            }
                            handleReviewStatus(formData)
                        }
                    }
                }
                it.errorOrNull()?.let { throwable ->
                    throwable.reportFelixError(
                        getTrackingPageName(),
                        ErrorVisibility.USER_FACING,
                        ErrorSource.PAGE_VIEW
                    )
                    AppLog.error(throwable.cause, "Failure in getCoachingScenario")
                    showRetryError(throwable.cause?.toGenericError())
                }
            }
        }
    }

    private fun collectMediaIds(formData: FormData) {
        // Both lists are reduced to their mediaId values before being handed to the base class.
        updateAttachmentsFromMediaIds(formData.mediaList.map { it.mediaId })
        updateReviewDocsFromMediaIds(formData.reviewDocs.map { it.mediaId })
    }
    fun getTabTypeSubject() = tabTypeSubject

    fun getRefreshSubject() = refreshSubject
    /**
     * Property initializers and this block run in declaration order. Because the block comes last,
     * viewState, refreshJob, reviewerDetailsModel and scheduleSessionModel are already set when it
     * runs. Moving it higher would run the loading flow before they exist.
     */
    init {
        showLoadingViewState(resourceHelper.getString(ReviewerR.string.coaching_detail_loading))
        when {
            // A specific session opened with a mismatched version skips startSession and loads
            // directly.
            !isSessionVersionMatch() && isSpecificSessionOpen() -> {
                reviewLoaded()
            }
            else -> {
                startSession()
            }
        }
        tabTypeSubject.onNext(CoachingDetailsContract.TabType.REVIEWER)
    }

    fun isCoachingSessionActive(): Boolean {
        // Defaults to true when the key is absent.
        return handle.get<Boolean>("isCoachingSessionActive") ?: true
    }

    /**
     * Turns editing off first, even when the method returns early for lack of state. It sends
     * isActiveSession as false to close and true to reopen. The learner and entity ids become
     * empty strings when they are missing from the form data.
     */
    fun closeReopenSession(isReopen: Boolean = false) {
        setEditable(false)
        val currentCoachingModelState = getModelState() ?: return
        val formData = currentCoachingModelState.formData ?: return
        clearTrackedEvents()
        val isActiveSession = !isReopen
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            val employeeId = formData.learner?.id.orEmpty()
            val entityId = formData.entityActivityDetailsVo?.entityId.orEmpty()
            when (
                val response = scheduleSessionModel
                    .updateSession(entityId, employeeId, isActiveSession)
                    .asSuccessResult()
            ) {
                is com.caltavik.android.core.beans.Result.Success<*> -> {
                    // Both branches call hideLoading before anything else.
                    hideLoading()
                    trackCoachingDetailAction(isActiveSession)
                }

                is com.caltavik.android.core.beans.Result.Error<*> -> {
                    response.throwable.toErrorResponse().reportErrorResponse(
                        getTrackingPageName(),
                        ErrorVisibility.USER_FACING,
                        ErrorSource.WORKFLOW
                    )
                    hideLoading()
                    // showApiError switches to the main thread for its Toast, because this
                    // coroutine runs on IO.
                    showApiError(response.throwable.toGenericError())
                }
            }
        }
    }

    /**
     * Refresh, retry and editable-mode hooks from the base class all delegate to the methods
     * above.
     */
    override fun refreshContentAbstract() = retryLoad()

    /**
     * The submission is identified by the learner id.
     */
    override fun getSubmissionId(): String = getLearnerId()

    override fun onBackPressed() = navigateBack()

    override fun retrySubmission() = retryLoad()

    override fun applyEditableMode(editable: Boolean) = setEditable(editable)

    /**
     * Assisted factory used to create this view model with its SavedStateHandle.
     */
    interface ViewModelFactory : ViewModelAssistedFactory<CoachingSubmissionReviewViewModel>
}
