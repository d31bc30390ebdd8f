/*
 * Runs a suspending dashboard fetch that reports progress through a shared RemoteState flow. It
 * emits Loading first, then Success straight away when no remote fetch is wanted. Otherwise it
 * emits one Success or Error per fetched page. Each successful response triggers the follow-up
 * widget fetch and is saved to the local datasource before Success is emitted.
 */
package com.caltavik.felix.widget.datasource

import com.caltavik.felix.RemoteState
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.responses.PaginatedResponse
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.widget.beans.WidgetDashboardRequest
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import arrow.core.Either

internal suspend fun CoroutineScope.collectDashboardData(
    widgetDashboardRepository: WidgetDashboardRepository,
    remoteState: MutableSharedFlow<RemoteState>,
    shouldFetchFromRemote: Boolean,
    defaultPageInfo: PageInfo,
    request: WidgetDashboardRequest,
    actionId: ActionId,
) {
    // Loading is emitted without suspending before either branch, so both the no-fetch and the
    // fetch paths start from Loading.
    remoteState.tryEmit(RemoteState.Loading)
    if (!shouldFetchFromRemote) {
        Logger.i("DataRepositoryUtils", "Remote call is not requested emitting remote state success")
        remoteState.emit(RemoteState.Success)
        return
    }
    Logger.i("DataRepositoryUtils", "Initiating Network calls")
    var pageInfo = defaultPageInfo
    // The loop stops on cancellation between pages, and also through the break below when no
    // further page is reported.
    while (isActive) {
        val networkResponse =
            widgetDashboardRepository.fetchDashboardData(request, actionId)
        when (networkResponse) {
            is Either.Right -> {
                // Right is assumed to hold a DashboardWidgetResponse, and the cast throws
                // otherwise; Left yields nothing, so errors skip the follow-up fetch.
                val widgetResponse = networkResponse.value as DashboardWidgetResponse
                widgetDashboardRepository.fetchOtherWidget(
                    widgetResponse,
                    request.localContextMap, actionId
                )
            }

            is Either.Left -> null
        }

        var hasNextPage = false
        // Only a PaginatedResponse advances pageInfo and can report more pages; for any other
        // value hasNextPage stays false, so the loop makes a single pass.
        if (networkResponse is PaginatedResponse<*>) {
            pageInfo = networkResponse.nextPage(pageInfo)
            hasNextPage = networkResponse.hasNextPage()
        }

        when (networkResponse) {
            is Either.Right -> {
                Logger.i("DataRepositoryUtils", "Network call completed successfully with ")
                // Saving comes before the Success emission, so Success is sent only after the
                // config has been stored.
                widgetDashboardRepository.localDatasource.saveWidgetConfigData(
                    (networkResponse).value as DashboardWidgetResponse,
                    "101"
                )
                remoteState.emit(RemoteState.Success)
            }

            is Either.Left -> {
                // Left is cast to FelixError, which RemoteState.Error carries to
                // combineDashboardStreams, where it becomes a failure.
                val networkError = (networkResponse).value as FelixError
                Logger.i("DataRepositoryUtils", "Network call completed with error - $networkError")
                remoteState.emit(RemoteState.Error(networkError))
            }
        }

        if (!hasNextPage) break
    }
}
