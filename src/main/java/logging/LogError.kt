package logging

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
