/*
 * Refreshes one hub from the network into the local database and reports progress through a shared
 * stream of remote states. It emits Loading first. When a remote fetch is requested, it calls the
 * remote hub query, merges the returned hub with the download counters already stored locally,
 * saves it, and emits Success or Error for each response. Categories from each successful response
 * are cached in the repository's map under the local hub id. When no fetch is requested, it emits
 * Success straight away.
 */
package com.caltavik.felix.quaranex.datasource

import arrow.core.Either
import com.caltavik.felix.RemoteState
import com.caltavik.felix.quaranex.HubQuery
import com.caltavik.felix.quaranex.datasource.mappers.mapCategory
import com.caltavik.felix.quaranex.datasource.mappers.toQuaraNexDBO
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.responses.PaginatedResponse
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.datetime.Clock

internal suspend fun CoroutineScope.fetchHubPages(
    remoteStream: MutableSharedFlow<RemoteState>,
    fetchRemote: Boolean,
    pageInfo: PageInfo?,
    repository: QuaraNexRepository,
    uuid: String,
    id: String,
    actionId: ActionId
) {

    // tryEmit does not suspend, so Loading is delivered only if the shared flow can accept it
    // without waiting; the later states use the suspending emit.
    remoteStream.tryEmit(RemoteState.Loading)
    if (fetchRemote) {
        Logger.i("DataRepositoryUtils", "Initiating Network calls")
        var ongoingPageInfo = pageInfo
        var hasNext = true
        // The loop ends when a response reports no further page or the calling scope is cancelled;
        // a response that is not paginated stops it after one pass.
        while (hasNext && isActive) {

            val response =
                repository.remoteDatasource.hub(uuid)
            ongoingPageInfo = if (response is PaginatedResponse<*>) {
                hasNext = response.hasNextPage()
                response.nextPage(ongoingPageInfo ?: PageInfo())
            } else {
                hasNext = false
                ongoingPageInfo
            }

            when (response) {
                is Either.Right -> {
                    Logger.i("DataRepositoryUtils", "Network call completed successfully with ")
                    val hubQueryData: HubQuery.Hub = response.value
                    val categories =
                        hubQueryData.categoryAndAttributes?.filterNotNull()?.mapCategory() ?: listOf()
                    // Map of category list to hub ID.
                    repository.hubVsCategoryMap[id] = categories
                    /**
                     * Hub download status, counts, notification status and error count are coming from local DB.
                     */
                    val hubDownloadInfoOption =
                        repository.localDatasource.hub(id, actionId).first()
                    // The server hub carries no download progress, so status, counts and
                    // notification flag are read back from the stored record; with no stored
                    // record the counts start at 0 and the flag at false.
                    val hubDBO = hubDownloadInfoOption?.toList()?.get(0)
                    val downloadStatus = hubDBO?.downloadStatus
                    val successAssetCount = hubDBO?.successAssetCount ?: 0
                    val failedAssetCount = hubDBO?.failedAssetCount ?: 0
                    val totalSaveAssetCount = hubDBO?.totalSaveAssetCount ?: 0
                    val inProgressAssetCount = hubDBO?.inProgressAssetCount ?: 0
                    val isNotificationShown  = hubDBO?.isNotificationShown ?: false

                    // The saved record is stamped with the current time in epoch milliseconds.
                    val hubLocal =
                        hubQueryData.hub.toQuaraNexDBO(
                            Clock.System.now().toEpochMilliseconds(), downloadStatus, successAssetCount, failedAssetCount,
                            totalSaveAssetCount, inProgressAssetCount, isNotificationShown = isNotificationShown
                        )
                    repository.localDatasource.saveHub(hubLocal, actionId)
                    remoteStream.emit(RemoteState.Success)
                }

                is Either.Left -> {
                    Logger.i("DataRepositoryUtils", "Network call completed with error - ${response.value}")
                    remoteStream.emit(RemoteState.Error(response.value))
                }
            }
        }
    } else {
        Logger.i("DataRepositoryUtils", "Remote call is not requested emitting remote state success")
        remoteStream.emit(RemoteState.Success)
    }
}
