/*
 * Turns reviewer filter choices into dashboard requests and exposes the repository's coaching
 * session results as flows. Each call to fetchCoachingSessions builds a request and pushes it into
 * a shared request flow. A coroutine started in init collects that flow and switches to the
 * repository's session stream for the newest request. The results land in a state flow that
 * getCoachingSession hands out. The learner and coaching list lookups go straight to the
 * repository.
 */
package com.caltavik.felix.models.coaching

import com.caltavik.felix.BaseModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.ModuleLearners
import com.caltavik.felix.beans.enity.ReviewerModulesMeta
import com.caltavik.felix.beans.enity.coaching.CoachingDashboardData
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.DashboardSortOrder
import com.caltavik.felix.beans.enums.DashboardType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.wrap
import com.caltavik.felix.datasource.repository.caoching.ReviewerCoachingDashboardRepository
import com.caltavik.felix.models.ReviewerDashboardCoachingRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class CoachingReviewerDashboardModel : BaseModel() {

    private val TAG: String = "ReviewerCoachingDashboardRepository"
    internal val coachingDashboardRepository: ReviewerCoachingDashboardRepository = ReviewerCoachingDashboardRepository()
    /**
     * Replay of one keeps the latest request, so the collector launched in init still receives a
     * request emitted before it subscribes.
     */
    private val _activeCoachingSessionsRequestInput =
        MutableSharedFlow<ReviewerDashboardCoachingRequest>(replay = 1)
    /**
     * Starts as loading, so observers see a loading state until the repository yields a result for
     * the first request.
     */
    private var _activeCoachingSessionsOutput: MutableStateFlow<Result<CoachingDashboardData>> =
        MutableStateFlow(Result.loading())

    init {
        Logger.i("Dashboard", "Subscribing for coaching sessions")
        // This runs once per model, so one collector serves every later request.
        fetch(_activeCoachingSessionsRequestInput, _activeCoachingSessionsOutput)
    }

    private fun fetch(
        requestInput: MutableSharedFlow<ReviewerDashboardCoachingRequest>,
        output: MutableStateFlow<Result<CoachingDashboardData>>
    ) {
        CoroutineScope(coroutineContext).launch {
            // flatMapLatest cancels the repository stream of the previous request when a new one
            // arrives, so results from an older filter cannot overwrite newer ones.
            requestInput.flatMapLatest { request ->
                coachingDashboardRepository.getCoachingSessions(
                    coroutineContext, request
                )
            }.collect(output)
        }
    }

    fun fetchCoachingSessions(
        reviewerId: String,
        userIds: List<String> = emptyList(),
        coachingIds: List<String> = emptyList(),
        competencyIds: List<String> = emptyList(),
        sortOrder: DashboardSortOrder = DashboardSortOrder.RECENT_REVIEW,
        type: DashboardType? = null,
        coachingTypes: List<EntityType> = emptyList(),
        reopened: Boolean = false
    ) {
        // A null type becomes ACTIVE; for example, a call with only a reviewerId asks for active
        // sessions sorted by RECENT_REVIEW, with no user, coaching, competency or coaching type
        // filters.
        val request = ReviewerDashboardCoachingRequest(
            reviewerId,
            userIds,
            coachingIds,
            competencyIds,
            sortOrder,
            type ?: DashboardType.ACTIVE,
            coachingTypes, reopened
        )
        // tryEmit does not suspend, so this can be called from non-suspending code; the collector
        // picks up the request through the shared flow.
        _activeCoachingSessionsRequestInput.tryEmit(request)
    }

    /**
     * The sessions [reviewerId] reviews of the learners [learnerId] on the modules [entityIds], as the competency review
     * asks for them on leaving; every request fetches them anew, so [forceSync] asks for nothing more.
     */
    fun fetchCoachingSessions(reviewerId: String, entityIds: List<String>, learnerId: List<String>, forceSync: Boolean) =
        fetchCoachingSessions(reviewerId, userIds = learnerId, coachingIds = entityIds)

    /**
     * The equality check drops repeated identical results before wrapping the flow as a CFlow.
     */
    fun getAllLearner(reviewerId: String): CFlow<Result<List<ModuleLearners>>> =
        coachingDashboardRepository.getAllLearner(reviewerId).distinctUntilChanged { old, new ->
            old == new
        }.wrap()

    fun getCoachingList(reviewerId: String, types: List<EntityType>): CFlow<Result<List<ReviewerModulesMeta>>> =
        coachingDashboardRepository.getCoachingList(reviewerId, types).distinctUntilChanged { old, new ->
            old == new
        }.wrap()

    /**
     * Every subscriber reads the same state flow, so all of them see the result of the latest
     * request rather than a fetch of their own.
     */
    fun getCoachingSession(): CFlow<Result<CoachingDashboardData>> =
        _activeCoachingSessionsOutput.distinctUntilChanged { old, new ->
            Logger.i(TAG, "update received")
            old == new
        }.wrap()

    /**
     * @return Returns true if the provided input satisfies both conditions.
     */
    fun isSingleSessionTypeReopened(
        sessionType: CoachingSessionType,
        currentSessionReviewerState: ReviewerState
    ) =
        sessionType == CoachingSessionType.SINGLE &&
            currentSessionReviewerState == ReviewerState.COMPLETED
}
