/*
 * Groups a widget with its nullable stored data, base components and rules into one data class
 * value with generated equality and copy.
 */
package com.caltavik.felix.widget.builder

import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.Rule
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.WidgetDbData

data class UiWidgetBuilderRequest(
    val widget: Widget, val widgetDbData: WidgetDbData?,
    val baseComponents: List<Component>?,
    val rules: List<Rule>?,
)
