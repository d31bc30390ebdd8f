/*
 * Wraps one search-result asset as a selectable search row whose id and title come from that
 * asset. The update methods can override counts, rating, bookmark and download state later. Each
 * getter returns the override when one is set and otherwise reads the wrapped asset, which is
 * never changed. equals and hashCode replace the data-class versions. They compare chosen asset
 * fields and the effective values, not the id or name.
 */
package com.caltavik.android.vos.search

import com.caltavik.android.vos.SelectableRecyclerRowItem
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.beans.enums.MediaDownloadStatus

data class AssetSearchVO(val assetSearchItem: AssetSearch.Asset) : Searchable, SelectableRecyclerRowItem<String> {

    override val itemId: String get() = assetSearchItem.id

    override val searchableType: SearchableType
        get() = SearchableType.ASSET

    /**
     * Selection state is declared in the body, as are the overrides. So copy(), which copies only
     * assetSearchItem, drops both.
     */
    override var inSelectionMode = false

    override var isSelected = false

    override val isLockedStatus: Boolean get() = false

    override fun canSelect(): Boolean = true

    // Values set by update() take precedence over the wrapped asset's values
    var downloadProgress: Int? = null
        get() = field ?: (assetSearchItem.mediaMeta?.downloadProgress ?: 0)
        private set

    var downloadStatus: MediaDownloadStatus? = null
        get() = field ?: (assetSearchItem.mediaMeta?.downloadStatus
            ?: MediaDownloadStatus.NONE)
        private set

    var viewsCount: Long? = null
        get() = field ?: assetSearchItem.viewsCount
        private set

    var ratings: Double? = null
        get() = field ?: assetSearchItem.totalRating
        private set

    var isBookmarked: Boolean? = null
        get() = field ?: assetSearchItem.isBookmarked
        private set

    /**
     * Unlike the other overridable values, this holds its value directly, starting from the
     * wrapped asset, and has no fallback.
     */
    var savedForOffline: Boolean = assetSearchItem.savedForOffline
        private set

    override val displayTitle: String
        get() = assetSearchItem.name

    /**
     * update(asset) never sets this, so it keeps reading the originally wrapped asset's
     * shareCount.
     */
    var shareCount: Long? = null
        get() = field ?: assetSearchItem.shareCount
        private set

    /**
     * Stores the new asset's values as overrides. Any value the new asset lacks becomes null, so
     * the getter falls back to the originally wrapped asset, not the new one. For example, if the
     * new asset has no mediaMeta, downloadProgress reads the original asset's progress, or 0 if
     * that is missing too. shareCount, name and id are not taken from the new asset.
     */
    fun update(asset: AssetSearch.Asset) {
        downloadProgress = asset.mediaMeta?.downloadProgress
        downloadStatus = asset.mediaMeta?.downloadStatus
        viewsCount = asset.viewsCount
        ratings = asset.totalRating
        isBookmarked = asset.isBookmarked
        savedForOffline = asset.savedForOffline
    }

    /**
     * Changes this instance in place and returns it, not a copy, so anyone holding this row sees
     * the new status and flag.
     */
    fun update(downloadStatus: MediaDownloadStatus, savedForOffline: Boolean): AssetSearchVO {
        this.downloadStatus = downloadStatus
        this.savedForOffline = savedForOffline
        return this
    }

    /**
     * Rows are equal when every listed asset field and every effective value match. The id, name
     * and selection flags are not compared.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        // A null or a different class returns false before the cast below.
        if (other?.javaClass != AssetSearchVO::class.java) return false

        other as AssetSearchVO

        if (assetSearchItem.isDownloadable != other.assetSearchItem.isDownloadable) {
            return false
        }

        if (assetSearchItem.downloadsCount != other.assetSearchItem.downloadsCount) {
            return false
        }

        if (assetSearchItem.isBookmarked != other.assetSearchItem.isBookmarked) {
            return false
        }

        if (assetSearchItem.bookmarkedCount != other.assetSearchItem.bookmarkedCount) {
            return false
        }

        if (assetSearchItem.viewsCount != other.assetSearchItem.viewsCount) {
            return false
        }

        if (assetSearchItem.savedForOffline != other.assetSearchItem.savedForOffline) {
            return false
        }

        if (assetSearchItem.userRating != other.assetSearchItem.userRating) {
            return false
        }

        if (assetSearchItem.shareCount != other.assetSearchItem.shareCount) {
            return false
        }

        if (assetSearchItem.totalRating != other.assetSearchItem.totalRating) {
            return false
        }

        if (assetSearchItem.resultsSearch != other.assetSearchItem.resultsSearch) {
            return false
        }

        if (assetSearchItem.mediaMeta?.downloadProgress != other.assetSearchItem.mediaMeta?.downloadProgress) {
            return false
        }

        if (assetSearchItem.mediaMeta?.downloadStatus != other.assetSearchItem.mediaMeta?.downloadStatus) {
            return false
        }

        // From here the getters are compared. An override that equals the asset's own value counts
        // the same as having no override.
        if (downloadProgress != other.downloadProgress) {
            return false
        }

        if (downloadStatus != other.downloadStatus) {
            return false
        }

        if (viewsCount != other.viewsCount) {
            return false
        }

        if (ratings != other.ratings) {
            return false
        }

        if (isBookmarked != other.isBookmarked) {
            return false
        }

        if (savedForOffline != other.savedForOffline) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Starts at 0 and folds each value in with the multiplier 31. A null value contributes 0.
        var result = 0
        result = 31 * result + assetSearchItem.isDownloadable.hashCode()
        result = 31 * result + assetSearchItem.downloadsCount.hashCode()
        result = 31 * result + assetSearchItem.isBookmarked.hashCode()
        result = 31 * result + assetSearchItem.bookmarkedCount.hashCode()
        result = 31 * result + assetSearchItem.viewsCount.hashCode()
        result = 31 * result + assetSearchItem.savedForOffline.hashCode()
        result = 31 * result + (assetSearchItem.userRating?.hashCode() ?: 0)
        result = 31 * result + assetSearchItem.shareCount.hashCode()
        result = 31 * result + assetSearchItem.totalRating.hashCode()
        result = 31 * result + assetSearchItem.resultsSearch.hashCode()
        result = 31 * result + (assetSearchItem.mediaMeta?.downloadProgress?.hashCode() ?: 0)
        result = 31 * result + (assetSearchItem.mediaMeta?.downloadProgress?.hashCode() ?: 0)
        result = 31 * result + downloadProgress.hashCode()
        result = 31 * result + downloadStatus.hashCode()
        result = 31 * result + viewsCount.hashCode()
        result = 31 * result + ratings.hashCode()
        result = 31 * result + isBookmarked.hashCode()
        result = 31 * result + savedForOffline.hashCode()
        return result
    }

}
