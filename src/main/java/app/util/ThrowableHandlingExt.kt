package app.util

/**
 * Receiver form of handleThrowable, for error lambdas: { it.handleThrowable() }.
 */
fun Throwable.handleThrowable() = handleThrowable(this, "")
