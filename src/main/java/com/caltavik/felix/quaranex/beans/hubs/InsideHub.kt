/*
 * Declares the data types a hub screen works with: the hub itself, its tabs, its assets, a paged
 * asset response, save-offline results and per-asset download counts. Download state is kept as a
 * HubMediaDownloadStatus value beside separate success, failed and in-progress counters. The
 * interface declares no methods of its own and takes its search contract from AssetSearch.
 */
package com.caltavik.felix.quaranex.beans.hubs

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.assets.SaveAssetResult
import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType

interface InsideHub : AssetSearch {
    /**
     * The four counters default to 0 and downloadStatus to NONE, yet downloadStatus is nullable,
     * so readers must still handle null. pageId has no default and must be passed.
     */
    data class Hub(
        val id: String,
        val name: String,
        val description: String?,
        val isSavedOffline: Boolean,
        val canSaveOffline: Boolean,
        val autoSync: Boolean,
        val totalAssetCount: Int,
        val tabs: List<Tab>,
        val updatedOn: Long,
        val downloadStatus: HubMediaDownloadStatus? = HubMediaDownloadStatus.NONE,
        val successAssetCount: Int = 0,
        val failedAssetCount: Int = 0,
        val totalSaveAssetCount: Int = 0,
        val inProgressAssetCount: Int = 0,
        val pageId: String?
    )

    enum class Tab {
        Overview, AssetList
    }

    /**
     * downloadStatus is the only var here. Because a data class uses it in equals and hashCode,
     * changing it on an asset held in a hash set or map breaks lookups.
     */
    data class Asset(
        val id: String,
        val name: String,
        val description: String?,
        val viewsCount: Long,
        val shareCount: Long,
        val isBookmarked: Boolean,
        val expiryStatus: AssetExpiryStatus,
        val mediaType: MediaType,
        val isDownloadable: Boolean,
        val thumb: String?,
        val contentParts: Int,
        val lastViewedAt: Long,
        val updateState: Int,
        val matchedSearchResults: List<AssetSearch.SearchResult>?,
        val downloadProgress: Int?,
        var downloadStatus: MediaDownloadStatus?,
        val mediaId: String?,
        val mediaSize: Long?,
        val downloadedUrlPath:String?

    )

    /**
     * The class does not derive size, total, offset or hasMore from assets, so the code that
     * builds it must keep them consistent.
     */
    data class AssetResponse(
        val assets: List<Asset>,
        val size: Int,
        val total: Int,
        val hasMore: Boolean,
        val offset: Int
    )

    data class SaveOfflineResult(val results: List<SaveAssetResult>)

    data class QuaraNexAssetDownloadCounts(
        val assetId: String,
        val assetName: String,
        val quaraNexId: String,
        val successCount: Int,
        val failedCount: Int,
        val inProgressCount: Int,
        val waitingForWifiCount: Int,
        val totalCount: Int,
        val isSavedOffline: Boolean,
        val downloadStatus: HubMediaDownloadStatus? = HubMediaDownloadStatus.NONE
    )

    /**
     * Only SUCCESS makes isDownloaded true and only PROGRESS makes inProgress true. PARTIAL_FAILED
     * and WAITING_FOR_WIFI therefore answer false to both.
     */
    enum class HubMediaDownloadStatus {
        PROGRESS, SUCCESS, FAILED, PARTIAL_FAILED, WAITING_FOR_WIFI, NONE;

        fun isDownloaded(): Boolean {
            return this == SUCCESS
        }

        fun inProgress(): Boolean {
            return this == PROGRESS
        }
    }

    /**
     * Every field has a default, so AssetCount() yields zero counts and false flags.
     */
    data class AssetCount(
        val totalAssetCount: Int = 0,
        val failedAssetCount: Int = 0,
        val successAssetCount: Int = 0,
        val inProgressAssetCount: Int = 0,
        val isNotificationShown: Boolean = false,
        val isSavedOffline: Boolean = false,
        val autoSync: Boolean = false
    )
}
