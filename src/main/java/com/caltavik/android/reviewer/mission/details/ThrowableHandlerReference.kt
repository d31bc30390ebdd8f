/*
 * Function object that forwards any Throwable to app.util.handleThrowable wherever a (Throwable)
 * -> Unit is expected.
 */
package com.caltavik.android.reviewer.mission.details

object ThrowableHandlerReference: Function1<Throwable, Unit> {
    fun handleThrowable(throwable: Throwable) {
        app.util.handleThrowable(throwable)
    }

    override fun invoke(throwable: Throwable) {
        handleThrowable(throwable)
    }
}
