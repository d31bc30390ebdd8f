/*
 * Lays out child renderers as a grid of fixed-width cells sized from the screen width minus
 * horizontal padding. Items per row comes from the available width divided by the item width, then
 * is lowered until items plus spacing fit. The row count is the ceiling of children over items per
 * row, capped by an optional maximum, and children past that cap are not drawn. Each row fills its
 * slots in order and fills empty trailing slots with weighted spacers.
 */
package app.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.dashboard4.DashboardDependencies
import app.widget2.WidgetRenderer
import com.caltavik.android.widget.ui.SpacerScope
import com.caltavik.felix.widget.beans.dashboard.GridLayoutConfig
import com.caltavik.felix.widget.beans.dashboard.ViewBorder

data class GridLayout(
    private val isVisible: Boolean,
    private val padding: PaddingValues,
    private val height: Float?,
    private val width: Float?,
    private val bgColor: Color,
    private val bgShape: Shape,
    private val border: ViewBorder?,
    private val key: String,
    private val gridLayoutConfig: GridLayoutConfig?,
    private val children: List<WidgetRenderer>
) : WidgetRenderer {
    @Composable
    override fun Compose(
        sduiModel: DashboardDependencies,
        spacerScope: SpacerScope?
    ) {
        // Hidden or childless grids emit nothing, not even their padding.
        if (!isVisible) return
        if (children.isEmpty()) return
        val childCount = children.size
        // Width and spacing are read as dp; a missing config gives one-dp items with no spacing.
        val itemWidth = gridLayoutConfig?.itemWidth ?: 1
        val itemSpacing = gridLayoutConfig?.itemMinimumIntraSpacing ?: 0
        val maxRows = gridLayoutConfig?.maxRowCount
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val leftPadding = padding.calculateLeftPadding(LayoutDirection.Ltr).value
        val rightPadding = padding.calculateRightPadding(LayoutDirection.Ltr).value
        val availableWidthDp = screenWidthDp - (leftPadding + rightPadding)
        // Example: a 360 dp screen with 16 dp padding on each side leaves 328 dp, so 100 dp items
        // give 3 per row; the result is never below 1.
        var effectiveItemsPerRow = (availableWidthDp / itemWidth).toInt().coerceAtLeast(1)
        // Drop items per row while the spacing between items would overflow the available width
        while (effectiveItemsPerRow > 1 && itemWidth * effectiveItemsPerRow + ((effectiveItemsPerRow - 1) * itemSpacing) > availableWidthDp) {
            // Continuing the example with 20 dp spacing, 3*100+2*20 = 340 exceeds 328, so the
            // count drops to 2, where 240 fits.
            effectiveItemsPerRow -= 1
        }
        // Ceiling division: 5 children at 2 per row give (4/2)+1 = 3 rows.
        val actualRowCount = if (childCount == 0) 0 else ((childCount - 1) / effectiveItemsPerRow) + 1
        // With maxRows 2, the third row is skipped, so the fifth child never renders.
        val effectiveRowCount = if (maxRows != null && actualRowCount > maxRows) maxRows else actualRowCount
        repeat(effectiveRowCount) { rowIndex ->
            Row(
                modifier = Modifier
                    .padding(
                        start = leftPadding.dp,
                        end = rightPadding.dp
                    )
                    .fillMaxWidth()
            ) {
                repeat(effectiveItemsPerRow) { columnIndex ->
                    val childIndex = (rowIndex * effectiveItemsPerRow) + columnIndex
                    if (childIndex < childCount) {
                        Box(
                            modifier = Modifier
                                .width(itemWidth.dp)
                        ) {
                            children[childIndex].renderCompose(sduiModel)
                        }
                        // Spacing goes only between slots, never after the last one.
                        if (columnIndex < effectiveItemsPerRow - 1) {
                            Spacer(modifier = Modifier.defaultMinSize(minWidth = itemSpacing.dp))
                        }
                    } else {
                        // Empty slots in the final row absorb the leftover width, so the placed
                        // items stay at the start.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }

}
