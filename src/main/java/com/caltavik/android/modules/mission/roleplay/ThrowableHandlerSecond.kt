/*
 * Routes any incoming Throwable directly into handleThrowable, doing nothing else.
 */
package com.caltavik.android.modules.mission.roleplay

import app.util.handleThrowable

internal object ThrowableHandlerSecond : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        handleThrowable(p1)
    }
}
