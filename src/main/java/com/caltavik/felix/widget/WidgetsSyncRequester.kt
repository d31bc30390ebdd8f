/*
 * Fits widget syncing into the `SyncRequester` contract. `execute` hands the work to a repository
 * that this class creates itself, which fetches and stores the supported-widget response.
 */
package com.caltavik.felix.widget

import com.caltavik.felix.SyncRequester
import com.caltavik.felix.SyncType
import com.caltavik.felix.TaskWrapper
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.widget.network.apis.SupportedWidgetResponse
import com.caltavik.felix.widget.datasource.WidgetDashboardRepository
import kotlin.coroutines.CoroutineContext

class WidgetsSyncRequester(
    override val coroutineContext: CoroutineContext,
    override val onTaskCreated: (TaskWrapper) -> Unit
) : SyncRequester<SupportedWidgetResponse> {

    private val widgetDashboardRepository = WidgetDashboardRepository()
    /**
     * The `key`, `type` and `block` arguments go unused here. The repository call gets an empty
     * `ActionId`, and its result is what this method returns.
     */
    override suspend fun execute(key: String, type: SyncType, block: (String, ErrorCodes) -> Unit) =
        widgetDashboardRepository.fetchAndStoreSupportedWidgetResponse(ActionId.empty())
}
