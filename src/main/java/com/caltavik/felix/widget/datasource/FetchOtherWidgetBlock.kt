/*
 * For every widget in every section of the given response, launches a coroutine in the caller's
 * scope. That coroutine marks the widget loading in the local datasource, fetches its data
 * remotely with localContextMap as query parameters, and stores either the data or the errors,
 * clearing loading in both cases. invoke returns as soon as all launches are issued and does not
 * wait for any fetch. A null response, null sections or null widget lists launch nothing.
 */
package com.caltavik.felix.widget.datasource

import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import arrow.core.Either

internal class FetchOtherWidgetBlock(
    private val data: DashboardWidgetResponse?,
    private val repository: WidgetDashboardRepository,
    private val actionId: ActionId,
    private val localContextMap: Map<String, Any?>,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Fetch the data of every widget in parallel.
        data?.sections?.forEach { section ->
            section.widgets?.forEach { widget ->
                coroutineScope.launch {
                    // Loading is set before the remote call, so readers of local data see the
                    // widget as loading for the whole request.
                    repository.localDatasource.updateLoadingState(
                        widgetId = widget.uniqueId,
                        isLoading = true,
                        actionId = actionId,
                    )
                    // Right carries the fetched response, while Left carries a value whose errors
                    // are stored.
                    when (
                        val queryData = repository.remoteDatasource.getWidgetData(
                            widget = widget,
                            widgetQueryParamData = localContextMap,
                        )
                    ) {
                        is Either.Right -> {
                            // Fetched data is stored with loading cleared.
                            repository.localDatasource.saveWidgetData(
                                widgetId = widget.uniqueId,
                                response = queryData.value,
                                isLoading = false,
                                actionId = actionId,
                            )
                        }
                        is Either.Left -> {
                            // Clearing loading together with the error keeps a failed widget from
                            // staying in the loading state.
                            repository.localDatasource.updateErrorAndLoadingState(
                                widgetId = widget.uniqueId,
                                isLoading = false,
                                error = queryData.value.errors,
                                actionId = actionId,
                            )
                        }
                    }
                }
            }
        }
    }
}
