package com.caltavik.android.modules.asset

import app.download.db.Download
import com.caltavik.downloader.status.DownloadStatus as DownloadInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one status to the downstream collector for each upstream Download.
 */
class DownloadStatusEmitter(
    private val downstream: FlowCollector<DownloadInfo>
) : FlowCollector<Download> {

    override suspend fun emit(value: Download) {
        val download = value.toDownloadInfo()
        // A download without a status is reported as idle
        downstream.emit(download.status ?: DownloadInfo.None)
    }
}
