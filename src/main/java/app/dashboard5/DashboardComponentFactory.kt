package app.dashboard5

import app.widget2.WidgetRenderer
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import widget.renderer.WidgetComponentRenderer

/**
 * Returns one WidgetRenderer per component; implementations receive the component's index, the
 * visible-component map and the modified list.
 */
interface DashboardComponentFactory {
    fun create(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        componentIndex: Int,
        componentsVisibleMap: Map<String, Component>,
        modifiedListOfComponents: List<Component>,
        dashboardVisibleComponentRenderer: WidgetComponentRenderer
    ): WidgetRenderer
}
