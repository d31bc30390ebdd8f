/*
 * Passes every throwable to handleThrowable; invoke and trackThrowable do the same thing.
 */
package com.caltavik.android.modules.asset

import app.util.handleThrowable

object ThrowableTracker : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        trackThrowable(throwable)
    }

    fun trackThrowable(throwable: Throwable) {
        handleThrowable(throwable)
    }
}
