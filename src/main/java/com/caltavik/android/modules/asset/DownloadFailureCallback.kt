/*
 * Reports a failed download by pushing DownloadAssetFailedState onto the error relay; the
 * throwable's details are dropped, and invoke just delegates to onFailure.
 */
package com.caltavik.android.modules.asset

import app.error.state.DownloadAssetFailedState
import app.error.state.ErrorMessage
import relay.NavigationRelay

class DownloadFailureCallback(private val errors: NavigationRelay<ErrorMessage>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onFailure(error)
    }

    fun onFailure(error: Throwable) {
        errors.accept(DownloadAssetFailedState)
    }
}
