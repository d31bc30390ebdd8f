/*
 * Supplies coaching dashboard data as CFlow streams whose network work starts as soon as a method
 * is called, not when the stream is collected. getAvailableReviewTabs launches a count refresh,
 * publishes its progress into a replaying shared flow, and combines that with locally read tab
 * counts. The combined stream yields local data flagged as loading, or a failure once the remote
 * call fails. fetchCoachingSessions launches the reviewer fetch and exposes loading, then the
 * outcome, through a replay-1 flow.
 */
package com.caltavik.felix.coaching.dashboard.model.dashboard

import arrow.core.Either
import com.caltavik.felix.BaseModel
import com.caltavik.felix.RemoteState
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.data.toResult
import com.caltavik.felix.coaching.dashboard.beans.ReviewTabMetadata
import com.caltavik.felix.coaching.dashboard.datasource.CoachingRepository
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.wrap
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class CoachingDashboardModel : BaseModel() {

    private val coachingRepository = CoachingRepository()

    /**
     * The two flags pick which counts the repository reads locally; the repository's stream is
     * wrapped into a CFlow.
     */
    private fun fetchTabsFromLocal(shouldGetOverdueCount:Boolean=true,shouldGetCompletedCount:Boolean=true): CFlow<ReviewTabMetadata.ReviewTabResponse> =
        coachingRepository.dashboardSessionCount(shouldGetOverdueCount,shouldGetCompletedCount,ActionId.empty()).wrap()

    fun getAvailableReviewTabs(
        userId: String,
        orgId: String,
        companyId: String,
        shouldGetOverdueCount: Boolean=true,
        shouldGetCompletedCount: Boolean=true,
        shouldGetCount:Boolean=true
    ): CFlow<Result<ReviewTabMetadata.ReviewTabResponse>> {
        val coroutineContext = coroutineContext
        // replay = 1 lets a collector that arrives after the launch still see the latest state.
        // combine emits nothing until both flows have emitted once.
        val remoteStream = MutableSharedFlow<RemoteState>(replay = 1)
        CoroutineScope(coroutineContext).launch {
            // With no remote call wanted, Success is emitted at once, so local data arrives
            // without the loading flag.
            if (!shouldGetCount) {
                Logger.i("DataRepositoryUtils", "Remote call is not requested emitting remote state success")
                remoteStream.tryEmit(RemoteState.Success)
                return@launch
            }
            // Loading comes first, so local data seen while the network runs is marked as loading.
            remoteStream.emit(RemoteState.Loading)
            Logger.i("DataRepositoryUtils", "Initiating Network calls")
            val result = coachingRepository.fetchDashboardSessionCount(
                userId,
                orgId,
                companyId,
                this@CoachingDashboardModel.coroutineContext,
                ActionId.empty()
            )
            // Right replaces Loading with Success and clears the flag; Left stores the error,
            // which combine turns into a failure.
            when (result) {
                is Either.Right -> {
                    Logger.i("DataRepositoryUtils", "Network call completed successfully with ")
                    remoteStream.emit(RemoteState.Success)
                }
                is Either.Left -> remoteStream.emit(RemoteState.Error(result.value))
            }
        }
        // Local tabs are paired with the latest remote state: an error fails the result, loading marks it as loading
        return combine(fetchTabsFromLocal(shouldGetOverdueCount, shouldGetCompletedCount), remoteStream) { data, state ->
            if (state is RemoteState.Error) {
                Result.failure(state.felixError)
            } else {
                // For example, local data emitted while the state is Loading gives success(data,
                // true); after Success the same data gives success(data, false).
                Result.success(data, state == RemoteState.Loading)
            }
        }.wrap()
    }

    fun fetchCoachingSessions(
        reviewerId: String
    ): CFlow<Result<Boolean>> {
        val remoteStream = MutableSharedFlow<Result<Boolean>>(replay = 1)
        launch {
            // Collectors see loading before the fetch finishes.
            remoteStream.tryEmit(Result.loading())
            // Inside launch, coroutineContext is the launched coroutine's own context, not the
            // model's. map { true } drops the fetched value, so success carries only true.
            val result = coachingRepository.fetchReviewerSessions(
                reviewerId,
                context = coroutineContext,
                actionId = ActionId.empty()
            ).map { true }.toResult()
            remoteStream.tryEmit(result)
        }
        return remoteStream.wrap()
    }
}
