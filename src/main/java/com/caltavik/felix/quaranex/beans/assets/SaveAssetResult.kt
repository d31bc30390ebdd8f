/*
 * Holds the result of saving an asset: its ids, optional size and download URL, media type, and a
 * download status that is NONE when the caller omits it.
 */
package com.caltavik.felix.quaranex.beans.assets

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType

data class SaveAssetResult(
    val id: String,
    val name: String,
    val mediaId: String,
    val size: Long?,
    val downloadURL: String?,
    val mediaType: MediaType,
    val downloadStatus: MediaDownloadStatus = MediaDownloadStatus.NONE,
)
