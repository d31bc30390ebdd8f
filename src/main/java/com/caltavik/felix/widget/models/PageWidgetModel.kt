/*
 * Exposes widget dashboard data by forwarding requests to widgetDashboardRepository and handing
 * back its flows wrapped as CFlow. Dashboard requests take a separate, long-lived path: from
 * construction, requests pushed into _dashboardRequestInput are turned into repository flows whose
 * results feed the _dashBoardOutput state. The paging methods return new flows on each call.
 * getAllContentPair reshapes each paged result into one entry per list item through
 * transformToPair.
 */
package com.caltavik.felix.widget.models

import androidx.paging.PagingData
import androidx.paging.flatMap
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.wrap
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.widget.beans.WidgetAllContentRequest
import com.caltavik.felix.widget.beans.WidgetDashboardRequest
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import com.caltavik.felix.widget.datautils.DashboardWidgetMappedResponse
import com.caltavik.felix.widget.datautils.ListComponentItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PageWidgetModel: BaseWidgetModel() {

    /**
     * Starts collecting at construction, so later dashboard requests reach the output state for
     * the whole life of the model.
     */
    init { fetch(
        _dashboardRequest = _dashboardRequestInput,
        flow = _dashBoardOutput
    ) }

    private fun fetch(
        _dashboardRequest: MutableSharedFlow<WidgetDashboardRequest>,
        flow: MutableStateFlow<Result<DashboardWidgetMappedResponse>>
    ) { launch {
        // flatMapLatest cancels the repository flow of the previous request once a new one
        // arrives, so only the newest request's results reach the output.
        _dashboardRequest
            .flatMapLatest {
                widgetDashboardRepository.getPageDashboardData(
                    request = it,
                    coroutineContext = coroutineContext,
                    actionId = ActionId.empty()
                ).catch { exception ->
                    exception.printStackTrace()
                    // The error is logged and swallowed, so the output keeps its last value and
                    // later requests are still handled.
                    Logger.e(
                        "Exception while collect",
                        exception.toString()
                    )
                }
            }
            .collect(flow)

    } }

    /**
     * Unlike the See All calls below, this one passes no coroutineContext to the repository.
     */
    fun getAllContent(request: WidgetAllContentRequest,
                      config: DashboardWidgetResponse,
                      widget: Widget
    ): CFlow<PagingData<Result<DashboardWidgetResponse>>> =
        widgetDashboardRepository.getAllContent(
            request = request,
            config = config,
            widget = widget,
            ActionId.empty())
        .wrap()

    fun getAllContentPair(request: WidgetAllContentRequest,
                      config: DashboardWidgetResponse,
                      widget: Widget
    ): CFlow<PagingData<Pair<Result<DashboardWidgetResponse>, ListComponentItem>>> =
        widgetDashboardRepository.getAllContent(
            request = request,
            config = config,
            widget = widget,
            ActionId.empty())
            .map {
                // Each Result becomes as many page entries as transformToPair returns, so a Result
                // with no items is left out of the page.
                it.flatMap { response ->
                    transformToPair(
                        response
                    )
                }
            }.wrap()

    fun getSeeAllWidgetConfig(
        request: WidgetAllContentRequest
    ): CFlow<Result<DashboardWidgetResponse>>
        = widgetDashboardRepository.getSeeAllWidgetConfig(
                request = request,
            coroutineContext = coroutineContext,
            ActionId.empty()
        ).wrap()

    fun getSeeAllWidgetContent(
        request: WidgetAllContentRequest
    ): CFlow<PagingData<Result<DashboardWidgetResponse>>>
            = widgetDashboardRepository.getSeeAllWidgetContent(
            request = request,
        coroutineContext = coroutineContext,
        ActionId.empty()
    ).wrap()

    /**
     * Forwards to saveAssetData with an empty action id and returns whatever it returns.
     */
    fun saveDashboardDataAssets(
        pageId: String,
        configString: String,
        localContextMap: Map<String, Any?>
    ) = widgetDashboardRepository.saveAssetData(
        pageId = pageId,
        configString = configString,
        localContextMap = localContextMap,
        ActionId.empty())

    // Pairs the result with each item of the first widget in the first section
    fun transformToPair(
        result: Result<DashboardWidgetResponse>
    ): List<Pair<Result<DashboardWidgetResponse>, ListComponentItem>> {
        var pairs = emptyList<Pair<Result<DashboardWidgetResponse>, ListComponentItem>>()
        // Gives an empty list when the result holds no value, or when the first section, its first
        // widget or that widget's items are null or missing. For example, three items give three
        // pairs, each holding the same result.
        result.orNull?.let { response ->
            val widget = response.sections?.firstOrNull()?.widgets?.firstOrNull()
            widget?.items?.let { items ->
                pairs = items.map { item -> result to item }
            }
        }
        return pairs
    }
}
