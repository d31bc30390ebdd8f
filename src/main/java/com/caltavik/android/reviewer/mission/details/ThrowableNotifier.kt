/*
 * Passes each throwable straight to handleThrowable. Calling the object as a function is identical
 * to calling handleError.
 */
package com.caltavik.android.reviewer.mission.details

import app.util.handleThrowable

object ThrowableNotifier : (Throwable) -> Unit {
    fun handleError(throwable: Throwable) {
        handleThrowable(throwable)
    }

    override fun invoke(throwable: Throwable) {
        handleError(throwable)
    }
}
