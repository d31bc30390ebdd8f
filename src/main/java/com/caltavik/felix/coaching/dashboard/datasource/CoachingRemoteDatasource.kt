/*
 * Wraps the coaching API functions behind one stateless class for the dashboard: session counts,
 * paged learner, reviewer and self-review session lists, scheduling, starting, review submission,
 * eval-param sync and feedback updates. Most methods forward their arguments straight to top-level
 * API functions, renaming parameters where the API uses other names. The three list fetches run
 * inside an Arrow either block and hand the API a lambda that maps the query's nested session data
 * into a CoachingGqlResponse, or shifts a domain no-record error. The class holds no fields, so
 * its calls need no particular order.
 */
package com.caltavik.felix.coaching.dashboard.datasource

import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.beans.requests.SessionFeedbackRequest
import com.caltavik.felix.coaching.apis.dashboardSessionCount
import com.caltavik.felix.coaching.apis.learnerSessions
import com.caltavik.felix.coaching.apis.reviewerSessions
import com.caltavik.felix.coaching.apis.selfReviewSessions
import com.caltavik.felix.coaching.apis.scheduleCoachingSession
import com.caltavik.felix.coaching.apis.startSessionReviewer
import com.caltavik.felix.coaching.apis.updateCoachingSession
import com.caltavik.felix.coaching.apis.updateLearnerFeedback
import com.caltavik.felix.coaching.dashboard.mappers.mapCoachingSessions
import com.caltavik.felix.coaching.dashboard.response.CoachingGqlResponse
import com.caltavik.felix.coaching.requests.CoachingSessionUpdateRequestData
import com.caltavik.felix.coaching.requests.SessionRequestObject
import com.caltavik.felix.coaching.type.CoachingEntityState
import com.caltavik.felix.coaching.type.EvalParamUpdateRequest
import com.caltavik.felix.datasource.request.ReviewSubmitRequest
import arrow.core.continuations.either
import kotlin.coroutines.CoroutineContext

class CoachingRemoteDatasource {

    /**
     * Passes the dispatcher through as the API's coroutine context and returns the API result
     * unchanged, with no mapping or error wrapping.
     */
    suspend fun fetchDashboardSessionCount(
        userId: String,
        sessionId: String,
        entityId: String,
        dispatcher: CoroutineContext
    ) =
        dashboardSessionCount(userId, sessionId , entityId, dispatcher)


    // Maps the query data inside an error scope, raising a no-record error when it is missing.
    suspend fun fetchLearnerSessions(
        learnerId: String,
        pageInfo: PageInfo,
        entityState: List<CoachingEntityState> = listOf(CoachingEntityState.ACTIVE, CoachingEntityState.COMPLETED),
        syncTime: Long,
        coroutineContext: CoroutineContext
    ) = either<FelixError, CoachingGqlResponse> {
        // The lambda can fail at two points: null query data, or a null nested session field or
        // mapping result. Either one shifts a no-record error, which ends the either block with
        // that error as its Left. bind then unwraps the call's result or short-circuits with its
        // error.
        learnerSessions(learnerId, pageInfo, entityState, coroutineContext) { it?.let { data ->
            (data.coachingDashboardSession?.fetchLearnerSession
                ?.mapCoachingSessions(syncTime)) ?: shift(noRecordError(ErrorType.Domain))
        } ?: shift(noRecordError(ErrorType.Domain)) }.bind()
    }

    suspend fun fetchReviewerSessions(
        reviewerId: String,
        pageInfo: PageInfo,
        entityState: List<CoachingEntityState> = listOf(CoachingEntityState.ACTIVE, CoachingEntityState.COMPLETED),
        syncTime: Long,
        coroutineContext: CoroutineContext
    ) = either<FelixError, CoachingGqlResponse> {
        // Works like the learner fetch but reads fetchReviewerSession. When entityState is
        // omitted, it defaults to ACTIVE and COMPLETED sessions only.
        reviewerSessions(reviewerId, pageInfo, entityState, coroutineContext) { it?.let { data ->
            (data.coachingDashboardSession?.fetchReviewerSession
                ?.mapCoachingSessions(syncTime)) ?: shift(noRecordError(ErrorType.Domain))
        } ?: shift(noRecordError(ErrorType.Domain)) }.bind()
    }

    suspend fun fetchSelfReviewSessions(
        learnerId: String,
        pageInfo: PageInfo,
        entityState: List<CoachingEntityState> = listOf(CoachingEntityState.ACTIVE, CoachingEntityState.COMPLETED),
        syncTime: Long,
        coroutineContext: CoroutineContext
    ) = either<FelixError, CoachingGqlResponse> {
        // Looks up sessions by learnerId, as the learner fetch does, but maps the
        // fetchSelfReviewSession branch of the response.
        selfReviewSessions(learnerId, pageInfo, entityState, coroutineContext) {
            it?.let { data ->
                (data.coachingDashboardSession?.fetchSelfReviewSession
                    ?.mapCoachingSessions(syncTime)) ?: shift(noRecordError(ErrorType.Domain))
            } ?: shift(noRecordError(ErrorType.Domain))
        }.bind()
    }


    /**
     * Internal, so it can be called only from within this module. The request goes through
     * unchanged.
     */
    internal suspend fun scheduleSession(sessionRequest: SessionRequestObject) =
        scheduleCoachingSession(sessionRequest)

    internal suspend fun startSession(sessionRequest: SessionRequestObject) =
        startSessionReviewer(sessionRequest)

    /**
     * Parameter names differ from the API's. coachingId goes as entityId, sessionId as userId and
     * triggerTimeStamp as sessionNumber.
     */
    suspend fun submitReview(
        coachingId: String,
        sessionId: String,
        triggerTimeStamp: Int,
        request: ReviewSubmitRequest
    ) =
        com.caltavik.felix.coaching.apis.submitReview(
            entityId = coachingId,
            userId = sessionId,
            sessionNumber = triggerTimeStamp,
            request = request
        )

    /**
     * version goes as the API's sessionNumber and sessionId as reviewerId. The eval-param list is
     * passed as given.
     */
    suspend fun syncDirtyEvalParams(
        coachingId: String,
        version: Int,
        sessionId: String,
        requestParams: List<EvalParamUpdateRequest>,
    ) =
        com.caltavik.felix.coaching.apis.syncDirtyEvalParams(
            entityId = coachingId,
            sessionNumber = version,
            reviewerId = sessionId,
            evalParams = requestParams
        )

    /**
     * sessionId goes to the API as userId.
     */
    internal suspend fun updateSession(
        coachingId: String,
        sessionId: String,
        data: CoachingSessionUpdateRequestData
    ) =
        updateCoachingSession(entityId = coachingId, userId = sessionId, requestData = data)

    /**
     * Arguments are passed by position, so their order must match updateLearnerFeedback's
     * parameter order.
     */
    suspend fun updateSessionReviewFeedback(
        coachingId: String,
        sessionId: String,
        version: Int,
        request: SessionFeedbackRequest,
    ) = updateLearnerFeedback(coachingId, sessionId, version, request)

}
