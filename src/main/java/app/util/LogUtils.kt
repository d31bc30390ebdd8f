/*
 * Tagged logging helpers over Timber at debug, info, warning and error levels; the warning helper
 * can append the current call stack.
 */
package app.util

fun logDebug(logTag: String, message: String) {
    // Passing the message as a %s argument keeps any % in it from being read as a format
    // specifier.
    timber.log.Timber.tag(logTag).d("%s", "$message")
}

fun logException(logTag: String, throwable: Throwable?, message: String = " ") {
    timber.log.Timber.tag(logTag).e(throwable, message)
}

fun logInfo(logTag: String, message: String) {
    timber.log.Timber.tag(logTag).i("%s", message)
}

fun logWithStack(logTag: String, message: String, printStack: Boolean = false) {
    timber.log.Timber.tag(logTag).w("%s", "$message${buildStackSuffix(printStack)}")
}

private fun buildStackSuffix(printStack: Boolean): String {
    if (!printStack) {
        return ""
    }
    // The exception is never thrown; it only captures the current stack, so the first frames are
    // this helper and logWithStack.
    val throwable = IllegalStateException("Some")
    val stackTrace = throwable.stackTrace.map { it.toString() + "\n" }
    // Each frame already ends in a newline, and joinToString adds ", " between frames.
    return " - ${stackTrace.joinToString()}"
}

/**
 * The same logging calls in the LogUtils.x form, with the tag first.
 */
object LogUtils {
    fun logWithStack(logTag: String, message: String, printStack: Boolean = false) =
        app.util.logWithStack(logTag, message, printStack)

    /**
     * log and i both call logWithStack without a stack, so both log at warning level.
     */
    fun log(logTag: String, message: String) = app.util.logWithStack(logTag, message)

    fun i(logTag: String, message: String) = app.util.logWithStack(logTag, message)

    fun logDebug(logTag: String, message: String) = app.util.logDebug(logTag, message)

    fun logException(logTag: String, throwable: Throwable?, message: String = " ") =
        app.util.logException(logTag, throwable, message)

    fun logError(logTag: String, throwable: Throwable?) = app.util.logException(logTag, throwable)

    fun logError(logTag: String, message: String) = app.util.logException(logTag, null, message)
}
