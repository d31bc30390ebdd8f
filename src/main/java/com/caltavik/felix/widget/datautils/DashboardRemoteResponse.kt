/*
 * Has the same shape as the local response, but each entry of widgetsData holds a
 * WidgetRemoteResponse, and widgetConfig can be replaced after creation.
 */
package com.caltavik.felix.widget.datautils

import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import com.caltavik.felix.widget.beans.responses.WidgetRemoteResponse

data class DashboardRemoteResponse (
    var widgetConfig: DashboardWidgetResponse?,
    val widgetsData: Map<String, WidgetRemoteResponse>,
)
