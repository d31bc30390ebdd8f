package com.caltavik.android.reviewer

import app.download.db.Download
import app.download.db.DownloadState
import kotlin.coroutines.coroutineContext

/**
 * Updates the url of Media once a download finishes.
 *
 * @param download contains all the inputs required to update a Media.
 * @param model provides the context of model for which update is to be applied.
 */
internal class DownloadUrlUpdater(
    private val download: Download,
    private val model: BaseSubmissionDetailViewModel,
) {
    suspend fun update() {
        // Only successful downloads update the stored url and size; every other state is ignored.
        if (download.state != DownloadState.SUCCESS) return
        model.mediaRepository.updateDownloadedUrlAndSize(
            download.title,
            download.outputPath,
            null
        ).errorOrNull()?.let { model.errorHandler.handleException(coroutineContext, it) }
    }
}
