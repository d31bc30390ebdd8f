/*
 * Wraps handleThrowable as an object so it can be passed as a (Throwable) -> Unit callback.
 */
package com.caltavik.android.modules.asset.quaranex

import app.util.handleThrowable

object HandleThrowableFunction: (Throwable) -> Unit {
    fun handleError(it: Throwable) {
        handleThrowable(it)
    }

    override fun invoke(p1: Throwable) {
        handleError(p1)
    }
}
