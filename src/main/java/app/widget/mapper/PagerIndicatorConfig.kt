package app.widget.mapper

import d0.g_2
import n2.h_2
import z0.j1_2

/**
 * The constructor is private, so instances come only from createDefault.
 */
class PagerIndicatorConfig private constructor(
    val bottomPadding: Float,
    val intraPadding: Float,
    val width: Float,
    val height: Float,
    val shape: j1_2,
) {

    /**
     * equals and hashCode cover the same five fields. A field added to one must be added to the
     * other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagerIndicatorConfig) return false
        if (!h_2.i(bottomPadding, other.bottomPadding)) return false
        if (!h_2.i(intraPadding, other.intraPadding)) return false
        if (!h_2.i(width, other.width)) return false
        if (!h_2.i(height, other.height)) return false
        if (shape != other.shape) return false
        return true
    }

    override fun hashCode(): Int {
        var result = h_2.j(bottomPadding)
        result = 31 * result + h_2.j(intraPadding)
        result = 31 * result + h_2.j(width)
        result = 31 * result + h_2.j(height)
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String {
        return "PagerIndicatorConfig(bottomPadding=${h_2.k(bottomPadding)}, intraPadding=${h_2.k(intraPadding)}, width=${h_2.k(width)}, height=${h_2.k(height)}, shape=$shape)"
    }

    companion object DEFAULT {

        fun createDefault(): PagerIndicatorConfig {
            // Bottom padding reuses the width value built from 12f.
            val width = h_2.g(12f)
            return PagerIndicatorConfig(
                bottomPadding = width,
                intraPadding = h_2.g(2f),
                width = width,
                height = h_2.g(4f),
                shape = g_2.a(50)
            )
        }
    }

}
