package com.caltavik.android.modules.content.detail.fragment.detail

import app.util.handleThrowable

/**
 * Forwards every throwable to handleThrowable, the same as the other handleThrowable objects in
 * this package.
 */
internal object ThrowableReporter : (Throwable) -> Unit {
    /**
     * Used as an error callback. Every throwable is passed unchanged to handleThrowable.
     */
    override fun invoke(p1: Throwable) {
        // Delegate to the shared throwable handler with its default tag
        handleThrowable(p1)
    }
}
