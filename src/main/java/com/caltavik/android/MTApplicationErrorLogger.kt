package com.caltavik.android

import rb0.a_2

internal object MTApplicationErrorLogger {
    /**
     * The message is fixed, so it only describes a user context initialisation failure.
     */
    fun logError(e: Throwable) {
        a_2.f(e, "user context Init failed")
    }
}
