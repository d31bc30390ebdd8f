/*
 * Converts between millisecond and second timestamps, rounds up to whole seconds and measures
 * elapsed time.
 */
package app.util2

import app.util.DateTimeUtils
import java.util.Date
import kotlin.math.ceil

val Long.toSeconds: Long get() = this / 1000

/**
 * For example, 1001 gives 2000, while 1000 stays 1000.
 */
val Long.roundUpToSeconds: Long get() = ceil(this.toDouble() / 1000.0).toLong() * 1000

/**
 * The stored time goes through toMillis first, so a value in seconds also works.
 */
val Long.elapsedMillisSince: Long get() = System.currentTimeMillis() - this.toMillis

fun Long?.toDate(): Date? {
    if (this == null) return null
    return DateTimeUtils.secondsToDate(this)
}

// Values below 10^12 are taken as seconds and converted to milliseconds
val Long.toMillis: Long get() {
    // For example, 1500 becomes 1500000, while 1500000000000 is left unchanged.
    return if (this < 1000000000000L) this * 1000L else this
}
