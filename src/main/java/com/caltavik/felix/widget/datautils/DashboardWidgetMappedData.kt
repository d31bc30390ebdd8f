/*
 * Wraps a mutable HashMap from string keys to WidgetMappedDataWrapper values.
 */
package com.caltavik.felix.widget.datautils

import java.util.HashMap

data class DashboardWidgetMappedData(
    val mappedDataForWidget: HashMap<String, WidgetMappedDataWrapper>,
)
