package com.caltavik.android.modules.content.detail.fragment.detail

import app.util.handleThrowable

/**
 * Used as an error callback. Every throwable is passed unchanged to handleThrowable, and nothing
 * is rethrown here.
 */
internal object ThrowableHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Delegate to the shared throwable handler with its default tag
        handleThrowable(p1)
    }
}
