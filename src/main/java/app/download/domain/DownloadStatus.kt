package app.download.domain

import app.download.db.DownloadType

/** Where a download stands; each status but None names its parent, file path and type. */
sealed class DownloadStatus {
    data class Queued(val parentId: String, val filePath: String?, val type: DownloadType) : DownloadStatus()
    data class Paused(val parentId: String, val filePath: String?, val type: DownloadType) : DownloadStatus()
    data class Failed(val parentId: String, val error: DownloadError, val filePath: String?, val type: DownloadType) : DownloadStatus()
    data class Success(val parentId: String, val outputPath: String, val filePath: String?, val type: DownloadType, val progress: Int) : DownloadStatus()
    data class Progress(val parentId: String, val progress: DownloadProgress, val filePath: String?, val type: DownloadType) : DownloadStatus()
    data class Cancelled(val parentId: String, val filePath: String?, val type: DownloadType) : DownloadStatus()
    data class WaitingForWifi(val parentId: String, val filePath: String?, val type: DownloadType) : DownloadStatus()
    object None : DownloadStatus()
}
