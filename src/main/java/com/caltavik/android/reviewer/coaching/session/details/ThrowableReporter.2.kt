package com.caltavik.android.reviewer.coaching.session.details

import app.util.handleThrowable

/**
 * Sends every throwable to handleThrowable; nothing is rethrown or returned.
 */
internal object ThrowableReporter : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        handleThrowable(throwable)
    }
}
