/*
 * Fetches dashboard widget config from the remote data source, stores each successful response
 * locally under the request id, and reports progress as RemoteState values on remoteStream.
 * Loading is emitted first, and when fetchRemote is false Success follows at once with no network
 * call. Each loop pass makes one remote call, then emits Success or Error. The loop ends when the
 * result is not a PaginatedResponse, has no next page, or the scope is no longer active.
 */
package com.caltavik.felix.widget.datasource

import arrow.core.Either
import com.caltavik.felix.RemoteState
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.responses.PaginatedResponse
import com.caltavik.felix.widget.beans.WidgetAllContentRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive

internal suspend inline fun WidgetDashboardRepository.fetchSeeAllWidgetConfig(
    scope: CoroutineScope,
    remoteStream: MutableSharedFlow<RemoteState>,
    fetchRemote: Boolean,
    initialPageInfo: PageInfo,
    request: WidgetAllContentRequest,
) {
    // tryEmit does not suspend, so if the flow has no free buffer slot this Loading value is not
    // delivered.
    remoteStream.tryEmit(RemoteState.Loading)
    if (fetchRemote.not()) {
        Logger.i(
            "DataRepositoryUtils",
            "Remote call is not requested emitting remote state success",
        )
        remoteStream.emit(RemoteState.Success)
        return
    }
    Logger.i("DataRepositoryUtils", "Initiating Network calls")
    var pageInfo: PageInfo = initialPageInfo
    while (scope.isActive) {
        val result = remoteDatasource.getDashboardRemoteResponse(request)
        pageInfo =
            if (result is PaginatedResponse<*>) {
                result.nextPage(pageInfo)
            } else {
                pageInfo
            }
        // If error then no need to save and continue.
        when (result) {
            is Either.Right -> {
                Logger.i("DataRepositoryUtils", "Network call completed successfully with ")
                val widgetConfigResponse = result.value
                localDatasource.saveWidgetConfigData(widgetConfigResponse, request.id)
                remoteStream.emit(RemoteState.Success)
            }
            is Either.Left -> {
                Logger.i("DataRepositoryUtils", "Network call completed with error - ${result.value}")
                // An error does not end the loop by itself; whether another pass runs still
                // depends on hasNext below.
                remoteStream.emit(RemoteState.Error(result.value))
            }
        }
        val hasNext =
            when (result) {
                is PaginatedResponse<*> -> result.hasNextPage()
                else -> false
            }
        // Results that are not PaginatedResponse count as having no next page, so a plain response
        // ends after one pass.
        if (hasNext.not()) return
    }
}
