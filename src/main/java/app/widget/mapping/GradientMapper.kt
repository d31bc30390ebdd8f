/*
 * Maps a component's style to a gradient-filled widget. Visibility comes from the config, width
 * and height from the style's size, and a Brush from the style's gradient colors and type, all
 * handed to GradientUIWidget.
 */
package app.widget.mapping

import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.ViewStyle
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.ListComponentItem
import com.caltavik.android.widget.ui.GradientUIWidget
import app.widget2.WidgetRenderer
import ui.dashboard.ComponentViewFactory
import ralvolor.StyleParser
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Brush

class GradientMapper : ComponentViewFactory {
    override fun create(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        listComponentItem: ListComponentItem?
    ): WidgetRenderer {
        val visible = componentWrapper.config?.visibility ?: true

        // An explicit width wins. widthPercentage is converted by StyleParser only when width is
        // null, and a missing style or size leaves width null.
        val width = componentWrapper.style?.size?.let { size ->
            size.width ?: size.widthPercentage?.let {
                StyleParser.fromPercentage(it)
            }
        }

        val height = componentWrapper.style?.size?.let { size ->
            size.height ?: size.heightPercentage?.let {
                StyleParser.fromPercentage(it)
            }
        }

        val gradient = buildBackground(componentWrapper.style)

        return GradientUIWidget(
            isVisible = visible,
            brush = gradient,
            height = height,
            width = width
        )

    }

    private fun buildBackground(style: ViewStyle?): Brush {
        val colors = buildColors(style)
        // The type must equal "horizontal" exactly. Any other string, including one in a different
        // case, or a null type gives a vertical gradient.
        return when (style?.gradient?.type) {
            HORIZONTAL -> Brush.horizontalGradient(colors)
            else -> Brush.verticalGradient(colors)
        }
    }

    // Without configured gradient colors a default pair of colors is used
    private fun buildColors(style: ViewStyle?): List<Color> {
        // Only a null list falls back to white then black. An empty configured list stays empty.
        return style?.gradient?.colors?.map {
            StyleParser.toComposeColor(it)
        } ?: listOf(
            Color.White,
            Color.Black
        )
    }

    companion object {
        private const val HORIZONTAL = "horizontal"
    }
}
