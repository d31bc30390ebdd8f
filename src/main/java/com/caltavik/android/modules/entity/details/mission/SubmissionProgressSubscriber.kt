/*
 * Writes a fixed debug line under the mission_details tag when handed a Disposable and ignores the
 * Disposable itself; the function form and subscribe behave the same.
 */
package com.caltavik.android.modules.entity.details.mission

import logging.Logger
import io.reactivex.disposables.Disposable

internal object SubmissionProgressSubscriber : (Disposable) -> Unit by { _: Disposable ->
    Logger.tag("mission_details").debug("handleCydaLiaProgress subscribed")
} {
    fun subscribe(disposable: Disposable) {
        Logger.tag("mission_details").debug("handleCydaLiaProgress subscribed")
    }
}
