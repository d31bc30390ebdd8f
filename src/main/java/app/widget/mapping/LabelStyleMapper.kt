/*
 * Maps a dashboard component to a coloured spacer renderer sized from the style's absolute or
 * percentage dimensions and coloured by the style's font colour; the component's value is not
 * read.
 */
package app.widget.mapping

import com.caltavik.android.widget.ui.SpacerUIWidget
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.datautils.ListComponentItem
import ralvolor.percentToDp
import ralvolor.toColor
import com.caltavik.felix.widget.beans.dashboard.Widget
import ui.dashboard.ComponentViewFactory
import app.widget2.WidgetRenderer

class LabelStyleMapper : ComponentViewFactory {

    override fun create(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        parentListItem: ListComponentItem?
    ): WidgetRenderer {

        // Absolute size wins over the percentage-based one
        val spacerWidth = (componentWrapper.style?.size?.width ?: componentWrapper.style?.size?.widthPercentage?.percentToDp())
        // Height uses the same precedence, so with neither height nor heightPercentage set it
        // stays null.
        val spacerHeight = (componentWrapper.style?.size?.height ?: componentWrapper.style?.size?.heightPercentage?.percentToDp())
        val color = componentWrapper.style?.font?.color.toColor()
        // Arguments are positional: colour, then width, then height.
        return SpacerUIWidget(
             color, spacerWidth, spacerHeight
        )
    }
}
