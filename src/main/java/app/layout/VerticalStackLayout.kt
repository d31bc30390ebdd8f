/*
 * Renders a vertical stack of child widgets inside a Compose Column, but only when isVisible is
 * true. Padding, optional size, background and shape, border, action handling and placeholder are
 * chained onto one Modifier in that order. Each child is then composed in list order, top to
 * bottom, with the same dependencies and a SpacerScope built from the column scope.
 */
package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

data class VerticalStackLayout(
    val isVisible: Boolean,
    val padding: PaddingValues,
    val height: Float?,
    val width: Float?,
    val bgColor: Color,
    val bgShape: Shape,
    val border: ViewBorder?,
    val alignment: Alignment.Horizontal,
    val action: ComponentAction?,
    val children: List<WidgetRenderer>
) : WidgetRenderer {
    @Composable
    override fun Compose(
        sduiModel: DashboardDependencies,
        spacerScope: SpacerScope?
    ) {
        // An invisible stack emits nothing, so it takes no layout space and none of its children
        // are composed.
        if (!this.isVisible) {
            return
        }
        // Padding comes first, so the background, border and action area cover only the space
        // inside the padding.
        val mx = Modifier
            .padding(this.padding)
            .optionalSize(this.width, this.height)
            .background(this.bgColor, this.bgShape)
            .viewBorder(this.border)
            .componentAction(sduiModel, this.action)
            .placeholder()

        Column(mx, horizontalAlignment = this.alignment) {
            // The qualified this is needed because plain this inside the Column lambda refers to
            // the ColumnScope.
            val renderers = this@VerticalStackLayout.children
            for (renderer in renderers) {
                // Each child receives a SpacerScope wrapping this ColumnScope.
                renderer.Compose(sduiModel, SpacerScope(this))
            }
        }
    }
}
