/*
 * Removes a hub from offline storage by asking the server to unsave it, rewriting the local hub
 * record with its download state cleared, and cancelling and deleting the hub's stored assets. Any
 * failed bind ends the effect through the emitter with its error. The returned results list each
 * media found for the hub's assets, with ids and local paths captured before the deletion.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.UnSaveAssetResult
import com.caltavik.felix.quaranex.datasource.mappers.toQuaraNexDBO
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.internetError
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.isConnectedToInternet
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import arrow.core.continuations.EffectScope

internal suspend fun QuaraNexRepository.unmarkAsSavedOffline(
    emitter: EffectScope<FelixError>,
    hubId: String,
    actionId: ActionId,
): List<UnSaveAssetResult> {
    return coroutineScope {
        if (!isConnectedToInternet()) {
            // When offline, shift stops here with an internet error, before any remote or local
            // change.
            emitter.shift<Unit>(internetError(ErrorType.Framework("No Internet connection")))
        }

        val hubs = with(emitter) { remoteDatasource.unSaveHub(listOf(hubId)).bind() }
        // If the server reply holds no entry with this id, the local hub record is left as it is.
        val hub = hubs.find { it.id == hubId }
        val hubDboOption = localDatasource.hub(hubId, actionId).first()
        // An empty option leaves dbo null, and the sync time then falls back to 0.
        val dbo = hubDboOption?.getOrNull()

        // Keep the last sync time of the stored hub, reset its download state
        if (hub != null) {
            // The counters are zeroed and autoSync is turned off. A stored syncedAt of 42 is kept,
            // and with no stored hub the value is 0.
            val savedHub = hub.toQuaraNexDBO(
                dbo?.syncedAt ?: 0L,
                MediaDownloadStatus.NONE,
                0,
                0,
                0,
                0,
                autoSync = false
            )
            with(emitter) { localDatasource.saveHub(savedHub, actionId).bind() }
        }

        val assetIds = localDatasource.getAssetsByHubId(hubId, actionId)
        val assetMedias =
            with(emitter) { assetLocalDatasource.assetMedias(assetIds = assetIds, actionId = actionId).bind() }
        // The results are built before the media are cancelled and the assets deleted below.
        val unSaveAssetResults = assetMedias.map { UnSaveAssetResult(it.parentId, it.id, it.localPath, it.title)}

        // The ids come from the results, so only media found for this hub's assets are marked
        // CANCELLED.
        assetLocalDatasource.updateDownloadedDataForCancelledState(
            status = MediaDownloadStatus.CANCELLED,
            mediaIds = unSaveAssetResults.map { it.mediaId },
            actionId = actionId
        )
        // Assets are deleted last, after their media status has been set.
        assetLocalDatasource.deleteAssetByIds(assetIds, actionId = actionId)
        unSaveAssetResults
    }
}
