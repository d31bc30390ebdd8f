package ralvolor

import com.caltavik.felix.widget.beans.dashboard.ViewStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Reads the style values of a dashboard component into the units the widgets draw with.
 */
object StyleParser {
    const val DEFAULT_FONT_SIZE = 12f

    fun toComposeColor(color: String?): Color = ColorUtils.parseColor(color)

    fun toColorInt(color: String?): Int = toComposeColor(color).toArgb()

    fun fontSize(style: ViewStyle?): Float = style?.font?.size ?: DEFAULT_FONT_SIZE

    /**
     * The line height, in sp, for the style's font size: 1.5 times the font size.
     */
    fun lineHeight(style: ViewStyle?): Float = fontSize(style) * 1.5f

    fun fromPercentage(percentage: Float): Float = percentage.percentToDp()
}
