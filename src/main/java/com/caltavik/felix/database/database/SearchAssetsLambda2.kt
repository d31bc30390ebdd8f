package com.caltavik.felix.database.database

import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.database.quaranex.SearchAssets

// Function types with more than 22 parameters can only be created as lambdas, not implemented by a class.
internal val SearchAssetsLambda2 = {
        id: String,
        name: String,
        description: String?,
        totalRating: Double?,
        downloadsCount: Long,
        viewsCount: Long,
        bookmarkedCount: Long,
        ratingCount: Long,
        averageTimeSpent: Long,
        isBookmarked: Boolean,
        userRating: Int?,
        shareCount: Long,
        sharingType: AssetSharingType,
        shareByLink: Boolean,
        expiryStatus: AssetExpiryStatus,
        expiryAt: Long?,
        fileType: AssetFileType?,
        mediaType: MediaType?,
        externalUrl: String?,
        fileSize: Long?,
        downloadId: String?,
        name_: String?,
        fileName: String?,
        link: String?,
        ownerName: String?,
        ownerId: String?,
        syncedAt: Long?,
        downloadState: Int?,
        downloadStatus: MediaDownloadStatus?,
        courseName: String?,
        unitName: String?,
        tagName: String?,
        isViewed: Boolean,
        isOfflineHidden: Boolean,
        isUploadFailed: Boolean,
        isProcessing: Boolean,
        isOfflineDeleted: Boolean
    ->
    SearchAssets(
        id,
        name,
        description,
        totalRating,
        downloadsCount,
        viewsCount,
        bookmarkedCount,
        ratingCount,
        averageTimeSpent,
        isBookmarked,
        userRating,
        shareCount,
        sharingType,
        shareByLink,
        expiryStatus,
        expiryAt,
        fileType,
        mediaType,
        externalUrl,
        fileSize,
        downloadId,
        name_,
        fileName,
        link,
        ownerName,
        ownerId,
        syncedAt,
        downloadState,
        downloadStatus,
        courseName,
        unitName,
        tagName,
        isViewed,
        isOfflineHidden,
        isUploadFailed,
        isProcessing,
        isOfflineDeleted
    )
}
