package numbers

import kotlin.math.roundToInt

object MathUtils {

    /** Rounds half up to the nearest whole number, e.g. 66.5 to 67 and 66.4 to 66. */
    fun roundToInt(value: Double): Int = value.roundToInt()
}
