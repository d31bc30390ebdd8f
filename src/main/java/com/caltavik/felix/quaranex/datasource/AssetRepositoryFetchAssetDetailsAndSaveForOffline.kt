/*
 * Fetches an asset remotely and saves it into local storage, reporting progress on a shared
 * RemoteState stream. Loading is emitted first, then either Success at once when no remote call is
 * wanted, or Success or Error for each response received.
 */
package com.caltavik.felix.quaranex.datasource

import arrow.core.Either
import com.caltavik.felix.RemoteState
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.quaranex.datasource.mappers.toAssetResponse
import com.caltavik.felix.responses.PaginatedResponse
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

private const val TAG = "DataRepositoryUtils"

private suspend fun AssetRepository.fetchAssetDetailsAndSaveForOffline(
    scope: CoroutineScope,
    remoteStream: MutableSharedFlow<RemoteState>,
    fetchRemote: Boolean,
    initialPageInfo: PageInfo,
    remoteAssetId: String,
    assetId: String,
    actionId: ActionId,
    syncTime: Long,
) {
    var pageInfo = initialPageInfo
    var hasNext = true
    remoteStream.tryEmit(RemoteState.Loading)
    if (!fetchRemote) {
        Logger.i(TAG, "Remote call is not requested emitting remote state success")
        remoteStream.emit(RemoteState.Success)
        return
    }

    Logger.i(TAG, "Initiating Network calls")
    // Stops when the last response reported no further page, or when the scope has been cancelled.
    while (hasNext && scope.isActive) {
        val page = remoteDatasource.asset(remoteAssetId)
        // When the response is not a PaginatedResponse, hasNext becomes false, so the loop ends
        // after handling this response.
        if (page is PaginatedResponse<*>) {
            pageInfo = page.nextPage(pageInfo)
            hasNext = page.hasNextPage()
        } else {
            hasNext = false
        }
        when (page) {
            is Either.Right -> {
                Logger.i(TAG, "Network call completed successfully with ")
                val asset = page.value
                // The current local copy and any pending dirty event are read first so
                // toAssetResponse can combine them with the remote data, syncTime and hub download
                // statuses.
                val fetchedAsset = localDatasource.asset(assetId, actionId).first()
                val dirtyEvent =
                    dirtyEventLocalDatastore
                        .fetchDirtyActionEventByIds(listOf(assetId), actionId)
                        .firstOrNull { it.id == assetId }

                val hubStatusesMap =
                    hubRepository.getHubLocalDownloadStatusMap(listOf(asset.asset), actionId = actionId)
                localDatasource.saveAsset(
                    asset.asset.toAssetResponse(
                        fetchedAsset,
                        syncTime,
                        dirtyEvent,
                        hubStatusesMap,
                    ),
                    actionId,
                )
                remoteStream.emit(RemoteState.Success)
            }
            is Either.Left -> {
                val error = page.value
                Logger.i(TAG, "Network call completed with error - $error")
                // An error does not end the loop by itself; the loop ends only through hasNext or
                // cancellation.
                remoteStream.emit(RemoteState.Error(error))
            }
        }
    }
}
