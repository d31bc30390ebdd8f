package com.caltavik.downloader.model

/**
 * Builds a request to fetch fileUrl into the directory dirPath under fileName. The id stays empty
 * until the caller sets one; MTDownloader generates one for a request queued without it.
 */
class DownloadRequestBuilder @JvmOverloads constructor(
    private val fileUrl: String,
    private val dirPath: String,
    private val fileName: String,
    private val internalDownload: Boolean,
    private val totalBytes: Long,
    private val directoryUri: String? = null
) {
    fun build(): DownloadRequest =
        DownloadRequest(fileUrl, dirPath, fileName, internalDownload, "", totalBytes, null).also {
            it.directoryUri = directoryUri
        }
}
