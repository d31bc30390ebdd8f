/*
 * Pairs an optional dashboard configuration with widget data held as strings under string keys.
 */
package com.caltavik.felix.widget.datautils

import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse

data class DashboardLocalResponse(
    var widgetConfig: DashboardWidgetResponse?,
    val widgetsData: Map<String, String>,
)
