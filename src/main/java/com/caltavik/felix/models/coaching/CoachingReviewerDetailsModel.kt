/*
 * Loads and serves the data for a coaching review screen, for either a self review or a received
 * review. Each request sent through fetchActivityDetails enters a replaying shared flow. A
 * latest-wins pipeline first refreshes the session summary, then switches to the repository's
 * form-data flow, and collects it into a state flow that callers read with a debounce. The
 * pipeline starts as soon as the object is constructed, and it and the other flows run in the
 * coroutine scope and context of the injected ReviewFormModel. The remaining suspend methods
 * forward to the two repositories and convert Either outcomes to Result, while the draft and
 * document methods delegate to the form model.
 */
package com.caltavik.felix.models.coaching

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.data.toResult
import com.caltavik.felix.beans.enity.EntitySessions
import com.caltavik.felix.beans.enity.ReviewMetaData
import com.caltavik.felix.beans.enity.coaching.SubmitReview
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.ScenarioData
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.network.dtos.MediaDto
import com.caltavik.felix.coaching.dashboard.datasource.CoachingRepository
import com.caltavik.felix.coaching.requests.SessionRequestObject
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.wrap
import com.caltavik.felix.datasource.local.resolvers.resolveReviewerSessionSummary
import com.caltavik.felix.datasource.repository.caoching.CoachingReviewerDetailsRepository
import com.caltavik.felix.models.CoachingReviewerActivityRequest
import com.caltavik.felix.models.IReviewFormModel
import com.caltavik.felix.models.ReviewFormModel
import com.caltavik.felix.utils.ActionId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest

import arrow.core.Either

class CoachingReviewerDetailsModel(val formReviewFormModel: ReviewFormModel = ReviewFormModel()) :
    IReviewFormModel {
    /**
     * replay = 1 keeps the newest request, so the collector launched in init still receives a
     * request emitted before it actually subscribes.
     */
    private val _activityDetailsInput = MutableSharedFlow<CoachingReviewerActivityRequest>(replay = 1)
    /**
     * Starts as loading, so an observer sees a loading state before the first request has produced
     * data.
     */
    private var _activityDetailsOutput: MutableStateFlow<Result<FormData>> = MutableStateFlow(Result.loading())
    private val coachingDetailsRepository = CoachingReviewerDetailsRepository()
    private val coachingRepository = CoachingRepository()

    init {
        Logger.i("ActivityDetails", "Subscribing for completed sessions")
        // Collection begins during construction, so requests can be sent right after the object is
        // created.
        fetch(_activityDetailsInput, _activityDetailsOutput)
        Logger.i("ActivityDetails", "Subscribing for active sessions")
    }

    /**
     * The cast needs formReviewFormModel to also be a CoroutineScope, otherwise it throws
     * ClassCastException. The launched collector lives as long as that scope.
     */
    private fun fetch(
        completedSessionRequest: MutableSharedFlow<CoachingReviewerActivityRequest>,
        flow: MutableStateFlow<Result<FormData>>,
    ) {
        (formReviewFormModel as CoroutineScope).launch {
            completedSessionRequest
                .flatMapLatest {
                    if (it.isSelfReview) {
                        getSelfReviewActivityDetails(it)
                    } else {
                        getReceivedReviewActivityDetails(it)
                    }
                }
                .collect(flow)
        }
    }

    /**
     * Suspends to fetch the received-review session list and passes a Right value to
     * resolveReviewerSessionSummary. A Left is ignored and the details flow is still returned, so
     * a failed session fetch does not block the details.
     */
    private suspend fun getReceivedReviewActivityDetails(reviewerActivityRequest: CoachingReviewerActivityRequest): Flow<Result<FormData>> {
        coachingDetailsRepository.sessionListForReceivedReview(
            reviewerActivityRequest.entityId,
            reviewerActivityRequest.learnerId,
            reviewerActivityRequest.entityVersion
        ).apply {
            if (this is Either.Right) {
                resolveReviewerSessionSummary(this.value, ActionId.empty())
            }
        }
        return receivedReviewActivityDetails(reviewerActivityRequest)
    }

    /**
     * Same sequence as the received path but with the self-review session list, and the repository
     * is not given a reviewerId.
     */
    private suspend fun getSelfReviewActivityDetails(reviewerActivityRequest: CoachingReviewerActivityRequest): Flow<Result<FormData>> {
        coachingDetailsRepository.sessionListForSelfReview(
            reviewerActivityRequest.entityId,
            reviewerActivityRequest.learnerId,
            reviewerActivityRequest.entityVersion
        ).apply {
            if (this is Either.Right) {
                resolveReviewerSessionSummary(this.value, ActionId.empty())
            }
        }
        return selfReviewActivityDetails(reviewerActivityRequest)
    }

    private fun receivedReviewActivityDetails(
        reviewerActivityRequest: CoachingReviewerActivityRequest,
    ): Flow<Result<FormData>> {
        return coachingDetailsRepository.getReceivedReviewActivityDetails(
            reviewerActivityRequest.fetchRemote,
            reviewerActivityRequest.entityId,
            reviewerActivityRequest.learnerId,
            reviewerActivityRequest.reviewerId,
            reviewerActivityRequest.entityVersion,
            reviewerActivityRequest.sessionNo ?: 0,
            formReviewFormModel.coroutineContext,
            ActionId.empty()
        )
    }

    private fun selfReviewActivityDetails(
        reviewerActivityRequest: CoachingReviewerActivityRequest,
    ): Flow<Result<FormData>> {
        return coachingDetailsRepository.getSelfReviewActivityDetails(
            reviewerActivityRequest.fetchRemote,
            reviewerActivityRequest.entityId,
            reviewerActivityRequest.learnerId,
            reviewerActivityRequest.entityVersion,
            reviewerActivityRequest.sessionNo,
            formReviewFormModel.coroutineContext,
            ActionId.empty()
        )
    }

    /**
     * Only emits a request and returns at once. Results arrive through getActivityDetails, and the
     * Boolean returned by tryEmit is not checked.
     */
    fun fetchActivityDetails(
        fetchRemote: Boolean,
        entityId: String,
        learnerId: String,
        reviewerId: String,
        entityVersion: Int,
        sessionNo: Int?,
        isSelfReview: Boolean = false,
    ) {
        _activityDetailsInput.tryEmit(
            CoachingReviewerActivityRequest(
                fetchRemote,
                entityId,
                learnerId,
                reviewerId,
                entityVersion,
                sessionNo,
                isSelfReview
            )
        )
    }

    fun getActivityDetails(): CFlow<Result<FormData>> {
        // debounce(1000) emits a value only after one second with no newer value. For example,
        // loading followed by success 300 ms later yields just the success, 1000 ms after it
        // arrived. Each call builds a new wrapped flow over the same state.
        return _activityDetailsOutput.debounce(1000).wrap()
    }

    /**
     * Only the wrapped form model is cleared, and it is also the scope in which the init collector
     * runs.
     */
    override fun clear() {
        formReviewFormModel.clear()
    }

    fun getCoachingScenario(
        entityId: String,
        entityVersion: Int,
        sessionNo: Int?,
        learnerId: String,
        reviewerId: String?,
    ): CFlow<Result<ScenarioData>> {
        // catch turns an upstream exception into a failure Result of type Domain. Collectors then
        // get a value instead of an exception, but the flow ends after that emission.
        return (
            coachingDetailsRepository.getCoachingScenario(
                entityId,
                entityVersion,
                sessionNo,
                learnerId,
                reviewerId,
                formReviewFormModel.coroutineContext,
                ActionId.empty()
            ).catch { error ->
                emit(
                    Result.failure(
                        error.toFelixError(
                            ErrorType.Domain,
                        )
                    )
                )
            }).wrap()
    }

    /**
     * Passes the arguments to the repository in a different order from this method's own parameter
     * list. The repository already returns a Result, so no conversion is needed.
     */
    suspend fun reviewMetaData(
        reviewerId: String,
        entityId: String,
        learnerId: String,
        fetchRemote: Boolean,
    ): Result<ReviewMetaData> {
        return coachingDetailsRepository.reviewMetaData(
            entityId,
            learnerId,
            reviewerId,
            fetchRemote,
            ActionId.empty()
        )
    }

    /**
     * Uses the same repository call as the received-details path, converting its Either to a
     * Result.
     */
    suspend fun sessionListForReceivedReview(
        entityId: String,
        learnerId: String,
        entityVersion: Int,
    ): Result<EntitySessions> {
        return coachingDetailsRepository.sessionListForReceivedReview(
            entityId,
            learnerId,
            entityVersion
        ).toResult()
    }

    /**
     * Calls completedSessionListForSelfReview, not the sessionListForSelfReview used by
     * getSelfReviewActivityDetails, so the two self-review paths can return different session
     * lists.
     */
    suspend fun sessionListForSelfReview(
        entityId: String,
        learnerId: String,
        entityVersion: Int,
    ): Result<EntitySessions> {
        return coachingDetailsRepository.completedSessionListForSelfReview(
            entityId,
            learnerId,
            entityVersion
        ).toResult()
    }

    /**
     * A convenience overload that packs the arguments into a SessionRequestObject and forwards to
     * the overload below.
     */
    suspend fun startSession(
        entityVersion: Int,
        entityId: String,
        learnerId: String,
        reviewerId: String,
    ): Result<Pair<Int?, Int?>> {
        return startSession(SessionRequestObject(entityVersion, entityId, learnerId, reviewerId))
    }

    /**
     * Goes through CoachingRepository rather than the details repository, and returns its Result
     * unchanged.
     */
    suspend fun submitReview(
        entityId: String,
        entityVersion: Int,
        sessionNo: Int,
        learnerId: String,
        reviewerId: String,
    ): Result<SubmitReview> {
        return coachingRepository.submitReview(entityId, entityVersion, sessionNo, learnerId, reviewerId, ActionId.empty())
    }

    /**
     * Returns the pair from the repository after converting Either to Result; either element of
     * the pair may be null.
     */
    suspend fun startSession(session: SessionRequestObject): Result<Pair<Int?, Int?>> {
        return coachingRepository.startSession(session, ActionId.empty()).toResult()
    }

    /**
     * The IReviewFormModel overrides from here on add no logic and forward their arguments in the
     * same order to the injected form model.
     */
    override suspend fun deleteSupportingDocuments(
        entityId: String,
        learnerId: String,
        entityVersion: Int,
        reviewerId: String,
        ids: List<String>,
    ) {
        formReviewFormModel.deleteSupportingDocuments(entityId, learnerId, entityVersion, reviewerId, ids)
    }

    override suspend fun deleteSupportingDocuments(ids: List<String>) {
        formReviewFormModel.deleteSupportingDocuments(ids)
    }

    /**
     * Filling scores from the last completed session is handled entirely by the form model.
     */
    override suspend fun populateScoreFromLastCompletedSession(
        entityId: String,
        learnerToReview: String,
        reviewer: String,
        activeEntityVersion: Int,
    ) {
        formReviewFormModel.populateScoreFromLastCompletedSession(entityId, learnerToReview, reviewer, activeEntityVersion)
    }

    override suspend fun removeEvalParamDraft(
        id: Array<String>,
        entityId: String,
        activeLearnerWithSessionNo: String,
        reviewerInAction: String,
        activeVersion: Int,
    ) {
        formReviewFormModel.removeEvalParamDraft(id, entityId, activeLearnerWithSessionNo, reviewerInAction, activeVersion)
    }

    /**
     * The draft is keyed by the learner-with-session-number string and the reviewer, exactly as
     * the form model receives them.
     */
    override suspend fun saveEvalParamDraft(
        entityId: String,
        evalParamEvaluation: EvalParamEvaluationVo,
        activeLearnerWithSessionNo: String,
        reviewerInAction: String,
        activeEntityVersion: Int,
        sessionNo: String,
        fileSize: Int,
        isoMode: Boolean,
    ) {
        formReviewFormModel.saveEvalParamDraft(
            entityId,
            evalParamEvaluation,
            activeLearnerWithSessionNo,
            reviewerInAction,
            activeEntityVersion,
            sessionNo,
            fileSize,
            isoMode
        )
    }

    override suspend fun saveSessionTimeWithLearner(
        time: Long?,
        entityId: String,
        activeLearnerWithSessionNo: String,
        activeEntityVersion: Int,
        reviewerInAction: String,
    ) {
        formReviewFormModel.saveSessionTimeWithLearner(time, entityId, activeLearnerWithSessionNo, activeEntityVersion, reviewerInAction)
    }

    /**
     * Saving a document, like the other delegated calls, suspends until the form model finishes.
     */
    override suspend fun saveSupportingDocument(
        media: MediaDto,
        entityId: String,
        activeLearnerWithSessionNo: String,
        activeEntityVersion: Int,
        reviewerInAction: String,
    ) {
        formReviewFormModel.saveSupportingDocument(media, entityId, activeLearnerWithSessionNo, activeEntityVersion, reviewerInAction)
    }
}
