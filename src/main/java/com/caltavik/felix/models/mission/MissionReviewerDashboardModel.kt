/*
 * The model turns reviewer dashboard requests into a stream of mission review results.
 * fetchMissionReviews builds a request and pushes it into a shared flow; a coroutine started in
 * init switches to the repository stream for the newest request and collects it into a state flow.
 * getMissionReviews exposes that state, while learner and mission list queries go straight to the
 * repository. Each exposed flow drops consecutive equal results and is wrapped as a CFlow.
 */
package com.caltavik.felix.models.mission

import com.caltavik.felix.BaseModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.ModuleLearners
import com.caltavik.felix.beans.enity.ReviewerModulesMeta
import com.caltavik.felix.beans.enity.mision.MissionDashboardData
import com.caltavik.felix.beans.enums.DashboardSortOrder
import com.caltavik.felix.beans.enums.DashboardType
import com.caltavik.felix.beans.enums.ReviewConsiderationState
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.wrap
import com.caltavik.felix.datasource.repository.mission.ReviewerMissionDashboardRepository
import com.caltavik.felix.models.ReviewerDashboardRequest
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest

class MissionReviewerDashboardModel : BaseModel() {
    private val missionDashboardRepository = ReviewerMissionDashboardRepository()


    //Active and Completed sessions
    private val _missionReviewsInputFlow = MutableSharedFlow<ReviewerDashboardRequest>(1)
    /**
     * Starts as loading, so collectors that subscribe before any request is made see a loading
     * result.
     */
    private val _missionReviewsOutputFlow = MutableStateFlow<Result<MissionDashboardData>>(Result.loading())

    init {
        //Fetch sessions
        Logger.i("Dashboard", "Subscribing for mission reviews")
        // The input flow keeps the latest request in its replay slot, so a request pushed before
        // this collector subscribes is still delivered.
        fetch(_missionReviewsInputFlow, _missionReviewsOutputFlow)
    }

    private fun fetch(
        inputFlow: MutableSharedFlow<ReviewerDashboardRequest>,
        outputFlow: MutableStateFlow<Result<MissionDashboardData>>
    ) {
        // The repository receives the collecting coroutine's context, so its work belongs to this
        // launch within the model's coroutineContext.
        CoroutineScope(coroutineContext).launch {
            // Each new request cancels the previous one and streams its reviews into the output
            inputFlow
                .flatMapLatest { request ->
                    missionDashboardRepository.getMissionReviews(this@launch.coroutineContext, request, ActionId.empty())
                }.collect(outputFlow)
        }

    }

    fun fetchMissionReviews(
        reviewerId: String,
        userIds: List<String> = listOf(),
        moduleIds: List<String> = listOf(),
        sortOrder: DashboardSortOrder = DashboardSortOrder.RECENT_REVIEW,
        type: DashboardType? = null,
        isTranscodingInprogress: Boolean = false,
        reviewConsiderationStateList: List<ReviewConsiderationState> = listOf(),
    ) {
        // A null type widens to BOTH, and the transcoding flag becomes fetchRemote, so requests
        // made while transcoding is in progress ask for remote data.
        val request = ReviewerDashboardRequest(
            reviewerId,
            userIds,
            moduleIds,
            sortOrder,
            type ?: DashboardType.BOTH,
            fetchRemote = isTranscodingInprogress,
            reviewConsiderationStateList = reviewConsiderationStateList
        )
        Logger.i(
            "Dashboard",
            "Pushing fetch event for completed and active sessions"
        )
        // tryEmit does not suspend, so this can be called from code outside a coroutine.
        _missionReviewsInputFlow.tryEmit(
            request
        )
    }


    fun getAllLearner(reviewerId: String): CFlow<Result<List<ModuleLearners>>> {
        // Consecutive equal learner results are dropped, so collectors react only to changes.
        return missionDashboardRepository.getAllLearner(reviewerId,ActionId.empty()).distinctUntilChanged { old, new ->
            old == new
        }.wrap()
    }

    fun getMissionList(reviewerId: String):CFlow<Result<List<ReviewerModulesMeta>>>{
        return missionDashboardRepository.getMissionList(reviewerId,ActionId.empty()).distinctUntilChanged { old,new ->
            old == new
        }.wrap()
    }

    fun getMissionReviews():CFlow<Result<MissionDashboardData>>{
        return _missionReviewsOutputFlow.distinctUntilChanged { old,new -> old == new }.wrap()
    }


}
