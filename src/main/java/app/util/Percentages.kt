/*
 * Percentage helpers that return 0 for a zero total instead of dividing. percentInt truncates, so
 * 2 of 3 gives 66.
 */
package app.util

fun percent(part: Double, total: Double): Double {
    if (total == 0.0) return 0.0
    return (part * 1.0) / total * 100
}

fun percentInt(part: Long, total: Long): Int {
    return if (total == 0L) 0 else ((part.toDouble() / total) * 100).toInt()
}

/**
 * The same calculations in the Percentages.x form.
 */
object Percentages {
    fun percentInt(part: Long, total: Long): Int = app.util.percentInt(part, total)
}
