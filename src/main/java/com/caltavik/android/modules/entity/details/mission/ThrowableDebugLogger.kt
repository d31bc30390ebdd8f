/*
 * Logs a throwable's toString at debug level under the mission_details tag, whether invoked or
 * called through logError.
 */
package com.caltavik.android.modules.entity.details.mission

import logging.Logger

internal object ThrowableDebugLogger : (Throwable) -> Unit by { e: Throwable ->
    Logger.tag("mission_details").debug(e.toString())
} {
    fun logError(e: Throwable) {
        Logger.tag("mission_details").debug(e.toString())
    }
}
