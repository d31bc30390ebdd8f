/*
 * Logs a throwable at error level under the mission_details tag, whether invoked as a function or
 * through logError.
 */
package com.caltavik.android.modules.entity.details.mission

import logging.Logger

internal object ErrorLogger : (Throwable) -> Unit by { e: Throwable -> e.let {
    Logger.tag("mission_details").error(it)
} } {
    fun logError(e: Throwable) {
        Logger.tag("mission_details").error(e)
    }
}
