/*
 * Forwards any throwable to handleThrowable, the same handling ThrowableLogger applies.
 */
package com.caltavik.android.reviewer.coaching.session.details

import app.util.handleThrowable

internal object ThrowableNotifier : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        handleThrowable(throwable)
    }
}
