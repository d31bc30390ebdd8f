package com.caltavik.android.modules.asset

import app.util.handleThrowable

/**
 * Same behavior as ThrowableLogger: every throwable goes to handleThrowable.
 */
object ThrowableReporter : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        reportThrowable(throwable)
    }

    fun reportThrowable(throwable: Throwable) {
        handleThrowable(throwable)
    }
}
