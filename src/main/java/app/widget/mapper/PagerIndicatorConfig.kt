package app.widget.mapper

import d0.g_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Shape

/**
 * The constructor is private, so instances come only from createDefault.
 */
class PagerIndicatorConfig private constructor(
    val bottomPadding: Float,
    val intraPadding: Float,
    val width: Float,
    val height: Float,
    val shape: Shape,
) {

    /**
     * equals and hashCode cover the same five fields. A field added to one must be added to the
     * other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagerIndicatorConfig) return false
        if (!Dp.i(bottomPadding, other.bottomPadding)) return false
        if (!Dp.i(intraPadding, other.intraPadding)) return false
        if (!Dp.i(width, other.width)) return false
        if (!Dp.i(height, other.height)) return false
        if (shape != other.shape) return false
        return true
    }

    override fun hashCode(): Int {
        var result = Dp.j(bottomPadding)
        result = 31 * result + Dp.j(intraPadding)
        result = 31 * result + Dp.j(width)
        result = 31 * result + Dp.j(height)
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String {
        return "PagerIndicatorConfig(bottomPadding=${Dp.k(bottomPadding)}, intraPadding=${Dp.k(intraPadding)}, width=${Dp.k(width)}, height=${Dp.k(height)}, shape=$shape)"
    }

    companion object DEFAULT {

        fun createDefault(): PagerIndicatorConfig {
            // Bottom padding reuses the width value built from 12f.
            val width = Dp.g(12f)
            return PagerIndicatorConfig(
                bottomPadding = width,
                intraPadding = Dp.g(2f),
                width = width,
                height = Dp.g(4f),
                shape = g_2.a(50)
            )
        }
    }

}
