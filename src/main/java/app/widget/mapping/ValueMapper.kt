/*
 * Renders the component's value as raw HTML in a custom web view widget. The max height comes from
 * the style, padding from the wrapper or the layout, and the key from the widget's uniqueId.
 */
package app.widget.mapping

import com.caltavik.android.widget.ui.CustomWebViewUIWidget
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.dashboard.mappers.getMaxHeight
import com.caltavik.felix.widget.datautils.ListComponentItem
import app.widget2.WidgetRenderer
import ui.dashboard.ComponentViewFactory
import layoututils.PaddingMapper
import kotlin.text.isBlank
import androidx.compose.ui.unit.Dp

class ValueMapper : ComponentViewFactory {
    override fun create(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        listComponentItem: ListComponentItem?
    ): WidgetRenderer {
        // The wrapper's value wins, and the list item's is used only when the wrapper's is null.
        val value = if (componentWrapper.value != null) {
            componentWrapper.value ?: ""
        } else {
            listComponentItem?.value ?: ""
        }

        // && binds tighter than ?:. A configured visibility is used as is, even for an empty
        // value, and the isBlank check applies only when visibility is null.
        val visible = componentWrapper.config?.visibility ?: true && !value.isBlank()
        val padding =
            componentWrapper.style?.padding ?: component.layout?.style?.padding
        // Unlike the HTML text mapper, the value is passed on without an html wrapper.
        // getMaxHeight receives the style even when it is null.
        return CustomWebViewUIWidget(
            isVisible = visible,
            htmlText = value,
            maxHeight = Dp(componentWrapper.style.getMaxHeight()),
            padding = PaddingMapper.toPaddingValues(padding),
            key = widget.uniqueId
        )
    }

}
