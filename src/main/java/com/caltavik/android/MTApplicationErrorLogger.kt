/*
 * Writes a failed user-context initialization to Timber as an error with its throwable.
 */
package com.caltavik.android

import timber.log.Timber

internal object MTApplicationErrorLogger {
    fun logError(e: Throwable) {
        Timber.e(e, "user context Init failed")
    }
}
