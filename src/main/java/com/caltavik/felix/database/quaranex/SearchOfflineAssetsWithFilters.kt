package com.caltavik.felix.database.quaranex

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType

/**
 * A result row of the searchOfflineAssetsWithFilters query, one value per selected column in select order.
 */
data class SearchOfflineAssetsWithFilters(
    val id: String,
    val name: String,
    val mediaType: MediaType,
    val mediaId: String?,
    val mediaSize: Long?,
    val processedPath: String?,
    val processedPathHigh: String?,
    val docUrl: String?,
    val mp3Path: String?,
    val downloadStatus: MediaDownloadStatus
)
