/*
 * Builds a SearchOfflineAssetsWithFilters from 28 separate values by passing each one straight to
 * its constructor. The parameter names, types and order match the function type that the cursor
 * mapper expects, so this invoke can serve as that mapper's row builder.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.database.quaranex.SearchOfflineAssetsWithFilters

/**
 * Has no state, so one shared instance can be used for every row.
 */
private object SearchOfflineAssetsWithFiltersFactory {
  /**
   * Copies each argument positionally without checking or converting it. The constructor's
   * parameter order must match this one, or values of the same type, such as the many Long and
   * Boolean fields, would land in the wrong properties without any error.
   */
  operator fun invoke(
    id: String,
    name: String,
    description: String?,
    createdAt: Long,
    hasViewCount: Boolean,
    expiryStatus: AssetExpiryStatus,
    expiresOn: Long?,
    lastViewedAt: Long,
    hasDownloadCount: Boolean,
    type: AssetFileType?,
    documentType: MediaType?,
    mediaId: String?,
    mediaSize: Long?,
    mediaDownloadUrl: String?,
    documentBody: String?,
    thumbnailWidth: Long?,
    thumbnailHeight: Int?,
    downloadStatus: MediaDownloadStatus?,
    thumbnailPath: String?,
    updatedAt: Long,
    sharingType: AssetSharingType,
    currentUserStatus: String?,
    owner: String?,
    isBookmarked: Boolean,
    isInternalUser: Boolean,
    isViewable: Boolean,
    isDownloadable: Boolean,
    isExpired: Boolean,
  ): SearchOfflineAssetsWithFilters = SearchOfflineAssetsWithFilters(
    id,
    name,
    description,
    createdAt,
    hasViewCount,
    expiryStatus,
    expiresOn,
    lastViewedAt,
    hasDownloadCount,
    type,
    documentType,
    mediaId,
    mediaSize,
    mediaDownloadUrl,
    documentBody,
    thumbnailWidth,
    thumbnailHeight,
    downloadStatus,
    thumbnailPath,
    updatedAt,
    sharingType,
    currentUserStatus,
    owner,
    isBookmarked,
    isInternalUser,
    isViewable,
    isDownloadable,
    isExpired
  )
}
