/*
 * Turns asset data from two sources into the same AssetDetails.Asset model: getAssetDetails works
 * from local database rows, and toAssetDetails works from a query result. Both build Category
 * objects with their attribute lists and a list of hub id/name pairs, then fill in the asset's
 * fields. The local path converts its media row with toMedia. The query path returns null whenever
 * the query's file yields no media.
 */
package com.caltavik.felix.quaranex.datasource.mappers

import com.caltavik.felix.quaranex.AssetQuery
import com.caltavik.felix.quaranex.beans.assets.AssetDetails
import com.caltavik.felix.quaranex.beans.assets.isAssetSavedOffline
import com.caltavik.felix.quaranex.beans.category.Category
import com.caltavik.felix.quaranex.beans.category.CategoryAttribute
import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.media.Media
import com.caltavik.felix.database.quaranex.AssetDBO
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import com.caltavik.felix.database.quaranex.AttributeDBO
import com.caltavik.felix.database.quaranex.CategoryDBO
import com.caltavik.felix.database.media.MediasByParent

/**
 * Attributes are joined to categories by matching each attribute's parentId against a categoryId.
 * Category order and hub order follow the input lists. A null totalRating becomes 0.0, and a null
 * fileType becomes AssetFileType.UNKNOWN.
 */
fun getAssetDetails(
    assetDBO: AssetDBO,
    mediaDBO: MediasByParent,
    hubsDBO: List<QuaraNexDBO>,
    categoriesAndAttributesDBO: Pair<List<CategoryDBO>, List<AttributeDBO>>
): AssetDetails.Asset {
    val categoryDBO = categoriesAndAttributesDBO.first
    val attributeDBO = categoriesAndAttributesDBO.second
    // Grouping once gives each category a direct lookup instead of rescanning every attribute. For
    // example, attributes with parentIds 5, 5 and 7 give {5: [a, b], 7: [c]}. Attributes whose
    // parentId matches no category are never used.
    val attributeMap = attributeDBO.groupBy { it.parentId }
    val assetCategory =
        categoryDBO.map {
            val categoryAttributes =
                attributeMap[it.categoryId]?.map {
                    CategoryAttribute(id = it.attributeId, name = it.name)
                } ?: emptyList()
            Category(
                id = it.categoryId,
                name = it.name,
                attributes = categoryAttributes
            )
        }
    // Hubs map one to one by id and name, and all other hub row data is dropped.
    val assetHubs =
        hubsDBO.map {
            AssetDetails.AssetDetailHubs(
                id = it.id,
                name = it.name
            )
        }
    // savedForOffline is derived from the row's updateState by isAssetSavedOffline, after
    // converting it to Int. The media comes from converting the separate MediasByParent row.
    return AssetDetails.Asset(
        id = assetDBO.id,
        name = assetDBO.name,
        description = assetDBO.description,
        downloadsCount = assetDBO.downloadsCount,
        viewsCount = assetDBO.viewsCount,
        bookmarkedCount = assetDBO.bookmarkedCount,
        totalRating = assetDBO.totalRating ?: 0.0,
        ratingCount = assetDBO.ratingCount,
        isBookmarked = assetDBO.isBookmarked,
        userRating = assetDBO.userRating,
        expiryStatus = assetDBO.expiryStatus,
        expiresOn = assetDBO.expiresOn,
        savedForOffline = isAssetSavedOffline(assetDBO.updateState.toInt()),
        updatedAt = assetDBO.updatedAt,
        media = mediaDBO.toMedia(),
        categories = assetCategory,
        hubs = assetHubs,
        syncedAt = assetDBO.syncedAt,
        fileType = assetDBO.fileType ?: AssetFileType.UNKNOWN,
        shareCount = assetDBO.shareCount,
        externalViewsCount = assetDBO.externalViewsCount,
        externalDownloadsCount = assetDBO.externalDownloadsCount,
        averageTimeSpent = assetDBO.averageTimeSpent,
        isDownloadable = assetDBO.isDownloadable,
        owner = assetDBO.owner,
        usage = assetDBO.sharingType
    )
}

/**
 * Fields the query does not carry are fixed: savedForOffline false, syncedAt null, external view and
 * download counts and average time 0. Missing stats fall back to 0, and a missing owner name
 * becomes "".
 */
fun AssetQuery.Asset.toAssetDetails(): AssetDetails.Asset? {
    // When the query has no categories list, this stays null and is replaced by an empty list in
    // the result. A category whose attributes or edges are null gets an empty attribute list.
    val assetCategory =
        asset.categories?.map {
            val cat =
                it.attributes?.edges?.map { attr ->
                    CategoryAttribute(id = attr.node.id, name = attr.node.name)
                } ?: emptyList()
            Category(
                id = it.id,
                name = it.name,
                attributes = cat
            )
        }
    // Each hub's id and name are read two levels down, through it.hub.hub. Null edges turn into an
    // empty hub list in the result.
    val hubs =
        asset.hubs.edges?.map {
            AssetDetails.AssetDetailHubs(
                id = it.hub.hub.id,
                name = it.hub.hub.name
            )
        }
    val media =
        asset.file.getMedia()
    // The asset is built only when media is non-null, so an asset whose file gives no media maps
    // to null.
    return media?.let {
        // Nullable stats are widened to Long, or Double for rating, with 0 as the fallback.
        // Expiry, file type and sharing type are resolved from their raw values through each
        // enum's of function. A missing interaction leaves isBookmarked false and userRating null.
        AssetDetails.Asset(
            id = asset.id,
            name = asset.name,
            description = asset.description,
            downloadsCount = asset.stats.downloads?.toLong() ?: 0,
            viewsCount = asset.stats.views?.toLong() ?: 0,
            bookmarkedCount = asset.stats.bookmarked?.toLong() ?: 0,
            totalRating = asset.stats.rating?.toDouble() ?: 0.0,
            ratingCount = asset.stats.ratingCount?.toLong() ?: 0,
            isBookmarked = asset.interaction?.isBookmarked ?: false,
            userRating = asset.interaction?.rating,
            expiryStatus = AssetExpiryStatus.of(asset.expiry?.rawValue),
            expiresOn = asset.expiresOn,
            savedForOffline = false,
            updatedAt = asset.updatedOn,
            media = media,
            categories = assetCategory ?: emptyList(),
            hubs = hubs ?: emptyList(),
            syncedAt = null,
            fileType = AssetFileType.of(asset.fileType.rawValue),
            externalViewsCount = 0,
            externalDownloadsCount = 0,
            averageTimeSpent = 0,
            isDownloadable = asset.allowDownload ?: false,
            owner = asset.assetOwner?.user?.displayName ?: "",
            usage = AssetSharingType.of(asset.sharingType?.rawValue),
            shareCount = asset.stats.shares?.toLong() ?: 0
        )
    }
}

/**
 * Copies every field of the media row into Media under the same name. The one argument passed by
 * position, right after embedUrl, is always null, so that Media parameter never carries data from
 * the row.
 */
fun MediasByParent.toMedia(): Media =
    Media(
        id = id,
        type = type,
        title = title,
        size = size,
        contentParts = contentParts,
        parentMediaId = parentMediaId,
        originalPath = originalPath,
        processedPath = processedPath,
        processedPathMid = processedPathMid,
        processedPathHigh = processedPathHigh,
        processedPathMap = processedPathMap,
        albumMedia = albumMedia,
        mp3Path = mp3Path,
        streamPath = streamPath,
        encodingMediaId = encodingMediaId,
        transcodingSource = transcodingSource,
        contentPartsInMillis = contentPartsInMillis,
        mp4Path = mp4Path,
        mp4PathList = mp4PathList,
        thumbPath = thumbPath,
        hlsPath = hlsPath,
        docUrl = docUrl,
        docThumbUrl = docThumbUrl,
        localPath = localPath,
        htmlsrc = htmlsrc,
        webUrl = webUrl,
        thumb = thumb,
        archiveType = archiveType,
        cmi = cmi,
        isScormEngine = isScormEngine,
        previewUrl = previewUrl,
        embedUrl = embedUrl,
        null,
        vttSubtitlePath = vttSubtitlePath,
        customSubtitleList = customSubtitleList,
        transcriptionList = transcriptionList,
        downloadedUrlPath = downloadedUrlPath,
        downloadProgress = downloadProgress,
        downloadStatus = downloadStatus
    )
