/*
 * Wires dashboard requests to the output state at construction time. Each request emitted into the
 * shared input is turned into a repository flow, and the result of that flow is written into the
 * output StateFlow. Only the latest request's flow stays active, and its errors are logged without
 * stopping the pipeline.
 */
package com.caltavik.felix.widget.models

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.widget.beans.WidgetDashboardRequest
import com.caltavik.felix.widget.datautils.DashboardWidgetMappedResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class DashboardWidgetModel: BaseWidgetModel() {
    init {
        fetch(_dashboardRequestInput, _dashBoardOutput)
    }

    private fun fetch(
        dashboardRequestInput: MutableSharedFlow<WidgetDashboardRequest>,
        dashBoardOutput: MutableStateFlow<Result<DashboardWidgetMappedResponse>>
    ) {
        // Runs for the model's lifetime, because collecting a shared flow never completes on its
        // own.
        launch {
            // Each new request replaces the data stream of the previous one
            dashboardRequestInput.flatMapLatest {
                // The catch is attached to each inner flow, so a failing request ends only its own
                // stream and later requests are still handled.
                widgetDashboardRepository.getDashboardData(
                    it,
                    coroutineContext,
                    ActionId.empty()
                    ).catch { e ->
                        e.printStackTrace()
                        Logger.e(tag = "Exception while collect", message = e.toString())
                    }
            }.collect(dashBoardOutput)

        }

    }

}
