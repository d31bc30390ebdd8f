/*
 * Routes each throwable to the shared handleThrowable utility, nothing more.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import app.util.handleThrowable

internal object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        handleThrowable(p1)
    }
}
