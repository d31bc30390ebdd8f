/*
 * Collects every asset of one hub by paging through the remote asset search twenty at a time,
 * following the returned cursor until no next page remains. Each page's assets, except link media
 * and pages, are joined with their local entity, pending dirty event and download status, then
 * mapped into one accumulated list that is returned at the end.
 */
package com.caltavik.felix.quaranex.datasource

import arrow.core.continuations.EffectScope
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.assets.response.AssetResponse
import com.caltavik.felix.quaranex.datasource.mappers.toAssetResponse
import com.caltavik.felix.quaranex.type.AssetFileType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.utils.ActionId

/**
 * Remote search errors are raised into responseHandler through bind, so a failed page ends the
 * whole fetch and no partial list is returned.
 */
internal suspend fun QuaraNexRepository.fetchAssetPages(
    hubId: String,
    responseHandler: EffectScope<FelixError>,
    actionId: ActionId,
    autoSync: Boolean?,
    syncTime: Long,
) : ArrayList<AssetResponse> {
    val assetResponse = arrayListOf<AssetResponse>()
    var cursor: String? = null
    do {
        // The first request has no start cursor and later ones resume from the previous response's
        // cursor; for example, 45 hub assets take three requests returning 20, 20 and 5.
        val pageInfo = if (cursor == null) {
            PageInfo(size = 20)
        } else {
            PageInfo(size = 20, startCursor = cursor)
        }
        val request = AssetSearch.Request(
            search = null,
            pageInfo = pageInfo,
            filters = listOf(
                AssetSearch.Filter.Hub(hubIds = listOf(hubId))
            )
        )
        val response = with(responseHandler) {
            assetRemoteDatasource.searchAsset(request).bind()
        }
        cursor = response.cursor
        response.assets
            .filter {
                // Assets backed by link media and assets of type PAGE are dropped here and never
                // reach the result.
                it.file.fileRef?.media?.onLinkMedia == null && it.fileType != AssetFileType.PAGE
            }
            .also { assets ->
                val ids = assets.map { it.id }
                val assetEntityMap = assetLocalDatasource.byIds(ids, actionId).associateBy {
                    it.id
                }
                val dirtyEvents = dirtyEventLocalDatastore.fetchDirtyActionEventByIds(
                    ids, actionId
                ).associateBy {
                    it.id
                }
                // Download status is looked up for the whole page, including the assets the filter
                // above dropped.
                val hubMediaLocalDownloadStatusMap =
                    getHubLocalDownloadStatusMap(
                        response.assets,
                        hubId,
                        true,
                        autoSync,
                        false,
                        actionId,
                    )
                // The map lookups give null for assets with no local entity or dirty event, and
                // toAssetResponse receives those nulls as they are.
                assets.forEach { asset ->
                    assetResponse.add(
                        asset.toAssetResponse(
                            assetEntityMap[asset.id],
                            syncTime,
                            dirtyEvents[asset.id],
                            hubMediaLocalDownloadStatusMap
                        )
                    )
                }
            }
    } while (response.hasNextPage())
    return assetResponse
}
