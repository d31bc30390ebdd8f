package app.util

import logging.Logger2

/**
 * Debug log lines, with or without a tag of their own.
 */
object AppLogger {
    fun log(message: String) = Logger2.logMessage(message)

    fun log(tag: String, message: String) = Logger2.tag(tag).logMessage(message)
}
