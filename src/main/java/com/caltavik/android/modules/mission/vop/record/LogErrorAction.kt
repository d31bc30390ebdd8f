/*
 * Error callback that sends any Throwable to Logger2.error. invoke only delegates to logError.
 */
package com.caltavik.android.modules.mission.vop.record

import logging.Logger2

internal object LogErrorAction : Function1<Throwable, Unit> {
    fun logError(e: Throwable) {
        Logger2.error(e)
    }

    override fun invoke(e: Throwable) {
        logError(e)
    }
}
