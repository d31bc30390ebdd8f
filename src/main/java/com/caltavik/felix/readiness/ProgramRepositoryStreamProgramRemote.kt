/*
 * Drives a remote refresh for one program and reports its progress on a shared flow: Loading goes
 * out first, then each fetched result is saved and reported as Success or Error. When no fetch is
 * requested it reports Success at once.
 */
package com.caltavik.felix.readiness

import arrow.core.Either

import com.caltavik.felix.RemoteState
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.responses.PaginatedResponse
import com.caltavik.felix.utils.ActionId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive

private suspend fun streamProgramRemote(
    scope: CoroutineScope,
    remoteStream: MutableSharedFlow<RemoteState>,
    fetchRemote: Boolean,
    initialPageInfo: PageInfo,
    repository: ProgramRepository,
    programId: String,
    actionId: ActionId,
) {
    // tryEmit never suspends, so Loading can be dropped when the flow's buffer is full, unlike the
    // later emit calls, which wait for room.
    remoteStream.tryEmit(RemoteState.Loading)
    if (fetchRemote) {
        Logger.i("DataRepositoryUtils", "Initiating Network calls")
        var nextPageInfo = initialPageInfo
        var hasNextPage = true
        // Keeps fetching while the response reports a further page and the scope is active
        while (hasNextPage && scope.isActive) {
            val response = repository.fetchProgramAndSections(programId, actionId)
            // Paging state only advances when the response is a PaginatedResponse; any other
            // response ends the loop after one pass.
            if (response is PaginatedResponse<*>) {
                nextPageInfo = response.nextPage(nextPageInfo)
                hasNextPage = response.hasNextPage()
            } else {
                hasNextPage = false
            }

            when (response) {
                is Either.Right -> {
                    Logger.i("DataRepositoryUtils", "Network call completed successfully with ")
                    // The program is saved before Success is emitted, so collectors see Success
                    // only after the save call has returned.
                    repository.saveProgram(
                        programId,
                        response.value,
                        actionId,
                    )
                    remoteStream.emit(RemoteState.Success)
                }

                is Either.Left -> {
                    val error = response.value
                    Logger.i("DataRepositoryUtils", "Network call completed with error - ${error}")
                    remoteStream.emit(RemoteState.Error(error))
                }
            }
        }
    } else {
        Logger.i("DataRepositoryUtils", "Remote call is not requested emitting remote state success")
        remoteStream.emit(RemoteState.Success)
    }
}
