package common

import java.util.concurrent.TimeUnit

/** A time in milliseconds, in whole seconds (the coaching filters' date range, as the sessions' queries take it). */
fun Long.toSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(this)
