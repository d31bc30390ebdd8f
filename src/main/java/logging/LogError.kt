package logging

import error.reporting.reportThrowable

/**
 * Logs an error message.
 */
fun logError(message: String) = Logger2.logError(message)

/**
 * Logs a throwable as an error, with the message if given.
 */
fun logError(throwable: Throwable?, message: String = "") = Logger2.e(throwable, message)

/**
 * Logs a throwable as an error under the given tag, with the message if given.
 */
fun logError(tag: String, throwable: Throwable?, message: String = "") = Logger2.tag(tag).e(throwable, message)

/**
 * Logs a throwable of a page as an error and reports it with where it was seen and what it touched.
 */
fun logError(throwable: Throwable, pageName: String, visibility: app.tracking.error.ErrorVisibility,
    source: app.tracking.error.ErrorSource, functionName: String) {
    Logger2.e(throwable, "$pageName $functionName")
    throwable.reportThrowable(pageName, visibility, source, functionName)
}
