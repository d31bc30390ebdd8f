package ralvolor

import androidx.compose.ui.graphics.Color

object ColorUtils {
    /**
     * "#RRGGBB" or "#AARRGGBB" (also the colour names android knows) as a compose colour; null or
     * unparsable text gives Transparent.
     */
    fun parseColor(color: String?): Color =
        if (color.isNullOrBlank()) Color.Transparent
        else try {
            Color(android.graphics.Color.parseColor(color))
        } catch (e: IllegalArgumentException) {
            Color.Transparent
        }
}
