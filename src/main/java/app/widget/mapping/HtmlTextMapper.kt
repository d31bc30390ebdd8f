/*
 * Builds an HTML text widget from a component. The text comes from the wrapper or the list item
 * and is wrapped in html tags and formatted. Font size, line height, line limit, padding and color
 * come from the wrapper's style.
 */
package app.widget.mapping

import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.ListComponentItem
import com.caltavik.android.widget.ui.HTMLTextUIWidget
import app.widget2.WidgetRenderer
import ui.dashboard.ComponentViewFactory
import app.html.HtmlFormatter
import ralvolor.StyleParser
import layoututils.PaddingMapper
import kotlin.text.isBlank

class HtmlTextMapper : ComponentViewFactory {

    override fun create(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        listComponentItem: ListComponentItem?
    ): WidgetRenderer {
        // The wrapper's own value wins. The list item's value is used only when the wrapper's is
        // null, and "" when both are missing.
        val value = if (componentWrapper.value != null) {
            componentWrapper.value ?: ""
        } else {
            listComponentItem?.value ?: ""
        }

        // Parenthesized, so the widget is hidden either when the config disables it or when
        // isBlank(value) holds.
        val visible = (componentWrapper.config?.visibility ?: true) && !value.isBlank()
        // The value is placed inside an html element before HtmlFormatter formats it.
        val html = HtmlFormatter.formatHtml("<html>$value</html>")
        // The widget is not expandable unless the style says so.
        val expandable = componentWrapper.style?.isExpandable ?: false
        val fontScaled = StyleParser.fontSize(componentWrapper.style)
        // The wrapper's padding takes priority, and the component layout's padding is used only
        // when the wrapper has none.
        val padding =
            componentWrapper.style?.padding ?: component.layout?.style?.padding
        val lineHeightScaled = StyleParser.lineHeight(componentWrapper.style)
        val lineLimit = componentWrapper.style?.lineLimit
        return HTMLTextUIWidget(
            isVisible = visible,
            spannedString = html,
            isExpandable = expandable,
            fontSize = fontScaled,
            padding = PaddingMapper.toPaddingValues(padding),
            androidTextAlignment = lineHeightScaled,
            lineLimit = lineLimit,
            androidFontColor = StyleParser.toColorInt(componentWrapper.style?.font?.color),
            action = componentWrapper.action
        )
    }
}
