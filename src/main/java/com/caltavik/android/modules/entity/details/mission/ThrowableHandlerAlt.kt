/*
 * Passes a throwable to handleThrowable, whether invoked as a function value or called through
 * handle.
 */
package com.caltavik.android.modules.entity.details.mission

import app.util.handleThrowable

internal object ThrowableHandlerAlt : (Throwable) -> Unit by { e: Throwable ->
    handleThrowable(e)
} {
    fun handle(throwable: Throwable) {
        handleThrowable(throwable)
    }
}
