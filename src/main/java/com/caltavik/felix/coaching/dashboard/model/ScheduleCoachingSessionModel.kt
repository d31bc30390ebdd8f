/*
 * Wraps coaching scheduling and session creation for callers. Each method forwards its arguments
 * to ScheduleCoachingSessionRepository or CoachingRepository, passing ActionId.empty(), and turns
 * the repository's answer into a Result. No state is shared between calls beyond the two
 * repository instances created with the model.
 */
package com.caltavik.felix.coaching.dashboard.model

import arrow.core.Either
import com.caltavik.felix.BaseModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.data.toResult
import com.caltavik.felix.coaching.dashboard.beans.SessionSchedulingInfo
import com.caltavik.felix.coaching.dashboard.datasource.CoachingRepository
import com.caltavik.felix.coaching.requests.SessionRequestObject
import com.caltavik.felix.coaching.scheduling.ScheduleCoachingSessionRepository
import com.caltavik.felix.utils.ActionId

class ScheduleCoachingSessionModel : BaseModel() {

    /**
     * Serves the scheduling info, schedule and update calls.
     */
    private val scheduleCoachingRepository = ScheduleCoachingSessionRepository()
    /**
     * Used only by createSession, which starts the session through this repository.
     */
    private val coachingRepository=CoachingRepository()

    /**
     * Unlike the other methods this is not a suspend function; the arguments reach
     * sessionSchedulingInfo in the same order they are declared here.
     */
    fun getScheduleCoachingSession(
        reviewerId: String,
        entityId: String,
        learnerId: String,
        entityType: Int?,
        calledFromSummaryScreen: Boolean
    ): Result<SessionSchedulingInfo> = scheduleCoachingRepository.sessionSchedulingInfo(
        reviewerId, entityId, learnerId, entityType, calledFromSummaryScreen, ActionId.empty()
    ).toResult()

    suspend fun scheduleSession(request: SessionRequestObject) = scheduleCoachingRepository.scheduleSession(request, ActionId.empty()).toResult()

    /**
     * requestRejected is passed through unchanged, so the repository decides what a rejected
     * request means.
     */
    suspend fun updateSession(sessionId: String, eventId: String, requestRejected: Boolean) = scheduleCoachingRepository.updateSession(
        sessionId, eventId, requestRejected, ActionId.empty()
    ).toResult()

    /**
     * The repository's Either is mapped by hand: Right carries the Pair<Int?, Int?> into success,
     * Left carries its error into failure.
     */
    suspend fun createSession(request: SessionRequestObject): Result<Pair<Int?, Int?>> =
        when (val result = coachingRepository.startSession(request,ActionId.empty())) {
            is Either.Right -> Result.success(result.value)
            is Either.Left -> Result.failure(result.value)
        }

    /**
     * Builds the request positionally from the four values, so their order must match the
     * SessionRequestObject constructor; the result is whatever createSession(request) returns.
     */
    suspend fun createSession(
        presentationId: Int,
        coachId: String,
        learnerId: String,
        evaluationId: String
    ) = createSession(SessionRequestObject(presentationId, coachId, learnerId, evaluationId))
}
