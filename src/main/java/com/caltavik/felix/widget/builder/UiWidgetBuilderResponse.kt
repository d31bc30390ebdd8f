/*
 * Pairs a possibly updated widget with its mapped data wrapper; either may be null.
 */
package com.caltavik.felix.widget.builder

import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.WidgetMappedDataWrapper

data class UiWidgetBuilderResponse(
    val updatedWidget: Widget?,
    val widgetMappedDataWrapper: WidgetMappedDataWrapper?
)
