package com.caltavik.android.modules.mission.roleplay

import app.util.handleThrowable

// Reports errors raised by the fragment's streams.
internal object ThrowableHandlerRef3 : (Throwable) -> Unit {
    /**
     * Forwards every error unchanged to handleThrowable and rethrows nothing itself.
     */
    override fun invoke(p0: Throwable) {
        handleThrowable(p0)
    }
}
