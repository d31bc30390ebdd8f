/*
 * Declares the contract for building a renderer from a dashboard widget, given its parent,
 * wrapper, layout position, the named component map, its child components and a component
 * renderer.
 */
package app.dashboard5

import app.widget2.WidgetRenderer
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import widget.renderer.WidgetComponentRenderer

interface DashboardComponentFactory {
    /**
     * The return type allows null, so callers must handle a widget that yields no renderer.
     */
    fun createComponent(
        widget: Widget,
        parent: Component,
        componentWrapper: ComponentWrapper,
        layoutIndex: Int,
        components: Map<String, Component>,
        children: List<Component>,
        componentRenderer: WidgetComponentRenderer
    ): WidgetRenderer?
}
