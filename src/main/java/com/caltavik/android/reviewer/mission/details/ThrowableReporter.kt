/*
 * Hands every throwable to the shared handleThrowable helper, whether it is invoked directly or
 * through handleError.
 */
package com.caltavik.android.reviewer.mission.details

import app.util.handleThrowable

object ThrowableReporter : (Throwable) -> Unit {
    fun handleError(throwable: Throwable) {
        handleThrowable(throwable)
    }

    override fun invoke(throwable: Throwable) {
        handleError(throwable)
    }
}
