/*
 * Bundles an optional dashboard response with the mapped widget data, held in a
 * DashboardWidgetMappedData.
 */
package com.caltavik.felix.widget.datautils

import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse

data class DashboardWidgetMappedResponse(
    val response: DashboardWidgetResponse?,
    val mappedDataForWidget: DashboardWidgetMappedData
)
