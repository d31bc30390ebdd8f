/*
 * Exposes static debug, info and error logging through one shared PlatformLogger, and lets callers
 * turn all output on or off through enabled, which reads and writes that same logger's flag.
 */
package com.caltavik.felix.core.logging

class Logger {
    companion object {
        private val platformLogger = PlatformLogger()
        fun d(tag: String, message: String, throwable: Throwable? = null) {
            // A non-null throwable selects the three-argument overload; otherwise the two-argument
            // one is called.
            throwable?.let {
                platformLogger.d(tag, message, throwable)
            } ?: platformLogger.d(tag, message)
        }


        fun i(tag: String, message: String, throwable: Throwable? = null) {
            throwable?.let {
                platformLogger.i(tag, message, throwable)
            } ?: platformLogger.i(tag, message)
        }

        fun e(tag: String, message: String, throwable: Throwable? = null) {
            throwable?.let {
                platformLogger.e(tag, message, throwable)
            } ?: platformLogger.e(tag, message)
        }

        var enabled: Boolean
            get() = platformLogger.enabled
            set(value) {
                platformLogger.enabled = value
            }
    }
}
