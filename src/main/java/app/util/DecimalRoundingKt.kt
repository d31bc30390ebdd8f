/*
 * Rounds a float to at most one decimal by formatting it with the pattern and parsing the text
 * back.
 */
package app.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Float.roundToOneDecimal(): Float {
    val df = DecimalFormat("#.#")
    // English symbols keep the separator a dot, so toFloat can parse the text.
    df.decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH)
    return df.format(this).toFloat()
}
