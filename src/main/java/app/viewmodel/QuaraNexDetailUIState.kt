/*
 * Holds what the hub detail screen renders: asset rows, hub metadata, tabs, search and refresh
 * flags, and offline-save progress.
 */
package app.viewmodel

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.felix.quaranex.beans.hubs.InsideHub

/**
 * Title, id, description, autoSync, updatedOn, tabs and pageId have no defaults and must be given;
 * the offline progress fields are var, so they can change without a copy.
 */
data class QuaraNexDetailUIState(
    val assetList : List<RecyclerRowItem<String>> = emptyList(),
    val isSavedOffline: Boolean = false,
    val showMoreOptions: Boolean = false,
    val hubTitle: String,
    val hubId: String,
    val hubDescription: String,
    val assetCount: Int = 0,
    val searchResultCount : Int = 0,
    val autoSync: Boolean,
    val updatedOn: Long,
    var saveOfflineTriggered: Boolean = false,
    var downloadStatus: InsideHub.HubMediaDownloadStatus = InsideHub.HubMediaDownloadStatus.NONE,
    var offlineSavedAssetCount: Int = 0,
    var failedAssetCount: Int = 0,
    var totalSaveAssetCount: Int = 0,
    val tabs: List<InsideHub.Tab>,
    val pageId: String?,
    val isOfflineEnabled: Boolean = false,
    val isRefreshing: Boolean = false,
    val isSearchScrolling: Boolean = false,
)
