package com.caltavik.android.modules.mission.roleplay

import util.handleThrowable

/**
 * Wraps handleThrowable so it can be passed where a function value is expected.
 */
internal object HandleThrowableFunction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        handleThrowable(throwable)
    }
}
