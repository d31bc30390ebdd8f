/*
 * Logs a throwable's toString at debug level under the mission_details tag, whether invoked or
 * called through log.
 */
package com.caltavik.android.modules.entity.details.mission

import logging.Logger

internal object ThrowableDebugTracer : (Throwable) -> Unit by { e: Throwable ->
    Logger.tag("mission_details").debug(e.toString())
} {
    fun log(e: Throwable) {
        Logger.tag("mission_details").debug(e.toString())
    }
}
