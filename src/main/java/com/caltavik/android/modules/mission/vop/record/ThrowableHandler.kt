/*
 * Error callback that hands any Throwable to the handleThrowable helper. invoke only delegates to
 * handleError.
 */
package com.caltavik.android.modules.mission.vop.record

import app.util.handleThrowable

internal object ThrowableHandler : Function1<Throwable, Unit> {
    fun handleError(throwable: Throwable) {
        handleThrowable(throwable)
    }

    override fun invoke(p1: Throwable) {
        handleError(p1)
    }
}
