/*
 * Builds flows of Result that pair a caller's local data flow with the state of a remote fetch.
 * Each asFlow and asFlowOption call creates its own replayed MutableSharedFlow of RemoteState. It
 * launches a coroutine that writes Loading, Success or Error into that flow, saving each
 * successful remote result when a save function is given. It then combines the local flow with the
 * state flow. combineStreams and combineOptionalStreams do only the combining, for a state flow
 * the caller drives, and the Option variants decide what to report when no local value exists.
 */
package com.caltavik.felix.arrow

import com.caltavik.felix.RemoteState
import com.caltavik.felix.RemoteState.Error
import com.caltavik.felix.RemoteState.Loading
import com.caltavik.felix.RemoteState.Success
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.data.Result.Companion.failure
import com.caltavik.felix.beans.data.Result.Companion.success
import com.caltavik.felix.beans.error.isNotAuthorised
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.responses.PaginatedResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine

import kotlin.coroutines.CoroutineContext

import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some

/**
 * Log tag passed to every Logger call in these functions.
 */
const val TAG = "DataRepositoryUtils"

/**
 * Paged variant: fetchFromRemote is called with the current PageInfo, each successful page goes to
 * saveRemoteData before Success is emitted, and the combined flow reports local data together with
 * the remote state.
 */
fun <LOCAL, REMOTE> asFlow(
        fetchFromLocal: () -> Flow<LOCAL>,
        saveRemoteData: suspend (REMOTE) -> Unit,
        fetchFromRemote: suspend (PageInfo?) -> Either<FelixError, REMOTE>,
        fetchRemote: Boolean = false,
        coroutineContext: CoroutineContext,
        initialPageInfo: PageInfo = PageInfo()
): Flow<Result<LOCAL>> {

    // The producer coroutine can emit before anyone collects the returned flow. replay = 1 keeps
    // the latest state for a later collector, and while no one subscribes, emit does not suspend.
    // Without replay, those early states would be lost and combine would never emit.
    val remoteStream = MutableSharedFlow<RemoteState>(replay = 1)

    // The scope is built from coroutineContext, not from the collector. The fetch therefore starts
    // as soon as this function is called, whether or not the flow is ever collected, and it stops
    // only when the Job in that context is cancelled.
    CoroutineScope(coroutineContext).launch {
        // Loading goes first, so data combined before the remote work finishes is reported as
        // success(data, true).
        remoteStream.tryEmit(Loading)
        // With no remote call requested, the state moves straight from Loading to Success, and a
        // late collector sees only the replayed Success.
        if (!fetchRemote) {
            Logger.i("$TAG", "Remote call is not requested emitting remote state success")
            remoteStream.emit(Success)
            return@launch
        }
        Logger.i("$TAG", "Initiating Network calls")
        var pageInfo = initialPageInfo
        var isNext = true

        // Keep fetching pages while the response reports a next page and the scope is alive
        while (isNext && isActive) {
            isNext = false
            val result = fetchFromRemote(pageInfo)
            // Only a successful result whose value is a PaginatedResponse advances pageInfo and
            // can request another page. Any other result leaves isNext false, so the loop makes
            // exactly one call.
            val page = if (result is Either.Right) result.value else null
            if (page is PaginatedResponse<*>) {
                // pageInfo is advanced before the page is saved, so the next iteration asks for
                // the following page. For example, three pages that report a next page followed by
                // one that does not give four calls to fetchFromRemote, four saves and four
                // Success emissions.
                pageInfo = page.nextPage(pageInfo)
                isNext = page.hasNextPage()
            }

            when (result) {
                is Either.Right -> {
                    val data = result.value
                    Logger.i("$TAG", "Network call completed successfully with ")
                    saveRemoteData(data)
                    // Success is emitted after every page, and each emission makes combine produce
                    // a new value. Only results combined before the first page completes carry
                    // loading = true.
                    remoteStream.emit(Success)
                }

                is Either.Left -> {
                    val error = result.value
                    Logger.i("$TAG", "Network call completed with error - $error")
                    val errorData = Error(error)
                    // A Left result leaves isNext false, so this Error is the last state. Every
                    // later combined value is a failure, whatever the local data holds.
                    remoteStream.emit(errorData)
                }
            }
        }
    }
    // combine emits only once both flows have emitted, and then again on each new value from
    // either flow. Error becomes failure, and any other state becomes success, with the loading
    // flag set only while the state is Loading.
    return combine(fetchFromLocal(), remoteStream) { data, remoteState ->
        if (remoteState is Error) {
            failure(remoteState.felixError)
        } else {
            success(data, remoteState == Loading)
        }
    }
}

/**
 * Same paged fetch as asFlow, but the local flow yields Option. The mapping below decides what an
 * absent local value means for each remote state.
 */
fun <LOCAL, REMOTE> asFlowOption(
        fetchFromLocal: () -> Flow<Option<LOCAL>>,
        saveRemoteData: suspend (REMOTE) -> Unit,
        fetchFromRemote: suspend (PageInfo?) -> Either<FelixError, REMOTE>,
        fetchRemote: Boolean = false,
        coroutineContext: CoroutineContext,
        initialPageInfo: PageInfo = PageInfo()
): Flow<Result<LOCAL>> {

    val remoteStream = MutableSharedFlow<RemoteState>(replay = 1)

    CoroutineScope(coroutineContext).launch {
        remoteStream.tryEmit(Loading)
        if (!fetchRemote) {
            Logger.i("$TAG", "Remote call is not requested emitting remote state success")
            remoteStream.emit(Success)
            return@launch
        }
        Logger.i("$TAG", "Initiating Network calls")
        var pageInfo = initialPageInfo
        var isNext = true

        // Keep fetching pages while the response reports a next page and the scope is alive
        while (isNext && isActive) {
            isNext = false
            val result = fetchFromRemote(pageInfo)
            val page = if (result is Either.Right) result.value else null
            if (page is PaginatedResponse<*>) {
                pageInfo = page.nextPage(pageInfo)
                isNext = page.hasNextPage()
            }

            when (result) {
                is Either.Right -> {
                    val data = result.value
                    Logger.i("$TAG", "Network call completed successfully with ")
                    saveRemoteData(data)
                    remoteStream.emit(Success)
                }

                is Either.Left -> {
                    val error = result.value
                    Logger.i("$TAG", "Network call completed with error - $error")
                    val errorData = Error(error)
                    remoteStream.emit(errorData)
                }
            }
        }
    }

    // For None, Loading gives Result.loading(), any Error gives failure, and Success gives a
    // Database no-record error. For Some, only a not-authorised error gives failure. Any other
    // state, including other errors, gives success(value, isLoading).
    return combine(fetchFromLocal(), remoteStream) { data, remoteState ->
        when (data) {
            is None -> {
                // The not-authorised branch and the plain Error branch produce the same failure
                // for None; they differ only in the log message.
                if(remoteState is Error && remoteState.felixError.code.isNotAuthorised()){
                    Logger.i("$TAG", "sent error")
                    Result.failure(remoteState.felixError)
                }
                else if (remoteState is Loading) {
                    Logger.i("$TAG", "sent loading")
                    Result.loading()
                } else if(remoteState is Error) {
                    Logger.i("$TAG", "sent failure")
                    Result.failure(remoteState.felixError)
                }
                else {
                    failure(noRecordError(ErrorType.Database))
                }
            }
            is Some -> {
                // Errors that are not "not authorised" are hidden when local data exists. The
                // result is success with loading false, because the state is not Loading.
                if(remoteState is Error && remoteState.felixError.code.isNotAuthorised()){
                    Logger.i("$TAG", "sent error")
                    failure(remoteState.felixError)
                }
                else{
                    Logger.i("$TAG", "sent success")
                    success(data.value, remoteState == Loading)
                }
            }
        }
    }
}

/**
 * Applies the same Option mapping as asFlowOption but starts no fetch. The caller owns
 * remoteStream and must emit into it, or combine never produces a value.
 */
fun <LOCAL> combineOptionalStreams(
        fetchFromLocal: () -> Flow<Option<LOCAL>>,
        remoteStream: MutableSharedFlow<RemoteState>
): Flow<Result<LOCAL>> {

    return combine(fetchFromLocal(), remoteStream) { data, remoteState ->
        when (data) {
            is None -> {
                if(remoteState is Error && remoteState.felixError.code.isNotAuthorised()){
                    Logger.i("$TAG", "sent error")
                    Result.failure(remoteState.felixError)
                }
                else if (remoteState is Loading) {
                    Logger.i("$TAG", "sent loading")
                    Result.loading()
                } else if(remoteState is Error) {
                    Logger.i("$TAG", "sent failure")
                    Result.failure(remoteState.felixError)
                }
                else {
                    failure(noRecordError(ErrorType.Database))
                }
            }
            is Some -> {
                if(remoteState is Error && remoteState.felixError.code.isNotAuthorised()){
                    Logger.i("$TAG", "sent error")
                    failure(remoteState.felixError)
                }
                else{
                    Logger.i("$TAG", "sent success")
                    success(data.value, remoteState == Loading)
                }
            }
        }
    }
}
/**
 * Applies the same mapping as the paged asFlow, with Error giving failure and any other state
 * giving success, over a state flow supplied by the caller.
 */
fun <LOCAL> combineStreams(
        fetchFromLocal: () -> Flow<LOCAL>,
        remoteStream: MutableSharedFlow<RemoteState>
): Flow<Result<LOCAL>> {

    return combine(fetchFromLocal(), remoteStream) { data, remoteState ->
        if (remoteState is Error) {
            failure(remoteState.felixError)
        } else {
            success(data, remoteState == Loading)
        }
    }
}
/**
 * Unpaged overload: fetchFromRemote runs once with no PageInfo and nothing is passed to a save
 * function. Only whether the result is Right or Left affects the state.
 */
fun <LOCAL> asFlow(
        fetchFromLocal: () -> Flow<LOCAL>,
        fetchFromRemote: suspend () -> Either<FelixError, Boolean>,
        fetchRemote: Boolean = false,
        coroutineContext: CoroutineContext
): Flow<Result<LOCAL>> {

    val remoteStream = MutableSharedFlow<RemoteState>(replay = 1)

    CoroutineScope(coroutineContext).launch {
        // Unlike the paged overloads, Loading is emitted only when a remote call is requested.
        // Here the skipped case emits just Success, so the data is never flagged as loading.
        if (!fetchRemote) {
            Logger.i("$TAG", "Remote call is not requested emitting remote state success")
            remoteStream.tryEmit(Success)
            return@launch
        }
        // Loading is emitted before the single call, so local data combined during the call
        // carries loading = true.
        remoteStream.emit(Loading)
        Logger.i("$TAG", "Initiating Network calls")
        val result = fetchFromRemote()
        when (result) {
            is Either.Right -> {
                val data = result.value
                Logger.i("$TAG", "Network call completed successfully with ")
                remoteStream.emit(Success)
            }

            is Either.Left -> {
                val error = result.value
                val errorData = Error(error)
                // The flow ends on this state. Because the mapping below turns any Error into
                // failure, local data stops being reported as success.
                remoteStream.emit(errorData)
            }
        }
    }
    return combine(fetchFromLocal(), remoteStream) { data, remoteState ->
        if (remoteState is Error) {
            failure(remoteState.felixError)
        } else {
            success(data, remoteState == Loading)
        }
    }
}

/**
 * Single-call counterpart of the paged asFlowOption: it uses the same state handling as the
 * unpaged asFlow and the same Option mapping as combineOptionalStreams.
 */
fun <LOCAL> asFlowOption(
        fetchFromLocal: () -> Flow<Option<LOCAL>>,
        fetchFromRemote: suspend () -> Either<FelixError, Boolean>,
        fetchRemote: Boolean = false,
        coroutineContext: CoroutineContext
): Flow<Result<LOCAL>> {

    val remoteStream = MutableSharedFlow<RemoteState>(replay = 1)

    CoroutineScope(coroutineContext).launch {
        if (!fetchRemote) {
            Logger.i("$TAG", "Remote call is not requested emitting remote state success")
            remoteStream.tryEmit(Success)
            return@launch
        }
        remoteStream.emit(Loading)
        Logger.i("$TAG", "Initiating Network calls")
        val result = fetchFromRemote()
        when (result) {
            is Either.Right -> {
                val data = result.value
                Logger.i("$TAG", "Network call completed successfully with ")
                remoteStream.emit(Success)
            }

            is Either.Left -> {
                val error = result.value
                val errorData = Error(error)
                remoteStream.emit(errorData)
            }
        }
    }

    // For example, None with Success gives noRecordError(Database), while Some with a
    // non-authorisation Error still gives success(value, false).
    return combine(fetchFromLocal(), remoteStream) { data, remoteState ->
        when (data) {
            is None -> {
                if(remoteState is Error && remoteState.felixError.code.isNotAuthorised()){
                    Logger.i("$TAG", "sent error")
                    Result.failure(remoteState.felixError)
                }
                else if (remoteState is Loading) {
                    Logger.i("$TAG", "sent loading")
                    Result.loading()
                } else if(remoteState is Error) {
                    Logger.i("$TAG", "sent failure")
                    Result.failure(remoteState.felixError)
                }
                else {
                    failure(noRecordError(ErrorType.Database))
                }
            }
            is Some -> {
                if(remoteState is Error && remoteState.felixError.code.isNotAuthorised()){
                    Logger.i("$TAG", "sent error")
                    failure(remoteState.felixError)
                }
                else{
                    Logger.i("$TAG", "sent success")
                    success(data.value, remoteState == Loading)
                }
            }
        }
    }
}
