/*
 * Turns server Asset fragments into the database rows that store them: the asset row, its hub
 * rows, hub-to-asset links, categories and attributes. Each hub's local download status and
 * counters come from a map keyed by hub id, and the hub's own fields are used only where the map
 * has no entry. Pending local edits stored as dirty events win over the server's bookmark and
 * rating values when the asset row is built. toAssetResponse bundles all of this, plus the asset's
 * file media, into one AssetResponse; toMedia uses a different query's Asset type and reports a
 * missing file as an Either failure.
 */
package com.caltavik.felix.quaranex.datasource.mappers

import arrow.core.Either
import arrow.core.continuations.either
import com.caltavik.felix.quaranex.FetchAssetFilesByIdQuery
import com.caltavik.felix.quaranex.beans.assets.response.AssetResponse
import com.caltavik.felix.quaranex.beans.enum_.AssetUpdateStateBit
import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import com.caltavik.felix.quaranex.fragment.Asset
import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.core.touple.NTuple4
import com.caltavik.felix.database.quaranex.AssetDBO
import com.caltavik.felix.database.quaranex.QuaraNexAssetDBO
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import com.caltavik.felix.database.quaranex.AttributeDBO
import com.caltavik.felix.database.quaranex.CategoryDBO
import com.caltavik.felix.database.common.DirtyEventDBO
import com.caltavik.felix.database.media.Media
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.media.toDBO
import com.caltavik.felix.media.toMedia
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Nothing is deduplicated: a hub linked to two assets gives two hub rows and two link rows. Each
 * category attribute is added twice, once keyed by the category id (fourth list) and once by the
 * asset id (third list).
 */
fun List<Asset>.getHubsAndAttributes(
    feedId: Long,
    hubDownloadStatusMap: Map<String, Pair<MediaDownloadStatus?, InsideHub.AssetCount?>>,
): NTuple4<List<QuaraNexDBO>, List<QuaraNexAssetDBO>, ArrayList<AttributeDBO>, ArrayList<AttributeDBO>> {
    val hubs = arrayListOf<QuaraNexDBO>()
    val quaraNexAssets = arrayListOf<QuaraNexAssetDBO>()
    val attrArrayList = arrayListOf<AttributeDBO>()
    val catArrayList = arrayListOf<AttributeDBO>()
    // onEach is used only to fill the outer lists, and its return value is discarded.
    onEach { asset ->
        asset.hubs.edges?.forEach { edge ->
            val hub = edge.hub.hub
            // A hub with no map entry gets a null status and zero counts. isSavedOffline and
            // autoSync then fall back to the hub's own values, and isNotificationShown falls back
            // to false.
            val downloadStatus = hubDownloadStatusMap[hub.id]?.first
            val assetCount = hubDownloadStatusMap[hub.id]?.second
            hubs.add(
                hub.toQuaraNexDBO(
                    ownerPrimId = feedId,
                    downloadStatus = downloadStatus,
                    successAssetCount = assetCount?.successAssetCount ?: 0,
                    failedAssetCount = assetCount?.failedAssetCount ?: 0,
                    totalAssetCount = assetCount?.totalAssetCount ?: 0,
                    inProgressAssetCount = assetCount?.inProgressAssetCount ?: 0,
                    isSavedOffline = assetCount?.isSavedOffline ?: hub.isSavedOffline,
                    autoSync = assetCount?.autoSync ?: hub.autoSync,
                    isNotificationShown = assetCount?.isNotificationShown ?: false,
                )
            )
            quaraNexAssets.add(
                QuaraNexAssetDBO(
                    hub.id,
                    asset.id,
                    feedId
                )
            )
        }
        // When categories or a category's attributes are null, that level is skipped without
        // error.
        asset.categories?.onEach {
            it.attributes?.edges?.forEach { node ->
                catArrayList.add(
                    AttributeDBO(
                        node.node.id,
                        node.node.name,
                        it.id,
                        feedId
                    )
                )
                attrArrayList.add(
                    AttributeDBO(
                        node.node.id,
                        node.node.name,
                        asset.id,
                        feedId
                    )
                )
            }
        }
    }
    return NTuple4(hubs, quaraNexAssets, attrArrayList, catArrayList)
}

// Values from a pending local change take precedence over the asset's interaction data.
private fun handleDirtyDataConflictResolution(dirtyEvent: DirtyEventDBO?, asset: Asset): Pair<Boolean?, Int?>{
    // With no pending local change, both values come straight from the server interaction, and
    // either may be null.
    if(dirtyEvent == null){
        return Pair(asset.interaction?.isBookmarked, asset.interaction?.rating)
    }

    // Throws if data_ is not a JSON object. A rating whose text is not an integer also throws,
    // from toInt.
    val dirtyDataJson = Json.decodeFromString(JsonElement.serializer(), dirtyEvent.data_).jsonObject
    var rating = dirtyDataJson["rating"]?.jsonPrimitive?.content?.toInt()
    // String.toBoolean gives true only for "true", ignoring case, so any other present value
    // becomes false and does not fall back to the server.
    var isBookmarked = dirtyDataJson["isBookmarked"]?.jsonPrimitive?.content?.toBoolean()

    // Each field falls back on its own. For example, {"rating":"4"} keeps rating 4 and takes
    // isBookmarked from the server.
    if(isBookmarked == null){
        isBookmarked = asset.interaction?.isBookmarked
    }

    if(rating == null){
        rating = asset.interaction?.rating
    }

    return Pair(isBookmarked, rating)
}

/**
 * The hub and attribute handling matches getHubsAndAttributes, applied to a single asset. It also
 * builds one CategoryDBO per category, with the asset id as parentId and feedId as syncedAt.
 */
fun Asset.toAssetResponse(existing: AssetDBO? = null, feedId: Long, dirtyEvent: DirtyEventDBO? = null, hubDownloadStatusMap: Map<String, Pair<MediaDownloadStatus?, InsideHub.AssetCount?>> = mapOf()): AssetResponse {
    val assetDbo = this.toDBO(existing, feedId, dirtyEvent)
    val hubs =
        hubs.edges?.map {
            val downloadStatus = hubDownloadStatusMap[it.hub.hub.id]?.first
            val assetCount = hubDownloadStatusMap[it.hub.hub.id]?.second
            it.hub.hub.toQuaraNexDBO(
                ownerPrimId = feedId,
                downloadStatus = downloadStatus,
                successAssetCount = assetCount?.successAssetCount ?: 0,
                failedAssetCount = assetCount?.failedAssetCount ?: 0,
                totalAssetCount = assetCount?.totalAssetCount ?: 0,
                inProgressAssetCount = assetCount?.inProgressAssetCount ?: 0,
                isSavedOffline = assetCount?.isSavedOffline ?: it.hub.hub.isSavedOffline,
                autoSync = assetCount?.autoSync ?: it.hub.hub.autoSync,
                isNotificationShown = assetCount?.isNotificationShown ?: false,
            )
        } ?: emptyList()
    // One link is made per mapped hub, so there are no links when hubs.edges is null.
    val quaraNexAssets =
        hubs.map {
            QuaraNexAssetDBO(
                it.id,
                id,
                feedId
            )
        }
    val catArrayList = arrayListOf<CategoryDBO>()
    categories?.onEach {
        catArrayList.add(
            CategoryDBO(
                categoryId = it.id,
                name = it.name,
                parentId = id,
                syncedAt = feedId
            )
        )
    }
    // catArrayList1 is keyed by category id and attrArrayList2 by asset id, and they end up as
    // categoryAttributesDBO and assetAttributesDBO.
    val catArrayList1 = arrayListOf<AttributeDBO>()
    val attrArrayList2 = arrayListOf<AttributeDBO>()
    this.categories?.onEach {
        it.attributes?.edges?.forEach { node ->
            catArrayList1.add(
                AttributeDBO(
                    node.node.id,
                    node.node.name,
                    it.id,
                    feedId
                )
            )
            attrArrayList2.add(
                AttributeDBO(
                    node.node.id,
                    node.node.name,
                    id,
                    feedId
                )
            )
        }
    }
    // When the file yields no media, mediaAndSupportedDocument is null. Otherwise the document
    // takes its type, title and id from the stored media and is linked to this asset's id.
    val media = file.getMediaDto()?.toDBO()
    val mediaWithDocument = media?.let {
        Pair(
            it,
            SupportedDocument("", it.type, it.title, it.id, it.type, id, null, null)
        )
    }
    return AssetResponse(
        assetDBO = assetDbo,
        mediaAndSupportedDocument = mediaWithDocument,
        assetHubsDBO = hubs,
        quaraNexAssetsDBO = quaraNexAssets,
        categoriesDBO = catArrayList,
        categoryAttributesDBO = catArrayList1,
        assetAttributesDBO = attrArrayList2
    )
}

/**
 * Builds the asset row, merging in dirty-event values and keeping the bits already set in the
 * existing row's updateState.
 */
fun Asset.toDBO(
    existing: AssetDBO?,
    feedId: Long,
    dirtyEvent: DirtyEventDBO? = null,
): AssetDBO {
    // The SAVE_OFFLINE bit is always ORed in, and no bit is ever cleared. For example, if that bit
    // were 2, a stored state of 1 would become 1 or 4 = 5.
    val state = (existing?.updateState ?: 0L)
    // The shift is done on an Int before widening, so the bit index must stay below 31.
    val updateState = state or (1 shl AssetUpdateStateBit.SAVE_OFFLINE.bit).toLong()
    // The pair's first element is isBookmarked and its second is rating.
    val pair = handleDirtyDataConflictResolution(dirtyEvent, this)

    val isBookmarked = pair.first
    val rating = pair.second

    // Missing stats become 0 and isBookmarked becomes false, but userRating may stay null.
    // externalDownloadsCount is always written as 0 here.
    return AssetDBO(
        id = id,
        name = name,
        description = description,
        downloadsCount = stats.downloads?.toLong() ?: 0L,
        viewsCount = stats.views?.toLong() ?: 0L,
        bookmarkedCount = stats.bookmarked?.toLong() ?: 0L,
        totalRating = stats.rating ?: 0.0,
        ratingCount = stats.ratingCount?.toLong() ?: 0L,
        userRating = rating,
        isBookmarked = isBookmarked ?: false,
        expiryStatus = AssetExpiryStatus.of(expiry?.rawValue),
        expiresOn = expiresOn,
        lastViewedAt = lastViewedOn,
        sharingType = AssetSharingType.of(sharingType?.rawValue),
        syncedAt = feedId,
        updatedAt = updatedOn,
        updateState = updateState,
        shareCount = stats.shares?.toLong() ?: 0L,
        averageTimeSpent = stats.externalAvgDuration?.toLong() ?: 0L,
        owner = assetOwner?.user?.displayName ?: "",
        isDownloadable = allowDownload ?: false,
        externalViewsCount = stats.externalViews?.toLong() ?: 0L,
        externalDownloadsCount = 0L,
        fileType = AssetFileType.of(fileType.rawValue)
    )
}

/**
 * Inside either, bind ends the block early with the Left when the file has no media. On success
 * the Triple holds the database media, the bean media, and a SupportedDocument linked to this
 * asset's id.
 */
suspend fun FetchAssetFilesByIdQuery.Asset.toMedia(): Either<NoSuchElementException, Triple<Media, com.caltavik.felix.beans.media.Media, SupportedDocument>> = either {
    val media1 = file.getMediaDto().bind()
    val media = media1.toMedia()
    val media2 = media1.toDBO()
    val supportedDocument = SupportedDocument("", media2.type, media2.title, media2.id, media2.type, id, null, null)
    Triple(media2, media, supportedDocument)
}
