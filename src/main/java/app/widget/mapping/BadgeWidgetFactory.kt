/*
 * Maps a dashboard component to a progress-bar renderer, parsing its text value as the progress
 * and tinting the bar with the style's accent colour.
 */
package app.widget.mapping

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.caltavik.android.widget.ui.ProgressBarUIWidget
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ComponentWrapper
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.datautils.ListComponentItem
import ralvolor.parseFloat
import ralvolor.toColor
import ui.dashboard.ComponentViewFactory
import app.widget2.WidgetRenderer

class BadgeWidgetFactory : ComponentViewFactory {
    override fun create(
        widget: Widget,
        component: Component,
        componentWrapper: ComponentWrapper,
        parentListItem: ListComponentItem?
    ): WidgetRenderer {
        // Own value first; if null, the parent list item's value, or an empty string when that is
        // missing too.
        val value = componentWrapper.value ?: parentListItem?.value.orEmpty()
        // Only an explicit false hides the bar; a null config or flag means visible.
        val componentHidden = componentWrapper.config?.visibility == false
        return ProgressBarUIWidget(
            isVisible = !componentHidden,
            progress = value.parseFloat(),
            shape = RoundedCornerShape(20.dp),
            color = componentWrapper.style?.accentColor.toColor()
        )
    }
}
