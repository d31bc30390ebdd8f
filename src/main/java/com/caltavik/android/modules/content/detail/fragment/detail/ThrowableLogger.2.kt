package com.caltavik.android.modules.content.detail.fragment.detail

import app.util.handleThrowable

internal class ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Every throwable is passed unchanged to handleThrowable.
        handleThrowable(p1)
    }
}
