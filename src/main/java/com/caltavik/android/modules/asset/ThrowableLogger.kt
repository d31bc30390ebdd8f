/*
 * Passes every throwable to handleThrowable; invoke and logThrowable do the same thing.
 */
package com.caltavik.android.modules.asset

import app.util.handleThrowable

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logThrowable(throwable)
    }

    fun logThrowable(throwable: Throwable) {
        handleThrowable(throwable)
    }
}
