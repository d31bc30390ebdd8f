package com.caltavik.downloader.model

import app.download.db.Download
import app.download.db.DownloadState
import app.download.db.DownloadType
import com.caltavik.downloader.status.DownloadStatus

/**
 * One file to download: fileUrl is fetched into the directory url under the name title. It is
 * stored as a Download row (toDownload) and read back from one (Download.toDownloadInfo).
 */
class DownloadRequest(
    val fileUrl: String,
    var url: String,
    val title: String,
    var visible: Boolean,
    var downloadId: String,
    val requiredBytes: Long,
    var contentId: String?,
) {
    var id: String
        get() = downloadId
        set(value) {
            downloadId = value
        }
    var parentId: String? = null
    var type: DownloadType? = null
    var status: DownloadStatus? = null
    var downloadedBytes: Long = 0
    var totalBytes: Long = 0
    var duration: Long = 0
    var updatedAt: Long = 0
    var thumbnailUrl: String? = null

    /** The directory the file is written to, and the name it is written under. */
    val dirPath: String
        get() = url
    val fileName: String
        get() = title

    /** The directory as a screen sets it before queueing, and whether the file stays private to the app. */
    var destination: String
        get() = url
        set(value) {
            url = value
        }
    var isInternalDownload: Boolean
        get() = visible
        set(value) {
            visible = value
        }

    /** The media row the file is stored for; it keys the download, as its downloadId. */
    var storageIdentifierId: String
        get() = downloadId
        set(value) {
            downloadId = value
        }

    /** Where a tap on the download's notification leads, and the ordinal of the screen that asked for it. */
    var deepLinkUrl: String? = null
    var refererRef: Int? = null

    /** The directory the user picked for downloads, as the builder was given it. */
    var directoryUri: String? = null

    /** The link that opens the screen the download was started from. */
    var deeplink: String? = null

    fun postStatus(status: DownloadStatus) {
        this.status = status
        updatedAt = System.currentTimeMillis()
    }

    fun toDownload(): Download {
        val request = this
        return Download().apply {
            parentId = request.downloadId
            filePath = request.parentId
            title = request.title
            url = request.url
            contentId = request.contentId
            fileName = request.fileUrl
            outputPath = (request.status as? DownloadStatus.Downloaded)?.fileName
            createdAt = request.requiredBytes
            downloadedBytes = request.downloadedBytes
            state = when (request.status) {
                is DownloadStatus.Queued -> DownloadState.QUEUED
                is DownloadStatus.Paused -> DownloadState.PAUSED
                is DownloadStatus.Failed -> DownloadState.FAILED
                is DownloadStatus.Downloaded -> DownloadState.SUCCESS
                is DownloadStatus.Progress -> DownloadState.PROGRESS
                is DownloadStatus.Cancelled -> DownloadState.CANCELLED
                is DownloadStatus.WaitingForWifi -> DownloadState.WAITING_FOR_WIFI
                DownloadStatus.None, null -> DownloadState.NONE
            }
            totalBytes = request.totalBytes
            duration = request.duration
            updatedAt = request.updatedAt
            thumbnailUrl = request.thumbnailUrl
            type = request.type
            options = (request.status as? DownloadStatus.Failed)?.error
            visible = request.visible
        }
    }
}
