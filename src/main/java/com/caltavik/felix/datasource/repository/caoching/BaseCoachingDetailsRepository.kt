/*
 * Provides coaching session lists and a live coaching scenario stream for the reviewer details
 * screens. The session-list methods call ModuleRepository.sessionList and narrow a Right result
 * with entity filters, while a Left error passes through unchanged. getCoachingScenario starts a
 * background remote fetch at call time that saves module details locally and publishes RemoteState
 * values into a replaying shared flow. It returns that state combined with a local scenario
 * stream, so Room-style local updates and remote progress together decide whether callers see
 * loading, failure or data.
 */
package com.caltavik.felix.datasource.repository.caoching

import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.continuations.either
import com.caltavik.felix.RemoteState
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.EntitySessions
import com.caltavik.felix.beans.enity.coaching.SessionReviewer
import com.caltavik.felix.beans.enity.filterOnlyReviewedSessions
import com.caltavik.felix.beans.enity.filterOnlySelfReviewSessions
import com.caltavik.felix.beans.enity.filterOutSelfReviewSessions
import com.caltavik.felix.beans.enity.form.ScenarioData
import com.caltavik.felix.beans.error.isNotAuthorised
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.content.responses.EntityDataResponse
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.coaching.dashboard.datasource.CoachingLocalDatasource
import com.caltavik.felix.datasource.local.ModuleLocalDatasource
import com.caltavik.felix.datasource.local.reviewer.details.coaching.CoachingDetailsLocalDatasource
import com.caltavik.felix.datasource.remote.ModuleRemoteDatasource
import com.caltavik.felix.datasource.repository.ModuleRepository
import com.caltavik.felix.datasource.responses.NodeResponse
import com.caltavik.felix.responses.PaginatedResponse
import com.caltavik.felix.utils.ActionId
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Open so subclasses can reuse the protected datasources; each instance builds its own datasource
 * and repository objects, shared by all of its methods.
 */
internal open class BaseCoachingDetailsRepository {

    private val TAG = "BaseCoachingDetailsRepository"
    protected val coachingLocalDatasource = CoachingDetailsLocalDatasource()
    protected val moduleRepository = ModuleRepository()
    protected val moduleRemoteDatasource = ModuleRemoteDatasource()
    protected val moduleLocalDatasource = ModuleLocalDatasource()

    internal val localDataSource: CoachingLocalDatasource = CoachingLocalDatasource()

    /**
     * Single source for the filtered list methods below, so they all get their sessions through
     * ModuleRepository in the same way.
     */
    private suspend fun sessionList(
        entityId: String,
        coachEId: String,
        entityType: Int
    ): Either<FelixError, EntitySessions> {
        return moduleRepository.sessionList(entityId, coachEId, entityType)
    }

    /**
     * Keeps only the sessions that coachEId reviewed themselves; a Left from the fetch is returned
     * as is.
     */
    internal suspend fun sessionListForSelfReview(
        entityId: String,
        coachEId: String,
        entityType: Int
    ): Either<FelixError, EntitySessions> {
        return when (val entitySession = sessionList(entityId, coachEId, entityType)) {
            is Either.Right -> {
                Either.Right(entitySession.value.filterOnlySelfReviewSessions(coachEId))
            }
            is Either.Left -> {
                entitySession
            }
        }
    }

    /**
     * The complement of sessionListForSelfReview: the same fetched list with the coach's
     * self-review sessions removed.
     */
    internal suspend fun sessionListForReceivedReview(
        entityId: String,
        coachEId: String,
        entityType: Int
    ): Either<FelixError, EntitySessions> {
        return when (val entitySession = sessionList(entityId, coachEId, entityType)) {
            is Either.Right -> {
                Either.Right(entitySession.value.filterOutSelfReviewSessions(coachEId))
            }
            is Either.Left -> {
                entitySession
            }
        }
    }

    /**
     * Builds on the self-review list and then keeps only reviewed sessions, so an error from the
     * fetch step stops the chain unchanged.
     */
    internal suspend fun completedSessionListForSelfReview(
        entityId: String,
        coachEId: String,
        entityType: Int
    ): Either<FelixError, EntitySessions> {
        return when (val entitySession = sessionListForSelfReview(entityId, coachEId, entityType)) {
            is Either.Right -> {
                Either.Right(entitySession.value.filterOnlyReviewedSessions())
            }
            is Either.Left -> {
                entitySession
            }
        }
    }

    /**
     * Starts the remote fetch as soon as it is called, not when the returned flow is collected,
     * and the fetch lives as long as the Job in coroutineContext. The returned flow emits nothing
     * until both the local source and the remote state have produced a value.
     */
    internal fun getCoachingScenario(
        entityId: String,
        entityVersion: Int,
        currentSessionNo: Int?,
        learnerId: String,
        coacheeId: String?,
        coroutineContext: CoroutineContext,
        actionId: ActionId
    ): Flow<Result<ScenarioData>> {

        val pageInfo = PageInfo()
        val fetchRemote = true
        // With replay = 1, a collector that subscribes after the fetch has finished still receives
        // the last Success or Error, so combine can start.
        val remoteStream = MutableSharedFlow<RemoteState>(replay = 1)

        // Fetches the module and its sessions remotely, saves them locally and reports the remote state
        CoroutineScope(coroutineContext).launch {
            // Seeds the state before any network work, so combine can emit loading or cached data
            // right away.
            remoteStream.tryEmit(RemoteState.Loading)
            if (!fetchRemote) {
                Logger.i(
                    "DataRepositoryUtils",
                    "Remote call is not requested emitting remote state success"
                )
                remoteStream.emit(RemoteState.Success)
                return@launch
            }
            Logger.i("DataRepositoryUtils", "Initiating Network calls")
            var currentPageInfo = pageInfo
            var hasNextPage = true
            // Stops paging once there is no next page or the launching coroutine has been
            // cancelled.
            while (hasNextPage && isActive) {
                // The either block short-circuits at the first bind on a Left, so a failed module
                // fetch skips the session call. Each async is awaited at once, so the two calls
                // run one after the other. The session-list result is bound only for its error and
                // is then discarded.
                val response = coroutineScope {
                    either<FelixError, Pair<EntityDataResponse, NodeResponse>> {
                        val entityResponse = async {
                            moduleRemoteDatasource.fetchModule(
                                entityId,
                                entityVersion
                            )
                        }
                            .await()
                            .bind()
                        async { moduleRepository.sessionList(entityId, learnerId, entityVersion) }
                            .await()
                            .bind()

                        entityResponse
                    }
                }
                // Only a PaginatedResponse moves the page info forward and may repeat the loop.
                // Any other result sets hasNextPage to false, so the body runs once.
                hasNextPage = if (response is PaginatedResponse<*>) {
                    currentPageInfo = response.nextPage(currentPageInfo)
                    response.hasNextPage()
                } else {
                    false
                }
                when (response) {
                    is Either.Right -> {
                        Logger.i("DataRepositoryUtils", "Network call completed successfully with ")
                        Logger.i(TAG, "saving entityResponse")
                        // Saves before emitting Success, so the loading flag in the combined
                        // result clears only after the local store has been written.
                        moduleLocalDatasource.saveModuleDetails(response.value, actionId)
                        remoteStream.emit(RemoteState.Success)
                    }
                    is Either.Left -> {
                        Logger.i(
                            "DataRepositoryUtils",
                            "Network call completed with error - " + response.value
                        )
                        remoteStream.emit(RemoteState.Error(response.value))
                    }
                }
            }
        }

        // Re-emits whenever either source changes, pairing the latest local Option with the latest
        // RemoteState.
        return combine(
            getCoachingScenarioFromLocal(
                entityId,
                entityVersion,
                currentSessionNo,
                learnerId,
                coacheeId,
                actionId
            ),
            remoteStream
        ) { option, state ->
            when (option) {
                is None -> {
                    // A not-authorised remote error wins even while no local record exists, so the
                    // caller sees it instead of a generic no-record failure.
                    if (state is RemoteState.Error && state.felixError.code.isNotAuthorised()) {
                        Logger.i("DataRepositoryUtils", "sent error")
                        return@combine Result.failure(state.felixError)
                    }
                    when (state) {
                        is RemoteState.Loading -> {
                            Logger.i("DataRepositoryUtils", "sent loading")
                            Result.loading()
                        }
                        is RemoteState.Error -> {
                            Logger.i("DataRepositoryUtils", "sent failure")
                            Result.failure(state.felixError)
                        }
                        else -> Result.failure(noRecordError(ErrorType.Database))
                    }
                }
                is Some -> {
                    // A not-authorised error also hides cached local data.
                    if (state is RemoteState.Error && state.felixError.code.isNotAuthorised()) {
                        Logger.i("DataRepositoryUtils", "sent error")
                        return@combine Result.failure(state.felixError)
                    }
                    Logger.i("DataRepositoryUtils", "sent success")
                    // The second argument is true only while the remote call is running. For
                    // example, a cached value with Loading gives success(value, true), and the
                    // same value after Success or a non-auth Error gives success(value, false).
                    Result.success(option.value, state == RemoteState.Loading)
                }
            }
        }
    }

    /**
     * Chooses the local scenario source. An explicit session number and coachee are used only when
     * both are given; otherwise the scenario follows the latest received-review session.
     */
    private fun getCoachingScenarioFromLocal(
        entityId: String,
        entityVersion: Int,
        currentSessionNo: Int?,
        learnerId: String,
        coacheeId: String?,
        actionId: ActionId
    ) = if (currentSessionNo != null && coacheeId != null) {
        val coachingScenarioFlow =
            coachingLocalDatasource.getCoachingScenario(
                entityId,
                entityVersion,
                currentSessionNo,
                learnerId,
                coacheeId,
                actionId
            )
        // Wraps a null (no stored scenario) as None, so the combine step can treat it as missing.
        coachingScenarioFlow.map {
            Option.fromNullable(it)
        }

    } else {

        localDataSource.latestReceivedReviewCoachingSessionFlow(
            entityId,
            learnerId,
            actionId
        ).transformLatest {
            // With no received-review session yet, it falls back to session number 1 with an empty
            // reviewer id, so a scenario lookup still happens.
            val reviewer = (it ?: SessionReviewer(sessionNo = 1, reviewerId = ""))
            val coachingScenarioFlow = coachingLocalDatasource.getCoachingScenario(
                entityId,
                entityVersion,
                reviewer.sessionNo,
                learnerId,
                reviewer.reviewerId,
                actionId
            )
            emitAll(coachingScenarioFlow.map { Option.fromNullable(it) })
        }
    }

}
