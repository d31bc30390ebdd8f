package com.caltavik.android.modules.asset

import app.download.db.Download
import com.caltavik.downloader.status.DownloadStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one status to the downstream collector for each upstream Download.
 */
class DownloadStatusEmitter(
    private val downstream: FlowCollector<DownloadStatus>
) : FlowCollector<Download> {

    override suspend fun emit(value: Download) {
        val download = value.toDownloadInfo()
        // A download without a status is reported as idle
        downstream.emit(download.status ?: DownloadStatus.None)
    }
}
