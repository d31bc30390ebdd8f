/*
 * Presents a Download flow as a DownloadStatus flow: every collect call collects the upstream
 * through a new DownloadStatusEmitter, so each record yields one status.
 */
package com.caltavik.android.modules.asset

import app.download.db.Download
import com.caltavik.downloader.status.DownloadStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadStatusFlow(private val upstream: Flow<Download>) : Flow<DownloadStatus> {
    override suspend fun collect(collector: FlowCollector<DownloadStatus>) {
        upstream.collect(DownloadStatusEmitter(collector))
    }
}
