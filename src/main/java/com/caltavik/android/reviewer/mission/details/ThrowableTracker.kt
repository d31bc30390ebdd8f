/*
 * Delegates each throwable to handleThrowable. The invoke operator only forwards to handleError,
 * which makes that call.
 */
package com.caltavik.android.reviewer.mission.details

import app.util.handleThrowable

object ThrowableTracker : (Throwable) -> Unit {
    fun handleError(throwable: Throwable) {
        handleThrowable(throwable)
    }

    override fun invoke(throwable: Throwable) {
        handleError(throwable)
    }
}
