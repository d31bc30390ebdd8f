package com.caltavik.android.reviewer.coaching.session.details

import app.util.handleThrowable

/**
 * Stateless singleton, so one instance can serve wherever a (Throwable) -> Unit callback is
 * expected.
 */
internal object ThrowableHandlerFunction: (Throwable) -> Unit {
    fun handleThrowable(throwable: Throwable){
        // Delegates to the shared top-level handler, leaving its message argument at its default.
        app.util.handleThrowable(throwable)
    }

    override fun invoke(p1: Throwable) {
        handleThrowable(p1)
    }
}
