package com.caltavik.downloader.status

import app.download.db.DownloadType
import downloader.DownloadError

/**
 * Where a download stands, as the downloader reports it to the app; each status but None names the
 * download id, the content it belongs to and its type.
 */
sealed class DownloadStatus {
    open val id: String get() = ""
    open val contentId: String? get() = null
    open val type: DownloadType get() = DownloadType.MEDIA

    /** The content the download belongs to. */
    val entityId: String? get() = contentId

    val isCompleted: Boolean get() = this is Downloaded

    /** A download that failed. */
    fun isFailed(): Boolean = this is Failed

    /** None carries no download, so nothing is updated for it. */
    val isIgnored: Boolean get() = this is None

    /** A status that ends one run of the download worker. */
    fun isTerminal(): Boolean =
        this is Downloaded || this is Failed || this is Cancelled || this is Paused || this is Queued

    data class Queued(override val id: String, override val contentId: String?, override val type: DownloadType) : DownloadStatus()
    data class Paused(override val id: String, override val contentId: String?, override val type: DownloadType) : DownloadStatus()
    data class Failed(override val id: String, val error: DownloadError, override val contentId: String?, override val type: DownloadType) : DownloadStatus()
    data class Downloaded(override val id: String, val fileName: String, override val contentId: String?, override val type: DownloadType, val duration: Long) : DownloadStatus() {
        /** For ASSET_DOWNLOAD_TO_DEVICE downloads the last figure is the AssetActionReferer ordinal. */
        val refererIndex: Int get() = duration.toInt()
    }
    data class Progress(override val id: String, val progress: DownloadProgress, override val contentId: String?, override val type: DownloadType) : DownloadStatus()
    data class Cancelled(override val id: String, override val contentId: String?, override val type: DownloadType) : DownloadStatus()
    data class WaitingForWifi(override val id: String, override val contentId: String?, override val type: DownloadType) : DownloadStatus()
    object None : DownloadStatus()
}
