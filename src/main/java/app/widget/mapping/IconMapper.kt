/*
 * Turns a hex code in the component's value into one glyph of the bundled icomoon icon font. The
 * glyph is rendered with the style's color, font size and padding.
 */
package app.widget.mapping

import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.ListComponentItem
import com.caltavik.android.widget.ui.IconFontUIWidget
import com.caltavik.sdui.R
import app.widget2.WidgetRenderer
import ui.dashboard.ComponentViewFactory
import ralvolor.StyleParser
import layoututils.PaddingMapper
import androidx.compose.ui.text.TextStyle
import kotlin.text.Charsets
import androidx.compose.ui.unit.sp
import okio.ByteString.Companion.decodeHex

class IconMapper : ComponentViewFactory {
    override fun create(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        listComponentItem: ListComponentItem?
    ): WidgetRenderer {
        // The value is taken from the wrapper first, then from the list item, then falls back to
        // an empty string.
        val value = if (componentWrapper.value != null) {
            componentWrapper.value ?: ""
        } else {
            listComponentItem?.value ?: ""
        }

        // The value is decoded into the icon font's glyph; an undecodable value gives an empty glyph
        val font = runCatching {
            // A leading "u" is stripped, the rest is read as hex bytes, and those bytes are read
            // as UTF-16BE. For example, "ue900" gives bytes E9 00, the single character U+E900.
            // Odd-length or non-hex input throws and falls to the empty default.
            value.removePrefix("u").decodeHex().toByteArray()
                .toString(Charsets.UTF_16BE)
        }.getOrDefault("")

        // Visibility tests the raw value, not the decoded glyph.
        val visible = (componentWrapper.config?.visibility
            ?: true) && !value.isBlank()

        val padding =
            componentWrapper.style?.padding ?: component.layout?.style?.padding

        return IconFontUIWidget(
            isVisible = visible,
            text = font,
            textStyle = TextStyle(
                color = StyleParser.toComposeColor(componentWrapper.style?.font?.color),
                fontSize = StyleParser.fontSize(componentWrapper.style).sp,
                fontFamily = androidx.compose.ui.text.font.FontFamily(androidx.compose.ui.text.font.Font(R.font.icomoon))
            ),
            padding = PaddingMapper.toPaddingValues(padding)
        )
    }
}
