/*
 * Maps a dashboard component to a plain text renderer, resolving its string from the component or
 * enclosing list item and its typeface through the injected font factory.
 */
package app.widget.mapping

import com.caltavik.android.widget.ui.TextUIWidget
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.ListComponentItem
import ralvolor.fontSize
import app.dashboard.fonts.FontFactory
import ui.dashboard.ComponentViewFactory
import app.widget2.WidgetRenderer
import widget.style.toPaddingValues

class RichTextWidgetFactory(
    private val typeFaceProvider: FontFactory
) : ComponentViewFactory {
    override fun create(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        parentListItem: ListComponentItem?
    ): WidgetRenderer {

        // Component value first, then the list item's value, else empty.
        val value = componentWrapper.value ?: parentListItem?.value.orEmpty()
        val componentHidden = componentWrapper.config?.visibility == false
        // Shown only when not explicitly hidden and the text has non-whitespace content; a missing
        // lineLimit means no line cap (Int.MAX_VALUE), and the component's action is passed
        // through unchanged.
        return TextUIWidget(
            isVisible = !componentHidden && !value.isBlank(),
            text = value,
            padding = (componentWrapper.style?.padding ?: component.layout?.style?.padding).toPaddingValues(),
            maxLines = componentWrapper.style?.lineLimit ?: Int.MAX_VALUE,
            textStyle = typeFaceProvider.createFont(componentWrapper.style?.font, fontSize(componentWrapper.style)),
            action = componentWrapper.action
        )
    }

}
