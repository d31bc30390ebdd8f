/*
 * Drives a coaching learner's review screen: it loads the session form through
 * CoachingLearnerDetailsModel, turns each loaded FormData into a SubmissionReviewModelState, and
 * sends the screen one-shot CoachingSessionAction events, view states and errors. Loading runs in
 * observeActivityDetails, which collects the model's activityDetails flow, while
 * refreshActivityDetails only asks the model to fetch, so a result always arrives through that
 * flow. Each state passed to updateModelState is mapped by the second init block into
 * formLoadState, which the screen draws. User actions (drafts, session time, documents, approval,
 * submit, discard) launch IO coroutines that call the model and then hide loading, post an action
 * or show an error. Entity id, reviewer id, series id, entity version and the self-review flag are
 * kept in the SavedStateHandle.
 */
package com.caltavik.android.modules.entity.details.coaching

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.harley_davidson.hdu.R
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.exceptions.toError
import com.caltavik.android.reviewer.BaseSubmissionDetailViewModel
import com.caltavik.android.reviewer.coaching.session.details.CoachingSessionAction
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsData
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsLogger
import com.caltavik.android.vos.entity.EntityVoLite
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enity.form.entityName
import com.caltavik.felix.beans.enity.form.getFormModeFor
import com.caltavik.felix.beans.enity.form.isReviewed
import com.caltavik.felix.beans.enity.form.totalMaxScore
import com.caltavik.felix.beans.enity.form.totalScore
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.models.coaching.CoachingLearnerDetailsModel
import app.util.CalendarHelper
import viewmodel.AssistedViewModelFactory
import app.coaching.review4.BaseFormBottomFragment.ButtonEvent
import app.coaching.review4.BaseFormBottomFragment.SessionAction
import downloader.MTDownloader
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.copy
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reviewer.submission.SubmissionFileUploader
import app.navigation5.CoachingNavEvent
import error.reporting.reportFelixError
import app.result.asSuccessResult
import review.ReviewDecision
import app.coaching.review2.SessionStartMode
import app.coaching.form2.SubmissionReviewModelState
import app.coaching.form2.filledItemIds
import app.coaching.form2.isPendingSubmission
import app.coaching.form2.toCoachingFormData
import app.coaching.form2.toLearnerApproval
import app.coaching.form2.toExternalFileVo
import app.coaching.form2.toMediaDto
import app.session.AppSessionStore
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import ui.state2.UiState
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.caltavik.android.vos.coaching.SectionVo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The handle, session store and file uploader are kept for this class's own use as well as being
 * passed to the base class; the uploader carries the offline submit and the offline review
 * metadata load.
 */
class CoachingLearnerReviewViewModel(
    private val handle: SavedStateHandle,
    private val resourceHelper: ResourceProvider,
    private val userContext: AppSessionStore,
    downloader: MTDownloader,
    private val missionFormFragmentHelper: SubmissionFileUploader,
) : BaseSubmissionDetailViewModel(
    handle,
    resourceHelper,
    userContext,
    downloader,
    missionFormFragmentHelper
) {
    /**
     * One-shot screen actions (Show, Open, Reset, Completed, ShowDelete, Finish, Close), read by
     * the screen through getDetailsState.
     */
    private var detailsState = MutableLiveData<CoachingSessionAction>()
    /**
     * Created here, not injected; its activityDetails flow is the only way loaded form data
     * reaches this class.
     */
    private val coachingLearnerDetailsModel = CoachingLearnerDetailsModel()
    /**
     * approve and disapprove push decisions here; as a PublishSubject it replays nothing, so a
     * subscriber only sees decisions emitted after it subscribes.
     */
    private val approvalRelay: io.reactivex.subjects.PublishSubject<ReviewDecision> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Starts false; toggleLoading flips it and getLoadingState3 exposes it.
     */
    private val loadingState = MutableLiveData(false)
    /**
     * Taken from the current form's reviewed flag at construction, then overwritten with the
     * editable flag by applyEditableMode.
     */
    private var notReviewed = false

    override fun getTrackingPageName(): String =
        "coaching_learner_details_page"

    override fun getScreenName(): String =
        CoachingLearnerReviewViewModel::class.java.simpleName

    /**
     * A missing argument gives an empty id, which is still passed on to the fetch and tracking
     * calls.
     */
    override fun getEntityId(): String =
        handle.get<String>("entityId") ?: ""

    /**
     * The submission is identified by the signed-in learner's id from the session store, not by a
     * saved-state argument.
     */
    override fun getSubmissionId(): String =
        userContext.learnerId

    /**
     * Loading starts at construction; the leave event is tracked only when the host passed an
     * entity lite argument, otherwise an info line is logged.
     */
    init {
        retryLoad()
        if (getEntityLite() != null) {
            trackPageLeave()
        } else {
            timber.log.Timber.i("Entity details content load tracking error for${getEntityId()}")
        }
        // A null state or form counts as not reviewed, since only an explicit true from isReviewed
        // clears the flag.
        notReviewed = currentModelState?.formData?.isReviewed() != true
    }

    /**
     * Tracks the scored page view only once both the raw form and its coaching conversion exist in
     * the model state.
     */
    private fun trackPageViewIfLoaded() {
        if (currentModelState != null && currentModelState?.coachingFormData != null) {
            trackScoredPageView(getTrackingPageName())
        }
    }

    /**
     * Kept in the SavedStateHandle so the flag survives process recreation; hasSelfReviews reads
     * it back, defaulting to true.
     */
    private fun setHasSelfReviews(input: Boolean) {
        handle[HAS_SELF_REVIEWS] = input
    }

    /**
     * Callers run on IO, so the toast is shown on the main dispatcher; a null error gives the
     * toast a null title.
     */
    private suspend fun showApiError(error: ErrorMessage?) = withContext(Dispatchers.Main) {
        Toast.makeText(
            resourceHelper.context,
            error?.resolveTitle(resourceHelper.context),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * A null or negative number is ignored; for example 3 on a self-review form goes to
     * setSelfReviewSessionId, and on any other form to setReceivedReviewSessionId.
     */
    private fun onSessionNumberReceived(sessionNumber: Int?) {
        if (sessionNumber == null || sessionNumber < 0) return

        if (isSelfReviewForm()) {
            setSelfReviewSessionId(sessionNumber)
        } else {
            setReceivedReviewSessionId(sessionNumber)
        }
    }

    /**
     * Once a non-pending form is loaded, errors go to errorSubject and the content stays up, with
     * a null error dropped. With no state yet or a pending form, a full error view with a Retry
     * action replaces the content; a null error while online becomes UnexpectedErrorNoDataIcon,
     * and any error while offline becomes NoInternetRetry.
     */
    override fun showRetryError(error: ErrorMessage?) {
        if (currentModelState != null) {
            val isPending = currentModelState?.formData?.isPendingSubmission() == true
            if (!isPending) {
                if (error != null) {
                    errorSubject.accept(error)
                }
                return
            }
        }

        val fallbackError = error ?: UnexpectedErrorNoDataIcon
        val shownError =
            if (!NetworkStatus.isConnected(resourceHelper.context)) NoInternetRetry else fallbackError
        // Retry only asks the model to fetch again; the existing collection of activityDetails
        // delivers the new result.
        showError(
            shownError.copy(actionText = resourceHelper.getString(R.string.retry), action = {
                refreshActivityDetails()
            })
        )
    }

    /**
     * Both lists are reduced to media ids; the base class resolves attachments and review
     * documents from them.
     */
    private fun collectDocumentIds(data: FormData) {
        updateAttachmentsFromMediaIds(data.mediaList.map { media -> media.mediaId })
        updateReviewDocsFromMediaIds(data.reviewDocs.map { media -> media.mediaId })
    }

    /**
     * previousState lives across emissions of this one collection and seeds the first model state
     * as a coaching learner form that is not a mission.
     */
    private fun observeActivityDetails() {
        var previousState = SubmissionReviewModelState(
            isMission = false,
            isCoachingLearner = true
        )
        // collectLatest cancels the handling of an emission still running when a newer one
        // arrives, and distinctUntilChanged skips repeats of an equal result.
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            coachingLearnerDetailsModel.activityDetails()
                .distinctUntilChanged()
                .collectLatest {
                    // Loading emissions change nothing; the Loading view posted by retryLoad stays
                    // until a settled result arrives.
                    if (it.isLoading()) {
                        return@collectLatest
                    }
                    // A failure while the current form is a pending submission shows the retry
                    // view instead of going through handleLoadError.
                    if (it.isFailure() && currentModelState?.formData?.isPendingSubmission() == true) {
                        showRetryError(UnexpectedErrorNoDataIcon)
                        return@collectLatest
                    }
                    // A settled result with no data and no failure means there is no review to
                    // show, so the empty detail view appears.
                    if (!it.hasData && !it.fetchingFromRemote && !it.isFailure()) {
                        showEmptyViewState(
                            R.drawable.ic_empty_state,
                            resourceHelper.getString(R.string.empty_review_detail),
                            resourceHelper.getString(R.string.empty_review_detail)
                        )
                        return@collectLatest
                    }
                    // Data flagged present but with a null value is treated as a failed load.
                    if (it.hasData && !it.isLoading() && !it.fetchingFromRemote && it.orNull == null) {
                        showRetryError(UnexpectedErrorNoDataIcon)
                        return@collectLatest
                    }
                    if (it.hasData) {
                        // The value is cast to FormData; every later step reads this form.
                        val formData = it.value as FormData
                        // Any emission carrying data marks the learner as having self reviews;
                        // handleLoadError resets the flag to false on a no-session or no-record
                        // error.
                        setHasSelfReviews(true)

                        // A pending form that is settled while the device is offline gets the
                        // retry view, which showRetryError turns into NoInternetRetry.
                        if (!it.isLoading() && !it.fetchingFromRemote && formData.isPendingSubmission() &&
                            !NetworkStatus.isConnected(resourceHelper.context)
                        ) {
                            showRetryError(UnexpectedErrorNoDataIcon)
                            return@collectLatest
                        }
                        // A pending form that is settled while online shows the offline empty
                        // state with the empty coaching message.
                        if (!it.isLoading() && !it.fetchingFromRemote && formData.isPendingSubmission()) {
                            val emptyState = UiState.Empty(
                                R.drawable.ic_empty_offline,
                                resourceHelper.getString(R.string.message_empty_coaching)
                            )
                            postViewState(emptyState)
                            return@collectLatest
                        }
                        // Loading emissions already returned above, so this only holds back a
                        // pending form still being fetched from remote until the next emission.
                        if (formData.isPendingSubmission() && (it.isLoading() || it.fetchingFromRemote)) {
                            return@collectLatest
                        }

                        // Compares the previous state with the new form; the result becomes
                        // forceUpdateForm, which the screen reads as FormLoadState.isRefresh.
                        val forceUpdateForm = isStateUpdatable(previousState.copy(), formData)
                        // The first load builds on the seed state; later loads copy the current
                        // model state, so its other fields such as attachments are kept.
                        previousState = if (getModelStateSubject().value == null) previousState.copy(
                            forceUpdateForm = forceUpdateForm,
                            formData = formData
                        ) else currentModelState!!.copy(
                            forceUpdateForm = forceUpdateForm,
                            formData = formData
                        )
                        // The reviewer id comes from the loaded form, so later calls use the
                        // form's reviewer rather than only the navigation argument.
                        formData.reviewer?.id?.let { setReviewerId(it) }
                        // Must run before toCoachingFormData and the later calls that read the
                        // active session id.
                        onSessionNumberReceived(formData.sessionNumber)
                        showContentState()
                        // The coaching form is always built in read-only mode here; the editable
                        // mode is only used when submitting or discarding.
                        previousState.coachingFormData = formData.toCoachingFormData(
                            formData.getFormModeFor(false, userContext.learnerId),
                            resourceHelper,
                            isSelfReviewForm()
                        )
                        collectDocumentIds(formData)
                        // A form without reviewer settings disallows learner self review.
                        previousState = previousState.copy(
                            allowLearnerSelfReview = formData.entityActivityDetailsVo?.reviewerSettings?.allowLearnerSelfReview
                                ?: false
                        )
                        // The later init block maps each model state to formLoadState for the
                        // screen.
                        updateModelState(previousState)
                        if (getEntityLite() != null) {
                            trackPageLeave()
                        }
                    }

                    // An error carried by the emission is handled even after its data was shown.
                    it.errorOrNull()?.let { error ->
                        handleLoadError(error)
                    }

                    // Runs for every emission that reaches here, so the leave event can be tracked
                    // twice when the entity lite argument is present.
                    trackPageLeave()
                }
        }
    }

    /**
     * No-session and no-record codes mean there is nothing to review yet, not a failure: a
     * self-review form shows its own empty state, any other form shows the offline empty state.
     * Every other code goes to showRetryError with the converted cause.
     */
    private fun handleLoadError(err: FelixError) {
        if (err.code == ErrorCodes.NO_SESSION_FOUND || err.code == ErrorCodes.NO_RECORD_FOUND) {
            if (isSelfReviewForm()) {
                setHasSelfReviews(false)
                showEmptySelfReviewState()
            } else {
                postViewState(
                    UiState.Empty(
                        R.drawable.ic_empty_offline,
                        resourceHelper.getString(R.string.message_empty_coaching)
                    )
                )
            }
        } else showRetryError(err.cause?.toError())
    }

    /**
     * Only shows when the flag is false, which handleLoadError sets just before calling this, and
     * also posts Show to the screen.
     */
    private fun showEmptySelfReviewState() {
        if (!hasSelfReviews) {
            showEmptyViewState(
                R.drawable.ic_form_empty,
                resourceHelper.getString(R.string.all_self_reviewed_sessions_appear_here),
                resourceHelper.getString(R.string.not_performed_any_self_review)
            )

            detailsState.postValue(CoachingSessionAction.Show)
        }
    }

    /**
     * Defaults to true when never set, so the empty self-review state stays hidden until a load
     * reports no session or record.
     */
    private val hasSelfReviews: Boolean
        get() = handle.get<Boolean>(HAS_SELF_REVIEWS) ?: true

    /**
     * Clears tracked events, starts collecting the flow, asks the model to fetch, then posts
     * Loading.
     */
    override fun retryLoad() {
        clearTrackedEvents()
        observeActivityDetails()
        refreshActivityDetails()

        postViewState(UiState.Loading())
    }

    override fun onBackPressed() {
    }

    override fun refreshContentAbstract() {
    }

    /**
     * Asks the screen to open the add-session flow.
     */
    fun onAddSessionClicked() = detailsState.postValue(CoachingSessionAction.Open)

    /**
     * Does nothing until a form is loaded; the draft is keyed by the loaded form's learner,
     * reviewer, session number, entity id and version, and the editable flag is passed along.
     */
    fun saveEvalParamChanges(evalParamId: String, evalParam: EvalParamEvaluationVo?) {
        val formData = currentModelState?.formData ?: return

        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            val result = coachingLearnerDetailsModel.saveEvalParamDraft(
                evalParamId,
                evalParam!!,
                formData.learner?.id.orEmpty(),
                formData.reviewer?.id.orEmpty(),
                formData.sessionNumber,
                formData.entityActivityDetailsVo?.entityId.orEmpty(),
                formData.entityVersion,
                isEditable(),
            ).asSuccessResult()
            // Success is only logged; a failure is shown as a toast, not as the retry view.
            when (result) {
                is Result.Success<*> -> {
                    timber.log.Timber.i("save eval param success")
                }

                is Result.Error<*> -> showApiError(result.throwable.toError())
            }
        }
    }

    /**
     * Shows loading first; startSession hides it and reloads when the new session is created.
     */
    fun restartSession() {
        showLoading()
        startSession()
    }

    /**
     * Asks the screen to reset the session view.
     */
    fun onCancelClicked() = detailsState.postValue(CoachingSessionAction.Reset)

    /**
     * Emits a navigation event to the sessions list; a missing entity version or session number is
     * sent as 0.
     */
    fun logTrackingEvent() {
        navigationEvents.accept(
            CoachingNavEvent.SessionsListEvent(
                getReviewerId(),
                userContext.learnerId,
                getEntityId(),
                currentModelState?.formData?.entityVersion ?: 0,
                currentModelState?.formData?.sessionNumber ?: 0,
                true,
                isSelfReviewForm(),
                getActiveSessionId(),
                getReviewerSessionId(),
                currentModelState?.formData?.entityName(),
                currentModelState?.coachingFormData?.entityType?.name,
                getTrackingPageName(),
                getSeriesId(),
            )
        )
    }

    /**
     * Does nothing until a form is loaded.
     */
    fun populateFromPreviousSession() {
        val formData = currentModelState?.formData ?: return

        showLoading()
        // Editing is switched off before the request and restored if the request fails.
        val wasEditable = isEditable()
        setEditable(false)
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            val result = coachingLearnerDetailsModel.populateScoreFromLastCompletedSession(
                formData.learner?.id.orEmpty(),
                formData.entityActivityDetailsVo?.entityId.orEmpty(),
                formData.reviewer?.id.orEmpty(),
                formData.sessionNumber
            ).asSuccessResult()
            // On success, editing stays off and the state's formAction tells the screen the scores
            // came from the previous session.
            when (result) {
                is Result.Success<*> -> {
                    hideLoading()
                    currentModelState?.formAction = SessionStartMode.POPULATE_FROM_PREV_SESSION

                    trackPageView(getTrackingPageName())
                }

                is Result.Error<*> -> {
                    hideLoading()
                    setEditable(wasEditable)
                    showApiError(result.throwable.toError())
                }
            }
        }
    }

    /**
     * Only requests a fetch; the result arrives through the activityDetails flow collected by
     * observeActivityDetails. A missing entity version is sent as 0.
     */
    fun refreshActivityDetails() {
        coachingLearnerDetailsModel.fetchActivityDetails(
            true,
            getEntityId(),
            userContext.learnerId,
            getReviewerId(),
            getEntityVersion() ?: 0,
            getActiveSessionId(),
            isSelfReviewForm()
        )
    }

    /**
     * Keeps the editable flag in notReviewed.
     */
    override fun applyEditableMode(editable: Boolean) {
        notReviewed = editable
    }

    /**
     * A null time is passed through unchanged; does nothing until a form is loaded.
     */
    fun saveSessionTime(time: Long?) {
        val formData = currentModelState?.formData ?: return

        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            val result = coachingLearnerDetailsModel.saveSessionTimeWithLearner(
                time,
                formData.learner?.id.orEmpty(),
                formData.entityActivityDetailsVo?.entityId.orEmpty(),
                formData.sessionNumber,
                formData.reviewer?.id.orEmpty()
            ).asSuccessResult()
            // A failure goes through showRetryError, so with a loaded non-pending form it only
            // reaches errorSubject.
            when (result) {
                is Result.Success<*> -> {}

                is Result.Error<*> -> showRetryError(
                    result.throwable.toError()
                )
            }
        }
    }

    /**
     * A null value is read as true, so it becomes false; from false it becomes true.
     */
    fun toggleLoading() {
        loadingState.postValue(!(loadingState.value ?: true))
    }

    /**
     * Unlike the other launches, no errorHandler is attached to this coroutine.
     */
    fun startSession() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = coachingLearnerDetailsModel.startSession(
                getEntityVersion() ?: 0,
                getEntityId(),
                getSubmissionId(),
                getReviewerId(),
            )
            val error = result.errorOrNull()
            if (error == null) {
                // The model's value is read as the new session number and the entity version.
                val (newSessionNumber, version) = result.value as Pair<Int?, Int?>
                hideLoading()
                onSessionNumberReceived(newSessionNumber)
                // Saving the returned version before retryLoad makes the reload fetch that
                // version.
                version?.let(::saveEntityVersion)
                retryLoad()
            } else {
                handleLoadError(error)
                hideLoading()
            }
        }
    }

    /**
     * Does nothing until a form is loaded; scores are computed from the current form mode but only
     * the offline path sends them.
     */
    @SuppressLint("LogNotTimber")
    fun submitReview(submitDirectly: Boolean) {
        val formData = currentModelState?.formData ?: return

        showLoading()
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            val formMode = formData.getFormModeFor(
                isEditable(),
                userContext.learnerId
            )
            val totalScore = formData.totalScore(formMode)
            val totalMaxScore = formData.totalMaxScore(formMode)
            // A direct submit goes through the model; otherwise the uploader records the form as
            // SUBMITTED with the computed scores.
            if (submitDirectly) {
                val submitResult = coachingLearnerDetailsModel.submitReview(
                    formData.entityActivityDetailsVo?.entityId ?: "",
                    formData.entityVersion,
                    formData.sessionNumber,
                    formData.learner?.id ?: "",
                    formData.reviewer?.id ?: "",
                )
                when (val result = submitResult.asSuccessResult()) {
                    is Result.Success<*> -> {
                        // The wrapped success holds the model's own Result, which can still carry
                        // data or an error.
                        val data = result.data as com.caltavik.felix.beans.data.Result<*>
                        hideLoading()
                        // Completion is posted only when the result carries data; an error inside
                        // a successful call is reported as user-facing and shown as a toast.
                        if (data.hasData) {
                            setEditable(false)
                            detailsState.postValue(CoachingSessionAction.Completed)
                            trackPageViewIfLoaded()
                        }
                        data.errorOrNull()?.let { error ->
                            error.reportFelixError(
                                getTrackingPageName(),
                                ErrorVisibility.USER_FACING,
                                ErrorSource.WORKFLOW,
                                "submitReview"
                            )
                            hideLoading()
                            showApiError(error.cause?.toError())
                        }
                    }

                    is Result.Error<*> -> {
                        hideLoading()
                        showApiError(result.throwable.toError())
                    }
                }
            } else {
                // A failure here is reported and shown as a toast; success locks editing and posts
                // Completed.
                val result = coachingFileUploaderSubmit(
                    formData,
                    ReviewerState.SUBMITTED,
                    totalScore = totalScore,
                    totalMaxScore = totalMaxScore
                )
                val error = result.errorOrNull()
                if (error == null) {
                    hideLoading()
                    setEditable(false)
                    detailsState.postValue(CoachingSessionAction.Completed)
                    trackPageViewIfLoaded()
                } else {
                    error.reportFelixError(
                        getTrackingPageName(),
                        ErrorVisibility.USER_FACING,
                        ErrorSource.WORKFLOW,
                        "submitReview"
                    )
                    hideLoading()
                    showApiError(error.cause?.toError())
                }
            }
        }
    }

    /**
     * Stamps the submission with the current time in seconds.
     */
    private suspend fun coachingFileUploaderSubmit(
        formData: FormData, status: ReviewerState,
        totalScore: Int, totalMaxScore: Int,
    ) = missionFormFragmentHelper.updateFormAction(
        formData,
        status,
        CalendarHelper.currentTimeSeconds(),
        totalScore = totalScore,
        totalMaxScore = totalMaxScore,
    )

    /**
     * Despite its name, this saves the media as the session's supporting document and, on success,
     * replaces the state's attachments with that single file.
     */
    override fun showMediaPreview(media: Media) {
        val formData = currentModelState?.formData ?: return
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            val result = coachingLearnerDetailsModel.saveSupportingDocument(
                media.toMediaDto(),
                formData.learner?.id.orEmpty(),
                formData.entityActivityDetailsVo?.entityId.orEmpty(),
                formData.sessionNumber,
                formData.reviewer?.id.orEmpty()
            ).asSuccessResult()
            when (result) {
                is Result.Success<*> -> {
                    val fileVo = toExternalFileVo(media)
                    updateModelState(
                        currentModelState?.copy(
                            attachmentsFileVo = listOf(fileVo)
                        )
                    )
                }

                is Result.Error<*> -> showApiError(result.throwable.toError())
            }
        }
    }

    /**
     * Shows loading and sends the learner's comment and approval for the active session, using 0
     * when none is active.
     */
    fun updateSessionReviewFeedback(comment: String, isApproved: Boolean) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            val result = coachingLearnerDetailsModel.updateSessionReviewFeedback(
                getEntityId(),
                getReviewerId(),
                getActiveSessionId() ?: 0,
                comment,
                isApproved
            )
            val error = result.errorOrNull()
            if (error == null) {
                hideLoading()
                // The form's approval is updated before the coaching form, because the coaching
                // form copies its approval from the updated form; the local timestamp is 0.
                currentModelState?.let { state ->
                    state.formData = currentModelState?.formData?.let { formData ->
                        formData.copy(
                            reviewerLearnerSummary = currentModelState?.formData?.reviewerLearnerSummary?.copy(
                                learnerApproval = LearnerApproval(isApproved, comment, 0L)
                            )
                        )
                    }
                }
                currentModelState?.let { state ->
                    state.coachingFormData = currentModelState?.coachingFormData?.let { coachingFormData ->
                        coachingFormData.copy(
                            learnerApproval = currentModelState?.formData?.reviewerLearnerSummary?.learnerApproval?.toLearnerApproval()
                        )
                    }
                }
                // Requires the coaching form to be loaded; the analytics event carries the
                // approval choice.
                CoachingAnalyticsLogger.logModuleLearnerApprovedReview(
                    CoachingAnalyticsData(
                        currentModelState?.coachingFormData!!,
                        getTrackingPageName()
                    ), isApproved
                )
            } else {
                // On failure the loaded form is left unchanged and the error goes through
                // showRetryError.
                hideLoading()
                showRetryError(error.cause?.toError())
            }
        }
    }

    /**
     * Read back by getEntityVersion for later fetches and session starts.
     */
    fun saveEntityVersion(version: Int) {
        handle["entityVersion"] = version
    }

    /**
     * Exposes the mutable holder itself, so the screen can also post to it.
     */
    fun getDetailsState(): MutableLiveData<CoachingSessionAction> = detailsState

    /**
     * Opens the certificate link from the form's learner summary; a null form passes a null link.
     */
    override fun onCertificateClicked(formData: FormData?) {
        openCertificate(formData?.entityLearnerSummary?.certificateUrl, getTrackingPageName())
    }

    /**
     * With no attachments, only the offline review metadata is loaded for the current form and
     * nothing is deleted; otherwise every attachment id is deleted for the active session, 0 when
     * none.
     */
    fun deleteSupportingDocuments() {
        val id = currentModelState?.attachmentsFileVo?.map { it.id } ?: emptyList()

        if (id.isEmpty()) {
            viewModelScope.launch(Dispatchers.IO + errorHandler) {
                coachingFileUploaderDelete(currentModelState?.formData)
            }
            return
        }
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            val result = coachingLearnerDetailsModel.deleteSupportingDocuments(
                getSubmissionId(),
                getEntityId(),
                getActiveSessionId() ?: 0,
                getReviewerId(),
                id
            ).asSuccessResult()
            // On success the form's review documents and the state's attachments are both emptied,
            // so the screen shows no files.
            when (result) {
                is Result.Success<*> -> {
                    val updatedFormData = currentModelState?.formData?.copy(reviewDocs = emptyList())
                    updateModelState(
                        currentModelState?.copy(
                            formData = updatedFormData,
                            attachmentsFileVo = emptyList()
                        )
                    )
                }

                is Result.Error<*> -> showApiError(result.throwable.toError())
            }
        }
    }

    private suspend fun coachingFileUploaderDelete(formData: FormData?) {
        missionFormFragmentHelper.loadOfflineReviewMeta(formData)
    }

    /**
     * With no active session, toString on the null id puts the text "null" in session_number.
     */
    override fun getTrackingPageData(): MutableMap<String, String> {
        val trackingParams = HashMap<String, String>()

        trackingParams["stream"] = "coaching"
        trackingParams["module_id"] = getEntityId()
        trackingParams["session_number"] = getActiveSessionId().toString()
        trackingParams["learner_id"] = getSubmissionId()
        trackingParams["reviewer_id"] = getReviewerId()
        trackingParams["redirected_from"] = getFromScreen()

        return trackingParams
    }

    /**
     * The first and center buttons both lead to the series; close and any other event cancel.
     */
    fun mapDialogAction(event: ButtonEvent): SessionAction {
        return when (event) {
            ButtonEvent.CLOSE -> SessionAction.CANCEL
            ButtonEvent.FIRST_BUTTON_CLICKED -> SessionAction.GO_TO_SERIES
            ButtonEvent.SECOND_BUTTON_CLICKED -> SessionAction.GO_TO_NEXT_MODULE
            ButtonEvent.CENTER_BUTTON_CLICKED -> SessionAction.GO_TO_SERIES
            else -> SessionAction.CANCEL
        }
    }

    /**
     * The entity lite argument stored under this key; null when the host did not pass one.
     */
    fun getEntityLite(): EntityVoLite? = handle.get("com.caltavik:ARG:Course:ENTITY_LITE")

    /**
     * approve and disapprove both emit through this relay.
     */
    fun getApprovalRelay(): io.reactivex.subjects.PublishSubject<ReviewDecision> {
        return approvalRelay
    }

    /**
     * An empty string when the host passed no next entity.
     */
    fun getNextEntityId(): String {
        return handle.get("com.caltavik:ARG:Entity:NEXT_ENTITY_ID") ?: ""
    }

    /**
     * The navigation argument; empty when missing.
     */
    fun getReviewerId(): String {
        return handle.get("reviewerId") ?: ""
    }

    fun getSeriesId(): String = handle.get("seriesId") ?: ""

    fun getUserContext(): AppSessionStore {
        return userContext
    }

    /**
     * Any ready signal from the host reloads the whole screen.
     */
    override fun onReady() {
        retryLoad()
    }

    /**
     * The same holder that toggleLoading flips.
     */
    fun getLoadingState3() = loadingState

    /**
     * Emits APPROVE to subscribers of the relay.
     */
    fun approve() {
        getApprovalRelay()
            .onNext(ReviewDecision.APPROVE)
    }

    /**
     * Emits DISAPPROVE to subscribers of the relay.
     */
    fun disapprove() {
        getApprovalRelay()
            .onNext(ReviewDecision.DISAPPROVE)
    }

    /**
     * With nothing filled in the current form mode, the screen just reloads; otherwise the drafts
     * of the filled items are removed on the server.
     */
    fun onDiscardChanges() {
        val formData = currentModelState?.formData ?: return
        val formMode = formData.getFormModeFor(
            isEditable(),
            userContext.learnerId
        )
        val filledItemIds = formData.filledItemIds(formMode)
        if (filledItemIds.isEmpty()) {
            onReady()
            return
        }
        showLoading()
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            val result = coachingLearnerDetailsModel.removeEvalParamDraft(
                filledItemIds,
                formData.learner?.id.orEmpty(),
                formData.entityActivityDetailsVo?.entityId.orEmpty(),
                formData.reviewer?.id.orEmpty(),
                formData.sessionNumber
            ).asSuccessResult()
            // On success formAction tells the screen to reset its parameters; an error goes
            // straight to errorSubject without the retry view.
            when (result) {
                is Result.Success<*> -> {
                    currentModelState?.formAction = SessionStartMode.RESET_PARAM
                    hideLoading()
                    trackPageWithParameterCount(getTrackingPageName())
                }

                is Result.Error<*> -> {
                    hideLoading()
                    errorSubject.accept(result.throwable.toError())
                }
            }
        }
    }

    /**
     * Asks the screen to show the delete confirmation.
     */
    fun onShowDeleteDialog() {
        detailsState.postValue(CoachingSessionAction.ShowDelete)
    }

    /**
     * Asks the screen to finish after its dialog closes.
     */
    fun onDialogDismissed() {
        detailsState.postValue(CoachingSessionAction.Finish)
    }

    /**
     * Asks the screen to close for the discard confirmation.
     */
    fun onShowDiscardDialog() {
        detailsState.postValue(CoachingSessionAction.Close)
    }

    /**
     * Retrying a submission reloads the whole screen.
     */
    override fun retrySubmission() = retryLoad()

    /**
     * The form as the review screen draws it, from each model state: its sections, whether they are drawn afresh
     * (a changed form), and the state itself. The screen clears it when its view goes, so a new view waits for
     * the next state.
     */
    data class FormLoadState(
        val sections: List<SectionVo>,
        val isRefresh: Boolean,
        val formState: SubmissionReviewModelState
    )

    /**
     * Null until the first model state arrives.
     */
    val formLoadState = MutableStateFlow<FormLoadState?>(null)

    /** Whether the learner may review the session, from the loaded form's reviewer settings. */
    val allowLearnerSelfReview: LiveData<Boolean> =
        getModelStateSubject().map { it?.allowLearnerSelfReview ?: false }.asLiveData()

    /** Set by a host that shows the form without its submit, edit and self-review actions. */
    val hideBottomActions: Boolean
        get() = handle.get<Boolean>("hideBottomActions") ?: false

    /**
     * Returns the whole model state, not only its FormData.
     */
    val formData: SubmissionReviewModelState?
        get() = currentModelState

    /**
     * Exposes the base class error handler, which this class attaches to most of its launches.
     */
    val exceptionHandler get() = errorHandler

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below formLoadState
     * for the property to exist when the collection writes to it.
     */
    init {
        viewModelScope.launch {
            getModelStateSubject().collect { state ->
                formLoadState.value = state?.let {
                    // A state without a coaching form gives an empty section list; a null state
                    // clears formLoadState.
                    FormLoadState(it.coachingFormData?.formSections.orEmpty(), it.forceUpdateForm, it)
                }
            }
        }
    }

    /** The offline-submit choice in the submit sheet. */
    fun onReviewClicked() = toggleLoading()

    /**
     * Tracks the submit tap through the attachment page view.
     */
    fun trackSubmitClicked(pageName: String) = trackAttachmentPageView(pageName)

    /**
     * Tracks the edit tap through the session-index page view.
     */
    fun trackEditClicked(pageName: String) = trackPageWithSessionIndex(pageName)

    /**
     * Sends the learner's approval with the given comment.
     */
    fun acceptApproval(comment: String) = updateSessionReviewFeedback(comment, true)

    /**
     * Sends the learner's disapproval with the given comment.
     */
    fun acceptDisapproval(comment: String) = updateSessionReviewFeedback(comment, false)

    /**
     * Maps the submit sheet's button event with the same rules as the dialog.
     */
    fun mapSubmissionEvent(event: ButtonEvent): SessionAction = mapDialogAction(event)

    /**
     * Saves the session time through saveSessionTime.
     */
    fun setSessionSeconds(seconds: Long?) = saveSessionTime(seconds)

    /**
     * Removes the supporting files through deleteSupportingDocuments.
     */
    fun clearSupportingFile() = deleteSupportingDocuments()

    /**
     * Discards the filled parameters through onDiscardChanges.
     */
    fun resetAllParameters() = onDiscardChanges()

    /**
     * Copies scores from the last completed session.
     */
    fun populatePrevious() = populateFromPreviousSession()

    /** The session number in the header opens the learner's sessions list. */
    fun onSessionDropdownClicked() = logTrackingEvent()

    /** A self review starts a new session of the learner's own. */
    fun onSelfReviewClicked() = restartSession()

    /**
     * Hilt-style assisted factory used to create this view model with its saved state handle.
     */
    interface Factory : AssistedViewModelFactory<CoachingLearnerReviewViewModel>

    /**
     * Holds the saved-state key for the self-review flag.
     */
    private companion object {
        const val HAS_SELF_REVIEWS = "HAS_SELF_REVIEWS"
    }
}
