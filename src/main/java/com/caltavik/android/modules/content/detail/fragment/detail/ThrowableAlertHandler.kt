/*
 * Passes every throwable straight to the shared handleThrowable utility, adding nothing.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import app.util.handleThrowable

internal object ThrowableAlertHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = handleThrowable(throwable)
}
