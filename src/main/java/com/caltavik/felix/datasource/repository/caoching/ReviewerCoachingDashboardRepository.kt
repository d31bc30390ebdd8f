/*
 * Serves reviewer coaching dashboard data as flows of Result. The learner and coaching-list
 * queries each emit a single success holding an empty list. For coaching sessions, a launched
 * coroutine publishes remote states into a replaying shared flow. combine then maps each state
 * onto the local data, turning Error into a failure.
 */
package com.caltavik.felix.datasource.repository.caoching

import arrow.core.Either
import com.caltavik.felix.RemoteState
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.ModuleLearners
import com.caltavik.felix.beans.enity.ReviewerModulesMeta
import com.caltavik.felix.beans.enity.coaching.CoachingDashboardData
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.models.ReviewerDashboardCoachingRequest
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class ReviewerCoachingDashboardRepository {
    /**
     * reviewerId is not read; collectors get one success with an empty list, then the flow
     * completes.
     */
    fun getAllLearner(reviewerId: String): Flow<Result<List<ModuleLearners>>> {
        return flowOf(com.caltavik.felix.beans.data.Result.success(emptyList()))
    }

    fun getCoachingList(
        reviewerId: String,
        types: List<EntityType>
    ): Flow<Result<List<ReviewerModulesMeta>>> {
        return flowOf(com.caltavik.felix.beans.data.Result.success(emptyList()))
    }

    fun getCoachingSessions(
        coroutineContext: CoroutineContext,
        request: ReviewerDashboardCoachingRequest
    ): Flow<Result<CoachingDashboardData>> {
        Logger.i("Dashboard", "Executing request for ${request.type} sessions")
        val localFlow = flowOf(CoachingDashboardData(emptyList()))
        val fetchRemote = request.fetchRemote

        // replay = 1 keeps the latest state, so combine, collected after launch has run, still
        // receives it instead of missing an early emission.
        val remoteStream=MutableSharedFlow<RemoteState>(replay = 1)
        CoroutineScope(coroutineContext).launch{
            if(fetchRemote){
                remoteStream.emit(RemoteState.Loading)
                Logger.i("DataRepositoryUtils","Initiating Network calls")
                // The response is always Right, so the Success branch below is the one taken.
                val networksResponse= Either.Right(true)
               networksResponse.fold(ifLeft = {
                }){
                   Logger.i("DataRepositoryUtils","Network call completed successfully with ")
                   remoteStream.emit(RemoteState.Success)
               }
            }else{
                Logger.i("DataRepositoryUtils","Remote call is not requested emitting remote state success")
                remoteStream.tryEmit(RemoteState.Success)
            }
        }

        // Emits only once both sources have a value; with fetchRemote true the loading flag is
        // true for Loading and false for Success, though a late collector may see only Success.
        return combine(localFlow,remoteStream){local,remoteState->
            when(remoteState){
                is RemoteState.Error-> Result.failure(remoteState.felixError)
                else -> Result.success(local,remoteState == RemoteState.Loading)
            }
        }
    }
}
