/*
 * Computes how far a lazy list item's current offset is from the position that a caller-supplied
 * function picks for it inside the viewport, measured along the list's main axis.
 */
package animation

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.unit.Density

internal fun Density.calculateItemOffset(
    layoutInfo: LazyListLayoutInfo,
    item: LazyListItemInfo,
    positionInLayout: (Density, Float, Float) -> Float
): Float {
    // Usable length excludes both content paddings, e.g. a 1000 px tall vertical list with 50 px
    // padding on each side gives 900.
    val viewportSize =
        mainAxisLength(layoutInfo) - layoutInfo.beforeContentPadding - layoutInfo.afterContentPadding

    val desiredDistance =
        positionInLayout(this, viewportSize.toFloat(), item.size.toFloat())
    // If positionInLayout returns 350 for an item at offset 500, the result is 150.
    return item.offset - desiredDistance
}

private fun mainAxisLength(layoutInfo: LazyListLayoutInfo): Int {
    // Only Vertical uses the height; any other orientation uses the width.
    return when (layoutInfo.orientation) {
        Orientation.Vertical -> layoutInfo.viewportSize.height
        else -> layoutInfo.viewportSize.width
    }
}
