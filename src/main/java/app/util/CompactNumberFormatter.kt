/*
 * Shortens a count to a value scaled by powers of a thousand, with a k, M, B or T suffix.
 */
package app.util

import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

object CompactNumberFormatter {
    private val suffixes = arrayOf(' ', 'k', 'M', 'B', 'T')

    fun formatCompact(number: Long, pattern: String): String {
        val numValue = number.toDouble()
        val value: Int = floor(log10(numValue)).toInt()
        val base: Int = value / 3
        // With pattern "#.#", 1500 gives value 3 and base 1, so "1.5k". Below 1000, or from 10^15
        // upward, the number is shown whole with grouping.
        return if (value >= 3 && base < suffixes.size) {
            DecimalFormat(pattern).format(numValue / 10.0.pow((base * 3).toDouble())) + suffixes[base]
        } else {
            DecimalFormat("#,##0").format(number)
        }
    }
}
