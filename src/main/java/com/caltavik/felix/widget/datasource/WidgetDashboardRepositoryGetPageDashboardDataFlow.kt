/*
 * Fetches page dashboard configuration page by page, reporting progress through a shared
 * RemoteState flow in the same Loading, Success and Error pattern as the dashboard fetch. Each
 * pass first resolves the supported widget list, from a cached preference string when one exists
 * or else by fetching and storing it. It then requests page config for those widgets and runs the
 * follow-up widget fetch. Finally it saves the result under the supported widget request's id.
 */
package com.caltavik.felix.widget.datasource

import com.caltavik.felix.RemoteState
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.format
import com.caltavik.felix.responses.PaginatedResponse
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.widget.beans.WidgetDashboardRequest
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import com.caltavik.felix.widget.network.apis.SupportedWidgetResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import arrow.core.Either
import arrow.core.nonFatalOrThrow

suspend fun CoroutineScope.collectPageDashboardData(
    widgetDashboardRepository: WidgetDashboardRepository,
    remoteState: MutableSharedFlow<RemoteState>,
    shouldFetchFromRemote: Boolean,
    defaultPageInfo: PageInfo,
    actionId: ActionId,
    request: WidgetDashboardRequest,
    supportedWidgetRequest: WidgetDashboardRequest,
) {
    remoteState.tryEmit(RemoteState.Loading)
    if (!shouldFetchFromRemote) {
        Logger.i("DataRepositoryUtils", "Remote call is not requested emitting remote state success")
        remoteState.emit(RemoteState.Success)
        return
    }
    Logger.i("DataRepositoryUtils", "Initiating Network calls")
    var pageInfo = defaultPageInfo
    // Starts true so that the first pass always runs when a fetch is requested; the loop condition
    // also stops on cancellation.
    var hasNextPage: Boolean = true
    while (hasNextPage && isActive) {
        // A null value means there is no cached list, which sends the code to
        // fetchAndStoreSupportedWidgetResponse below.
        val supportedWidgetResponse = widgetDashboardRepository.localDatasource.getValueByKeyInPreference("supportedWidgetIdList", actionId)

        // Use the cached supported widget list when present, otherwise fetch and store it
        var supportedWidgetListStr: Either<FelixError, SupportedWidgetResponse> = if(supportedWidgetResponse != null){
           val result = try {
               Either.Right(
                   format.decodeFromString(
                       SupportedWidgetResponse.serializer(), supportedWidgetResponse
                   )
               )
           } catch (e: Throwable) {
               // nonFatalOrThrow rethrows fatal throwables such as cancellation, so only non-fatal
               // decode failures become Left.
               Either.Left(e.nonFatalOrThrow())
           }
           when(result){
               is Either.Left -> {
                   // A decode failure is wrapped as a Framework error tagged with the preference
                   // key, so a corrupt cached list surfaces as an Error state rather than leading
                   // to a refetch.
                   Either.Left(
                       (result.value as Throwable).toFelixError(
                           ErrorType.Framework("supportedWidgetIdList")
                       )
                   )
               }
               is Either.Right -> {
                   Either.Right(result.value as SupportedWidgetResponse)
               }
           }
        }else{
            widgetDashboardRepository.fetchAndStoreSupportedWidgetResponse(actionId)
        }
         var networkResponse: Either<FelixError, DashboardWidgetResponse>? =
            null
        // A failed supported-widget lookup becomes the response itself, so the page config call is
        // skipped and the error reaches the Error branch below.
        when(supportedWidgetListStr){
            is Either.Left -> networkResponse = Either.Left(
                supportedWidgetListStr.value as FelixError
            )
            is Either.Right -> {
                networkResponse = widgetDashboardRepository.remoteDatasource.getPageConfigData(request, (supportedWidgetListStr.value as SupportedWidgetResponse).supportedWidgets)
            }
        }
        when(networkResponse){
            is Either.Right -> {
                val widgetResponse = networkResponse.value as DashboardWidgetResponse
                // The follow-up widget fetch runs only on success, and its return value is not
                // used here.
                widgetDashboardRepository.fetchOtherWidget(widgetResponse, request.localContextMap, actionId)
            }
            is Either.Left -> {

            }
        }

        val temp = pageInfo
        // Only a PaginatedResponse can keep the loop going; any other value sets hasNextPage to
        // false, so that pass is the last.
        if (networkResponse is PaginatedResponse<*>) {
            pageInfo = networkResponse.nextPage(temp)
            hasNextPage = networkResponse.hasNextPage()
        } else {
            pageInfo = temp
            hasNextPage = false
        }

        when(networkResponse){
            is Either.Right -> {
                Logger.i("DataRepositoryUtils", "Network call completed successfully with ")
                // The config is stored under supportedWidgetRequest.id rather than request.id, and
                // only then is Success emitted.
                widgetDashboardRepository.localDatasource.saveWidgetConfigData((networkResponse).value as DashboardWidgetResponse, supportedWidgetRequest.id)
                remoteState.emit(RemoteState.Success)
            }
            is Either.Left -> {
                val networkError = (networkResponse).value as FelixError
                Logger.i("DataRepositoryUtils", "Network call completed with error - $networkError")
                // Errors are reported as a state rather than thrown, and the loop then ends unless
                // the value was a PaginatedResponse that reports another page.
                remoteState.emit(RemoteState.Error(networkError))
            }
        }


    }
}
