package com.caltavik.android.reviewer.mission.details

import app.analytics.buffer.MissionAnalyticsBuffer
import android.annotation.SuppressLint
import android.util.Patterns
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.enums.EntityType as DatabaseEntityType
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.reviewer.BaseSubmissionDetailViewModel
import com.caltavik.android.reviewer.coaching.session.details.SessionDetailsViewState
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enity.coaching.SubmitReview
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.getFormModeFor
import com.caltavik.felix.beans.enity.isInsightEnabled
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.content.getAudioMedia
import com.caltavik.felix.content.getPPTMedia
import com.caltavik.felix.content.datasource.repositiry.MediaRepository
import com.caltavik.felix.database.reviewer.EntityActivityDetails
import com.caltavik.felix.datasource.request.CreateSessionRequestObject
import com.caltavik.felix.models.mission.MissionReviewerDetailsModel
import com.caltavik.mission.reviewer.R as ReviewerR
import viewmodel.ViewModelAssistedFactory
import downloader.MTDownloader
import com.caltavik.downloader.exceptions.InsufficientStorageException
import com.caltavik.downloader.model.DownloadRequest
import com.caltavik.downloader.model.DownloadRequestBuilder
import logging.logError
import errorlogging.logNonFatal
import errorlogging.logStorageError
import app.util.logThrowable
import app.coaching.review2.SessionStartMode
import app.reviewer.di.subscribeIoObserveMain
import extensions.toResult
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.toFlowable
import io.reactivex.rxkotlin.toObservable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog
import reviewer.submission.SubmissionFileUploader
import app.navigation5.MediaNav
import app.navigation5.MissionFormEvent
import app.navigation5.ReviewDestination
import app.navigation5.ReviewInsightEvent
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.coaching.form2.SubmissionReviewModelState
import app.coaching.form2.VOPSubmissionMedia
import app.coaching.form2.getDraftEvalParamIds
import app.coaching.form2.isReviewerCompleted
import app.coaching.form2.toMedia
import app.coaching.form2.toExternalFileVo
import app.coaching.form2.toCoachingFormData
import app.coaching.form2.toMediaDto
import app.coaching.review4.ReviewAction
import app.coaching.review4.BaseFormBottomFragment.SessionAction
import app.session.AppSessionStore
import app.error.state.DeeplinkUrlBuilder
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.error.state.OfflineNotSupported
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.copy
import app.util.DownloadStatusUtils
import utils.availableStorageMb
import kotlinx.coroutines.flow.distinctUntilChanged

class MissionReviewViewModel(
    private val handle: SavedStateHandle,
    private val resourceHelper: ResourceProvider,
    internal val userContext: AppSessionStore,
    private val downloader: MTDownloader,
    private val missionAnalyticsHelper: MissionAnalyticsBuffer,
    private val networkChangeReceiver: NetworkChangeReceiver,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    internal val missionFormFragmentHelper: SubmissionFileUploader
) : BaseSubmissionDetailViewModel(
    handle,
    resourceHelper,
    userContext,
    downloader,
    missionFormFragmentHelper
) {
    override fun getTrackingPageName(): String {
        return "mission reviews page"
    }

    private var loadJob: Job? = null
    private var interactive = true
    private val detailsModel = MissionReviewerDetailsModel()

    private var sessionDetailsLiveData = MutableLiveData<SessionDetailsViewState>()
    private val modelState = MutableStateFlow<SubmissionReviewModelState?>(null)
    var offlineDownloadEvents: PublishSubject<ReviewAction> = PublishSubject.create()
        private set
    var viewEvents: PublishSubject<ReviewAction> = PublishSubject.create()
        private set
    val submitReviewEvents: PublishSubject<SubmitReview> = PublishSubject.create()
    var pendingAction = MutableLiveData(SessionStartMode.NONE)
        private set
    var toggleState = MutableLiveData(false)
        private set

    private val missionReviewRetryErrorType: ErrorMessage
        get() = if (isSubmissionDownloaded()) OfflineNotSupported else NoInternetRetry

    private val forceRefresh: Boolean
        get() = handle.get<Boolean>("forceRefresh") ?: false

    /**
     * Loading is shown before any branch runs, because each path below reaches the network or
     * database before details can be rendered.
     */
    init {
        trackPageView()
        showLoadingViewState(resourceHelper.getString(ReviewerR.string.mission_detail_loading))

        // A received review form always creates a session, a deeplink first checks whether one
        // exists, and any other entry only loads the existing details.
        when {
            isReceivedReviewForm() -> startSession()
            isViaDeeplink() -> startSessionIfRequired()
            else -> fetchDetails(true)
        }
    }

    private fun fetchDetails(isFirstTime: Boolean = false) {
        fetchActivityDetails()
        getActivityDetails(isFirstTime)
    }

    /**
     * Requires sessionId to be set in the saved state, since it is force-unwrapped. If the
     * existence check fails, the error is logged and details are still fetched, so the screen does
     * not stay on the loading state.
     */
    private fun startSessionIfRequired() {
        viewModelScope.launch {
            val result = detailsModel.isReviewerSessionExist(sessionId!!, getEntityId(), learnerId, reviewerId)
            if (result.hasData) {
                // An existing session is loaded as is, and only a missing one is created.
                if (result.orNull!!) fetchDetails(true) else startSession()
            }
            result.errorOrNull()?.let {
                it.logError(
                    pageName = getTrackingPageName(),
                    visibility = ErrorVisibility.INTERNAL,
                    errorSource = ErrorSource.PAGE_VIEW,
                    functionName = "startSessionIfRequired"
                )
                fetchDetails(true)
            }
        }
    }

    private fun handleSections(formData: FormData) {
        updateAttachmentsFromMediaIds(formData.mediaList.map { it.mediaId })
        updateReviewDocsFromMediaIds(formData.reviewDocs.map { it.mediaId })
        updateSubmissionsFromMediaIds(formData.submissionMediaList.map { it.mediaId })
    }

    private fun getActivityDetails(isFirstTime: Boolean) {
        // The payload is kept outside the collector so each emission copies the previous state and
        // replaces only formData and the loading flag.
        var submissionPayload = SubmissionReviewModelState(isLoading = true)

        viewModelScope.launch(Dispatchers.IO + retryHandler) {
            detailsModel.activityDetails.distinctUntilChanged().collect { formData ->
                submissionPayload = submissionPayload.copy(formData = formData, isLoading = false)
                // The form's sections as the screen's form view shows them, in the mode this reviewer may use.
                submissionPayload.coachingFormData =
                    formData.toCoachingFormData(formData.getFormModeFor(isEditable(), userContext.getLearnerId()), resourceHelper)
                updateModelState(submissionPayload)
                showContentState()
                handleSections(formData)
                // With isFirstTime set, the download banner state is re-evaluated on every
                // emission of this collector, not just the first.
                if (isFirstTime) updateDownloadStatus(formData)
            }
        }
    }

    private fun getActivityRecordId(): String {
        // Gives an empty string until form data has loaded, so the insight and transcription URLs
        // then carry an empty activityRecordId.
        return getModelState()?.formData?.entityLearnerSummary?.activityRecordId ?: ""
    }

    private fun buildReviewDeeplink(): String {
        return deeplinkCreator.buildMissionReviewDetailsUri(
            learnerId = learnerId,
            entityId = getEntityId(),
            sessionId = sessionId,
            entityVersion = getEntityVersion(),
            reviewerId = reviewerId,
            sessionNoSpecified = isSessionNoSpecified(),
            forceRefresh = forceRefresh,
            notificationId = "",
            fromScreen = getTrackingPageName(),
            viaDeeplink = true
        ).toString()
    }

    private fun saveSessionId(sessionId: Int) {
        handle.set("sessionId", sessionId)
    }

    private fun saveEntityVersion(entityVersion: Int) {
        handle.set("entityVersion", entityVersion)
    }

    private fun saveIsReviewed(isReviewed: Boolean) {
        handle.set("isReviewed", isReviewed)
    }

    /**
     * Builds one request per attachment with a file path, plus the media, audio and PPT files of
     * the first VOP submission only. Any later VOP submissions are not downloaded.
     */
    private fun getAttachmentItems(submissionPayload: SubmissionReviewModelState): List<DownloadRequest> {
        val attachmentItems = ArrayList<DownloadRequest>()

        submissionPayload.submissionList.filter { it.filepath.isNotEmpty() }
            .map {
                // Attachment sizes are not known here, so 0 is passed as the size.
                DownloadRequestBuilder(it.filepath, resourceHelper.getDownloadPath(true), it.id, true, 0L).build()
            }
            .toCollection(attachmentItems)

        submissionPayload.attachmentsFileVo.filter { it.filepath.isNotEmpty() }
            .map {
                DownloadRequestBuilder(it.filepath, resourceHelper.getDownloadPath(true), it.id, true, 0L).build()
            }
            .toCollection(attachmentItems)

        val vopSubmission = submissionPayload.vopSubmissionList.firstOrNull()

        val inputMedia = vopSubmission?.media
        inputMedia?.originalPath?.let {
            attachmentItems.add(
                DownloadRequestBuilder(it, resourceHelper.getDownloadPath(true), inputMedia.id, true, inputMedia.size)
                    .build()
            )
        }

        val audioMedia = vopSubmission?.audioMedia
        audioMedia?.originalPath?.let {
            attachmentItems.add(
                DownloadRequestBuilder(
                    it, resourceHelper.getDownloadPath(true), audioMedia.id, true, audioMedia.size ?: 0L
                ).build()
            )
        }

        val pptMedia = vopSubmission?.pptMedia
        pptMedia?.originalPath?.let {
            attachmentItems.add(
                DownloadRequestBuilder(
                    it, resourceHelper.getDownloadPath(true), pptMedia.id, true, pptMedia.size ?: 0L
                ).build()
            )
        }

        // Only entries whose URL is a web URL are kept. For example, an entry whose originalPath
        // is a local file path is dropped, so it is never enqueued.
        return attachmentItems.filter { Patterns.WEB_URL.matcher(it.url).matches() }
    }

    private fun getEntityType(): Int {
        return getModelState()?.formData?.entityActivityDetailsVo?.type?.value
            ?: DatabaseEntityType.UNKNOWN.value
    }

    private fun getEntityName(): String {
        return getModelState()?.formData?.entityActivityDetailsVo?.name ?: ""
    }

    private fun getFormLearnerId(): String {
        return getModelState()?.formData?.learner?.id ?: ""
    }

    /**
     * A null or empty id list leaves the model state unchanged. Each branch compares against the
     * current state first, so an unchanged list does not emit a new model state.
     */
    private fun updateSubmissionsFromMediaIds(mediaIds: List<String>?) {
        if (mediaIds.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO + retryHandler) {
            val mediaList = mediaRepository.getMediaList(mediaIds)
            when (getModelState()?.formData?.entityActivityDetailsVo?.type) {
                // VOP coaching keeps every media as a submission, pairing its PPT and audio parts.
                EntityType.VOICE_OVER_PPT_COACHING -> {
                    mediaList?.let { medias ->
                        val vopSubmissions = medias.map {
                            VOPSubmissionMedia(it.toMedia(), it.getPPTMedia(), it.getAudioMedia())
                        }
                        if (getModelState()?.vopSubmissionList == vopSubmissions) {
                            return@launch
                        }
                        updateModelState(getModelState()?.copy(vopSubmissionList = vopSubmissions))
                    }
                }
                // Screen capture coaching uses only the first media and shows its linked screen
                // recording as the single attachment. If there is no screenMediaId or the
                // recording cannot be resolved, nothing changes.
                EntityType.SCREEN_CAPTURE_COACHING -> {
                    if (mediaList == null) {
                        return@launch
                    }
                    val media = mediaList.firstOrNull() ?: return@launch
                    media.screenMediaId?.let { screenMediaId ->
                        mediaRepository.getMedia(screenMediaId)?.let { screenMedia ->
                            val attachments = listOf(screenMedia.toExternalFileVo())
                            if (getModelState()?.submissionList == attachments) {
                                return@launch
                            }
                            updateModelState(getModelState()?.copy(submissionList = attachments))
                        }
                    }
                }
                else -> mediaList?.map { it.toExternalFileVo() }?.let { attachments ->
                    if (getModelState()?.submissionList == attachments) {
                        return@launch
                    }
                    updateModelState(getModelState()?.copy(submissionList = attachments))
                }
            }
        }
    }

    /**
     * Resolves which session and version to show when the session could not be created directly.
     * The previous load is cancelled first, so only the latest metadata request writes to the
     * saved state.
     */
    private fun getReviewMetaData() {
        showLoadingViewState(resourceHelper.getString(ReviewerR.string.mission_detail_loading))
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO + retryHandler) {
            val result = detailsModel.reviewMetaData(
                reviewerId,
                getEntityId(),
                learnerId,
                NetworkStatus.isOnline(resourceHelper.context)
            )
            if (result.hasData) {
                val reviewMetaData = result.orNull!!
                reviewMetaData.reviewerState?.let { saveIsReviewed(it.isReviewed()) }
                // When a specific session was requested, the session number and version from
                // navigation are kept and not overwritten by the server's latest ones.
                if (!isOpenSpecificSession()) {
                    reviewMetaData.entityVersion?.let { saveEntityVersion(it.toInt()) }
                    reviewMetaData.sessionNo?.let { saveSessionId(it.toInt()) }
                }
                fetchDetails(true)
            }
            result.errorOrNull()?.let {
                it.logError(
                    pageName = getTrackingPageName(),
                    visibility = ErrorVisibility.USER_FACING,
                    errorSource = ErrorSource.PAGE_VIEW
                )
                handleApiError(it.cause?.toGenericError())
            }
        }
    }

    /**
     * Called from IO coroutines, so the toast is switched to the main thread. The ERROR view event
     * is posted before the toast.
     */
    internal suspend fun showApiError(error: ErrorMessage?) {
        postViewState(ReviewAction.ERROR)
        withContext(Dispatchers.Main) {
            Toast.makeText(
                resourceHelper.context,
                error?.resolveTitle(resourceHelper.context), Toast.LENGTH_LONG
            ).show()
        }
    }

    fun isTranscriptionEnabledFor(entityType: EntityActivityDetails?): Boolean {
        return entityType != null &&
            isNotTaskEvaluation(entityType) &&
            entityType.transcriptionEnabled == true
    }

    fun isInsightEnabledFor(entityType: EntityActivityDetails?): Boolean {
        return entityType != null &&
            isNotTaskEvaluation(entityType) && entityType.isInsightEnabled()
    }

    private fun isNotTaskEvaluation(entityType: EntityActivityDetails) =
        entityType.type != EntityType.TASK_EVALUATION_COACHING

    /**
     * Both features enabled takes precedence, then insights alone, then transcription alone.
     * Otherwise an empty string resource is returned.
     */
    fun getInsightsTitle(details: EntityActivityDetails?): Int {
        return if (isInsightEnabledFor(details) && isTranscriptionEnabledFor(details)) {
            ReviewerR.string.insights_and_transcription_title
        } else if (isInsightEnabledFor(details)) {
            R.string.insights_title
        } else if (isTranscriptionEnabledFor(details)) {
            ReviewerR.string.transcription
        } else {
            R.string.empty
        }
    }

    /**
     * When form data is loaded but the review is not completed, only the error event is raised.
     * Otherwise a full error state with a retry action is posted.
     */
    private fun handleApiError(error: ErrorMessage?) {
        if (getModelState() != null) {
            // Without a completed review only the error event is raised, no error state is shown
            if (getModelState()?.formData?.isReviewerCompleted() != true) {
                error?.let { errorSubject.accept(it) }
                return
            }
        }
        val fallbackError = error ?: UnexpectedErrorNoDataIcon
        postError(
            (if (!NetworkStatus.isOnline(resourceHelper.context)) NoInternetRetry else fallbackError)
                .copy(actionText = resourceHelper.getString(R.string.retry))
        )
    }

    private fun updateDownloadStatus(formData: FormData) {
        // A reviewed submission never shows download controls, whatever its download flag says.
        if (formData.reviewerLearnerSummary?.reviewerState?.isReviewed() == true) {
            viewEvents.onNext(ReviewAction.DISPLAY_NONE)
            return
        }
        if (formData.reviewerFormSubmissionMeta?.isSubmissionDownloaded == true) {
            viewEvents.onNext(ReviewAction.DOWNLOAD_COMPLETED)
        } else {
            isDownloadInProgress()
        }
    }

    private fun isSessionNoSpecified(): Boolean {
        return handle.get<Boolean>("sessionNoSpecified") ?: false
    }

    /**
     * Despite the name, this posts the banner state. Downloads still running are resumed. A fully
     * downloaded group is saved offline and its local paths are recorded. Anything else offers a
     * download unless the review is already done.
     */
    private fun isDownloadInProgress() {
        viewModelScope.launch(Dispatchers.IO + retryHandler) {
            val groupId = missionFormFragmentHelper.getLearnerEntityKey(getModelState()?.formData)
            val downloads = downloader.getChildDownloads(groupId)
            if (DownloadStatusUtils.countInProgress(downloads) > 0) {
                downloader.resumeAll()
                viewEvents.onNext(ReviewAction.DOWNLOAD_STARTED)
            } else if (DownloadStatusUtils.allDownloaded(downloads)) {
                getModelState()?.formData?.let { onDownloadsCompleted(it) }
                // One coroutine per download records its file path, so paths are written
                // independently and in no fixed order.
                downloads.map { download ->
                    viewModelScope.launch(Dispatchers.IO + retryHandler) {
                        mediaRepository.updateDownloadedData(urlPath = download.outputPath, mediaId = download.title)
                    }
                }
                viewEvents.onNext(ReviewAction.DOWNLOAD_COMPLETED)
            } else {
                val summary = getModelState()?.formData?.reviewerLearnerSummary
                if (summary != null) {
                    if (summary.reviewerState?.isReviewed() != true) {
                        viewEvents.onNext(ReviewAction.DOWNLOAD_AVAILABLE)
                    } else {
                        viewEvents.onNext(ReviewAction.DISPLAY_NONE)
                    }
                } else {
                    viewEvents.onNext(ReviewAction.DISPLAY_NONE)
                }
            }
        }
    }

    private fun navigateToReviews() {
        navigationEvents.accept(ReviewDestination.MissionReviews(getTrackingPageName()))
    }

    private fun isOpenSpecificSession(): Boolean {
        return handle.get<Boolean>("openSpecificSession") ?: false
    }

    private fun postViewState(reviewAction: ReviewAction) {
        viewEvents.onNext(reviewAction)
    }

    private fun fetchActivityDetails() {
        detailsModel.fetchActivityDetails(
            NetworkStatus.isOnline(resourceHelper.context),
            getEntityId(),
            learnerId,
            reviewerId,
            getEntityVersion() ?: 0,
            sessionId ?: 0
        )
    }

    /**
     * Does nothing when no pending mission is returned. Missing ids become empty strings, and a
     * missing reviewed flag counts as not reviewed.
     */
    private fun openNextReview(submitReview: SubmitReview?) {
        if (submitReview?.pendingMission == null) {
            return
        }
        val learnerId = submitReview.pendingMission?.learnerId ?: ""
        val entityId = submitReview.pendingMission?.entityId ?: ""
        val currentSession = submitReview.pendingMission?.currentSession
        val entityVersion = submitReview.pendingMission?.entityVersion
        val reviewerId = submitReview.pendingMission?.reviewerId ?: ""
        val reviewed = submitReview.pendingMission?.reviewerState?.isReviewed() ?: false
        navigationEvents.accept(
            MissionFormEvent.MissionDetailsReviewerEvent(
                reviewerId,
                learnerId,
                entityId,
                entityVersion,
                currentSession,
                true,
                false,
                reviewed,
                getTrackingPageName()
            )
        )
    }

    fun toggleExpandState() {
        val state = toggleState
        // A null value is treated as true, so a toggle from null posts false. The initial value is
        // false, so the first toggle posts true.
        state.postValue(!(state.value ?: true))
    }

    /**
     * An already reviewed submission skips session creation and only loads details.
     */
    open fun startSession() {
        showLoadingViewState(resourceHelper.getString(ReviewerR.string.mission_detail_loading))
        if (isReviewed()) {
            fetchDetails(false)
            return
        }
        // Captured before launching, because reviewerId reads the saved state each time it is
        // accessed.
        val reviewerId = reviewerId
        val request = CreateSessionRequestObject(getEntityVersion() ?: 0, getEntityId(), learnerId)
        viewModelScope.launch(Dispatchers.IO + retryHandler) {
            val result = detailsModel.startSession(request, reviewerId)
            result.errorOrNull()?.let {
                // A session conflict is handed to onSessionConflict. Any other failure falls back
                // to the review metadata, which resolves the session and then loads details.
                if (isReviewerError(it.code)) {
                    it.logError(
                        pageName = getTrackingPageName(),
                        visibility = ErrorVisibility.USER_FACING,
                        errorSource = ErrorSource.PAGE_VIEW,
                        functionName = "startSession"
                    )
                    showLearnerRemovedMessage()
                } else {
                    getReviewMetaData()
                }
            }
            if (result.hasData) {
                val (sessionNo, version) = result.orNull!!
                if (!isOpenSpecificSession()) {
                    sessionNo?.let { saveSessionId(it) }
                    version?.let { saveEntityVersion(it) }
                }
                // Fetched without the first-time flag, so the download banner is not evaluated on
                // this path.
                fetchDetails()
            }
        }
    }

    @SuppressLint("LogNotTimber")
    fun submitReview() {
        val formData = getModelState()?.formData ?: return
        showLoading()
        viewModelScope.launch(Dispatchers.IO + retryHandler) {
            val result = detailsModel.submitReview(
                formData.entityActivityDetailsVo?.entityId ?: "",
                formData.entityVersion,
                formData.sessionNumber,
                formData.learner?.id ?: "",
                formData.reviewer?.id ?: ""
            )
            if (result.hasData) {
                val submitReview = result.orNull!!
                hideLoading()
                deleteOfflineReview()
                setEditable(false)
                submitReviewEvents.onNext(submitReview)
            }
            result.errorOrNull()?.let {
                it.logError(
                    pageName = getTrackingPageName(),
                    visibility = ErrorVisibility.USER_FACING,
                    errorSource = ErrorSource.WORKFLOW,
                    functionName = "submitReview"
                )
                hideLoading()
                showApiError(it.cause?.toGenericError())
            }
        }
    }

    /**
     * Offline, the review is stored on the device as submitted; the sync sends it later.
     */
    fun saveReviewOffline() {
        val formData = getModelState()?.formData ?: return
        showLoading()
        viewModelScope.launch(Dispatchers.IO + retryHandler) {
            submitReviewOfflineCoroutine(formData)
        }
    }

    /**
     * The progress indicator is hidden after the sync call returns, whatever its outcome.
     */
    fun syncOfflineReview() {
        val formData = getModelState()?.formData ?: return
        showLoading()
        viewModelScope.launch(Dispatchers.IO + retryHandler) {
            detailsModel.syncOfflineReview(formData)
            hideLoading()
        }
    }

    override fun setInteractive(isInteractive: Boolean) {
        interactive = isInteractive
    }

    fun openTranscription() {
        // The offline error depends on the download state: a downloaded submission shows
        // OfflineNotSupported, otherwise NoInternetRetry.
        if (!isOnline()) {
            errorSubject.accept(missionReviewRetryErrorType)
            return
        }
        val url = String.format(
            "https://%s/mapi/v24/load_module?isLearner=false&entityId=%s&tabType=%s&sessionNo=%s&activityRecordId=%s&learnerUserId=%s&entityType=%d",
            userContext.companyUrl,
            getEntityId(),
            "TRANSCRIPTION",
            sessionId.toString(),
            getActivityRecordId(),
            getFormLearnerId(),
            getEntityType()
        )
        navigationEvents.accept(ReviewInsightEvent.TranscriptEvent(url, getTrackingPageName(), getEntityName()))
    }

    fun refreshDownloadStatus() {
        getModelState()?.formData?.let { updateDownloadStatus(it) }
    }

    fun openInsights() {
        if (!isOnline()) {
            errorSubject.accept(missionReviewRetryErrorType)
            return
        }
        val url = String.format(
            "https://%s/mapi/v24/load_module?isLearner=false&entityId=%s&tabType=%s&sessionNo=%s&activityRecordId=%s&learnerUserId=%s&entityType=%d",
            userContext.companyUrl,
            getEntityId(),
            "INSIGHTS",
            sessionId.toString(),
            getActivityRecordId(),
            getFormLearnerId(),
            getEntityType()
        )
        val feedbackText = resourceHelper.getString(R.string.insight_feedback_text)
        val entityName = getEntityName()
        val analyticsData = missionAnalyticsHelper.value
        navigationEvents.accept(
            ReviewInsightEvent.AutoReviewInsightEvent(url, entityName, feedbackText, getTrackingPageName(), analyticsData)
        )
    }

    /**
     * Clears the local copy. The download group is deleted, each stored downloaded path is reset
     * to null, and one second after the paths are queued for clearing, the submission is marked as
     * not downloaded. Failures in this chain are ignored.
     */
    override fun deleteOfflineReview() {
        val submissionPayload = getModelState() ?: return
        val formData = getModelState()?.formData ?: return
        val downloadedItems = ArrayList<Pair<String, String?>>()
        // Only VOP audio and PPT paths are collected here, not the VOP input media itself.
        submissionPayload.vopSubmissionList.map { vopSubmission ->
            vopSubmission.audioMedia?.let { downloadedItems.add(Pair(it.id, it.downloadedUrlPath)) }
            vopSubmission.pptMedia?.let { downloadedItems.add(Pair(it.id, it.downloadedUrlPath)) }
        }
        submissionPayload.submissionList.filter { it.filepath.isNotEmpty() }
            .map { downloadedItems.add(Pair(it.id, it.downloadedPath)) }
        submissionPayload.attachmentsFileVo.filter { it.filepath.isNotEmpty() }
            .map { downloadedItems.add(Pair(it.id, it.downloadedPath)) }

        // Uses the same group id as downloadForOfflineReview, so every request enqueued there is
        // removed together.
        downloader.cancelAllChildrenDownloads(missionFormFragmentHelper.getLearnerEntityKey(getModelState()?.formData))
        downloadedItems.toObservable().subscribeIoObserveMain()
            .map { Pair(it.first, it.second ?: "") }
            .map {
                viewModelScope.launch(Dispatchers.IO + retryHandler) {
                    mediaRepository.updateDownloadedData(urlPath = null, mediaId = it.first)
                }
                it
            }
            .toList()
            .delay(1000L, TimeUnit.MILLISECONDS)
            .subscribe({
                viewModelScope.launch(Dispatchers.IO + retryHandler) {
                    detailsModel.updateSubmissionDownloaded(formData, false)
                }
            }, { })
            .addTo(disposables)
    }

    override fun downloadForOfflineReview() {
        // At least 50 MB of free storage is needed to download the submission
        if (availableStorageMb() < 50.0) {
            viewEvents.onNext(ReviewAction.OUT_OF_MEMORY)
            return
        }
        val submissionPayload = getModelState() ?: return
        val formData = submissionPayload.formData ?: return
        val groupId = missionFormFragmentHelper.getLearnerEntityKey(getModelState()?.formData)
        // With nothing to download, the submission is saved offline directly and no download is
        // enqueued.
        val downloadRequests = getAttachmentItems(submissionPayload)
        if (downloadRequests.isEmpty()) {
            viewEvents.onNext(ReviewAction.DISPLAY_PROGRESS)
            onDownloadsCompleted(formData)
            return
        }
        viewEvents.onNext(ReviewAction.DOWNLOAD_STARTED)
        downloadRequests.toFlowable().subscribeIoObserveMain()
            .map { request ->
                request.thumbnailUrl = deeplinkCreator.appendRedirectSource(
                    request.thumbnailUrl ?: "",
                    "PUSH_NOTIFICATION"
                ).toString()
                request.parentId = groupId
                request
            }
            .toList()
            .subscribe({ requests ->
                downloader.addRequests(requests)
            }, { error ->
                if (error is InsufficientStorageException) {
                    error.logStorageError(
                        pageName = getTrackingPageName(),
                        functionName = "downloadForOfflineReview"
                    )
                    viewEvents.onNext(ReviewAction.OUT_OF_MEMORY)
                } else {
                    error.logThrowable(
                        pageName = getTrackingPageName(),
                        functionName = "downloadForOfflineReview"
                    )
                }
                AppLog.e(error, "From Mission offline downloading content")
            })
            .addTo(disposables)
    }

    fun getActionColor(): Int {
        return if (isOnline()) R.color.dark_blue else R.color.grey
    }

    fun canInteract(): Boolean {
        return isInteractive()
    }

    override fun hasFormChanged(copyModelState: SubmissionReviewModelState, formData: FormData): Boolean {
        // First section whose counterpart is missing or has a different number of items
        val changedSection = copyModelState.formData?.sections?.firstOrNull { section ->
            val newSection = formData.sections.firstOrNull { it.id == section.id }
            val newItems = newSection?.items
            !(newItems != null && section.items.size == newItems.size)
        }
        // The form counts as unchanged only when the session number, entity version and section
        // shapes all match and no pending action is set. For example, a section going from 3 to 4
        // items counts as changed.
        if (copyModelState.formData?.sessionNumber == formData.sessionNumber) {
            if (copyModelState.formData?.entityActivityDetailsVo?.entityVersion ==
                formData.entityActivityDetailsVo?.entityVersion &&
                changedSection == null &&
                pendingAction.value == SessionStartMode.NONE
            ) {
                return false
            }
        }
        // Any detected change consumes the pending action by resetting it to NONE.
        pendingAction.postValue(SessionStartMode.NONE)
        return true
    }

    override fun getEntityId(): String =
        handle.get<String>("entityId") ?: ""

    val reviewerId: String
        get() = handle.get<String>("reviewerId") ?: userContext.getLearnerId()

    val sessionId: Int?
        get() = handle.get<Int>("sessionId")

    val learnerId: String
        get() = handle.get<String>("learnerId") ?: ""

    fun handlePopupEvent(popupEvent: SessionAction, submitReview: SubmitReview) {
        when (popupEvent) {
            SessionAction.GO_TO_NEXT_REVIEW -> openNextReview(submitReview)
            SessionAction.GO_TO_REVIEWS -> navigateToReviews()
            SessionAction.ASK_TO_RE_ATTEMPT -> postViewState(ReviewAction.ASK_TO_REATTEMPT_REQUESTED)
            SessionAction.DECLINE_REVIEW -> postViewState(ReviewAction.REVIEW_DECLINED_REQUESTED)
            else -> {}
        }
    }

    fun isOnline(): Boolean {
        return networkChangeReceiver.isConnected
    }

    override fun updateFormData(data: FormData) {
        TODO("Not yet implemented")
    }

    fun internetObservable(): Observable<Boolean> {
        return networkChangeReceiver.behaviouralUpdates
            .map { (isOnline, _) -> isOnline }
    }

    fun isSmartTranscriptionEnabled(): Boolean {
        return userContext.fetchCompanySettings().smartTranscriptionEnabled == true
    }

    override fun getTrackingPageData(): Map<String, String> {
        val pageData = HashMap<String, String>()
        pageData["stream"] = "mission"
        pageData["module_id"] = getEntityId()
        pageData["session_number"] = sessionId.toString()
        pageData["learner_id"] = learnerId
        pageData["reviewer_id"] = reviewerId
        pageData["redirected_from"] = getFromScreen()
        return pageData
    }

    override fun onCleared() {
        super.onCleared()
        // The details model is cleared and any metadata load still running is cancelled along with
        // the scope.
        detailsModel.clear()
        loadJob?.cancel()
    }

    fun isReviewed(): Boolean {
        return handle.get<Boolean>("isReviewed") ?: false
    }

    override fun onRetry() {
        // Retry re-enters the full session flow, not just the detail fetch.
        startSession()
    }

    open fun isInteractive(): Boolean {
        return interactive
    }

    override fun getSessionNo(): Int? {
        return sessionId
    }

    fun isSubmissionDownloaded(): Boolean {
        return getModelState()?.formData?.reviewerFormSubmissionMeta?.isSubmissionDownloaded ?: false
    }

    override fun getModelStateSubject(): MutableStateFlow<SubmissionReviewModelState?> {
        return modelState
    }

    /**
     * Does nothing for a reviewed submission. If the submission is not downloaded, it asks to
     * download when allowed, or reports no internet. If it is downloaded, it asks to delete.
     */
    open fun handleOfflineAction(canDownload: Boolean) {
        getModelState()?.formData?.let {
            if (it.reviewerLearnerSummary?.reviewerState?.isReviewed() == true) {
                return
            }
        }
        val formData = getModelState()?.formData ?: return
        if (formData.reviewerFormSubmissionMeta?.isSubmissionDownloaded != true) {
            if (canDownload) {
                offlineDownloadEvents.onNext(ReviewAction.ASK_TO_DOWNLOAD_OFFLINE)
            } else {
                viewEvents.onNext(ReviewAction.INTERNET_ERROR)
            }
        } else if (formData.reviewerFormSubmissionMeta?.isSubmissionDownloaded == true) {
            offlineDownloadEvents.onNext(ReviewAction.ASK_TO_DELETE_OFFLINE)
        }
    }

    override fun getScreenName(): String {
        return "MissionReviewFragment"
    }

    fun onDiscardChanges() {
        val formData = getModelState()?.formData ?: return
        // Draft ids are resolved for the current form mode, which depends on editability and the
        // signed-in user.
        val evalParamIds = formData.getDraftEvalParamIds(
            formData.getFormModeFor(isEditable(), userContext.getLearnerId())
        )
        // Without drafts there is nothing to remove on the server, so the form is only reloaded.
        if (evalParamIds.isNullOrEmpty()) {
            reload()
            return
        }
        showLoading()
        viewModelScope.launch(Dispatchers.IO + retryHandler) {
            val result = detailsModel.removeEvalParamDraft(
                evalParamIds,
                formData.learner?.id ?: "",
                formData.entityActivityDetailsVo?.entityId ?: "",
                formData.reviewer?.id ?: "",
                formData.sessionNumber
            ).toResult()
            when (result) {
                is Result.Success -> {
                    // RESET_PARAM makes the next hasFormChanged call report a change, then reset
                    // the mode to NONE.
                    pendingAction.postValue(SessionStartMode.RESET_PARAM)
                    hideLoading()
                }
                is Result.Error -> {
                    result.throwable.logNonFatal(
                        pageName = getTrackingPageName(),
                        functionName = "onDiscardChanges"
                    )
                    hideLoading()
                    showApiError(result.throwable.toGenericError())
                }
            }
        }
    }

    fun onRemoveAttachment() {
        postViewState(ReviewAction.REMOVE_ATTACHMENT)
    }

    override fun reload() {
        fetchDetails(false)
    }

    /**
     * The evaluation must not be null. A null value throws inside the launched coroutine.
     */
    fun onSaveEvalParamChanges(evalParamId: String, evaluation: EvalParamEvaluationVo?) {
        val formData = getModelState()?.formData ?: return
        viewModelScope.launch(Dispatchers.IO + retryHandler) {
            detailsModel.saveEvalParamDraft(
                evalParamId,
                evaluation!!,
                formData.learner?.id ?: "",
                formData.reviewer?.id ?: "",
                formData.sessionNumber,
                formData.entityActivityDetailsVo?.entityId ?: "",
                formData.entityVersion,
                isEditable()
            )
        }
    }

    fun openMediaViewer(mediasList: List<ExternalFileVo>, position: Int) {
        // Every file opens read-only but can be downloaded and shared. The deeplink returns to
        // this review.
        val medias = mediasList.map {
            it.copy(isEnableDelete = false, isDownloadable = true)
        }
        navigationEvents.accept(
            MediaNav.VIEW_MEDIAS(
                medias,
                position,
                true,
                false,
                notificationDeeplink = buildReviewDeeplink(),
                fromScreen = getTrackingPageName()
            )
        )
    }

    fun askToReAttempt() {
        val formData = getModelState()?.formData ?: return
        showLoading()
        viewModelScope.launch(Dispatchers.IO + retryHandler) {
            val result = detailsModel.redoLearnerReview(
                formData.entityActivityDetailsVo?.entityId ?: "",
                formData.learner?.id ?: "",
                formData.sessionNumber,
                formData.reviewer?.id ?: "",
                formData.entityActivityDetailsVo?.entityVersion ?: 0
            )
            if (result.hasData) {
                hideLoading()
                postViewState(ReviewAction.ASK_TO_REATTEMPT_SUCCESSFUL)
            }
            result.errorOrNull()?.let {
                it.logError(
                    pageName = getTrackingPageName(),
                    visibility = ErrorVisibility.USER_FACING,
                    errorSource = ErrorSource.PAGE_VIEW,
                    functionName = "askToReAttempt"
                )
                hideLoading()
                postViewState(ReviewAction.ERROR)
                showApiError(it.cause?.toGenericError())
            }
        }
    }

    fun declineReview() {
        val formData = getModelState()?.formData ?: return
        // A form without entity details is not declined, and no progress is shown.
        if (formData.entityActivityDetailsVo == null) {
            return
        }
        showLoading()
        viewModelScope.launch(Dispatchers.IO + retryHandler) {
            val result = detailsModel.declineLearnerReview(
                formData.entityActivityDetailsVo?.entityId ?: "",
                formData.learner?.id ?: "",
                formData.sessionNumber,
                formData.reviewer?.id ?: "",
                formData.entityActivityDetailsVo?.entityVersion ?: 0,
                formData.entityActivityDetailsVo?.type ?: EntityType.UNKNOWN
            )
            if (result.hasData) {
                hideLoading()
                postViewState(ReviewAction.REVIEW_DECLINED_SUCCESSFUL)
            }
            result.errorOrNull()?.let {
                it.logError(
                    pageName = getTrackingPageName(),
                    visibility = ErrorVisibility.USER_FACING,
                    errorSource = ErrorSource.WORKFLOW,
                    functionName = "declineReview"
                )
                hideLoading()
                showApiError(it.cause?.toGenericError())
            }
        }
    }

    fun openReviewerSession(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        entityVersion: Int,
        sessionNo: Int,
        entityType: Int
    ) {
        navigationEvents.accept(
            ReviewDestination.ReviewerSession(
                reviewerId,
                learnerId,
                entityId,
                entityVersion,
                sessionNo,
                entityType,
                getTrackingPageName()
            )
        )
    }

    /** Opens the learner's sessions of the mission, at [currentSession] of [maxSession]. */
    fun emitSessionEvent(reviewerId: String, learnerId: String, entityId: String, entityVersion: Int, currentSession: Int, maxSession: Int) {
        navigationEvents.accept(
            ReviewDestination.SessionsList(reviewerId, learnerId, entityId, entityVersion, currentSession, maxSession, getTrackingPageName())
        )
    }

    fun populateFromPreviousSession() {
        val formData = getModelState()?.formData ?: return
        viewModelScope.launch(Dispatchers.IO + retryHandler) {
            val result = detailsModel.populateScoreFromLastCompletedSession(
                formData.learner?.id ?: "",
                formData.entityActivityDetailsVo?.entityId ?: "",
                formData.reviewer?.id ?: "",
                sessionId ?: 0
            ).toResult()
            when (result) {
                is Result.Success -> {
                    // POPULATE_FROM_PREV_SESSION makes the next hasFormChanged call report a
                    // change.
                    pendingAction.postValue(SessionStartMode.POPULATE_FROM_PREV_SESSION)
                }
                is Result.Error -> {
                    result.throwable.logNonFatal(
                        pageName = getTrackingPageName(),
                        functionName = "populateFromPreviousSession"
                    )
                    showApiError(result.throwable.toGenericError())
                }
            }
        }
    }

    override fun saveSupportingDocument(media: Media) {
        val formData = getModelState()?.formData ?: return
        viewModelScope.launch(Dispatchers.IO + retryHandler) {
            val result = detailsModel.saveSupportingDocument(
                media.toMediaDto(),
                formData.learner?.id ?: "",
                formData.entityActivityDetailsVo?.entityId ?: "",
                formData.sessionNumber,
                formData.reviewer?.id ?: ""
            ).toResult()
            when (result) {
                is Result.Success -> {
                    val supportingDocument = media.toExternalFileVo()
                    // A saved document replaces the whole supporting document list, so only one is
                    // kept.
                    updateModelState(getModelState()?.copy(supportingDocuments = listOf(supportingDocument)))
                }
                is Result.Error -> {
                    result.throwable.logNonFatal(
                        pageName = getTrackingPageName(),
                        functionName = "saveSupportingDocument"
                    )
                    showApiError(result.throwable.toGenericError())
                }
            }
        }
    }

    fun deleteSupportingDocuments() {
        val documentIds = getModelState()?.supportingDocuments?.map { it.id } ?: emptyList()
        // With no known supporting documents, only the local copies are cleared and no server call
        // is made.
        if (documentIds.isEmpty()) {
            viewModelScope.launch(Dispatchers.IO + retryHandler) {
                missionFormFragmentHelper.loadOfflineReviewMeta(getModelState()?.formData)
            }
            return
        }
        viewModelScope.launch(Dispatchers.IO + retryHandler) {
            val result = detailsModel.deleteSupportingDocuments(
                learnerId,
                getEntityId(),
                sessionId ?: 0,
                reviewerId,
                documentIds
            ).toResult()
            when (result) {
                is Result.Success -> {
                    // Review docs are cleared in the form data as well, so handleSections does not
                    // restore them from the same form.
                    val formData = getModelState()?.formData?.copy(reviewDocs = emptyList())
                    updateModelState(
                        getModelState()?.copy(formData = formData, supportingDocuments = emptyList())
                    )
                }
                is Result.Error -> {
                    result.throwable.logNonFatal(
                        pageName = getTrackingPageName(),
                        functionName = "deleteSupportingDocuments"
                    )
                    showApiError(result.throwable.toGenericError())
                }
            }
        }
    }

    override fun refreshContentAbstract() = reload()

    override fun getSubmissionId(): String = missionFormFragmentHelper.getLearnerEntityKey(getModelState()?.formData)

    override fun onBackPressed() = navigateBack()

    override fun retrySubmission() = onRetry()

    override fun showMediaPreview(media: Media) = saveSupportingDocument(media)

    override fun applyEditableMode(editable: Boolean) = setEditable(editable)

    interface Factory : ViewModelAssistedFactory<MissionReviewViewModel>, factory.BaseViewModelFactory<MissionReviewViewModel>
}
