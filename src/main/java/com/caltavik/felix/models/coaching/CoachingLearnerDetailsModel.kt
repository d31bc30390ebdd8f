/*
 * Serves coaching learner activity details, scenarios, session lists and review actions by calling
 * two repositories, and delegates the review form interface to a form model. Activity details go
 * through a request pipeline: fetchActivityDetails emits a request into a shared flow, and fetch
 * switches to the details flow for the latest request. The results land in a state flow that
 * activityDetails exposes with a debounce. The other methods call the repositories directly and
 * mostly turn Either values into Result. The form model supplies the coroutine scope and context
 * for this background work.
 */
package com.caltavik.felix.models.coaching

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.data.map
import com.caltavik.felix.beans.data.toResult
import com.caltavik.felix.beans.enity.EntitySessions
import com.caltavik.felix.beans.enity.coaching.SubmitReview
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.ScenarioData
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.coaching.dashboard.datasource.CoachingRepository
import com.caltavik.felix.coaching.requests.SessionRequestObject
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.wrap
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.datasource.local.resolvers.resolveReviewerSessionSummary
import com.caltavik.felix.datasource.repository.caoching.CoachingLearnerDetailsRepository
import com.caltavik.felix.models.CoachingLearnerActivityRequest
import com.caltavik.felix.models.IReviewFormModel
import com.caltavik.felix.models.ReviewFormModel
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import arrow.core.Either

/**
 * Every IReviewFormModel member is forwarded to formReviewFormModel. fetch casts that object to
 * CoroutineScope during construction, so an instance that isn't one makes the constructor throw
 * ClassCastException.
 */
@FlowPreview
class CoachingLearnerDetailsModel(
    val formReviewFormModel: ReviewFormModel = ReviewFormModel(),
) : IReviewFormModel by formReviewFormModel {

    /**
     * Replay of 1 means a request emitted before the collector in fetch subscribes still reaches
     * it.
     */
    private val _activityDetailsInput = MutableSharedFlow<CoachingLearnerActivityRequest>(1)
    /**
     * Starts as loading, so readers see loading until the first request produces a value.
     */
    private var _activityDetailsOutput = MutableStateFlow<Result<FormData>>(Result.loading())

    private val coachingDetailsRepository = CoachingLearnerDetailsRepository()
    private val coachingRepository = CoachingRepository()

    init {
        Logger.i("ActivityDetails", "Subscribing for completed sessions")
        // Starts the collector at construction, so requests sent through fetchActivityDetails are
        // processed from then on.
        fetch(_activityDetailsInput, _activityDetailsOutput)
        Logger.i("ActivityDetails", "Subscribing for active sessions")
    }

    // Maps each incoming request to its details flow (only the latest request stays active) and feeds the output
    private fun fetch(
        completedSessionRequest: MutableSharedFlow<CoachingLearnerActivityRequest>,
        output: MutableStateFlow<Result<FormData>>
    ) {
        (formReviewFormModel as CoroutineScope).launch {
            // flatMapLatest cancels the inner flow of the previous request when a new one arrives.
            // The lambda may suspend while it loads the session list before the details flow is
            // returned.
            completedSessionRequest.flatMapLatest { request ->
                with(request) {
                    // Self-review requests take the path that ignores reviewerId; all others use
                    // the received-review path, which passes reviewerId.
                    return@flatMapLatest if (request.isSelfReview)
                        getSelfReviewActivityDetails(this)
                    else
                        getReceivedReviewActivityDetails(this)
                }
            }.collect(output)
        }
    }

    /**
     * Loads the received-review session list first. On Right, the sessions go to
     * resolveReviewerSessionSummary with an empty action id; on Left nothing is done. In both
     * cases the details flow is still returned.
     */
    private suspend fun getReceivedReviewActivityDetails(
        request: CoachingLearnerActivityRequest
    ): Flow<Result<FormData>> {
        when (val sessions = coachingDetailsRepository.sessionListForReceivedReview(
            request.entityId, request.learnerId, request.entityVersion
        )) {
            is Either.Left -> Unit
            is Either.Right -> resolveReviewerSessionSummary(sessions.value, ActionId.empty())
        }
        return receivedReviewActivityDetails(request)
    }

    private suspend fun getSelfReviewActivityDetails(
        request: CoachingLearnerActivityRequest
    ): Flow<Result<FormData>> {
        // The returned session list isn't used here; the call only runs before the details flow is
        // built.
        coachingDetailsRepository.sessionListForSelfReview(
            request.entityId, request.learnerId, request.entityVersion
        )
        return selfReviewActivityDetails(request)
    }

    private fun receivedReviewActivityDetails(
        request: CoachingLearnerActivityRequest
    ): Flow<Result<FormData>> {
        // Passes fetchRemote and the form model's coroutine context to the repository together
        // with the request's identifiers.
        return coachingDetailsRepository.receivedReviewActivityDetails(
            request.fetchRemote, request.entityId, request.learnerId, request.entityVersion,
            request.sessionNo, request.reviewerId, formReviewFormModel.coroutineContext, ActionId.empty()
        )
    }

    private fun selfReviewActivityDetails(
        request: CoachingLearnerActivityRequest
    ): Flow<Result<FormData>> {
        // Same as the received-review call but without reviewerId.
        return coachingDetailsRepository.selfReviewActivityDetails(
            request.fetchRemote, request.entityId, request.learnerId, request.entityVersion,
            request.sessionNo, formReviewFormModel.coroutineContext, ActionId.empty()
        )
    }

    fun activityDetails(): CFlow<Result<FormData>> {
        // debounce(1000) emits a value only after one second with no newer value. For example,
        // loading followed by data 200 ms later emits only the data.
        return _activityDetailsOutput.debounce(1000L).wrap()
    }

    fun fetchActivityDetails(
        fetchRemote: Boolean,
        entityId: String,
        learnerId: String,
        reviewerId: String?,
        entityVersion: Int,
        sessionNo: Int?,
        isSelfReview: Boolean = false
    ) {
        // tryEmit does not suspend, so this plain function can hand the request to the collector
        // started in init.
        _activityDetailsInput.tryEmit(
            CoachingLearnerActivityRequest(
                fetchRemote, entityId, learnerId, reviewerId, entityVersion,
                sessionNo, isSelfReview
            )
        )
    }

    fun getCoachingScenario(
        entityId: String,
        entityVersion: Int,
        sessionNo: Int?,
        learnerId: String,
        reviewerId: String?
    ): CFlow<Result<ScenarioData>> {
        return coachingDetailsRepository.getCoachingScenario(
            entityId, entityVersion, sessionNo, learnerId, reviewerId,
            formReviewFormModel.coroutineContext, ActionId.empty()
        )
            .catch {
                // Turns any upstream exception into a Domain failure value, so collectors get a
                // Result instead of an exception.
                emit(Result.failure(it.toFelixError(ErrorType.Domain)))
            }
            .wrap()
    }

    fun getLatestReceivedSessionReviewState(
        entityId: String,
        learnerId: String
    ): Result<Pair<EntityState?, SessionState?>> {
        // Not a suspend function, unlike the session list calls; the repository's Either is
        // converted by toResult.
        return coachingDetailsRepository
            .getEntityStateAndLatestReceivedSessionReviewState(entityId, learnerId, ActionId.empty())
            .toResult()
    }

    suspend fun sessionListForReceivedReview(
        entityId: String,
        learnerId: String,
        entityVersion: Int
    ): Result<EntitySessions> {
        return coachingDetailsRepository
            .sessionListForReceivedReview(entityId, learnerId, entityVersion)
            .toResult()
    }

    /**
     * Fetches this learner's sessions through the general coaching repository, running in the form
     * model's coroutine context.
     */
    suspend fun syncReceivedSessions(learnerId: String): Result<Int> {
        return coachingRepository
            .fetchLearnerSessions(learnerId, formReviewFormModel.coroutineContext, ActionId.empty())
            .toResult()
    }

    suspend fun sessionListForSelfReview(
        entityId: String,
        learnerId: String,
        entityVersion: Int
    ): Result<EntitySessions> {
        return coachingDetailsRepository
            .sessionListForSelfReview(entityId, learnerId, entityVersion)
            .toResult()
    }

    suspend fun startSession(
        entityVersion: Int,
        entityId: String,
        learnerId: String,
        reviewerId: String,
    ): Result<Pair<Int?, Int?>> {
        // Packs the arguments into a SessionRequestObject in this order and delegates to the
        // overload that takes the request object.
        return startSession(
            SessionRequestObject(
                entityVersion,
                entityId,
                learnerId,
                reviewerId
            )
        )
    }

    suspend fun submitReview(
        entityId: String,
        entityVersion: Int,
        sessionNo: Int,
        reviewerId: String,
        comment: String
    ): Result<SubmitReview> {
        // Returns the repository's Result as is, with no toResult conversion.
        return coachingRepository.submitReview(
            entityId,
            entityVersion,
            sessionNo,
            reviewerId,
            comment,
            ActionId.empty()
        )
    }

    suspend fun updateSessionReviewFeedback(
        entityId: String,
        learnerId: String,
        entityVersion: Int,
        feedback: String,
        flag: Boolean
    ): Result<Boolean> {
        // Any success becomes true, dropping the repository's value; failures pass through
        // unchanged.
        return coachingDetailsRepository.updateSessionReviewFeedback(
            entityId, learnerId, entityVersion, feedback, flag, ActionId.empty()
        )
            .toResult()
            .map { true }
    }

    suspend fun startSession(
        request: SessionRequestObject
    ): Result<Pair<Int?, Int?>> {
        // Converts the Either by hand: Right becomes success with the pair, and Left becomes
        // failure with its error.
        return when (val result = coachingRepository.startSession(request, ActionId.empty())) {
            is Either.Right -> Result.success(result.value)
            is Either.Left -> Result.failure(result.value)
        }
    }

    /**
     * Only the delegate is cleared; the request and output flows in this class keep their current
     * values.
     */
    override fun clear() {
        formReviewFormModel.clear()
    }

}
