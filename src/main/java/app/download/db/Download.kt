package app.download.db

import com.caltavik.downloader.status.DownloadProgress
import com.caltavik.downloader.status.DownloadStatus
import downloader.DownloadError
import com.caltavik.downloader.model.DownloadRequest

open class Download {
    var parentId: String = ""
    var filePath: String? = null
    var title: String = ""
    var url: String = ""
    var contentId: String? = null
    var fileName: String? = null
    var outputPath: String? = null
    var createdAt: Long = 0
    var downloadedBytes: Long = 0
    /**
     * New records start as QUEUED; a null state is also allowed and converts to
     * DownloadStatus.None.
     */
    var state: DownloadState? = DownloadState.QUEUED
    var totalBytes: Long = 0
    var duration: Long = 0
    var updatedAt: Long = 0
    var thumbnailUrl: String? = null
    var type: DownloadType? = DownloadType.MEDIA
    /**
     * Supplies the error for a Failed status; when it is null, a fresh DownloadError is used
     * instead.
     */
    var options: DownloadError? = null
    var visible: Boolean = true

    /**
     * fileName must be non-null before calling, otherwise the !! throws a NullPointerException.
     * createdAt is passed as requiredBytes, and filePath becomes the request's parentId.
     */
    fun toDownloadInfo(): DownloadRequest {
        return DownloadRequest(
            fileUrl = fileName!!,
            url = url,
            title = title,
            visible = visible,
            downloadId = parentId,
            requiredBytes = createdAt,
            contentId = contentId,
        ).apply {
            this.downloadedBytes = this@Download.downloadedBytes
            this.parentId = this@Download.filePath
            this.totalBytes = this@Download.totalBytes
            this.duration = this@Download.duration
            this.thumbnailUrl = this@Download.thumbnailUrl
            this.type = this@Download.type
            // The when covers every enum constant and null, so adding a new DownloadState constant
            // makes this expression fail to compile until a branch is added.
            this.status = when (this@Download.state) {
                DownloadState.QUEUED -> DownloadStatus.Queued(this@Download.parentId, this@Download.filePath, this@Download.type.withDefault())
                DownloadState.PAUSED -> DownloadStatus.Paused(this@Download.parentId, this@Download.filePath, this@Download.type.withDefault())
                DownloadState.FAILED -> DownloadStatus.Failed(this@Download.parentId, this@Download.options ?: DownloadError(), this@Download.filePath, this@Download.type.withDefault())
                DownloadState.SUCCESS -> {
                    // A finished download without an output path has no usable status
                    val outputPath = this@Download.outputPath
                    if (outputPath == null) {
                        DownloadStatus.None
                    } else DownloadStatus.Downloaded(this@Download.parentId, outputPath, this@Download.filePath, this@Download.type.withDefault(), duration)
                }

                // The progress is built from downloadedBytes and createdAt, the same value passed
                // as requiredBytes. For example, with 40 downloaded bytes and createdAt 100, the
                // progress carries 40 and 100.
                DownloadState.PROGRESS -> DownloadStatus.Progress(
                    this@Download.parentId,
                    DownloadProgress(
                        this@Download.downloadedBytes, this@Download.createdAt
                    ),
                    this@Download.filePath,
                    this@Download.type.withDefault()
                )

                DownloadState.CANCELLED -> DownloadStatus.Cancelled(this@Download.parentId, this@Download.filePath, this@Download.type.withDefault())
                DownloadState.WAITING_FOR_WIFI -> DownloadStatus.WaitingForWifi(this@Download.parentId, this@Download.filePath, this@Download.type.withDefault())
                DownloadState.NONE -> DownloadStatus.None
                // A record with no state has no status, the same result as NONE.
                null -> DownloadStatus.None
            }
        }
    }

    companion object
}
