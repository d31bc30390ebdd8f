/*
 * Serves a reviewer's mission dashboard from local storage and can also refresh it from the
 * network. getMissionReviews may launch fetchMissionReview, which pages through the remote
 * datasource, stores each page locally and reports progress through a shared flow of remote
 * states. The returned flow pairs the latest local data with the latest remote state.
 * getAllLearner and getMissionList only wrap local streams in successful results.
 */
package com.caltavik.felix.datasource.repository.mission

import arrow.core.Either
import arrow.core.continuations.either
import com.caltavik.felix.RemoteState
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.ModuleLearners
import com.caltavik.felix.beans.enity.ReviewerModulesMeta
import com.caltavik.felix.beans.enity.mision.MissionDashboardData
import com.caltavik.felix.beans.enums.DashboardType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.datasource.local.reviewer.dashboard.MissionLocalDatasource
import com.caltavik.felix.datasource.local.updateRLRStateBySyncTime
import com.caltavik.felix.datasource.remote.mission.MissionDashboardRemoteDatasource
import com.caltavik.felix.datasource.responses.CoachingGqlResponse
import com.caltavik.felix.models.ReviewerDashboardRequest
import com.caltavik.felix.utils.ActionId
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class ReviewerMissionDashboardRepository constructor() {

    private val remoteDatasource = MissionDashboardRemoteDatasource()

    private val localDatasource = MissionLocalDatasource()

    // Pages through active missions first, then completed ones, saving each page locally.
    private suspend fun fetchMissionReview(
        coroutineContext: CoroutineContext,
        reviewerId: String,
        actionId: ActionId,
    ): Either<FelixError, Boolean> {
        // The nullable type drives the loop: ACTIVE first, then COMPLETED, and null ends it.
        var dashboardType: DashboardType? = DashboardType.ACTIVE
        // Pages start at offset 0 with size 10, so three active pages where the first two report
        // hasMore are fetched at offsets 0, 10 and 20.
        var pageInfo = PageInfo(0, 10)
        // One timestamp is shared by every saved page and by the final state update, so a whole
        // sync carries the same time.
        val syncTime = Clock.System.now().toEpochMilliseconds()

        return either {
            while (dashboardType != null) {
                val result = remoteDatasource.fetchMissionData(
                    reviewerId,
                    pageInfo,
                    dashboardType!!,
                    coroutineContext = coroutineContext
                )
                // bind ends the either block on a Left and returns that error, while pages already
                // saved stay stored.
                val response: CoachingGqlResponse = result.bind()
                localDatasource.saveDashboardData(response, syncTime, actionId)
                if (response.hasMore) {
                    pageInfo = pageInfo.copy(from = pageInfo.from + pageInfo.size)
                } else {
                    when (dashboardType) {
                        DashboardType.ACTIVE -> {
                            // The offset is reset so the completed missions are read from their
                            // first page.
                            pageInfo = pageInfo.copy(from = 0)
                            dashboardType = DashboardType.COMPLETED
                        }
                        else -> {
                            dashboardType = null
                            // This runs only after the last completed page, so a failure anywhere
                            // earlier skips it.
                            updateRLRStateBySyncTime(syncTime, EntityType.missions(), actionId)
                        }
                    }
                }
            }
            true
        }
    }

    internal fun getAllLearner(reviewerId: String, actionId: ActionId):
        Flow<Result<List<ModuleLearners>>> {

        return localDatasource.getMissionLearners(
            reviewerId,
            actionId
        ).map {
            Result.success(it)
        }
    }

    internal fun getMissionList(reviewerId: String, actionId: ActionId):
        Flow<Result<List<ReviewerModulesMeta>>> {
        return localDatasource.getMissionModules(
            reviewerId,
            actionId
        )
            .map {
                Result.success(it)
            }
    }

    internal suspend fun getMissionReviews(
        coroutineContext: CoroutineContext,
        request: ReviewerDashboardRequest,
        actionId: ActionId
    ):
        Flow<Result<MissionDashboardData>> {
        val fetchRemote = request.fetchRemote

        // With replay 1, the combine below still gets the latest state when it subscribes after
        // the emit, and tryEmit cannot fail for lack of buffer space.
        val remoteStream = MutableSharedFlow<RemoteState>(replay = 1)
        // Launching in a new scope on the caller's context lets this function return the flow
        // without waiting for the network.
        CoroutineScope(coroutineContext).launch {
            if (fetchRemote) {
                remoteStream.emit(RemoteState.Loading)
                Logger.i("DataRepositoryUtils", "Initiating Network calls")
                when (val response = fetchMissionReview(coroutineContext, request.reviewerId, actionId)) {
                    is Either.Right -> {
                        Logger.i("DataRepositoryUtils", "Network call completed successfully with ")
                        remoteStream.emit(RemoteState.Success)
                    }
                    is Either.Left -> {
                        remoteStream.emit(RemoteState.Error(response.value))
                    }
                }
            } else {
                Logger.i("DataRepositoryUtils", "Remote call is not requested emitting remote state success")
                remoteStream.tryEmit(RemoteState.Success)
            }
        }

        // combine emits only after both streams have produced a value. An Error state turns every
        // result into a failure that drops the local data, and Loading marks the local data as
        // still loading.
        return localDatasource.getMissionReviews(request, actionId)
            .combine(remoteStream) { local, remote ->
                when (remote) {
                    is RemoteState.Error -> Result.failure(remote.felixError)
                    else -> Result.success(local, isLoading = remote == RemoteState.Loading)
                }
            }
    }
}
