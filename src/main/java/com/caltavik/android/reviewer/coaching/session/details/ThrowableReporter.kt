package com.caltavik.android.reviewer.coaching.session.details

import errorhandling.handleThrowable

/**
 * Function object, so it can be passed wherever a (Throwable) -> Unit handler is expected.
 */
internal object ThrowableReporter : (Throwable) -> Unit {
    override fun invoke(
        throwable: Throwable,
    ) {
        handleThrowable(throwable)
    }
}
