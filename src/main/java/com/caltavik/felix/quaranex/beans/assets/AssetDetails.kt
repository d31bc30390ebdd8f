/*
 * Describes the read-only detail data for one asset: an Asset record holding its usage counters,
 * rating sum and count, the current user's bookmark, rating and offline flags, expiry and sync
 * timestamps, media, categories, and a list of small hub records named by id and name.
 */
package com.caltavik.felix.quaranex.beans.assets

import com.caltavik.felix.quaranex.beans.category.Category
import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.media.Media

interface AssetDetails {
    /**
     * Immutable value holder, so a changed field such as isBookmarked needs a new instance built
     * with copy.
     */
    data class Asset(
        val id: String,
        val name: String,
        val description: String?,
        val downloadsCount: Long,
        val viewsCount: Long,
        val shareCount: Long,
        val externalViewsCount: Long,
        val externalDownloadsCount: Long,
        val averageTimeSpent: Long,
        val owner: String,
        val usage: AssetSharingType,
        val bookmarkedCount: Long,
        val totalRating: Double,
        val ratingCount: Long,
        val isBookmarked: Boolean,
        val isDownloadable: Boolean,
        val userRating: Int?,
        val expiryStatus: AssetExpiryStatus,
        val expiresOn: Long?,
        val savedForOffline: Boolean,
        val updatedAt: Long?,
        val media: Media,
        val categories: List<Category>,
        val hubs: List<AssetDetailHubs>,
        val syncedAt: Long?,
        val fileType: AssetFileType

    )

    data class AssetDetailHubs(
        val id: String,
        val name: String
    )
}
