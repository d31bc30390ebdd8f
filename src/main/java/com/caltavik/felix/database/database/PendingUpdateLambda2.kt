package com.caltavik.felix.database.database

import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.database.quaranex.AssetDBO

// Function types with more than 22 parameters can only be created as lambdas, not implemented by a class.
internal val PendingUpdateLambda2 = {
        id: String,
        name: String,
        description: String?,
        downloadsCount: Long,
        viewsCount: Long,
        bookmarkedCount: Long,
        totalRating: Double?,
        ratingCount: Long,
        userRating: Int?,
        isBookmarked: Boolean,
        expiryStatus: AssetExpiryStatus,
        expiresOn: Long?,
        lastViewedAt: Long?,
        sharingType: AssetSharingType,
        syncedAt: Long,
        updatedAt: Long?,
        updateState: Long,
        shareCount: Long,
        averageTimeSpent: Long,
        owner: String,
        isDownloadable: Boolean,
        externalViewsCount: Long,
        externalDownloadsCount: Long,
        fileType: AssetFileType?
    ->
    AssetDBO(
        id,
        name,
        description,
        downloadsCount,
        viewsCount,
        bookmarkedCount,
        totalRating,
        ratingCount,
        userRating,
        isBookmarked,
        expiryStatus,
        expiresOn,
        lastViewedAt,
        sharingType,
        syncedAt,
        updatedAt,
        updateState,
        shareCount,
        averageTimeSpent,
        owner,
        isDownloadable,
        externalViewsCount,
        externalDownloadsCount,
        fileType
    )
}
