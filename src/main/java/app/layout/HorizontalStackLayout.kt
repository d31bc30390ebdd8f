/*
 * Lays out child renderers side by side in a plain, non-scrolling Row, composing every child at
 * once rather than lazily. Nothing is emitted when the layout is not visible. Each child receives
 * a SpacerScope built from the Row's scope, so children can reach the RowScope.
 */
package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import modifiers.layoutSize
import modifiers.viewBorder
import modifiers.withTouchFeedback
import widget.UIWidget
import app.widget2.WidgetRenderer

internal data class HorizontalStackLayout(
    val isVisible: Boolean,
    val padding: PaddingValues,
    val height: Float?,
    val width: Float?,
    val bgColor: Color,
    val bgShape: Shape,
    val border: ViewBorder?,
    val alignment: Alignment.Vertical,
    val action: ComponentAction?,
    val children: List<WidgetRenderer>,
) : WidgetRenderer {
    @Composable
    override fun Compose(
        sduiModel: DashboardDependencies,
        scope: SpacerScope?,
    ) {
        // When false, nothing is composed, so the layout takes no space at all.
        if (isVisible) {
            // Modifier order matters: padding comes first, so background, border, action and touch
            // feedback all cover only the area inside the padding.
            val modifier =
                Modifier
                    .padding(padding)
                    .layoutSize(width, height)
                    .background(bgColor, bgShape)
                    .viewBorder(border)
                    .componentAction(sduiModel, action)
                    .withTouchFeedback()
            Row(
                modifier = modifier,
                verticalAlignment = alignment,
            ) {
                for (child in children) {
                    // Children are composed in list order; the scope argument received by this
                    // method is not forwarded.
                    child.Compose(
                        sduiModel,
                        SpacerScope(rowScope = this),
                    )
                }
            }
        }
    }

    @Composable
    override fun renderCompose(sduiModel: DashboardDependencies) {
        // Same entry point as the list layout: the renderer passes itself to UIWidget.
        UIWidget(this, sduiModel)
    }
}
