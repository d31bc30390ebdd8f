/*
 * Nests the hub, asset and sorting types inside one interface, so callers name them as
 * OfflineHubs.Hub and so on.
 */
package com.caltavik.felix.quaranex.beans.hubs

import com.caltavik.felix.beans.media.MediaMeta

interface OfflineHubs {
    /**
     * The constructor does not check the asset counts against each other; when omitted,
     * downloadStatus is NONE and isNotificationShown is false.
     */
    data class Hub(
        val id: String,
        val name: String,
        val thumb: String?,
        val isSavedOffline: Boolean,
        val totalAssetCount: Int,
        val failedAssetCount: Int,
        val successAssetCount: Int,
        val totalSaveAssetCount: Int,
        val inProgressAssetCount: Int,
        val downloadStatus: InsideHub.HubMediaDownloadStatus = InsideHub.HubMediaDownloadStatus.NONE,
        val isNotificationShown: Boolean = false
    )

    /**
     * mediaMeta may be null, so readers must handle its absence.
     */
    data class Asset(
        val id: String,
        val name: String,
        val savedForOffline: Boolean,
        val isDownloadable: Boolean,
        val mediaMeta: MediaMeta?
    )

    enum class SortingMethod {
        RecentlyModified,
    }
}
