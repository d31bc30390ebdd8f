/*
 * Sends any throwable to the shared handleThrowable helper. Invoking the object and calling
 * handleError do the same.
 */
package com.caltavik.android.reviewer.mission.details

import app.util.handleThrowable

object ThrowableLogger : (Throwable) -> Unit {
    fun handleError(throwable: Throwable) {
        handleThrowable(throwable)
    }

    override fun invoke(throwable: Throwable) {
        handleError(throwable)
    }
}
