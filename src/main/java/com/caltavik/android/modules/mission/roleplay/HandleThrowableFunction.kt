/*
 * Adapts handleThrowable into a function object, passing each throwable straight to it.
 */
package com.caltavik.android.modules.mission.roleplay

import app.util.handleThrowable

internal object HandleThrowableFunction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        handleThrowable(throwable)
    }
}
