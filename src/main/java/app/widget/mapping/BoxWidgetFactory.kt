/*
 * Maps a dashboard component to a web video renderer whose URL is the component's text value, with
 * padding and height bounds taken from its style.
 */
package app.widget.mapping

import com.caltavik.android.widget.ui.VideoWebUIWidget
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.ListComponentItem
import ui.dashboard.ComponentViewFactory
import app.widget2.WidgetRenderer
import widget.style.toPaddingValues

class BoxWidgetFactory: ComponentViewFactory {
    override fun create(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        parentListItem: ListComponentItem?
    ): WidgetRenderer {
        // Wrapper value wins; otherwise the parent list item's value, falling back to an empty
        // URL.
        val videoUrl = componentWrapper.value ?: parentListItem?.value.orEmpty()
        // Component padding overrides layout padding, and the height bounds stay null when the
        // style leaves them unset.
        return VideoWebUIWidget(
            url = videoUrl,
            padding = (componentWrapper.style?.padding ?: component.layout?.style?.padding).toPaddingValues(),
            maxHeight = componentWrapper.style?.size?.maxHeight,
            minHeight = componentWrapper.style?.size?.minHeight,
        )
    }

}
