/*
 * Declares an interface, extending AssetSearch, that holds the data shapes for offline assets: a
 * Response wrapping a list of Asset records with paging values, the Asset record itself, and a
 * sort option.
 */
package com.caltavik.felix.quaranex.beans.assets

import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType

interface OfflineAssets: AssetSearch {
    /**
     * Nothing here checks that size equals assets.size or that hasMore agrees with offset and
     * total, so these values are only as consistent as the code that builds the response.
     */
    data class Response(
        val assets: List<Asset>,
        val size: Int,
        val total: Int,
        val hasMore: Boolean,
        val offset: Int,
    )

    /**
     * downloadStatus is the only var, so it can be changed on an existing instance without copy();
     * it still takes part in equals and hashCode, so changing it alters how the instance compares.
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
        val sharingType: AssetSharingType,
        val matchedSearchResults: List<AssetSearch.SearchResult>?,
        val downloadProgress: Int?,
        var downloadStatus: MediaDownloadStatus?,
        val mediaId:String?,
        val mediaSize:Long?,
        val downloadedUrlPath:String?,
        val fileType:AssetFileType
    )

    enum class SortingMethod{
        RecentlyModified
    }
}
