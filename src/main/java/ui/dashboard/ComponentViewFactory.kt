package ui.dashboard

import app.widget2.WidgetRenderer
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.ListComponentItem

/**
 * Makes the renderer of one display component (text, image, badge, ...) of a dashboard widget.
 * listItem is the list entry the component shows, when it sits inside a list layout.
 */
interface ComponentViewFactory {
    fun create(
        widget: Widget,
        containingComponent: Component,
        componentWrapper: ComponentWrapper,
        listItem: ListComponentItem?
    ): WidgetRenderer
}
