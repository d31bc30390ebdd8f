package ralvolor

import android.view.View
import com.caltavik.felix.widget.beans.dashboard.Align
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
     * The View text alignment for the style's align (the HTML text widget sets it as textAlignment):
     * centre, end for trailing, else start.
     */
    fun lineHeight(style: ViewStyle?): Int = when (style?.align) {
        Align.Center -> View.TEXT_ALIGNMENT_CENTER
        Align.Trailing -> View.TEXT_ALIGNMENT_VIEW_END
        else -> View.TEXT_ALIGNMENT_VIEW_START
    }

    fun fromPercentage(percentage: Float): Float = percentage.percentToDp()
}
