package logging

/**
 * Logs a debug message.
 */
fun logMessage(message: String) = Logger2.logMessage(message)
