/*
 * Formats a Double with at most the given number of decimals in the default locale, e.g. 1234.5678
 * with 2 gives "1,234.57" in a US locale.
 */
package app.util2

import java.text.DecimalFormat

fun Double.formatWithFractionDigits(numberOfFractionDigits : Int): String{
    val decimalFormat = DecimalFormat()
    decimalFormat.maximumFractionDigits = numberOfFractionDigits
    return decimalFormat.format(this)
}

@JvmName("formatWithFractionDigitsOf")
fun formatWithFractionDigits(value: Double, numberOfFractionDigits: Int): String = value.formatWithFractionDigits(numberOfFractionDigits)
