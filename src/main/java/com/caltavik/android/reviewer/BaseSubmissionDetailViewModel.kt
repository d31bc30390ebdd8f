/*
 * Holds the loaded submission review in a StateFlow, reads screen arguments and session ids from
 * the SavedStateHandle, and sends analytics, navigation and error events built from that state.
 * Subclasses supply loading, retry, back handling and editing through abstract and open hooks.
 * downloadStatus() watches the submission's child downloads, hands each one to DownloadUrlUpdater
 * to store its local path, and updates the form action when the list reports all complete.
 * Coroutine failures go either through errorHandler, which only posts an error, or through
 * retryHandler, which routes to showRetryError. Attachments and review documents are rebuilt from
 * media ids on the IO dispatcher and written back only when they differ from the loaded ones.
 */
package com.caltavik.android.reviewer

import analytics.CoachingEvents
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coaching.review2.SessionStartMode
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.modules.home.SubmissionDownloadState
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.android.vos.coaching.analytics.CoachingLocation
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.android.database.entities.content.Media
import com.caltavik.felix.beans.enity.form.getFormModeFor
import com.caltavik.felix.beans.enums.MediaState
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.content.datasource.repositiry.MediaRepository
import com.caltavik.felix.content.getThumbPath
import downloader.MTDownloader
import app.error.state.CertificateProcessing
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.copy
import app.coaching.review4.FormDataCallback
import helpers.UserNameFormatter
import app.util.handleThrowable
import helpers.isAllCompleted
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import reviewer.submission.SubmissionFileUploader
import app.navigation5.AppNavEvent
import app.navigation5.MediaNav
import app.review.offline.SubmissionDownloadStatus
import navigation.events.getIntOrNull
import app.session.AppSessionStore
import app.coaching.form2.SubmissionReviewModelState
import app.coaching.form2.isPendingSubmission
import app.coaching.form2.toAttachmentItems
import app.coaching.form2.toCoachingFormData
import app.coaching.form2.toDownloadFileVo
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import utils.isVersionMatching
import utils.launchSafely
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Responsible for
 * 1. Updating model state
 * 2. Exposing model state as a stream
 * 3. Observing download state and sync offline
 *
 */
abstract class BaseSubmissionDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val resourceHelper: ResourceProvider,
    private val userContext: AppSessionStore,
    private val downloader: MTDownloader,
    private val missionFormFragmentHelper: SubmissionFileUploader,
    ) : BaseNavigatorViewModel(), FormDataCallback {

    /**
     * Read by isEditable() and written by setEditable(); updateReviewDocsFromMediaIds passes
     * isEditable() in to choose the form mode.
     */
    private var editable = false
    /**
     * Internal and open so a subclass can supply another repository; DownloadUrlUpdater reaches it
     * through the view model.
     */
    internal open val mediaRepository = MediaRepository()

    /**
     * Stays null until updateModelState is called; every tracking and getter method below treats
     * null as nothing loaded and skips its work.
     */
    private val modelState = MutableStateFlow<SubmissionReviewModelState?>(null)
    /**
     * Neither subject is written in this class; they are reachable only through
     * getPrimarySubject() and getSecondarySubject().
     */
    private val primarySubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val secondarySubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * A PublishSubject, so a late subscriber gets only states sent after it subscribes; this class
     * exposes it through getDownloadState() but sends nothing to it.
     */
    private val downloadStateSubject: PublishSubject<SubmissionDownloadState> = PublishSubject.create()
    /**
     * Returned by getDisposables(); it shares its name with the downloadStatus() function but is a
     * separate member.
     */
    val downloadStatus = SubmissionDownloadStatus()

    /**
     * Uncaught coroutine failures become a generic error passed to showRetryError, so a retry
     * action is offered when no state is loaded or the submission is pending.
     */
    val retryHandler: CoroutineExceptionHandler = GenericErrorHandler(this)

    /**
     * Only posts the generic error to errorSubject and never adds a retry action; the IO launches
     * in this class use it, and so does DownloadUrlUpdater.
     */
    val errorHandler: CoroutineExceptionHandler =
        ErrorNotifier(CoroutineExceptionHandler.Key,this)

    /**
     * Sends the session-close-clicked event with the coaching form's fields; sends nothing when no
     * state or no coachingFormData is loaded.
     */
    fun trackCoachingDetailView() {
        getModelState()?.coachingFormData?.run {
            CoachingEvents.trackSessionCloseClicked(
                CoachingLocation.COACHING_DETAIL.name, entityId, entityType.name, completionTitle,
                sessionNumber.toString(), learnerId
            )
        }
    }

    /**
     * Shows [error] with a retry action while no model state is loaded or the
     * submission is pending; otherwise only posts the error.
     * */
    internal open fun showRetryError(error: ErrorMessage?) {
        // Declared as a local function so its reference can be attached as the error's action;
        // each tap calls the subclass's retrySubmission().
        fun onRetryClick() = retrySubmission()

        // A screen with nothing loaded, or with a pending submission, gets the retry error; a
        // loaded, non-pending screen only gets the error posted.
        if (getModelState() == null || getModelState()
                ?.formData
                ?.isPendingSubmission() == true
        ) {
            val unexpectedOrDefaultError = error ?: UnexpectedErrorNoDataIcon
            // Being offline outranks the given error: with no connection the result is always
            // NoInternetRetry, and online with a null error it is UnexpectedErrorNoDataIcon.
            val finalErrorMessage = if (
                !NetworkStatus.isConnected(resourceHelper.context)
            ) NoInternetRetry else unexpectedOrDefaultError
            showError(
                finalErrorMessage.copy(
                    actionText = resourceHelper.getString(R.string.retry),
                    action = ::onRetryClick
                )
            )
        }
        else {
            // With state loaded and a null error, nothing is posted and no retry action is shown.
            error?.let {
                errorSubject.accept(error)
            }
        }
    }

    /**
     * true sends the review-edit-clicked event and false the session-closed event, both tagged
     * with the coaching detail location.
     */
    fun trackCoachingDetailAction(isEdit: Boolean) {
        getModelState()?.coachingFormData?.run {
            if (isEdit) CoachingEvents.trackReviewEditClicked(
                CoachingLocation.COACHING_DETAIL.name, entityId, entityType.name,
                completionTitle, sessionNumber.toString(), learnerId
            )
            else CoachingEvents.trackSessionClosed(
                CoachingLocation.COACHING_DETAIL.name, entityId, entityType.name,
                completionTitle, sessionNumber.toString(), learnerId
            )
        }
    }

    fun trackPageView(pageName: String) {
        getModelState()?.coachingFormData?.run {
            CoachingEvents.trackPreviousScoresPopulated(
                pageName, entityId, entityType.name, completionTitle, learnerId
            )
        }
    }


    fun trackPageWithParameterCount(pageName: String) {
        getModelState()?.coachingFormData?.run {
            CoachingEvents.trackParameterResetConfirmed(
                pageName, entityId, entityType.name, completionTitle,
                filledParametersCount().toString(), learnerId
            )
        }
    }

    fun trackPageWithSessionIndex(pageName: String) {
        getModelState()?.coachingFormData?.run {
            CoachingEvents.trackReviewEditClicked(
                pageName, entityId, entityType.name, completionTitle,
                sessionNumber.toString(), learnerId
            )
        }
    }

    fun trackAttachmentPageView(pageName: String) {
        getModelState()?.coachingFormData?.run {
            // Titles are read from the current state; a list of "a" and "b" is sent as "[a, b]",
            // and no attachments are sent as "null".
            val attachmentNames = getModelState()?.attachments?.map { it.title }
            CoachingEvents.trackSubmitClicked(
                pageName, entityId, entityType.name, completionTitle,
                learnerId, sessionNumber.toString(), attachmentNames.toString()
            )
        }
    }

    fun trackScoredPageView(pageName: String) {
        getModelState()?.coachingFormData?.run {
            val attachmentNames = getModelState()?.attachments?.map { it.title }
            CoachingEvents.trackReviewSubmitted(
                pageName, entityId, entityType.name, completionTitle,
                learnerId, sessionNumber.toString(), attachmentNames.toString(),
                score.toString(), filledParametersCount().toString(), canEdit
            )
        }
    }


    fun getEntityVersion(): Int? {
        // The screen's entity version, which isSessionVersionMatch() compares against the active
        // session id.
        return savedStateHandle.getIntOrNull("entityVersion")
    }

    /**
     * Open so a subclass can supply another flow; getModelState() and updateModelState() go
     * through this method rather than the field, so an override redirects every read and write.
     */
    open fun getModelStateSubject(): MutableStateFlow<SubmissionReviewModelState?> {
        return modelState
    }

    fun getModelState(): SubmissionReviewModelState? {
        return getModelStateSubject().value
    }

    /** The current model state, as the coaching learner review reads it. */
    val currentModelState: SubmissionReviewModelState? get() = getModelState()

    fun getDisposables() = downloadStatus

    fun getDownloadState() = downloadStateSubject

    fun getPrimarySubject() = primarySubject

    fun getSecondarySubject() = secondarySubject

    /**
     * Empty string when the argument is absent.
     */
    fun getNotificationId() = savedStateHandle.get<String>("notificationId").orEmpty()

    fun getLearnerDisplayName(): String = UserNameFormatter.getDisplayName(
        getModelState()?.coachingFormData?.learnerName,
        getModelState()?.coachingFormData?.username,
        getModelState()?.coachingFormData?.learnerEmail
    )

    /**
     * The received-review id wins: once setReceivedReviewSessionId stores 7 and the
     * reviewerSessionId argument is 3, this returns 7.
     */
    fun getReviewerSessionId() =
        savedStateHandle.getIntOrNull("receivedReviewSessionId")
            ?: savedStateHandle.getIntOrNull("reviewerSessionId")

    /**
     * The same precedence holds here: selfReviewSessionId, set by setSelfReviewSessionId, outranks
     * the sessionId argument.
     */
    fun getSelfReviewSessionId() =
        savedStateHandle.getIntOrNull("selfReviewSessionId")
            ?: savedStateHandle.getIntOrNull("sessionId")

    open fun isViaDeeplink() = savedStateHandle.get<Boolean>("viaDeeplink") ?: false

    fun isReceivedReviewForm() = savedStateHandle.get<Boolean>("isReceivedReviewForm") ?: false

    fun isSelfReviewForm() = savedStateHandle.get<Boolean>("isSelfReviewForm") ?: false

    fun isSelfReviewTabOpen() = savedStateHandle.get<Boolean>("openSelfReviewTab") ?: false

    /**
     * After removal, isSelfReviewTabOpen() returns false until the key is set again.
     */
    fun clearSelfReviewTab() {
        savedStateHandle.remove<Boolean>("openSelfReviewTab")
    }

    /**
     * Reads allowLearnerSelfReview from the loaded state; false when nothing is loaded.
     */
    fun isSubmitted(): Boolean {
        return getModelState()?.allowLearnerSelfReview ?: false
    }

    open fun isEditable() = editable

    fun setSelfReviewSessionId(sessionId: Int?) {
        savedStateHandle["selfReviewSessionId"] = sessionId
    }

    fun setReceivedReviewSessionId(sessionId: Int?) {
        savedStateHandle["receivedReviewSessionId"] = sessionId
    }

    fun setReviewerId(reviewerId: String) {
        savedStateHandle["reviewerId"] = reviewerId
    }

    open fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    /**
     * Only delegates to the subclass and leaves the editable field unchanged; setEditable()
     * changes that field.
     */
    fun updateEditableMode(editable: Boolean) {
        applyEditableMode(editable)
    }

    /**
     * Returns false only when [copyModelState] holds the same session number, entity version
     * and section sizes as [formData] and the current form action is [SessionStartMode.NONE].
     * */
    open fun isStateUpdatable(
        copyModelState: SubmissionReviewModelState,
        formData: FormData
    ): Boolean {
        // Finds the first loaded section whose counterpart in formData is missing, which counts as
        // changed through "?: true", or has a different item count; null when every section
        // matches or the copy has no form.
        val isDeveloperImpact = copyModelState.formData?.sections?.find { section ->
            formData.sections.find { it.id == section.id }?.items?.run {
                size != section.items.size
            } ?: true
        }
        // Example: same sections, session 3 in both, same entity version and current formAction
        // NONE gives true, so the method returns false; one added item or any other formAction
        // returns true. formAction is read from the live state, not from copyModelState.
        val finalCheckUp = isDeveloperImpact == null &&
                copyModelState.formData?.sessionNumber == formData.sessionNumber &&
                copyModelState.formData?.entityActivityDetailsVo?.entityVersion == formData.entityActivityDetailsVo?.entityVersion &&
                (getModelState()?.formAction) == SessionStartMode.NONE
        return !finalCheckUp
    }

    /**
     * Marks the form as downloaded on the IO dispatcher and passes the reviewer meta's dirty flag
     * as notify, which is null when there is no meta.
     */
    fun onDownloadsCompleted(formData: FormData) = viewModelScope.launch(Dispatchers.IO + errorHandler) {
        missionFormFragmentHelper.updateFormAction(
            formData,
            isDownloaded = true,
            notify = formData.reviewerFormSubmissionMeta?.isDirty,
        )
    }

    /**
     * True for exactly three codes: reviewer not associated, reviewer removed or session closed,
     * and missing entity learner.
     */
    fun isReviewerError(errorCode: ErrorCodes): Boolean {
        return errorCode == ErrorCodes.REVIEWER_NOT_ASSOCIATED ||
                errorCode == ErrorCodes.REVIEWER_REMOVED_OR_SESSION_CLOSED ||
                errorCode == ErrorCodes.MISSING_ENTITY_LEARNER
    }

    fun isSessionVersionMatch() = isVersionMatching(getActiveSessionId(), getEntityVersion())


    fun updateModelState(payload: SubmissionReviewModelState?) {
        getModelStateSubject().value = payload
    }

    fun updateSupportFilePath(path: String?) {
        // Does nothing when no form is loaded; the form is captured before the launch, so a later
        // state change does not alter what gets written.
        val formData = getModelState()?.formData ?: return
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            // Keeps the existing form action, offline review time and download flag, stores path
            // as the state and resets the media state to NOT_STARTED.
            missionFormFragmentHelper.updateFormAction(
                formData = formData,
                formAction = formData.reviewerFormSubmissionMeta?.formAction,
                reviewedOn = formData.reviewerFormSubmissionMeta?.offlineReviewedOn,
                isDownloaded = formData.reviewerFormSubmissionMeta?.isSubmissionDownloaded,
                state = path,
                mediaState = MediaState.NOT_STARTED
            )
        }
    }

    /**
     * A self-review form uses the self-review session id and every other form uses the reviewer
     * session id, each with the precedence described above.
     */
    open fun getActiveSessionId(): Int? =
        if (isSelfReviewForm()) getSelfReviewSessionId() else getReviewerSessionId()

    abstract fun refreshContentAbstract()

    abstract fun getSubmissionId() : String

    abstract fun getEntityId() : String

    abstract fun onBackPressed()

    abstract fun retrySubmission()

    abstract fun showMediaPreview(media: com.caltavik.android.database.entities.content.Media)

    abstract fun applyEditableMode(editable: Boolean)

    open fun getSessionNo(): Int? = getActiveSessionId()

    /** True when [formData] differs from the loaded form, by the rule of [isStateUpdatable]. */
    open fun hasFormChanged(copyModelState: SubmissionReviewModelState, formData: FormData): Boolean =
        isStateUpdatable(copyModelState, formData)

    /** Hooks for the screens that keep a review offline, edit its form or attach documents. */
    open fun updateFormData(data: FormData) {}

    open fun setInteractive(isInteractive: Boolean) {}

    open fun downloadForOfflineReview() {}

    open fun deleteOfflineReview() {}

    open fun reload() {}

    open fun onRetry() {}

    /** Reloads the screen's content; the screens that offer a reload override it. */
    open fun retryLoad() {}

    /** Downloads the submission's files for offline review; the screens that offer it override it. */
    open fun downloadForOffline() {}

    /** Deletes the files downloaded for offline review; the screens that offer it override it. */
    open fun deleteOfflineContent() {}

    /** Opens the certificate of [formData]; the screens that show one override it. */
    open fun onCertificateClicked(formData: FormData?) {}

    /** The form's result card hands its form here when its certificate is clicked. */
    override fun onFormData(formData: FormData) = onCertificateClicked(formData)

    /** Attaches [media] to the review as its supporting document; the screens that take one override it. */
    open fun saveSupportingDocument(media: com.caltavik.android.database.entities.content.Media) {}

    /**
     * Observes the downloads of the current submission: syncs the form once all of them
     * are complete and stores the local path of each finished download.
     * */
    fun downloadStatus() {
        // Returns without observing when no form is loaded; the form captured here is the one
        // synced on completion, even if the state is replaced later.
        val rawDataModel = getModelState()?.formData ?: return
        val submissionId = missionFormFragmentHelper.getLearnerEntityKey(getModelState()?.formData)
        // Failures while observing go to handleThrowable, not to errorHandler.
        viewModelScope.launchSafely(Dispatchers.IO, {
            // collectLatest cancels work for an older list when a newer one arrives, but the
            // coroutines launched below run in viewModelScope, so they are not cancelled with it;
            // every emission that is still all complete calls onDownloadsCompleted again.
            downloader.observeChildDownloads(submissionId)
                .collectLatest { downloadList ->
                    if (downloadList.isAllCompleted()) onDownloadsCompleted(rawDataModel)
                    // Launches one coroutine per download; DownloadUrlUpdater returns early for
                    // any download whose state is not SUCCESS.
                    downloadList.forEach { download ->
                        viewModelScope.launch {
                            DownloadUrlUpdater(
                                download = download,
                                model = this@BaseSubmissionDetailViewModel
                            ).update()
                        }

                    }
                }
        }, ::handleThrowable)
    }

    fun updateAttachmentsFromMediaIds(audioMedias: List<String>?) {
        // Null or empty ids leave the attachments unchanged.
        if (audioMedias.isNullOrEmpty()) return
        val attachmentIds = getModelState()?.attachments?.map { it.id }
        // Fetches only when nothing is loaded or a loaded id is missing from the new ids: loaded
        // [a, c] with new [a, b] fetches, while loaded [a, b] with new [a, b, c] does not.
        if (attachmentIds.isNullOrEmpty() ||
            !audioMedias.containsAll(attachmentIds)
        ) {
            viewModelScope.launch(Dispatchers.IO + errorHandler) {
                try {
                    val mediaVoList = mediaRepository.getMediaList(audioMedias)
                    val fileLists = mediaVoList.map { toDownloadFileVo(it) }
                    // A null result becomes an empty list, so the state can be cleared to no
                    // attachments.
                    val audioSubmission = mediaVoList.toAttachmentItems() ?: listOf()
                    // The state is read again after the fetch, and it is written only when the new
                    // list differs, which avoids emitting an equal state.
                    if (getModelState()?.attachments != audioSubmission) {
                        updateModelState(
                            getModelState()?.copy(
                                attachments = audioSubmission,
                                attachmentsFileVo = fileLists
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Failures leave the current attachments unchanged
                }

            }
        }
    }

    fun updateReviewDocsFromMediaIds(audioMedias: List<String>?) {
        if (audioMedias.isNullOrEmpty()) return
        val reviewDocIds = getModelState()?.reviewDocs?.map { it.id }
        // Same fetch rule as for attachments; there is no try here, so a failure reaches
        // errorHandler and is posted as an error.
        if (reviewDocIds.isNullOrEmpty() ||
            !audioMedias.containsAll(reviewDocIds)
        ) {
            viewModelScope.launch(Dispatchers.IO + errorHandler) {
                val filePathList = mediaRepository.getMediaList(audioMedias)
                val fileLists = filePathList.map { toDownloadFileVo(it) }
                if (getModelState()?.reviewDocs != fileLists) {
                    // Rebuilds the coaching form data in the mode given by the editable flag and
                    // the learner id, with certificateLink set to the first media's thumb path, or
                    // null when no media came back.
                    val formData = getModelState()?.formData?.let {
                        it.toCoachingFormData(
                            formMode = it.getFormModeFor(isEditable(), userContext.getLearnerId()),
                            resourceProvider = resourceHelper
                        )?.copy(certificateLink=filePathList.firstOrNull()?.getThumbPath())
                    }
                    updateModelState(
                        getModelState()?.copy(
                            reviewDocs = fileLists,
                            coachingFormData = formData
                        )
                    )
                }

            }
        }
    }

    fun openMediaViewer(
        mediasList: List<ExternalFileVo>,
        position: Int,
        isAttachedMedia: Boolean = false
    ) {
        // Every item is copied with delete and download enabled and marked as mission flow before
        // it is handed to the viewer.
        val copyMediaList =
            mediasList.map { it.copy(isMissionFlow = true, isEnableDelete = true, isDownloadable = true) }
        navigationEvents.accept(
            MediaNav.DocumentMedias(
                mediaList = copyMediaList,
                selectedItem = position,
                addPdfViewerToolbar = true,
                isAttachedMedia = isAttachedMedia,
                pageName = getTrackingPageName()
            )
        )
    }

    fun openReviewDoc(reviewDocMedia: ExternalFileVo) {
        val copyReviewDocMedia = reviewDocMedia.copy(
            isEnableDelete = true,
            isMissionFlow = true,
            isDownloadable = true,
        )
        // Opens the single document with the scrubber turned off.
        navigationEvents.accept(
            MediaNav.DocumentMedias(
                mediaList = listOf(copyReviewDocMedia),
                enableScrubber = false,
                pageName = getTrackingPageName()
            )
        )
    }

    fun openCertificate(thumbPath: String?, pageName: String) {
        // A null or blank path is logged and posts CertificateProcessing instead of opening the
        // preview.
        if (thumbPath.isNullOrBlank()) {
            Logger.log(" Certificate url should not be null or blank value found : $thumbPath")
            errorSubject.accept(CertificateProcessing)
        } else {
            navigationEvents.accept(
                AppNavEvent.PreviewImage(
                    pageName,
                    thumbPath,
                )
            )
        }
    }

    fun showLearnerRemovedMessage() {
        showEmptyViewState(
            R.drawable.ic_empty_lo_not_supported,
            resourceHelper.getString(com.caltavik.content.R.string.entity_learner_removed_message)
        )
    }

    /**
     * Empty string when no fromScreen argument was passed.
     */
    override fun getFromScreen(): String {
        return savedStateHandle["fromScreen"] ?: ""
    }

}
