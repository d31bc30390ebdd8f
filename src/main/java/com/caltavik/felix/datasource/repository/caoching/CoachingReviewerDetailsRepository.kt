/*
 * Serves coaching review form data for two cases: a review received from a reviewer, and a
 * learner's own self review. Each public flow method launches a coroutine that fetches module
 * details remotely, saves them locally and publishes a RemoteState, and returns the locally stored
 * form combined with that state and mapped into a Result. The self review path takes a missing
 * session number from the last completed self review stored locally. The received review path
 * syncs dirty evaluation parameters before it fetches. Review metadata comes either from the local
 * store or from the remote entity summary, chosen by a flag.
 */
package com.caltavik.felix.datasource.repository.caoching

import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.continuations.Effect
import arrow.core.continuations.effect
import arrow.core.none
import com.caltavik.felix.RemoteState
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.ReviewMetaData
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.error.isNotAuthorised
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.datasource.CoachingRepository
import com.caltavik.felix.content.responses.EntityDataResponse
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.touple.NTuple4
import com.caltavik.felix.datasource.responses.EntitySummaryResponse
import com.caltavik.felix.datasource.responses.NodeResponse
import com.caltavik.felix.datasource.responses.SessionResponse
import com.caltavik.felix.getGlobalUserId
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

/**
 * Holds no mutable state of its own; each call to the flow methods builds its own remote state
 * stream and its own sync timestamp.
 */
internal class CoachingReviewerDetailsRepository: BaseCoachingDetailsRepository() {
    /**
     * Produces a lazy Effect, so nothing runs until it is folded or converted, as
     * getSelfReviewActivityDetails does with toEither.
     */
    private suspend fun fetchSelfReviewActivityDetails(
        entityId: String,
        learnerId: String,
        entityVersion: Int,
        sessionNo: Int?,
        actionId: ActionId,
    ): Effect<FelixError, NTuple4<EntityDataResponse, EntitySummaryResponse, NodeResponse, SessionResponse>> {
        Logger.i(tag, "fetchFromRemote called")
        // Inside the effect block each bind short-circuits, so a missing session stops the work
        // before any network call is made.
        return effect {
            // Falls back to the last completed self review session stored locally
            val session = sessionNo ?: coachingLocalDatasource
                .lastCompletedSelfReviewSessionNo(entityId, learnerId, actionId)
                .bind { FelixError(ErrorCodes.NO_SESSION_FOUND, type = ErrorType.Domain) }
            Logger.e(tag, "lastCompletedSessionNo $sessionNo")
            // Requests details for the resolved session, not the possibly null argument. For
            // example, sessionNo null with a stored last completed session 3 fetches session 3.
            moduleRemoteDatasource.fetchModuleDetailsData(
                entityId,
                entityVersion,
                learnerId,
                session,
            ).bind()
        }
    }

    /**
     * Unlike the self review variant, this runs eagerly and needs a concrete session number.
     */
    private suspend fun fetchFeedbackReviewActivityDetails(
        entityId: String,
        userId: String,
        entityVersion: Int,
        sessionNo: Int,
        actionId: ActionId,
    ): Either<FelixError, NTuple4<EntityDataResponse, EntitySummaryResponse, NodeResponse, SessionResponse>> {
        Logger.i(tag, "fetchFromRemote called")
        // The stored global user id must be a String, or the cast throws before any sync or fetch
        // happens.
        val globalUserId = getGlobalUserId().get() as String
        // The outcome of the sync is ignored; module details are fetched either way
        coachingRepository.syncDirtyEvalParams(entityId, entityVersion, sessionNo, userId, globalUserId, actionId)
            .fold({ }, { })
        // The returned Either is the only result the caller sees. A failed sync leaves no trace in
        // it.
        return moduleRemoteDatasource.fetchModuleDetailsData(
            entityId,
            entityVersion,
            userId,
            sessionNo,
        )
    }

    /**
     * Maps a null local record to None, so the combining code can tell "nothing stored yet" apart
     * from stored data.
     */
    private fun feedbackReviewActivityDetails(
        entityId: String,
        userId: String,
        entityVersion: Int,
        sessionNo: Int,
        reviewerId: String,
        actionId: ActionId,
    ): Flow<Option<FormData>> {
        Logger.e(tag, "fetchFromLocal: sessionNo: $sessionNo | reviewerId: $reviewerId")
        // The reviewer id selects whose review of the learner is read from the local store.
        return coachingLocalDatasource.getActivityDetails(
            entityId, entityVersion,
            sessionNo, userId, reviewerId, actionId
        ).map { Option.fromNullable(it) }
    }

    /**
     * Reads the learner's own review form from local storage, resolving the session the same way
     * as the remote self review fetch.
     */
    private fun selfReviewActivityDetails(
        entityId: String,
        userId: String,
        entityVersion: Int,
        lastCompletedSessionNo: Int?,
        reviewerId: String,
        actionId: ActionId
    ): Flow<Option<FormData>> {
        Logger.e(tag, "fetchFromLocal: sessionNo: $lastCompletedSessionNo | reviewerId: $reviewerId")
        // Only the local last completed session is consulted here. An absent value becomes null
        // instead of an error.
        val sessionNo = lastCompletedSessionNo ?: coachingLocalDatasource.lastCompletedSelfReviewSessionNo(entityId, userId, actionId).orNull()
        return when(sessionNo) {
            // With no session to read, a single None is emitted, which the caller turns into
            // loading, an error or a no-record failure depending on the remote state.
            null -> flowOf(none<FormData>())
            else -> coachingLocalDatasource.getActivityDetails(
                entityId, entityVersion,
                sessionNo, userId, reviewerId, actionId
            ).map { Option.fromNullable(it) }
        }
    }

    /**
     * The returned flow merges local data with the remote sync state. The remote work starts when
     * this method is called, not when the flow is collected, and runs in a scope built from the
     * given context, so cancelling collection does not cancel it.
     */
    internal fun getReceivedReviewActivityDetails(
        fetchRemote: Boolean,
        entityId: String,
        learnerId: String,
        reviewerId: String,
        entityVersion: Int,
        sessionNo: Int,
        coroutineContext: CoroutineContext,
        actionId: ActionId,
    ): Flow<Result<FormData>> {
        // Taken once per call, so every page saved in the loop below carries the same sync time.
        val syncTime = Clock.System.now().toEpochMilliseconds()
        // A replay of one keeps the latest state available to combine, which may start collecting
        // after the launched coroutine has already emitted.
        val remoteStream: MutableSharedFlow<RemoteState> = MutableSharedFlow(1)

        CoroutineScope(coroutineContext).launch {
            val remoteState = remoteStream
            // Loading is published first, so a collector that has no local data yet gets a loading
            // result instead of waiting.
            remoteState.tryEmit(RemoteState.Loading)

            // With no remote fetch requested, Success is reported right away and the local data
            // alone decides the outcome.
            if (!fetchRemote) {
                Logger.i("DataRepositoryUtils", "Remote call is not requested emitting remote state success")
                remoteState.emit(RemoteState.Success)
                return@launch
            }

            Logger.i("DataRepositoryUtils", "Initiating Network calls")
            var pageInfo = PageInfo()
            var hasNextPage = true

            // Keeps fetching while the response reports a further page
            while (hasNextPage && isActive) {
                // Each pass syncs dirty evaluation parameters and fetches the module details
                // again, then saves them.
                val response = fetchFeedbackReviewActivityDetails(
                    entityId,
                    learnerId,
                    entityVersion,
                    sessionNo,
                    actionId,
                )
                // A response that is not paginated ends the loop after this single pass.
                if(response is PaginatedResponse<*>) {
                    pageInfo = response.nextPage(pageInfo)
                    hasNextPage = response.hasNextPage()
                } else {
                    hasNextPage = false
                }

                when (response) {
                    is Either.Right -> {
                        Logger.i("DataRepositoryUtils", "Network call completed successfully with ")
                        Logger.i(tag, "saveRemoteData called")
                        // Fetched details are saved under this call's sync time, and Success is
                        // emitted only after the save returns.
                        moduleLocalDatasource.saveModuleDetails(response.value, syncTime, actionId)
                        remoteState.emit(RemoteState.Success)
                    }
                    is Either.Left -> {
                        Logger.i("DataRepositoryUtils", "Network call completed with error - ${response.value}")
                        // A failed fetch reports the error without stopping the loop. Whether the
                        // loop repeats depends only on the pagination check above.
                        remoteState.emit(RemoteState.Error(response.value))
                    }
                }
            }
        }

        Logger.i(tag, "fetchFromLocal called")
        // Merges the local data with the state of the remote sync
        return combine(
            feedbackReviewActivityDetails(entityId, learnerId, entityVersion, sessionNo, reviewerId, actionId),
            remoteStream
        ) { dbOption, remoteState ->
            when (dbOption) {
                is Some -> {
                    val formData = dbOption.value
                    // An authorisation failure overrides cached data, so a stored form is not
                    // shown once the remote side rejects the user.
                    if (remoteState is RemoteState.Error &&
                        remoteState.felixError.code.isNotAuthorised()
                    ) {
                        Logger.i("DataRepositoryUtils", "sent error")
                        Result.failure(remoteState.felixError)
                    } else {
                        Logger.i("DataRepositoryUtils", "sent success")
                        // The second argument is true only while the remote state is still
                        // Loading, which marks the stored form as possibly out of date.
                        Result.success(
                            formData,
                            remoteState == RemoteState.Loading
                        )
                    }
                }
                is None -> {
                    if (remoteState is RemoteState.Error &&
                        remoteState.felixError.code.isNotAuthorised()
                    ) {
                        Logger.i("DataRepositoryUtils", "sent error")
                        Result.failure(remoteState.felixError)
                    } else {
                        // For example, with nothing stored and the remote fetch failed with a
                        // non-authorisation error, the caller gets that error. With nothing stored
                        // and the remote reported Success, it gets a database no-record failure.
                        when (remoteState) {
                            is RemoteState.Loading -> {
                                Logger.i("DataRepositoryUtils", "sent loading")
                                Result.loading()
                            }
                            is RemoteState.Error -> {
                                Logger.i("DataRepositoryUtils", "sent failure")
                                Result.failure(remoteState.felixError)
                            }
                            else -> {
                                // Reached with RemoteState.Success, and with any other RemoteState
                                // subtype that exists, when nothing is stored locally.
                                Result.failure(noRecordError(ErrorType.Database))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like getReceivedReviewActivityDetails, but the session number may be null and is then
     * resolved from the last completed local self review. The learner id also serves as the
     * reviewer id when reading locally.
     */
    internal fun getSelfReviewActivityDetails(
        fetchRemote: Boolean,
        entityId: String,
        learnerId: String,
        entityVersion: Int,
        sessionNo: Int?,
        coroutineContext: CoroutineContext,
        actionId: ActionId,
    ): Flow<Result<FormData>> {
        val syncTime = Clock.System.now().toEpochMilliseconds()
        val remoteStream: MutableSharedFlow<RemoteState> = MutableSharedFlow(1)

        CoroutineScope(coroutineContext).launch {
            val remoteState = remoteStream
            remoteState.tryEmit(RemoteState.Loading)

            if (!fetchRemote) {
                Logger.i("DataRepositoryUtils", "Remote call is not requested emitting remote state success")
                remoteState.emit(RemoteState.Success)
                return@launch
            }

            Logger.i("DataRepositoryUtils", "Initiating Network calls")
            var pageInfo = PageInfo()
            var hasNextPage = true

            // Keeps fetching while the response reports a further page
            while (hasNextPage && isActive) {
                // Converting the Effect runs it here. A missing session arrives as a Left with
                // NO_SESSION_FOUND and is emitted as an error state.
                val response = fetchSelfReviewActivityDetails(
                    entityId,
                    learnerId,
                    entityVersion,
                    sessionNo,
                    actionId
                ).toEither()
                if(response is PaginatedResponse<*>) {
                    pageInfo = response.nextPage(pageInfo)
                    hasNextPage = response.hasNextPage()
                } else {
                    hasNextPage = false
                }

                when (response) {
                    is Either.Right -> {
                        Logger.i("DataRepositoryUtils", "Network call completed successfully with ")
                        Logger.i(tag, "saveRemoteData called")
                        // Uses the sync time captured when getSelfReviewActivityDetails was
                        // called, not the time of this page.
                        moduleLocalDatasource.saveModuleDetails(response.value, syncTime, actionId)
                        remoteState.emit(RemoteState.Success)
                    }
                    is Either.Left -> {
                        Logger.i("DataRepositoryUtils", "Network call completed with error - ${response.value}")
                        remoteState.emit(RemoteState.Error(response.value))
                    }
                }
            }
        }

        Logger.i(tag, "fetchFromLocal called")
        // Merges the local data with the state of the remote sync
        return combine(
            selfReviewActivityDetails(
                entityId,
                learnerId,
                entityVersion,
                sessionNo,
                learnerId,
                actionId
            ),
            remoteStream
        ) { dbOption, remoteState ->
            when (dbOption) {
                is Some -> {
                    val formData = dbOption.value
                    // This branch and the None branch below map states the same way as in
                    // getReceivedReviewActivityDetails.
                    if (remoteState is RemoteState.Error &&
                        remoteState.felixError.code.isNotAuthorised()
                    ) {
                        Logger.i("DataRepositoryUtils", "sent error")
                        Result.failure(remoteState.felixError)
                    } else {
                        Logger.i("DataRepositoryUtils", "sent success")
                        Result.success(
                            formData,
                            remoteState == RemoteState.Loading
                        )
                    }
                }
                is None -> {
                    if (remoteState is RemoteState.Error &&
                        remoteState.felixError.code.isNotAuthorised()
                    ) {
                        Logger.i("DataRepositoryUtils", "sent error")
                        Result.failure(remoteState.felixError)
                    } else {
                        when (remoteState) {
                            is RemoteState.Loading -> {
                                Logger.i("DataRepositoryUtils", "sent loading")
                                Result.loading()
                            }
                            is RemoteState.Error -> {
                                Logger.i("DataRepositoryUtils", "sent failure")
                                Result.failure(remoteState.felixError)
                            }
                            else -> {
                                Result.failure(noRecordError(ErrorType.Database))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the session, version and state of one reviewer's review of one user for an entity. The
     * flag chooses between local storage and the remote summary. The remote path does not write
     * what it finds locally.
     */
    internal suspend fun reviewMetaData(
        entityId: String,
        userId: String,
        reviewerId: String,
        fetchRemote: Boolean,
        actionId: ActionId,
    ): Result<ReviewMetaData> = when (fetchRemote) {
        // A null from local storage becomes a Domain no-record failure.
        false -> coachingLocalDatasource
            .getReviewMetaData(reviewerId, entityId, userId, actionId)
            ?.let {
                Result.success(it)
            } ?: Result.failure(noRecordError(ErrorType.Domain))

        // Any remote failure is passed on unchanged as a failed Result.
        true -> moduleRemoteDatasource.fetchEntitySummary(
            entityId,
            userId,

        ).fold({
            Result.failure(it)
        }, {
            // The first summary whose reviewer, user and entity ids all match wins. If none match,
            // a Domain NO_SESSION_FOUND failure is returned.
            it.reviewerSummaryList.firstOrNull { reviewerSummary ->
                reviewerSummary.reviewerId == reviewerId &&
                        reviewerSummary.userId == userId &&
                        reviewerSummary.entityId == entityId
            }?.let { reviewerSummary ->
                Result.success(
                    ReviewMetaData(
                        reviewerId,
                        entityId,
                        userId,
                        entityVersion = reviewerSummary.entityVersion,
                        sessionNo = reviewerSummary.sessionNo,
                        entityState = reviewerSummary.entityState
                    )
                )
            } ?: Result.failure(FelixError(ErrorCodes.NO_SESSION_FOUND, type = ErrorType.Domain))
        })
    }

    /**
     * Log tag used by the calls that do not log under "DataRepositoryUtils".
     */
    private val tag = "ReviewerCoachingDetailsRepository"

    /**
     * Used only to sync dirty evaluation parameters before a received review is fetched.
     */
    private val coachingRepository = CoachingRepository()


}
