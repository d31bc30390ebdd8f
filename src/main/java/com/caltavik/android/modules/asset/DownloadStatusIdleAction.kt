package com.caltavik.android.modules.asset

import com.caltavik.downloader.status.DownloadStatus as DownloadInfo

/**
 * Does nothing with the status; usable wherever a suspend handler is required.
 */
class DownloadStatusIdleAction : suspend (DownloadInfo) -> Unit {
    override suspend fun invoke(info: DownloadInfo) {
    }
}
