/*
 * Holds pager indicator geometry: padding, dot size and shape. Equality, hashing and the string
 * form all cover the same five fields in the same order. The constructor is private, so instances
 * come only from the companion's factory.
 */
package app.widget.mapper

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Shape

/**
 * Dimensions are stored as plain floats taken from Dp values, not as Dp.
 */
class PagerIndicatorConfig private constructor(
    val bottomPadding: Float,
    val intraPadding: Float,
    val width: Float,
    val height: Float,
    val shape: Shape,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagerIndicatorConfig) return false
        if (bottomPadding != other.bottomPadding) return false
        if (intraPadding != other.intraPadding) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (shape != other.shape) return false
        return true
    }

    /**
     * Uses the same fields as equals with the usual multiplier of 31, so configs that compare
     * equal hash equal.
     */
    override fun hashCode(): Int {
        var result = bottomPadding.hashCode()
        result = 31 * result + intraPadding.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String {
        return "PagerIndicatorConfig(bottomPadding=${bottomPadding}, intraPadding=${intraPadding}, width=${width}, height=${height}, shape=$shape)"
    }

    /**
     * The companion is named DEFAULT, so the factory can also be reached as
     * PagerIndicatorConfig.DEFAULT.createDefault(). Each call builds a new instance.
     */
    companion object DEFAULT {

        fun createDefault(): PagerIndicatorConfig {
            // Dp(12f).value is 12f, and this value serves as both the bottom padding and the
            // width.
            val width = Dp(12f).value
            return PagerIndicatorConfig(
                bottomPadding = width,
                intraPadding = Dp(2f).value,
                width = width,
                height = Dp(4f).value,
                shape = RoundedCornerShape(50)
            )
        }
    }

}
