package com.caltavik.felix.database.quaranex

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType

/**
 * A result row of the searchOfflineAssetsWithFilters query, one value per selected column in select order.
 */
data class SearchOfflineAssetsWithFilters(
    val id: String,
    val name: String,
    val description: String?,
    val viewsCount: Long,
    val isBookmarked: Boolean,
    val expiryStatus: AssetExpiryStatus,
    val lastViewedAt: Long?,
    val shareCount: Long,
    val isDownloadable: Boolean,
    val fileType: AssetFileType?,
    val mediaType: MediaType?,
    val mediaId: String?,
    val mediaSize: Long?,
    val thumbPath: String?,
    val title: String?,
    val contentParts: Long?,
    val downloadProgress: Int?,
    val downloadStatus: MediaDownloadStatus?,
    val downloadedUrlPath: String?,
    val updateState: Long,
    val sharingType: AssetSharingType,
    val quaraNexName: String?,
    val attributeName: String?,
    val title_Match: Long,
    val sharing_Type_Match: Long,
    val description_Match: Long?,
    val attribute_Match: Long?,
    val hub_Names_Match: Long?
)
