package app.upload3

/** The function form of [Throwable.isTransientError], for retry predicates. */
fun isTransientError(error: Throwable) = error.isTransientError()
