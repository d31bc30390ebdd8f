/*
 * Defines the data shapes for an asset search: a request carrying optional search text, paging, a
 * sort order and filters, and a response carrying one page of assets with counts and an `after`
 * string. Each asset carries per-user state, usage counters and a list of search results, and it
 * reports itself as an ASSET through `Searchable`.
 */
package com.caltavik.felix.quaranex.beans.assets

import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.media.MediaMeta
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.beans.search.SearchType
import com.caltavik.felix.beans.search.Searchable

interface AssetSearch {

    /**
     * `sortingFields` defaults to RecentlyModified, so callers may omit it, while `filters` must
     * always be given, even as an empty list.
     */
    data class Request(
        val search: String?,
        val pageInfo: PageInfo,
        val sortingFields: SortingFields = SortingFields.RecentlyModified,
        val filters: List<Filter>
    )

    /**
     * `hasMore` defaults to false, so a response built without it reports that no further page
     * follows.
     */
    data class Response(
        val assets: List<Asset>,
        val size: Int,
        val after: String,
        val total: Int,
        val hasMore: Boolean = false
    )

    /**
     * Being sealed, a `when` over Filter can be exhaustive over these five cases; three are plain
     * flags and two carry lists of ids.
     */
    sealed interface Filter {
        object SharedByMe : Filter
        object Bookmarked : Filter
        object RecentlyModified : Filter
        data class Attributes(val attributes: List<Category>) : Filter
        data class Hub(val hubIds: List<String>) : Filter
    }

    data class Asset(
        val id: String,
        val name: String,
        val description:String?,
        val expiryStatus: AssetExpiryStatus,
        val sharingType: AssetSharingType,
        val fileType: AssetFileType,
        val totalRating: Double,
        val ratingCount: Long,
        val downloadsCount: Long,
        val viewsCount: Long,
        val shareCount: Long,
        val bookmarkedCount: Long,
        val isBookmarked: Boolean,
        val userRating: Int?,
        val savedForOffline: Boolean,
        val isDownloadable: Boolean,
        val lastViewedAt: Long,
        val mediaMeta: MediaMeta?,
        val resultsSearch: List<SearchResult>
    ): Searchable {
        /**
         * A computed getter rather than a constructor property, so it is left out of this data
         * class's equals, hashCode and copy.
         */
        override val searchableType: SearchType
            get() = SearchType.ASSET
    }

    /**
     * Pairs the matched text with the field kind it came from.
     */
    data class SearchResult(
        val result: String,
        val resultType: SearchResultType
    )

    /**
     * `attributes` defaults to null, not an empty list.
     */
    data class Category(
        val id: String,
        val name: String?,
        val attributes: List<CategoryAttributes>? = null
    )

    data class CategoryAttributes(
        val id: String,
        val name: String?
    )


    data class Hub(val id: String, val name: String)

    enum class SearchResultType{
        TITLE,
        DESCRIPTION,
        ATTRIBUTE,
        CONTENT,
        SHARING_TYPE,
        HUB_NAMES
    }

    enum class SortingFields {
        RecentlyModified,
        AverageRatings,
        NoOfViews,
        NoOfShares,
        A_Z
    }

}
