/*
 * Formats an integer with the ICU number format for the default locale, grouping digits only when
 * asked. Below API 24 it falls back to plain toString, which never groups. The extension gives the
 * same result as a receiver call.
 */
package app.util

import android.icu.text.NumberFormat
import android.os.Build

object NumberFormatting {
    @JvmStatic
    fun formatNumber(number: Int, groupDigits: Boolean = false): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.icu.text.NumberFormat.getInstance().apply { isGroupingUsed = groupDigits }.format(number)
        } else {
            number.toString()
        }
    }
}

/**
 * Receiver form of NumberFormatting.formatNumber: 1200.formatNumber() gives "1200".
 */
fun Int.formatNumber(groupDigits: Boolean = false): String = NumberFormatting.formatNumber(this, groupDigits)
