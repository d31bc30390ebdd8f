/*
 * Drives a coach's review screen for one learner's coaching submission: it starts or resumes a
 * session, loads the form, and turns user actions into saves, submissions, downloads and
 * navigation. On creation it either starts a session or loads data directly. The session start can
 * fall back to fetching review metadata, which writes the session state into the SavedStateHandle
 * and reloads. Loaded form data flows from CoachingReviewerDetailsModel through a filter that also
 * shows loading, empty and error states, into the shared model state that every other action
 * reads. One-off UI requests go to the view through activityDetailsLiveData as ReviewAction
 * values.
 */
package com.caltavik.android.reviewer.coaching.session.details

import android.annotation.SuppressLint
import android.util.Patterns
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.parser.dwo.module.base.CoachingSessionType
import com.caltavik.android.reviewer.BaseSubmissionDetailViewModel
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsData
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsLogger
import com.caltavik.android.vos.coaching.session.CoachingViewType
import com.caltavik.coaching.reviewer.R
import com.caltavik.coaching.base.R as CoachingBaseR
import com.caltavik.content.R as ContentR
import com.caltavik.core.ui.R as CoreUiR
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.entityName
import com.caltavik.felix.beans.enity.form.getFormModeFor
import com.caltavik.felix.coaching.dashboard.model.ScheduleCoachingSessionModel
import com.caltavik.felix.content.datasource.repositiry.MediaRepository
import com.caltavik.felix.models.coaching.CoachingReviewerDetailsModel
import app.error.state.DeeplinkUrlBuilder
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.copy
import app.coaching.review4.BaseFormBottomFragment.ButtonEvent
import app.coaching.review4.BaseFormBottomFragment.SessionAction
import downloader.MTDownloader
import com.caltavik.downloader.exceptions.DownloaderException
import viewmodel2.AssistedFactory
import app.coaching.review2.SessionStartMode
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.toFlowable
import io.reactivex.rxkotlin.toObservable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reviewer.submission.SubmissionFileUploader
import app.navigation5.CoachingNavEvent
import app.navigation5.SessionNavEvent
import error.reporting.reportFelixError
import error.reporting.reportUserDatabaseError
import error.reporting.reportThrowable
import error.reporting.reportUserMediaError
import com.caltavik.downloader.model.DownloadRequest
import com.caltavik.downloader.model.DownloadRequestBuilder
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import app.coaching.form2.SubmissionReviewModelState
import app.coaching.form2.filledItemIds
import app.coaching.form2.isClosedState
import app.coaching.form2.isPendingSubmission
import app.coaching.form2.toExternalFileVo
import app.coaching.form2.toMediaDto
import app.coaching.form2.toCoachingFormData
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeOnIo
import app.session.AppSessionStore
import timber.log.Timber
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import utils.availableStorageMb
import utils.countActive
import app.util.toCoachingSessionVo
import com.caltavik.downloader.helper.DownloadPaths
import com.caltavik.android.reviewer.DownloadUrlUpdater
import com.caltavik.felix.beans.enity.ReviewMetaData
import utils.hasCompleted
import java.util.concurrent.TimeUnit

/**
 * ViewModel whose identifiers and flags come from SavedStateHandle keys, each with a fallback when
 * absent. Write operations run in viewModelScope on the IO dispatcher, report failures and show
 * them as a Toast.
 */
class CoachingSubmissionSessionReviewViewModel(
        private val handle: SavedStateHandle,
        private val resourceHelper: ResourceProvider,
        val userContext: AppSessionStore,
        private val downloader: MTDownloader,
        override val mediaRepository: MediaRepository,
        private val scheduleCoachingSessionModel: ScheduleCoachingSessionModel,
        private val deeplinkCreator: DeeplinkUrlBuilder,
        internal val missionFormFragmentHelper: SubmissionFileUploader
) : BaseSubmissionDetailViewModel(handle, resourceHelper, userContext, downloader, missionFormFragmentHelper) {

    /**
     * Pending review-metadata fetch; it is cancelled before a new one starts and again in
     * onCleared.
     */
    private var reviewMetaDataJob: Job? = null

    /**
     * Collector of the activity-details flow; it is replaced on each load so only one collector
     * runs.
     */
    private var activityDetailsJob: Job? = null

    /**
     * Source of form data and target of every draft, session and document write in this screen.
     */
    internal val reviewerDetailsModel = CoachingReviewerDetailsModel()

    /**
     * Carries one-off dialog and navigation requests to the view; loadData resets it to null so an
     * earlier action is not delivered again.
     */
    var activityDetailsLiveData = MutableLiveData<ReviewAction?>(null)
        private set

    /**
     * Written by applyEditableMode.
     */
    private var editable = true

    /**
     * Expanded or collapsed state of a toggleable section; it starts collapsed.
     */
    private val isExpandedLiveData = MutableLiveData(false)

    /**
     * Treated as active when the key is missing; getReviewMetaData overwrites it from the entity
     * state.
     */
    private val isCoachingSessionActive: Boolean
        get() = handle.get<Boolean>("isCoachingSessionActive") ?: true

    /**
     * When true, startSession skips the remote session start and only loads data.
     */
    private val isInCloseReopenFlow: Boolean
        get() = handle.get<Boolean>("isSingleSessionTypeReopened") ?: false

    /**
     * When true, startSession keeps the session id and version already in the handle instead of
     * the ones the server returns.
     */
    private val isOpenSpecificSession: Boolean
        get() = handle.get<Boolean>("openSpecificSession") ?: false

    /**
     * Learner name for the empty self-review message; it is empty when not supplied.
     */
    private val getUserName: String
        get() = handle.get<String>("learnerName") ?: ""

    /**
     * Falls back to the signed-in user, so with no "reviewerId" key the current user is the
     * reviewer.
     */
    val reviewerId: String
        get() = handle.get<String>("reviewerId") ?: userContext.learnerId

    override fun getEntityId(): String =
        handle.get<String>("entityId") ?: ""

    /**
     * Also falls back to the signed-in user when the "learnerId" key is absent.
     */
    val learnerId: String
        get() = handle.get<String>("learnerId") ?: userContext.learnerId

    /**
     * Decides whether a form result reaches the collector, and shows the matching screen state
     * when it does not. Branches are checked in order. For example, a failure while the form
     * awaits submission shows a retry error at the second branch, before the generic failure
     * branch. Only a result that is not loading, not failed and non-empty returns true.
     */
    private fun Result<FormData>.handle(): Boolean {

        return when {
            isLoading() -> {
                false
            }
            // Pending-submission failures get the full-screen retry path instead of an error built
            // from the cause.
            isFailure() && getModelState()?.formData?.isPendingSubmission() == true -> {
                showRetryError(UnexpectedErrorNoDataIcon)
                false
            }
            // No data and no remote fetch running means the form truly has nothing to show.
            !hasData && !fetchingFromRemote -> {

                if (isSelfReviewForm()) {
                    showEmptyState()
                    false
                } else {
                    showEmptyViewState(ContentR.drawable.ic_empty_state,
                            resourceHelper.getString(CoreUiR.string.empty_review_detail),
                            resourceHelper.getString(CoreUiR.string.empty_review_detail))
                    false
                }
            }
            // Data is flagged as present but the value is null, which is treated as an unexpected
            // error.
            hasData && !isLoading() && orNull == null -> {
                showRetryError(UnexpectedErrorNoDataIcon)
                false
            }
            isFailure() -> {
                errorOrNull()?.let {
                    showRetryError(it.cause?.toGenericError())
                }
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * When a model state exists and its form is not awaiting submission, content is already on
     * screen, so only a non-null message is pushed to errorSubject. Otherwise a full error with a
     * Retry action is shown.
     */
    override fun showRetryError(errorMessageUI: ErrorMessage?) {
        if (getModelState() != null && getModelState()?.formData?.isPendingSubmission() != true) {
            errorMessageUI?.run(errorSubject::accept)
        } else {
            // A null message defaults to the generic error, and NoInternetRetry replaces any
            // message when the device is offline.
            var errorMessage: ErrorMessage = errorMessageUI ?: UnexpectedErrorNoDataIcon

            if (!NetworkStatus.isConnected(resourceHelper.context)) {
                errorMessage = NoInternetRetry
            }
            showError(
                    errorMessage.copy(
                            actionText = resourceHelper.getString(CoreUiR.string.retry),
                            action = {
                                retryLoad()
                            }
                    )
            )
        }
    }

    /**
     * Shows the loading view first, then starts a session when the session version matches, or
     * just loads the form.
     */
    init {
        showLoadingViewState(resourceHelper.getString(R.string.coaching_detail_loading))
        if (isSessionVersionMatch())
            startSession()
        else
            loadData()
    }

    /**
     * Stored under "entityVersion" in the saved state.
     */
    private fun setEntityVersion(version: Int) {
        handle["entityVersion"] = version
    }

    /**
     * Stored under "sessionId" in the saved state.
     */
    private fun setSessionId(sessionId: Int) {
        handle["sessionId"] = sessionId
    }

    /**
     * Read back by isCoachingSessionActive, which controls startSession and the view type used
     * when scheduling.
     */
    private fun coachingSessionActiveSet(isActive: Boolean) {
        handle["isCoachingSessionActive"] = isActive
    }

    /**
     * Queues every web-URL attachment for offline download under the learner-entity key. Each
     * request carries a deeplink to this review, marked as coming from a push notification. The
     * storage check runs before the state checks, so low storage is reported even with no form
     * loaded.
     */
    override fun downloadForOffline() {
        if (availableStorageMb() < 50.0) {
            activityDetailsLiveData.postValue(ReviewAction.LowStorage)
            return
        }
        // formData is read separately so onDownloadsCompleted gets a non-null value.
        val state = getModelState() ?: return
        val formData = getModelState()?.formData ?: return
        val parentTag = missionFormFragmentHelper.getLearnerEntityKey(getModelState()?.formData)
        val downloadRequests = getWebUrlRequests(state)
        // With nothing downloadable, the form is still marked as downloaded so the view can move
        // on.
        if (downloadRequests.isEmpty()) {
            activityDetailsLiveData.postValue(ReviewAction.NoDownloads)
            onDownloadsCompleted(formData)
            return
        }
        activityDetailsLiveData.postValue(ReviewAction.Hide)
        // The deeplink and parent id are set on IO, then the whole list is passed to the
        // downloader in one addRequests call.
        downloadRequests.toFlowable()
                .subscribeOnIo()
                .map {
                    it.deeplink = deeplinkCreator.buildCoachingReviewDetailsUri(getEntityId(), learnerId, reviewerId, fromScreen = "PUSH_NOTIFICATION").toString()
                    it.parentId = parentTag
                    it
                }
                .toList()
                .subscribe({ downloadRequests ->
                    downloader.addRequests(downloadRequests)
                }, { error ->
                    if (error is DownloaderException) {
                        error.reportUserMediaError(getTrackingPageName())
                        activityDetailsLiveData.postValue(ReviewAction.LowStorage)
                    } else {
                        error.reportThrowable(getTrackingPageName(), ErrorVisibility.USER_FACING, ErrorSource.WORKFLOW)
                    }
                    Timber.e(error, "From Mission offline downloading content")
                }).addTo(disposables)
    }

    // Only attachments whose path is a web url can be downloaded
    private fun getWebUrlRequests(state: SubmissionReviewModelState): List<DownloadRequest> {
        // Builds a request for every attachment first, then keeps only those whose built url
        // matches Patterns.WEB_URL. Paths that are not web URLs, such as local files, are dropped.
        return state.attachmentsFileVo
                .map {
                    DownloadRequestBuilder(it.filepath, DownloadPaths.getDownloadDirectory(resourceHelper.context), it.id, true, 0L).build()
                }
                .filter { Patterns.WEB_URL.matcher(it.url).matches() }
    }

    /**
     * Removes downloaded copies. It cancels the child downloads under the learner-entity key,
     * clears each downloaded file's stored path and size, then republishes the form data captured
     * at the start.
     */
    override fun deleteOfflineContent() {
        val state = getModelState() ?: return
        val formData = getModelState()?.formData ?: return
        val downloadedFiles = mutableListOf<ExternalFileVo>()
        // Only attachments that have a downloaded path are touched.
        state.attachmentsFileVo.filter { it.downloadedPath != null }.map { downloadedFiles.add(it) }
        downloader.cancelAllChildrenDownloads(missionFormFragmentHelper.getLearnerEntityKey(getModelState()?.formData))
        downloadedFiles.toObservable()
                .subscribeIoObserveIo()
                .map { file -> file.copy(downloadedPath = null) }
                .map { file ->
                    viewModelScope.launch {
                        mediaRepository.updateDownloadedUrlAndSize(file.id, null, null)
                    }
                    file
                }
                .toList()
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribe({
                    viewModelScope.launch(Dispatchers.IO + errorHandler) {
                        updateModelState(getModelState()?.copy(formData = formData))
                    }
                }, {
                    Timber.e(it)
                }).addTo(disposables)
    }

    @SuppressLint("LogNotTimber")
    fun submitReview(isDraft: Boolean) {
        val data = getModelState()?.formData ?: return
        showLoading()
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            try {
                // Calls the submitReview overload that takes this ViewModel, not this method
                // itself.
                submitReview(this@CoachingSubmissionSessionReviewViewModel, data, isDraft)
                if (!isDraft) {
                    trackReviewSubmitted()
                }
            } catch (e: Throwable) {
                e.reportUserDatabaseError(getTrackingPageName(), additionalInfo = "submitReview")
                hideLoading()
                showApiError(e.toGenericError())
            }
        }
    }

    /**
     * Saves one evaluation parameter as a draft for the current learner, reviewer, session and
     * entity version. Missing ids are sent as empty strings.
     */
    fun onSaveEvalParamChanges(evalParamId: String, evaluation: EvalParamEvaluationVo?) {
        val formData = getModelState()?.formData ?: return

        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            try {
                reviewerDetailsModel.saveEvalParamDraft(
                        evalParamId,
                        evaluation!!,
                        formData.learner?.id ?: "",
                        formData.reviewer?.id ?: "",
                        formData.sessionNumber,
                        formData.entityActivityDetailsVo?.entityId ?: "",
                        formData.entityVersion,
                        isEditable()
                )
                Timber.i(" save eval param success")
            } catch (e: Throwable) {
                e.reportUserMediaError(getTrackingPageName())
                showApiError(e.toGenericError())
            }
        }
    }

    /**
     * Runs the action chosen in a bottom sheet. Closing a session sends the detail-view tracking
     * before the update starts, while reopening does not. Any other action, such as
     * CENTER_BUTTON_CLICKED, does nothing here.
     */
    fun handleNavigationEvent(event: SessionAction) {
        when (event) {
            SessionAction.CANCEL -> {
                Timber.d("Do nothing")
            }
            SessionAction.GO_TO_REVIEWS -> {
                goToReviews()
            }
            SessionAction.SCHEDULE_NEXT_SESSION -> {
                scheduleNextSession()
            }
            SessionAction.CLOSE_SESSION -> {
                trackCoachingDetailView()
                closeReopenSession()
            }
            SessionAction.REOPEN -> {
                closeReopenSession(true)
            }
            else -> {
            }
        }
    }

    /**
     * Locks editing and sends the close or reopen request. shouldClose is the inverse of
     * shouldReopen: the default call closes, and REOPEN passes true to reopen. Editing is locked
     * even when no form is loaded.
     */
    private fun closeReopenSession(shouldReopen: Boolean = false) {
        setEditable(false)
        getModelState()?.formData?.let {
            showLoading()
            var shouldClose = true
            if (shouldReopen) {
                shouldClose = false
            }
            viewModelScope.launch(Dispatchers.IO + errorHandler) {
                try {
                    scheduleCoachingSessionModel.updateSession(
                            it.entityActivityDetailsVo?.entityId ?: "",
                            it.learner?.id ?: "",
                            shouldClose
                    )
                    hideLoading()
                    trackCoachingDetailAction(shouldClose)
                } catch (e: Throwable) {
                    e.reportUserDatabaseError(getTrackingPageName(), additionalInfo = "closeReopenSession")
                    hideLoading()
                    showApiError(e.toGenericError())
                }
            }
        }
    }

    /**
     * Chosen action for a freshly loaded form when shouldPostValue is set. An already reviewed
     * form asks for Retry, a downloaded submission navigates, and anything else is resolved by
     * checking download progress.
     */
    private fun onFormDataLoaded(it: FormData) {

        if (it.reviewerLearnerSummary?.reviewerState?.isReviewed() == true) {
            activityDetailsLiveData.postValue(ReviewAction.Retry)
            return
        }

        if (it.reviewerFormSubmissionMeta?.isSubmissionDownloaded == true)
            this@CoachingSubmissionSessionReviewViewModel.activityDetailsLiveData.postValue(ReviewAction.Navigate)
        else
            isDownloadInProgress()
    }

    /**
     * Refreshes attachment and review-document state from the media ids in the loaded form.
     */
    private fun updateMediaIds(data: FormData) {
        updateAttachmentsFromMediaIds(data.mediaList.map { it.mediaId })
        updateReviewDocsFromMediaIds(data.reviewDocs.map { it.mediaId })
    }

    fun closeDialog() {
        this.activityDetailsLiveData.postValue(ReviewAction.Close)
    }

    fun showDiscardDialog() {
        this.activityDetailsLiveData.postValue(ReviewAction.Discard)
    }

    /**
     * Checks child downloads under the learner-entity key. Any active download pauses all
     * downloads and hides the dialog. If all have completed, the form is marked downloaded, each
     * download's stored URL is updated and the view navigates. Otherwise the view goes back.
     */
    private fun isDownloadInProgress() {

        viewModelScope.launch(Dispatchers.IO + errorHandler) {

            val parentTag = missionFormFragmentHelper.getLearnerEntityKey(getModelState()?.formData)
            val downloads = downloader.getChildDownloads(parentTag)
            if (downloads.countActive() > 0) {
                downloader.pauseAllDownloads()
                activityDetailsLiveData.postValue(ReviewAction.Hide)
            } else if (downloads.hasCompleted()) {
                getModelState()?.formData?.run {
                    onDownloadsCompleted(this)
                }
                // One coroutine per download; they are not awaited before Navigate is posted.
                downloads.map { download ->
                    viewModelScope.launch(Dispatchers.IO + errorHandler) {
                        DownloadUrlUpdater(download, this@CoachingSubmissionSessionReviewViewModel).update()
                    }
                }
                activityDetailsLiveData.postValue(ReviewAction.Navigate)
            } else
                activityDetailsLiveData.postValue(ReviewAction.Back)
        }
    }

    override fun applyEditableMode(editable: Boolean) {
        this.editable = editable
    }

    /**
     * Removes the draft values for every filled item in the current form mode, then marks the form
     * for a parameter reset. With no filled items it just navigates back, without showing the
     * loader or calling the repository.
     */
    fun onDiscardChanges() {
        val model = getModelState()?.formData ?: return
        val evalParamIds = model.filledItemIds(model.getFormModeFor(isEditable(), userContext.learnerId))
        if (evalParamIds.isEmpty()) {
            navigateBack()
            return
        }
        showLoading()
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            try {
                reviewerDetailsModel.removeEvalParamDraft(
                        evalParamIds,
                        model.learner?.id ?: "",
                        model.entityActivityDetailsVo?.entityId ?: "",
                        model.reviewer?.id ?: "",
                        model.sessionNumber
                )
                // Sets formAction on the current state object in place; no new state is published
                // here.
                getModelState()?.formAction = SessionStartMode.RESET_PARAM
                hideLoading()
                trackPageWithParameterCount(getTrackingPageName())
            } catch (e: Throwable) {
                e.reportUserDatabaseError(getTrackingPageName(), additionalInfo = "submitReview")
                hideLoading()
                showApiError(e.toGenericError())
            }
        }
    }

    fun showSaveDialog() {
        activityDetailsLiveData.postValue(ReviewAction.Open)
    }

    fun showSubmitDialog() {
        this.activityDetailsLiveData.postValue(ReviewAction.Reload)
    }

    fun showCloseDialog() {
        this.activityDetailsLiveData.postValue(ReviewAction.Finish)
    }

    override fun onCertificateClicked(formData: FormData?) {
        openCertificate(formData?.entityLearnerSummary?.certificateUrl, getTrackingPageName())
    }

    /**
     * Stores the time spent with the learner for this session; a null elapsedTime is passed
     * through unchanged.
     */
    fun saveSessionTime(elapsedTime: Long?) {
        val formData = getModelState()?.formData ?: return

        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            try {
                reviewerDetailsModel.saveSessionTimeWithLearner(
                        elapsedTime,
                        formData.learner?.id ?: "",
                        formData.entityActivityDetailsVo?.entityId ?: "",
                        formData.sessionNumber,
                        formData.reviewer?.id ?: ""
                )
            } catch (throwable: Throwable) {
                throwable.reportUserDatabaseError(getTrackingPageName(), additionalInfo = "saveSessionTime")
                showApiError(throwable.toGenericError())
            }
        }
    }

    /**
     * Deletes all attachments and review documents for the active session. With no media ids, it
     * only reloads the offline review metadata for the current form.
     */
    fun deleteSupportingDocuments() {

        // Attachment and review-document ids are merged into one list; a missing state gives an
        // empty list.
        val mediaIds = getModelState()?.let { it.attachmentsFileVo + it.reviewDocs }?.map { it.id } ?: listOf()

        if (mediaIds.isEmpty()) {
            viewModelScope.launch(Dispatchers.IO + errorHandler) {
                missionFormFragmentHelper.loadOfflineReviewMeta(getModelState()?.formData)
            }
            return
        }

        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            try {
                reviewerDetailsModel.deleteSupportingDocuments(
                        learnerId,
                        getEntityId(),
                        getActiveSessionId()!!,
                        reviewerId,
                        mediaIds)
                // After a successful delete, the form's mediaList and review documents and the state's
                // attachments and review documents are emptied, so they stay in step.
                val formData = getModelState()?.formData?.copy(mediaList = listOf(), reviewDocs = listOf())
                updateModelState(getModelState()?.copy(formData = formData, attachmentsFileVo = listOf(), reviewDocs = listOf()))
            } catch (throwable: Throwable) {
                throwable.reportUserDatabaseError(getTrackingPageName(), additionalInfo = "deleteSupportingDocuments")
                showApiError(throwable.toGenericError())
            }
        }
    }

    /**
     * Saves the media as a supporting document for the current session. The state's attachments
     * then become a single-item list, which replaces earlier attachments rather than adding to
     * them.
     */
    override fun saveSupportingDocument(media: Media) {

        val formData = getModelState()?.formData ?: return

        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            try {
                val mediaDto = media.toMediaDto()
                reviewerDetailsModel.saveSupportingDocument(
                        mediaDto,
                        formData.learner?.id ?: "",
                        formData.entityActivityDetailsVo?.entityId ?: "",
                        formData.sessionNumber,
                        formData.reviewer?.id ?: ""
                )

                val vo = toExternalFileVo(media)
                updateModelState(getModelState()?.copy(attachmentsFileVo = listOf(vo)))
            } catch (e: Throwable) {
                e.reportUserDatabaseError(getTrackingPageName(), additionalInfo = "saveSupportingDocument")
                showApiError(e.toGenericError())
            }

        }
    }

    /**
     * Toasts need the main thread, so this switches from the IO coroutines that call it. A null
     * message shows a Toast with no title.
     */
    internal suspend fun showApiError(errorMessage: ErrorMessage?) {
        withContext(Dispatchers.Main) {
            val context = resourceHelper.context
            Toast.makeText(context, errorMessage?.resolveTitle(resourceHelper.context), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Self-review empty state; the learner name fills the format string and is empty when no name
     * was passed in.
     */
    private fun showEmptyState() {
        val learnerName = getUserName
        showEmptyViewState(
                CoachingBaseR.drawable.ic_form_empty,
                resourceHelper.getString(R.string.please_check_later),
                String.format(resourceHelper.getString(R.string.has_not_submitted_any_self_review), learnerName)
        )
    }

    /**
     * Returns 0 when the coaching form data, its completion criteria or the cutoff is missing.
     */
    fun getCutoffPercentage(): Int {
        return getModelState()?.coachingFormData?.completionCriteria?.cutoffPercentage ?: 0
    }

    override fun getScreenName(): String =
        CoachingSubmissionSessionReviewViewModel::class.java.simpleName

    override fun getTrackingPageName(): String =
        "coaching reviews page"

    /**
     * session_number becomes the text "null" when no active session id exists.
     */
    override fun getTrackingPageData(): Map<String, String> =
        hashMapOf(
                "stream" to "coaching",
                "module_id" to getEntityId(),
                "session_number" to getActiveSessionId().toString(),
                "learner_id" to learnerId,
                "reviewer_id" to reviewerId,
                "redirected_from" to getFromScreen()
        )

    /**
     * Cancels the pending metadata fetch explicitly, along with the base cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        reviewMetaDataJob?.cancel()
    }

    /**
     * Retrying repeats the whole start-session flow, not just the form load.
     */
    override fun retryLoad() {
        startSession()
    }

    /**
     * Despite the tracking name, this sends navigation to the sessions list. Missing version and
     * session number are sent as 0.
     */
    fun trackSubmitEvent() {
        navigationEvents.accept(CoachingNavEvent.SessionsListEvent(
                reviewerId,
                learnerId,
                getEntityId(),
                getModelState()?.formData?.entityVersion
                        ?: 0,
                getModelState()?.formData?.sessionNumber ?: 0,
                isSelfReview = isSelfReviewForm(),
                selfReviewSessionNo = getSelfReviewSessionId(),
                receivedReviewSessionNo = getReviewerSessionId(),
                entityName = getModelState()?.formData?.entityName(),
                entityType = getModelState()?.coachingFormData?.entityType?.name,
                fromScreen = getTrackingPageName()))
    }

    /**
     * Scored-page tracking runs only when coaching form data was built.
     */
    private fun trackReviewSubmitted() {
        if (getModelState()?.coachingFormData != null) {
            trackScoredPageView(getTrackingPageName())
        }
    }

    /**
     * Copies scores from the last completed session into the current one. Editing is locked first,
     * and formAction is set only after the copy succeeds.
     */
    fun populateFromPreviousSession() {

        val formData = getModelState()?.formData ?: return

        showLoading()
        setEditable(false)

        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            try {
                reviewerDetailsModel.populateScoreFromLastCompletedSession(
                        formData.learner?.id ?: "",
                        formData.entityActivityDetailsVo?.entityId ?: "",
                        formData.reviewer?.id ?: "",
                        formData.sessionNumber
                )
                hideLoading()
                getModelState()?.formAction = SessionStartMode.POPULATE_FROM_PREV_SESSION
                trackPageView(getTrackingPageName())
            } catch (e: Throwable) {
                e.reportUserDatabaseError(getTrackingPageName(), additionalInfo = "populateFromPreviousSession")
                hideLoading()
                showApiError(e.toGenericError())
            }
        }
    }

    /**
     * Navigates to the coaching dashboard, then logs the click when coaching form data exists.
     */
    private fun goToReviews() {
        navigationEvents.accept(CoachingNavEvent.CoachingDashboardEvent(getTrackingPageName()))
        logGoToReviewsClicked()
    }

    private fun logGoToReviewsClicked() {
        getModelState()?.coachingFormData?.let {
            CoachingAnalyticsLogger.logModuleGoToReviewsClicked(CoachingAnalyticsData(it, getTrackingPageName()))
        }
    }

    /**
     * Builds a session view object from the form, choosing the active or closed view type from the
     * saved flag, and asks to navigate to scheduling. The signed-in user is sent as the reviewer,
     * and a non-numeric session id becomes a null sessionNo.
     */
    fun scheduleNextSession() {
        getModelState()?.formData?.let { formData ->
            val viewType = if (isCoachingSessionActive) CoachingViewType.SESSION_ACTIVE else CoachingViewType.SESSION_CLOSED
            val sessionVo = toCoachingSessionVo(
                    resourceHelper,
                    formData,
                    viewType,
                    formData.getFormModeFor(isEditable(), userContext.learnerId)
            )
            navigationEvents.accept(SessionNavEvent.ScheduleSessionEvent(
                    reviewerId = userContext.learnerId,
                    learnerId = sessionVo.userId,
                    entityId = sessionVo.entityVo.id,
                    sessionNo = sessionVo.id?.toIntOrNull(),
                    entityType = sessionVo.entityVo.entityType.name,
                    screenName = getTrackingPageName())
            )
        }
    }

    /**
     * Maps sheet buttons to actions. For a SINGLE session type the second button cancels; for
     * other types it schedules the next session. The other buttons map the same way in both cases.
     */
    fun mapSessionEvent(event: ButtonEvent, coachingSessionsType: CoachingSessionType): SessionAction {
        return if (coachingSessionsType == CoachingSessionType.SINGLE) {
            when (event) {
                ButtonEvent.CENTER_BUTTON_CLICKED -> SessionAction.CENTER_BUTTON_CLICKED
                ButtonEvent.SECOND_BUTTON_CLICKED -> SessionAction.CANCEL
                ButtonEvent.FIRST_BUTTON_CLICKED -> SessionAction.GO_TO_REVIEWS
                ButtonEvent.CLOSE -> SessionAction.CANCEL
            }
        }
        else {
            when (event) {
                ButtonEvent.CENTER_BUTTON_CLICKED -> SessionAction.CENTER_BUTTON_CLICKED
                ButtonEvent.SECOND_BUTTON_CLICKED -> SessionAction.SCHEDULE_NEXT_SESSION
                ButtonEvent.FIRST_BUTTON_CLICKED -> SessionAction.GO_TO_REVIEWS
                ButtonEvent.CLOSE -> SessionAction.CANCEL
            }
        }
    }

    /**
     * In the close dialog, the second button closes the session, the first schedules the next one,
     * and dismissing cancels.
     */
    fun mapCloseEvent(event: ButtonEvent):SessionAction{
        return when(event){
            ButtonEvent.CENTER_BUTTON_CLICKED -> SessionAction.CENTER_BUTTON_CLICKED
            ButtonEvent.SECOND_BUTTON_CLICKED -> SessionAction.CLOSE_SESSION
            ButtonEvent.FIRST_BUTTON_CLICKED -> SessionAction.SCHEDULE_NEXT_SESSION
            ButtonEvent.CLOSE -> SessionAction.CANCEL
        }
    }

    /**
     * Completing a session leads to scheduling the next one, but only when form data is loaded.
     */
    fun onCompleteSession() {
        val formData = getModelState()?.formData ?: return

        val lastCompletedSession = formData.reviewerLearnerSummary?.lastCompletedSession ?: 0

        scheduleNextSession()
    }

    /**
     * A null value counts as expanded, so it flips to collapsed; from the initial false the posted
     * value is true.
     */
    fun toggleExpanded() {
        val expanded = isExpandedLiveData.value ?: true
        isExpandedLiveData.postValue(!expanded)
    }

    fun getToggleLiveData() = isExpandedLiveData

    /**
     * Starts the remote session, then loads the form. An inactive session, the close/reopen flow,
     * a missing active session id or a self-review form skips the start and loads directly.
     */
    fun startSession() {

        showLoadingViewState(resourceHelper.getString(R.string.coaching_detail_loading))

        if (!isCoachingSessionActive ||
                isInCloseReopenFlow ||
                getActiveSessionId() == null ||
                isSelfReviewForm()) {
            loadData()
            return
        }

        val sessionReviewerId = reviewerId
        // Uses retryHandler instead of errorHandler, unlike the write operations.
        viewModelScope.launch(Dispatchers.IO + retryHandler) {

            val result = reviewerDetailsModel.startSession(
                    getEntityVersion() ?: 0,
                    getEntityId(),
                    learnerId,
                    sessionReviewerId)
            result.errorOrNull()?.let {
                // A reviewer-specific error code shows the learner-removed message. Any other
                // error falls back to fetching review metadata, which reloads on success.
                if (isReviewerError(it.code)) {
                    it.reportFelixError(getTrackingPageName(), ErrorVisibility.USER_FACING, ErrorSource.PAGE_VIEW)
                    showLearnerRemovedMessage()
                } else {
                    getReviewMetaData()
                }
            }
            if (result.hasData) {
                result.let {
                    // The value is read as a pair of session id and entity version; either may be
                    // null and is then left unchanged.
                    val (sessionId, entityVersion) = it.value as Pair<Int?, Int?>
                    if (!isOpenSpecificSession) {
                        sessionId?.run(::setSessionId)
                        entityVersion?.run(::setEntityVersion)
                    }
                }

                // Loads without shouldPostValue, so no download or navigation action follows this
                // load.
                loadData()
            }
        }
    }

    /**
     * Clears the pending action, starts collecting form results, then requests the fetch.
     * Collection starts before the fetch is requested.
     */
    private fun loadData(shouldPostValue: Boolean = false) {
        activityDetailsLiveData.postValue(null)
        getActivityDetails(shouldPostValue)
        fetchActivityDetails()
    }

    /**
     * The connectivity flag, entity version (0 if unset), active session and self-review flag
     * shape the fetch.
     */
    fun fetchActivityDetails() {
        reviewerDetailsModel.fetchActivityDetails(
                NetworkStatus.isConnected(resourceHelper.context),
                getEntityId(),
                learnerId,
                reviewerId,
                getEntityVersion() ?: 0,
                getActiveSessionId(),
                isSelfReviewForm()
        )
    }

    /**
     * The local state begins empty each load and keeps only the latest form data. Each emission
     * rebuilds the coaching form data for the current editable mode and signed-in user, then
     * publishes state, shows content and refreshes media.
     */
    private fun getActivityDetails(shouldPostValue: Boolean) {

        var state = SubmissionReviewModelState()

        activityDetailsJob?.cancel()
        activityDetailsJob = viewModelScope.launch(Dispatchers.IO + errorHandler) {
            reviewerDetailsModel
                    .getActivityDetails()
                    .filter { result ->
                        result.handle()
                    }
                    .map { result ->
                        result.orNull
                    }
                    .collect { formData ->
                        formData?.let { data ->
                            state = state.copy(formData = data).also { it.coachingFormData = data.toCoachingFormData(data.getFormModeFor(isEditable(), userContext.learnerId), resourceHelper) }
                            updateModelState(state)
                            showContentState()
                            updateMediaIds(data)
                            // With shouldPostValue, onFormDataLoaded runs for every emitted form,
                            // not just the first.
                            if (shouldPostValue)
                                onFormDataLoaded(data)
                        }
                    }
        }
    }

    /**
     * Used when the session start fails. It stores the active flag (false for a closed entity
     * state), entity version and session number in the saved state, then reloads with
     * shouldPostValue so a follow-up action is posted. An error result reports and shows a retry
     * error.
     */
    private fun getReviewMetaData() {
        showLoadingViewState(resourceHelper.getString(R.string.coaching_detail_loading))
        reviewMetaDataJob?.cancel()
        reviewMetaDataJob = viewModelScope.launch(Dispatchers.IO + retryHandler) {
            val metaDataResult = reviewerDetailsModel.reviewMetaData(
                    reviewerId,
                    getEntityId(),
                    learnerId,
                    NetworkStatus.isConnected(resourceHelper.context))
            if (metaDataResult.hasData) {
                val reviewMetaData = metaDataResult.value as ReviewMetaData
                reviewMetaData.entityState?.let {
                    coachingSessionActiveSet(!it.isClosedState())
                }
                reviewMetaData.entityVersion?.let { setEntityVersion(it.toInt()) }
                reviewMetaData.sessionNo?.let { setSessionId(it.toInt()) }

                loadData(true)
            }

            metaDataResult.errorOrNull()?.let {
                it.reportFelixError(getTrackingPageName(), ErrorVisibility.USER_FACING, ErrorSource.PAGE_VIEW)
                showRetryError(it.cause?.toGenericError())
            }
        }
    }

    /**
     * Refresh, retry and the retry-submission hook all repeat startSession.
     */
    override fun refreshContentAbstract() = retryLoad()

    /**
     * The learner id doubles as the submission id for the base class.
     */
    override fun getSubmissionId(): String = learnerId

    override fun onBackPressed() = navigateBack()

    override fun retrySubmission() = retryLoad()

    /**
     * Previewing media here saves it as the supporting document.
     */
    override fun showMediaPreview(media: Media) = saveSupportingDocument(media)

    interface ViewModelFactory : AssistedFactory<CoachingSubmissionSessionReviewViewModel>
}
