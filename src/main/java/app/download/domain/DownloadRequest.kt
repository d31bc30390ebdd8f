package app.download.domain

import app.download.db.DownloadType

/** A file to download, as a stored Download hands it to the downloader. */
class DownloadRequest(
    val fileName: String,
    val url: String,
    val title: String,
    val visible: Boolean,
    var parentId: String,
    val createdAt: Long,
    val contentId: String?,
) {
    var downloadedBytes: Long = 0
    var totalBytes: Long = 0
    var duration: Long = 0
    var filePath: String? = null
    var thumbnailUrl: String? = null
    var type: DownloadType? = null
    var state: DownloadStatus = DownloadStatus.None
    var progress: Int? = null
}
