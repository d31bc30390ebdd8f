/*
 * Builds streams of coaching review form data for a learner by joining a local read with a
 * background remote refresh. For received reviews and self reviews, a public method launches a
 * coroutine that fetches module details, saves them locally and pushes a RemoteState into a shared
 * flow that replays its last value. combine then merges that state with the local FormData stream
 * into a Result. A missing session number is filled in from the latest stored session of the
 * matching kind. Feedback updates are sent remotely and the returned session is stored only on
 * success, and an entity and session state lookup turns non-fatal exceptions into a FelixError.
 */
package com.caltavik.felix.datasource.repository.caoching

import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.continuations.either
import arrow.core.left
import arrow.core.none
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.caltavik.felix.RemoteState
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.beans.error.isNotAuthorised
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.beans.requests.SessionFeedbackRequest
import com.caltavik.felix.coaching.dashboard.datasource.CoachingRemoteDatasource
import com.caltavik.felix.coaching.dashboard.datasource.CoachingRepository
import com.caltavik.felix.content.responses.EntityDataResponse
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.touple.NTuple4
import com.caltavik.felix.datasource.local.saveSessionData
import com.caltavik.felix.datasource.responses.EntitySummaryResponse
import com.caltavik.felix.datasource.responses.NodeResponse
import com.caltavik.felix.datasource.responses.SessionResponse
import com.caltavik.felix.responses.PaginatedResponse
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlin.coroutines.CoroutineContext

internal class CoachingLearnerDetailsRepository : BaseCoachingDetailsRepository() {
    /**
     * Used only by the Logger.e calls in the local fetches; the launched refresh blocks log under
     * the "DataRepositoryUtils" tag instead.
     */
    private val TAG = "CoachingLearnerDetailsRepository"

    private val coachingRemoteDatasource = CoachingRemoteDatasource()

    private val coachingRepository = CoachingRepository()

    /**
     * Picks the session to read and returns the stored form data as an Option stream. If either
     * sessionNo or reviewerId is null, both are taken from the latest received-review session, so
     * a supplied sessionNo is dropped in that case.
     */
    private fun fetchReceivedReviewActivityDetailsFromLocal(
        entityId: String,
        learnerId: String,
        entityVersion: Int,
        sessionNo: Int?,
        reviewerId: String?,
        actionId: ActionId
    ): Flow<Option<FormData>> {
        Logger.e(TAG, "fetchFromLocal: sessionNo: $sessionNo | reviewerId: $reviewerId")

        val sessionNumber: Int?
        val sessionReviewerId: String?
        if (sessionNo == null || reviewerId == null) {
            // when sessionNo or reviewerId is sent as null we want latest received review.
            val latestReceivedReviewSessionOption =
                localDataSource.latestReceivedReviewCoachingSession(entityId, learnerId, actionId)
                    .toList().firstOrNull()
            Logger.e(TAG, "latestReceivedReviewSessionOption $latestReceivedReviewSessionOption")
            // With no received-review session stored, the result is a single None and no local
            // form read is made.
            if (latestReceivedReviewSessionOption == null) {
                return flowOf(none())
            } else {
                sessionNumber = latestReceivedReviewSessionOption.sessionNo
                sessionReviewerId = latestReceivedReviewSessionOption.reviewerId
            }
        } else {
            sessionNumber = sessionNo
            sessionReviewerId = reviewerId
        }
        return coachingLocalDatasource.getActivityDetails(
            entityId,
            entityVersion,
            sessionNumber!!,
            learnerId,
            sessionReviewerId!!,
            actionId
        ).map {
            // A null row becomes None, which the combine step reads as nothing stored for that
            // session.
            Option.fromNullable(it)
        }
    }

    /**
     * Resolves the session number the same way as the local read but takes no reviewerId, so the
     * remote fetch is keyed only by entity, version, learner and session.
     */
    private suspend fun fetchReceivedReviewActivityDetailsFromRemote(
        entityId: String,
        learnerId: String,
        entityVersion: Int,
        sessionNo: Int?,
        actionId: ActionId
    ): Either<FelixError, NTuple4<EntityDataResponse, EntitySummaryResponse, NodeResponse, SessionResponse>> =
        either {
            // bind on the Option ends the either block with noRecordError(Domain) when no session
            // is stored, so no network call is made.
            val sessionNumber =
                sessionNo ?: localDataSource.latestReceivedReviewCoachingSession(
                    entityId,
                    learnerId,
                    actionId
                )
                    .bind { noRecordError(ErrorType.Domain) }
                    .sessionNo
            // bind makes a Left from the datasource the result of the whole block.
            moduleRemoteDatasource.fetchModuleDetailsData(
                entityId,
                entityVersion,
                learnerId,
                sessionNumber
            ).bind()
        }

    /**
     * In a self review the learner is also the reviewer, so learnerId fills both the learner and
     * reviewer arguments of the local read.
     */
    private fun fetchSelfReviewActivityDetailsFromLocal(
        entityId: String,
        learnerId: String,
        entityVersion: Int,
        sessionNo: Int?,
        actionId: ActionId
    ): Flow<Option<FormData>> {
        Logger.e(TAG, "fetchFromLocal: sessionNo: $sessionNo")
        // The return inside run leaves the whole function with a single None when no self-review
        // session exists and no sessionNo was given.
        val sessionNumber = sessionNo ?: run {
            when (val latestSelfReviewSession =
                localDataSource.latestSelfReviewCoachingSession(entityId, learnerId, actionId)) {
                is None -> return flowOf(none())
                is Some -> latestSelfReviewSession.value
            }
        }
        return coachingLocalDatasource.getActivityDetails(
            entityId,
            entityVersion,
            sessionNumber,
            learnerId,
            learnerId,
            actionId
        ).map {
            Option.fromNullable(it)
        }
    }

    private suspend fun fetchSelfReviewActivityDetailsFromRemote(
        entityId: String,
        learnerId: String,
        entityVersion: Int,
        sessionNo: Int?,
        actionId: ActionId
    ): Either<FelixError, NTuple4<EntityDataResponse, EntitySummaryResponse, NodeResponse, SessionResponse>> =
        either {
            // Same rule as the local self-review read: a null sessionNo uses the latest
            // self-review session, or the block fails with noRecordError(Domain).
            val sessionNumber = sessionNo ?: run {
                localDataSource.latestSelfReviewCoachingSession(entityId, learnerId, actionId)
                    .bind { noRecordError(ErrorType.Domain) }
            }
            // Runs before the details fetch for the same session, with learnerId passed as both
            // learner and reviewer; its result is not bound, so it cannot end the either block.
            coachingRepository.syncDirtyEvalParams(
                entityId, entityVersion, sessionNumber, learnerId, learnerId, actionId
            )
            moduleRemoteDatasource.fetchModuleDetailsData(
                entityId,
                entityVersion,
                learnerId,
                sessionNumber
            ).bind()
        }

    /**
     * When sessionNo or reviewerId is null, the latest received review session is used.
     */
    internal fun receivedReviewActivityDetails(
        fetchRemote: Boolean = true,
        entityId: String,
        learnerId: String,
        entityVersion: Int,
        sessionNo: Int?,
        reviewerId: String?,
        coroutineContext: CoroutineContext,
        actionId: ActionId
    ): Flow<Result<FormData>> {
        // Taken once before the launch, so every page saved by the loop carries the same sync
        // time.
        val syncTime = Clock.System.now().toEpochMilliseconds()
        // A replay of one keeps the latest state for the combine collector even if it was emitted
        // before collection began.
        val remoteStream = MutableSharedFlow<RemoteState>(1)

        // The scope is built from the caller's context, so this method returns at once and the
        // refresh stops when that context's Job is cancelled.
        CoroutineScope(coroutineContext).launch {
            // Loading comes first so the combine step can answer while the network call runs: a
            // loading result when nothing is stored, or stored data marked as still loading.
            remoteStream.tryEmit(RemoteState.Loading)
            if (!fetchRemote) {
                Logger.i("DataRepositoryUtils", "Remote call is not requested emitting remote state success")
                // With no remote call, the state moves straight to Success, so an empty local read
                // ends as noRecordError(Database) rather than staying in loading.
                remoteStream.emit(RemoteState.Success)
            } else {
                Logger.i("DataRepositoryUtils", "Initiating Network calls")
                var pageInfo: PageInfo = PageInfo()
                var shouldFetch = true
                // keeps fetching while a paginated response reports a next page
                while (shouldFetch && isActive) {
                    val response = fetchReceivedReviewActivityDetailsFromRemote(
                        entityId,
                        learnerId,
                        entityVersion,
                        sessionNo,
                        actionId
                    )

                    // When the response is not a PaginatedResponse, shouldFetch becomes false and
                    // the loop body runs exactly once.
                    if (response is PaginatedResponse<*>) {
                        pageInfo = response.nextPage(pageInfo)
                        shouldFetch = response.hasNextPage()
                    } else {
                        shouldFetch = false
                    }

                    when (response) {
                        is Either.Right -> {
                            Logger.i("DataRepositoryUtils", "Network call completed successfully with ")
                            // The module details are saved before Success is emitted.
                            moduleLocalDatasource.saveModuleDetails(
                                response.value, syncTime, actionId
                            )
                            remoteStream.emit(RemoteState.Success)
                        }
                        is Either.Left -> {
                            val e = response.value
                            Logger.i("DataRepositoryUtils", "Network call completed with error - $e")
                            // An error does not stop the loop by itself; only shouldFetch or
                            // cancellation does.
                            remoteStream.emit(RemoteState.Error(e))
                        }
                    }
                }
            }
        }
        // combine emits nothing until both the local stream and the state stream have produced a
        // value, then re-runs on each new value from either.
        return combine(
            fetchReceivedReviewActivityDetailsFromLocal(
                entityId,
                learnerId,
                entityVersion,
                sessionNo,
                reviewerId,
                actionId
            ),
            remoteStream
        ) { local, state ->
            when (local) {
                is None -> {
                    // Traced cases with nothing stored: Loading gives Result.loading(), any Error
                    // gives its FelixError, and Success gives noRecordError(Database).
                    when {
                        // A not-authorised error is checked first in both branches.
                        state is RemoteState.Error && state.felixError.code.isNotAuthorised() -> {
                            Logger.i("DataRepositoryUtils", "sent error")
                            Result.failure(state.felixError)
                        }
                        state is RemoteState.Loading -> {
                            Logger.i("DataRepositoryUtils", "sent loading")
                            Result.loading()
                        }
                        state is RemoteState.Error -> {
                            Logger.i("DataRepositoryUtils", "sent failure")
                            Result.failure(state.felixError)
                        }
                        else -> Result.failure(
                            noRecordError(
                                ErrorType.Database
                            )
                        )
                    }
                }
                is Some -> {
                    // With data stored, only a not-authorised error replaces it. Any other error,
                    // or Success, yields success with the stored value and false as the second
                    // argument, which is true only while the state is Loading.
                    when {
                        state is RemoteState.Error && state.felixError.code.isNotAuthorised() -> {
                            Logger.i("DataRepositoryUtils", "sent error")
                            Result.failure(state.felixError)
                        }
                        else -> {
                            Logger.i("DataRepositoryUtils", "sent success")
                            Result.success(local.value, state == RemoteState.Loading)
                        }
                    }
                }
            }
        }
    }

    /**
     * When sessionNo is null, the latest self review session is used.
     */
    internal fun selfReviewActivityDetails(
        fetchRemote: Boolean = true,
        entityId: String,
        learnerId: String,
        entityVersion: Int,
        sessionNo: Int?,
        coroutineContext: CoroutineContext,
        actionId: ActionId
    ): Flow<Result<FormData>> {
        // Follows the same refresh and merge sequence as the received-review method; only the
        // remote fetch and the local read differ.
        val syncTime = Clock.System.now().toEpochMilliseconds()
        val remoteStream = MutableSharedFlow<RemoteState>(1)

        CoroutineScope(coroutineContext).launch {
            remoteStream.tryEmit(RemoteState.Loading)
            if (!fetchRemote) {
                Logger.i("DataRepositoryUtils", "Remote call is not requested emitting remote state success")
                remoteStream.emit(RemoteState.Success)
            } else {
                Logger.i("DataRepositoryUtils", "Initiating Network calls")
                var pageInfo: PageInfo = PageInfo()
                var shouldFetch = true
                // keeps fetching while a paginated response reports a next page
                while (shouldFetch && isActive) {
                    // Uses the self-review remote fetch, which also runs syncDirtyEvalParams
                    // before each details request.
                    val response = fetchSelfReviewActivityDetailsFromRemote(
                        entityId,
                        learnerId,
                        entityVersion,
                        sessionNo,
                        actionId
                    )

                    if (response is PaginatedResponse<*>) {
                        pageInfo = response.nextPage(pageInfo)
                        shouldFetch = response.hasNextPage()
                    } else {
                        shouldFetch = false
                    }

                    when (response) {
                        is Either.Right -> {
                            Logger.i("DataRepositoryUtils", "Network call completed successfully with ")
                            moduleLocalDatasource.saveModuleDetails(
                                response.value, syncTime, actionId
                            )
                            remoteStream.emit(RemoteState.Success)
                        }
                        is Either.Left -> {
                            val e = response.value
                            Logger.i("DataRepositoryUtils", "Network call completed with error - $e")
                            remoteStream.emit(RemoteState.Error(e))
                        }
                    }
                }
            }
        }

        // The local side has no reviewerId here because the learner is the reviewer.
        return combine(
            fetchSelfReviewActivityDetailsFromLocal(
                entityId,
                learnerId,
                entityVersion,
                sessionNo,
                actionId
            ),
            remoteStream
        ) { local, state ->
            when (local) {
                is None -> {
                    // Same decision table as the received-review merge: without stored data the
                    // state alone picks loading, failure or noRecordError(Database).
                    when {
                        state is RemoteState.Error && state.felixError.code.isNotAuthorised() -> {
                            Logger.i("DataRepositoryUtils", "sent error")
                            Result.failure(state.felixError)
                        }
                        state is RemoteState.Loading -> {
                            Logger.i("DataRepositoryUtils", "sent loading")
                            Result.loading()
                        }
                        state is RemoteState.Error -> {
                            Logger.i("DataRepositoryUtils", "sent failure")
                            Result.failure(state.felixError)
                        }
                        else -> Result.failure(
                            noRecordError(
                                ErrorType.Database
                            )
                        )
                    }
                }
                is Some -> {
                    // With stored data, only a not-authorised error suppresses it.
                    when {
                        state is RemoteState.Error && state.felixError.code.isNotAuthorised() -> {
                            Logger.i("DataRepositoryUtils", "sent error")
                            Result.failure(state.felixError)
                        }
                        else -> {
                            Logger.i("DataRepositoryUtils", "sent success")
                            Result.success(local.value, state == RemoteState.Loading)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the feedback text and final flag in one request and returns the datasource's Either
     * unchanged.
     */
    internal suspend fun updateSessionReviewFeedback(
        entityId: String,
        learnerId: String,
        entityVersion: Int,
        feedback: String,
        isFinal: Boolean,
        actionId: ActionId,
    ): Either<FelixError, SessionResponse?> {
        // Taken before the network call, so the saved session carries the time the update began,
        // not the time it completed.
        val syncTime = Clock.System.now().toEpochMilliseconds()

        val sessionFeedbackRequest = SessionFeedbackRequest(feedback, isFinal)

        val response = coachingRemoteDatasource.updateSessionReviewFeedback(
            entityId, learnerId, entityVersion, sessionFeedbackRequest
        )
        // Only a successful response is stored locally, with false as the second argument; a Left
        // is returned without touching local data.
        if (response is Either.Right) {
            saveSessionData(response.value, false, syncTime, actionId)
        }
        return response
    }

    /**
     * Returns the entity state together with the latest received session review state.
     */
    internal fun getEntityStateAndLatestReceivedSessionReviewState(
        entityId: String, learnerId: String, actionId: ActionId
    ): Either<FelixError, Pair<EntityState?, SessionState?>> = try {
        // Success is wrapped as Right.
        coachingLocalDatasource.getEntityStateAndLatestReceivedSessionReviewState(
            entityId, learnerId, actionId
        ).right()
    } catch (t: Throwable) {
        // nonFatalOrThrow rethrows fatal throwables such as cancellation; every other exception
        // becomes a Left holding a FelixError of type Domain.
        t.nonFatalOrThrow().toFelixError(ErrorType.Domain).left()
    }

}
