/*
 * Handles each DownloadStatus seen during a download and returns whether collection should go on:
 * true xor isCompleted gives false for a completed status and true for any other.
 */
package com.caltavik.android.modules.asset

import com.caltavik.downloader.model.DownloadRequest
import com.caltavik.downloader.status.DownloadStatus
import app.error.state.DownloadAssetFailedState
import app.error.state.ErrorMessage
import relay.NavigationRelay

class DownloadStatusUpdater(
    private val cancelTask: Boolean,
    private val helper: AssetHelper,
    private val request: DownloadRequest,
    private val errors: NavigationRelay<ErrorMessage>,
) : suspend (DownloadStatus) -> Boolean {
    override suspend fun invoke(info: DownloadStatus): Boolean {
        // With cancelTask set, the helper gets a cancel request for every status received, before
        // the failure check runs.
        if (cancelTask) {
            helper.cancelDownloadTask(request, info)
        }
        // A failure is reported each time such a status arrives; the return value still depends
        // only on isCompleted.
        if (info.isFailed()) {
            errors.accept(DownloadAssetFailedState)
        }
        // Keep collecting until the download is complete
        return true xor info.isCompleted
    }
}
