/*
 * A suspending status handler that accepts any DownloadStatus and does nothing with it.
 */
package com.caltavik.android.modules.asset

import com.caltavik.downloader.status.DownloadStatus

class DownloadStatusIdleAction : suspend (DownloadStatus) -> Unit {
    override suspend fun invoke(info: DownloadStatus) {
    }
}
