package app.util

import logging.Logger2

/**
 * The shared end point for errors that a stream, callback or coroutine catches instead of
 * letting them crash the app: the throwable is logged as an error, with the message if given.
 */
fun handleThrowable(throwable: Throwable, message: String = "") {
    Logger2.e(throwable, message)
}

fun logThrowable(throwable: Throwable) {
    Logger2.e(throwable)
}
