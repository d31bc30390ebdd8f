/*
 * Converts three asset sources into the same AssetSearch.Asset bean: a filtered database search
 * row with its match lists, a network fragment, and a stored SearchAssets row paired with an
 * optional Media. Missing counts, ratings and timestamps become zero, and missing enums become
 * NONE or UNKNOWN. The two database paths build highlighted snippets through getResultsSearch,
 * while the fragment path copies the server's own search results.
 */
package com.caltavik.felix.quaranex.datasource.mappers

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.assets.AssetSearch.Asset
import com.caltavik.felix.quaranex.beans.assets.isAssetSavedOffline
import com.caltavik.felix.quaranex.fragment.Asset as AssetFragment
import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.media.Media
import com.caltavik.felix.database.quaranex.SearchAssets
import com.caltavik.felix.media.getMediaMeta
import com.caltavik.felix.media.toMediaMeta

/**
 * Looks up the result type by its raw name with Kotlin enum valueOf, so a raw value that names no
 * SearchResultType constant throws IllegalArgumentException instead of falling back.
 */
private fun AssetFragment.SearchResult.searchResults(): AssetSearch.SearchResult {
    return AssetSearch.SearchResult(
        result, AssetSearch.SearchResultType.valueOf(resultType.rawValue)
    )
}

/**
 * Media metadata is built only when the row has a media id. Snippets come from the row's boolean
 * match flags plus the hub and attribute lists carried beside the row, so a null or empty
 * searchString yields none. savedForOffline is derived from the update state.
 */
fun SearchAssetsWithFiltersMapper.toAsset(): Asset {
    return Asset(
        id = searchItem.id,
        name = searchItem.name,
        description = searchItem.description,
        sharingType = searchItem.sharingType,
        totalRating = searchItem.totalRating?.toDouble() ?: 0.0,
        downloadsCount = searchItem.downloadsCount,
        viewsCount = searchItem.viewsCount,
        shareCount = searchItem.shareCount,
        bookmarkedCount = searchItem.bookmarkedCount,
        ratingCount = searchItem.ratingCount,
        lastViewedAt = searchItem.lastViewedAt ?: 0,
        mediaMeta = if (searchItem.mediaId != null) {
            // The media id is asserted non-null after the check above. A missing type, title or
            // size falls back to NONE, an empty title or 0, contentParts is passed as the
            // duration, and the downloaded path stays empty here.
            getMediaMeta(
                id = searchItem.mediaId!!,
                type = searchItem.mediaType ?: MediaType.NONE,
                title = searchItem.title ?: "",
                size = searchItem.mediaSize ?: 0,
                duration = searchItem.contentParts ?: 0,
                downloadedPath = "",
                thumbPath = searchItem.thumbPath,
                downloadedUrlPath = searchItem.downloadedUrlPath,
                downloadProgress = searchItem.downloadProgress,
                downloadStatus = searchItem.downloadStatus
            )
        } else {
            null
        },

        resultsSearch = getResultsSearch(
            searchString,
            searchItem.Title_Match,//from db
            searchItem.name,//from db
            searchItem.Description_Match,//from db
            searchItem.description ?: "",//from db
            searchItem.Sharing_Type_Match,//from db
            searchItem.sharingType.name,
            quaraNexMatchingList,
            attributesMatchingList
        ),

        isBookmarked = searchItem.isBookmarked,
        userRating = searchItem.userRating,
        savedForOffline = isAssetSavedOffline(searchItem.updateState.toInt()),
        isDownloadable = searchItem.isDownloadable,
        expiryStatus = searchItem.expiryStatus,
        fileType = searchItem.fileType ?: AssetFileType.UNKNOWN
    )
}

/**
 * Maps element by element, keeping the input order and size.
 */
fun List<SearchAssetsWithFiltersMapper>.toAssets(): List<Asset> =
    map { it.toAsset() }

/**
 * Nullable network counts are widened to Long, with 0 when absent. A missing interaction means not
 * bookmarked and no user rating, and a missing sharing type becomes UNKNOWN. Expiry and file type
 * go through their of factories with the raw enum value.
 */
fun AssetFragment.toSearchAsset(): Asset {
    return Asset(
        id = id,
        name = name,
        description = description,
        sharingType = sharingType?.toSharingType() ?: AssetSharingType.UNKNOWN,
        totalRating = stats.rating?.toDouble() ?: 0.0,
        downloadsCount = stats.downloads?.toLong() ?: 0,
        viewsCount = stats.views?.toLong() ?: 0,
        bookmarkedCount = stats.bookmarked?.toLong() ?: 0,
        ratingCount = stats.ratingCount?.toLong() ?: 0,
        lastViewedAt = lastViewedOn ?: 0,
        mediaMeta = file.getMediaDto()?.toMediaMeta(),
        resultsSearch = searchResults?.map {
            // Each server result passes through searchResults, so one unknown result type makes
            // the whole mapping throw.
            it.searchResults()
        } ?: emptyList(),
        isBookmarked = interaction?.isBookmarked ?: false,
        userRating = interaction?.rating,
        savedForOffline = isSavedOffline ?: false,
        shareCount = stats.shares?.toLong() ?: 0,
        isDownloadable = allowDownload ?: false,
        expiryStatus = AssetExpiryStatus.of(this.expiry?.rawValue),
        fileType = AssetFileType.of(this.fileType.rawValue)
    )
}

/**
 * Only INTERNAL and EXTERNAL carry over; every other constant of the network enum maps to UNKNOWN.
 */
private fun com.caltavik.felix.quaranex.type.AssetSharingType.toSharingType(): AssetSharingType {
    return when (this) {
        com.caltavik.felix.quaranex.type.AssetSharingType.INTERNAL -> AssetSharingType.INTERNAL
        com.caltavik.felix.quaranex.type.AssetSharingType.EXTERNAL -> AssetSharingType.EXTERNAL
        else -> AssetSharingType.UNKNOWN
    }
}

/**
 * No hub or attribute lists reach getResultsSearch, so this path can yield only description and
 * sharing-type snippets. mediaMeta is null when media is null.
 */
fun SearchAssets.toAsset(
    searchString: String?,
    media: Media?,
): Asset {
    return Asset(
        id = id,
        name = name,
        sharingType = sharingType,//from db
        description = description,
        totalRating = totalRating?.toDouble() ?: 0.0,
        downloadsCount = downloadsCount,
        viewsCount = viewsCount,
        shareCount = shareCount,
        bookmarkedCount = bookmarkedCount,
        ratingCount = ratingCount,
        lastViewedAt = lastViewedAt ?: 0,
        mediaMeta = media?.let {
            // Unlike the filtered-row path, this one fills the downloaded path from the stream
            // path and also passes the processed paths, doc URL and mp3 path.
            getMediaMeta(
                id = it.id,
                type = it.type,
                title = it.title,
                size = it.size ?: 0,
                duration = it.contentParts ?: 0,
                downloadedPath = it.streamPath,
                thumbPath = it.thumbPath,
                downloadedUrlPath = it.downloadedUrlPath,
                downloadProgress = it.downloadProgress,
                downloadStatus = it.downloadStatus,
                processedPath = it.processedPath,
                processedPathHigh = it.processedPathHigh,
                docUrl = it.docUrl,
                mp3Path = it.mp3Path
            )
        },
        resultsSearch = getResultsSearch(
            searchString,
            Title_Match,//from db
            name,//from db
            Description_Match,//from db
            description ?: "",//from db
            Sharing_Type_Match,//from db
            sharingType.name
        ),
        isBookmarked = isBookmarked,
        userRating = userRating,//from db
        savedForOffline = isAssetSavedOffline(updateState.toInt()),//from db
        isDownloadable = isDownloadable,//from db
        expiryStatus = expiryStatus,//from db
        fileType = fileType ?: AssetFileType.UNKNOWN
    )
}
