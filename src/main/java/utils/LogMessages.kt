package utils

import timber.log.Timber

/** A debug line of the app's log under [tag]. */
fun logMessage(tag: String, message: String) = Timber.tag(tag).d(message)

/** An error of the app's log with [message]. */
fun logException(throwable: Throwable, message: String) = Timber.e(throwable, message)
