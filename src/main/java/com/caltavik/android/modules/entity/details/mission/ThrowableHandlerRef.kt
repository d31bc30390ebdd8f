/*
 * Passes a throwable to handleThrowable, whether invoked as a function value or called through
 * handle.
 */
package com.caltavik.android.modules.entity.details.mission

import app.util.handleThrowable

internal object ThrowableHandlerRef : (Throwable) -> Unit by { throwable: Throwable -> handleThrowable(throwable) } {
    fun handle(throwable: Throwable) {
        handleThrowable(throwable)
    }
}
