/*
 * Passes each received Throwable to Logger2.e and does nothing else.
 */
package com.caltavik.android.modules.mission.vop.record

import logging.Logger2

internal object ThrowableLoggerL : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        Logger2.e(throwable)
    }
}
