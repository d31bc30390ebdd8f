/*
 * Passes each received Throwable straight to the imported handleThrowable function.
 */
package com.caltavik.android.modules.mission.vop.record

import app.util.handleThrowable

internal object ThrowableHandlerReference : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        handleThrowable(error)
    }

}
