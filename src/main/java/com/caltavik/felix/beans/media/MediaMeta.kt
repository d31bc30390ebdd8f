/*
 * Flat description of a media item for display and download, carrying its paths, size and optional
 * download progress and status.
 */
package com.caltavik.felix.beans.media

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType

/**
 * Only the id, type, title, sizes, remote and download fields and the download flag must be
 * supplied; other fields default to null.
 */
data class MediaMeta(
    val id: String,
    val type: MediaType,
    val title: String,
    val size: Long,
    val contentParts: Long,
    val downloadUrl: String?,
    val remotePath: String?,
    val streamPath: String? = null,
    val thumbPath: String? = null,
    val localPath: String? = null,
    val downloadProgress: Int? = null,
    val downloadStatus: MediaDownloadStatus? = null,
    val allowDownload: Boolean
)
