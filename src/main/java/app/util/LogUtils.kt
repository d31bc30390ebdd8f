package app.util

fun logDebug(logTag: String, message: String) {
    timber.log.Timber.tag(logTag).d("%s", "$message")
}

fun logException(logTag: String, throwable: Throwable?, message: String = " ") {
    timber.log.Timber.tag(logTag).e(throwable, message)
}

fun logWithStack(logTag: String, message: String, printStack: Boolean = false) {
    timber.log.Timber.tag(logTag).w("%s", "$message${buildStackSuffix(printStack)}")
}

private fun buildStackSuffix(printStack: Boolean): String {
    if (!printStack) {
        return ""
    }
    // Never thrown. It only captures the current call stack for the suffix.
    val throwable = IllegalStateException("Some")
    val stackTrace = throwable.stackTrace.map { it.toString() + "\n" }
    // Each frame ends with a newline, and joinToString also puts ", " between frames.
    return " - ${stackTrace.joinToString()}"
}
