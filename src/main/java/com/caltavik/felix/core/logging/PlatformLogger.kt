/*
 * Forwards log calls to the FullStory InstrumentInjector at debug, info and error levels, with or
 * without a throwable, and drops every call while enabled is false.
 */
package com.caltavik.felix.core.logging

import com.fullstory.instrumentation.InstrumentInjector

internal class PlatformLogger {
    fun d(tag: String, message: String) {
        if (enabled) {
            InstrumentInjector.log_d(tag, message)
        }
    }

    fun i(tag: String, message: String) {
        if (enabled) {
            InstrumentInjector.log_i(tag, message)
        }
    }

    fun e(tag: String, message: String) {
        if (enabled) {
            InstrumentInjector.log_e(tag, message)
        }
    }

    fun d(tag: String, message: String, exception: Throwable) {
        if (enabled) {
            InstrumentInjector.log_d(tag, message, exception)
        }
    }

    fun i(tag: String, message: String, exception: Throwable) {
        if (enabled) {
            InstrumentInjector.log_i(tag, message, exception)
        }
    }

    fun e(tag: String, message: String, exception: Throwable) {
        if (enabled) {
            InstrumentInjector.log_e(tag, message, exception)
        }
    }

    /**
     * Starts true, so logging is on until Logger.enabled sets it false; this plain var is read on
     * each call without synchronization.
     */
    var enabled: Boolean = true
}
