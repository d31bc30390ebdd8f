/*
 * Maps a dashboard component to an HTML text renderer whose markup is the component's value,
 * bounded by a style-derived maximum height and keyed by the widget's unique id.
 */
package app.widget.mapping

import androidx.compose.ui.unit.dp
import com.caltavik.android.widget.ui.RichTextUIWidget
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.dashboard.mappers.getMaxHeight
import com.caltavik.felix.widget.datautils.ListComponentItem
import ui.dashboard.ComponentViewFactory
import app.widget2.WidgetRenderer
import widget.style.toPaddingValues

class TextWidgetFactory : ComponentViewFactory {
    override fun create(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        parentListItem: ListComponentItem?
    ): WidgetRenderer {
        // Wrapper value wins; otherwise the list item's value, or empty text.
        val value = componentWrapper.value ?: parentListItem?.value.orEmpty()
        val componentHidden = componentWrapper.config?.visibility == false
        // Blank markup or an explicit visibility of false hides the renderer; getMaxHeight is
        // called on the possibly null style and its number becomes dp.
        return RichTextUIWidget(
            isVisible = !componentHidden && !value.isBlank(),
            htmlText = value,
            maxHeight = componentWrapper.style.getMaxHeight().dp,
            // Falls back to the layout's padding when the component defines none
            padding = (componentWrapper.style?.padding ?: component.layout?.style?.padding).toPaddingValues(),
            key = widget.uniqueId
        )
    }
}
