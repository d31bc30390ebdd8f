package com.caltavik.android.reviewer.coaching.session.details

import app.util.handleThrowable

/**
 * Function object, so it can be passed wherever a (Throwable) -> Unit handler is expected.
 * Sends every throwable to handleThrowable; nothing is rethrown or returned.
 */
internal object ThrowableReporter : (Throwable) -> Unit {
    override fun invoke(
        throwable: Throwable,
    ) {
        handleThrowable(throwable)
    }
}
