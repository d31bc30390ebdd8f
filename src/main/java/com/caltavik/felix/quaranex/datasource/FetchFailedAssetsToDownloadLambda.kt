package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.assets.SaveAssetResult
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The `FetchFailedAssetsToDownloadLambda` class is an implementation of a function used for fetching failed assets from a repository.
 *
 * @param request The `AssetSearch.Request` object representing the search criteria for asset download failure.
 * @param repository An instance of `QuaraNexRepository` to access asset data.
 * @param actionId An `ActionId` param to identify the action.
 */
internal class FetchFailedAssetsToDownloadLambda(
    private val request: AssetSearch.Request,
    private val repository: QuaraNexRepository,
    private val actionId: ActionId
) : Function2<CoroutineScope, Continuation<Result<List<SaveAssetResult>>>, Any> {

    /**
     * Invoke the lambda function to fetch failed assets from the repository.
     * Resets the notification flag of the first requested hub before fetching.
     *
     * @param p1 A `CoroutineScope` instance for coroutine context management.
     * @param p2 A `Continuation` object for handling asynchronous operations.
     * @return The result of fetching failed assets as a `Result` object.
     */
    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Result<List<SaveAssetResult>>>
    ): Any {
        // Only the first requested hub gets its notification flag reset to false; with no hub ids
        // the reset is skipped and the fetch still runs.
        if (request.hubIds().isNotEmpty()) {
            repository.localDatasource.updateIsNotificationShown(listOf(request.hubIds()[0]), false, actionId)
        }
        val data = repository.assetLocalDatasource.fetchFailedAssetsToDownload(request, actionId)
        // The value is returned directly instead of a suspension marker, so the call completes
        // without suspending.
        return Result.success(data)
    }
}
