/*
 * Supplies a new WidgetPageSource on each invoke, always built from the same request, dashboard
 * config and widget, in the zero-argument factory shape that Paging's Pager accepts.
 */
package com.caltavik.felix.widget.datasource

import androidx.paging.PagingSource
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.widget.beans.WidgetAllContentRequest
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import com.caltavik.felix.widget.pagination.WidgetPageSource

internal class AllContentPageSourceFactory(
    private val request: WidgetAllContentRequest,
    private val config: DashboardWidgetResponse,
    private val widget: Widget,
) : () -> PagingSource<String, Result<DashboardWidgetResponse>> {
    /**
     * A new instance is needed each call because a Paging PagingSource cannot be reused once it
     * has been invalidated.
     */
    override fun invoke(): PagingSource<String, Result<DashboardWidgetResponse>> =
        WidgetPageSource(
            request = request,
            dashboardWidgetResponse = config,
            widget = widget,
        )
}
