package utils

import app.util2.toMillis as millis
import java.util.Date

/** An epoch time in milliseconds: a time in seconds (below 10^12) is converted. */
fun Long.toMillis(): Long = millis

/** The date of an epoch time in seconds or milliseconds; null for none. */
fun Long?.toDate(): Date? = this?.let { Date(it.toMillis()) }
