/*
 * Provides a coroutine-scoped base model that turns dashboard requests into a stream of mapped
 * results. Callers push requests through fetchDashboardData into a replaying shared flow. A
 * subclass is expected to collect that flow and write Result values into _dashBoardOutput, which
 * starts as loading, and getDashboardData exposes those values as a CFlow. All coroutines run on
 * the default dispatcher under one SupervisorJob, and uncaught exceptions are logged rather than
 * rethrown.
 */
package com.caltavik.felix.widget.models

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.defaultDispatcher
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.wrap
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.widget.beans.WidgetDashboardRequest
import com.caltavik.felix.widget.datasource.WidgetDashboardRepository
import com.caltavik.felix.widget.datautils.DashboardWidgetMappedResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

open class BaseWidgetModel : CoroutineScope {

    private val exceptionHandler = ExceptionHandler()

    /**
     * With a supervisor job, one failed child coroutine does not cancel the scope or its other
     * children.
     */
    private val modelJob = SupervisorJob()

    override val coroutineContext: CoroutineContext =
        defaultDispatcher() + modelJob + exceptionHandler

    
    internal val widgetDashboardRepository = WidgetDashboardRepository()
    // Replays the last request to new collectors
    val _dashboardRequestInput =
        MutableSharedFlow<WidgetDashboardRequest>(replay = 1)
    var _dashBoardOutput =
        MutableStateFlow<Result<DashboardWidgetMappedResponse>>(Result.loading())
    
    fun fetchDashboardData(request : WidgetDashboardRequest) {
        // When nothing is collecting yet, the request is kept as the replay value and delivered
        // once collection starts; the returned success flag is ignored.
        _dashboardRequestInput.tryEmit(request)
    }

    fun fetchWidgetData(widgetId: String,
                        pageId: String,
                        localContextMap: Map<String, Any?>) {
        // Runs in the model scope, so any exception from the repository call reaches
        // ExceptionHandler.
        launch {
            widgetDashboardRepository.getWidgetData(
                widgetId,
                pageId, localContextMap,
                ActionId.empty()
            )
        }
    }

    fun getDashboardData(): CFlow<Result<DashboardWidgetMappedResponse>>{
        // Drops a new Result when it equals the previous one, so collectors react only to changes.
        return _dashBoardOutput.distinctUntilChanged { old, new ->  old == new}.wrap()
    }

    /**
     * Catches exceptions that escape coroutines started with launch in this scope and logs them
     * under the DashboardRepository tag.
     */
    private class ExceptionHandler : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.e(tag = "DashboardRepository", "Error when fetching data", exception)
        }
    }
}
