/*
 * Renders overlapping child widgets inside a BoxWithConstraints, but only when isVisible is true.
 * Padding, optional size, a clip to the background shape, background color, border, action
 * handling and placeholder are chained onto one Modifier. Children are composed in list order and
 * positioned by the two-axis alignment, so later children draw over earlier ones.
 */
package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.caltavik.android.widget.ui.SpacerScope
import com.caltavik.felix.widget.beans.dashboard.ComponentAction
import com.caltavik.felix.widget.beans.dashboard.ViewBorder
import app.dashboard4.DashboardDependencies
import modifiers.componentAction
import modifiers.optionalSize
import modifiers.placeholder
import modifiers.viewBorder
import app.widget2.WidgetRenderer

data class ZStackLayout(
    val isVisible: Boolean,
    val padding: PaddingValues,
    val height: Float?,
    val width: Float?,
    val bgColor: Color,
    val bgShape: Shape,
    val border: ViewBorder?,
    val alignment: Alignment,
    val action: ComponentAction?,
    val children: List<WidgetRenderer>
) : WidgetRenderer {
    @Composable
    override fun Compose(
        sduiModel: DashboardDependencies,
        spacerScope: SpacerScope?
    ) {
        // An invisible stack emits nothing and composes none of its children.
        if (!this.isVisible) {
            return
        }
        // Clipping comes before the background, so the color, the later modifiers and the children
        // are all drawn within bgShape.
        val mx = Modifier
            .padding(this.padding)
            .optionalSize(this.width, this.height)
            .clip(this.bgShape)
            .background(this.bgColor)
            .viewBorder(this.border)
            .componentAction(sduiModel, this.action)
            .placeholder()

        // Passing false leaves the incoming minimum constraints off the children, so each child
        // can be smaller than the box.
        BoxWithConstraints(mx, this.alignment, false) {
            val renderers = this@ZStackLayout.children
            for (renderer in renderers) {
                // Children are composed through renderCompose with only the dependencies, unlike
                // the vertical stack, which passes a SpacerScope.
                renderer.renderCompose(sduiModel)
            }
        }
    }
}
