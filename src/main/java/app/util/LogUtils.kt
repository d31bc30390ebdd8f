package app.util

fun logDebug(logTag: String, message: String) {
    rb0.a_2.k(logTag).d("%s", "$message")
}

fun logException(logTag: String, throwable: Throwable?, message: String = " ") {
    rb0.a_2.k(logTag).f(throwable, message)
}

fun logWithStack(logTag: String, message: String, printStack: Boolean = false) {
    rb0.a_2.k(logTag).j("%s", "$message${buildStackSuffix(printStack)}")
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
