/*
 * Passes a throwable to handleThrowable, whether invoked as a function value or called through
 * report.
 */
package com.caltavik.android.modules.entity.details.mission

import app.util.handleThrowable

internal object ThrowableReporter : (Throwable) -> Unit by { e: Throwable -> handleThrowable(e) } {
    fun report(e: Throwable) {
        handleThrowable(e)
    }
}
