package ralvolor

import android.content.res.Resources
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.caltavik.felix.widget.beans.dashboard.Align
import com.caltavik.felix.widget.beans.dashboard.Component
import com.caltavik.felix.widget.beans.dashboard.ViewCornerRadius
import com.caltavik.felix.widget.beans.dashboard.ViewStyle

/**
 * A percentage (0-100) of the screen width, in dp.
 */
fun Float.percentToDp(): Float {
    val metrics = Resources.getSystem().displayMetrics
    return metrics.widthPixels / metrics.density * this / 100f
}

fun Float.percentageToDp(): Float = percentToDp()

fun Float.toPercentSize(): Float = percentToDp()

/**
 * "#RRGGBB" or "#AARRGGBB" as a compose colour; null or unparsable text gives Transparent.
 */
fun String?.parseColor(): Color = ColorUtils.parseColor(this)

fun String?.getColor(): Color = parseColor()

fun String?.toColor(): Color = parseColor()

/**
 * Rounds the listed corners (topLeft, topRight, bottomLeft, bottomRight) by radius dp; with no
 * corner list every corner is rounded. A null radius gives square corners.
 */
fun ViewCornerRadius?.toCornerRadius(): Shape {
    val radius = (this?.radius ?: 0f).dp
    val corners = this?.corners
    fun corner(name: String) = if (corners.isNullOrEmpty() || corners.contains(name)) radius else 0.dp
    return RoundedCornerShape(
        topStart = corner("topLeft"),
        topEnd = corner("topRight"),
        bottomEnd = corner("bottomRight"),
        bottomStart = corner("bottomLeft"),
    )
}

fun ViewCornerRadius?.toCornerShape(): Shape = toCornerRadius()

/**
 * The number in the text, or 0 when it is not one.
 */
fun String.parseFloat(): Float = toFloatOrNull() ?: 0f

/**
 * The font size of the style, 12 when none is set.
 */
fun fontSize(style: ViewStyle?): Int = (style?.font?.size ?: StyleParser.DEFAULT_FONT_SIZE).toInt()

private val Component.align: Align?
    get() = layout?.style?.align

/**
 * Horizontal alignment of the component's children: leading, center or trailing.
 */
val Component.combinedAlignment: Alignment.Horizontal
    get() = when (align) {
        Align.Center -> Alignment.CenterHorizontally
        Align.Trailing -> Alignment.End
        else -> Alignment.Start
    }

/**
 * Alignment of stacked children: each of leading, trailing, top, bottom and center.
 */
val Component.alignment: Alignment
    get() = when (align) {
        Align.Center -> Alignment.Center
        Align.Trailing -> Alignment.CenterEnd
        Align.Top -> Alignment.TopCenter
        Align.Bottom -> Alignment.BottomCenter
        Align.Leading -> Alignment.CenterStart
        else -> Alignment.TopStart
    }

/**
 * Vertical alignment of a row's children: top, center or bottom.
 */
fun Component.toAlignment(): Alignment.Vertical = when (align) {
    Align.Center -> Alignment.CenterVertically
    Align.Bottom -> Alignment.Bottom
    else -> Alignment.Top
}
