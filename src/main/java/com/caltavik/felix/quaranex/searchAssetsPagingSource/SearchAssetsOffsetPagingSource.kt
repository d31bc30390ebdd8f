/*
 * Loads pages of asset search results for Paging by mapping integer offset keys onto the
 * repository's cursor-based search. load turns the key into an offset, fetches the cursor stored
 * for that offset and passes a copied request to searchRemoteAssetWithLocalData. That method runs
 * the search and files the response's after cursor under the next offset. The cursor map is the
 * only state shared between loads.
 */
package com.caltavik.felix.quaranex.searchAssetsPagingSource

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.datasource.AssetRepository
import com.caltavik.felix.quaranex.datasource.hubIds
import com.caltavik.felix.quaranex.datasource.local.QuaraNexLocalDatasource
import com.caltavik.felix.beans.exceptions.internetError
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.isConnectedToInternet

import arrow.core.Either

class SearchAssetsOffsetPagingSource(
    private val request: AssetSearch.Request,
    private val hasOfflineFilter: Boolean = false,
    private val supportOfflineResult: Boolean = true,
    private val assetRepository: AssetRepository = AssetRepository(),
    private val quaraNexLocalDatasource: QuaraNexLocalDatasource = QuaraNexLocalDatasource(),
    private val actionId: ActionId,
) : SearchAssetsPagingSource() {
    // Cursor to send as startCursor when loading the page at a given offset key
    private val mapOfKeyToAfter: HashMap<Long, String?> = HashMap()

    override fun getRefreshKey(state: PagingState<String, AssetSearch.Asset>): String? {
        // A new source holds no stored cursors, so a refresh always starts from the first page.
        return null
    }

    private suspend fun searchRemoteAssetWithLocalData(
        request: AssetSearch.Request,
        offset: Long,
        params: LoadParams<String>
    ): LoadResult<String, AssetSearch.Asset> {
        // With the offline filter set, the repository is asked for a non-remote search and
        // connectivity is not checked.
        val isConnectedToInternet = if (hasOfflineFilter) false else isConnectedToInternet()
        val id = request.hubIds().takeIf { it.isNotEmpty() }?.get(0) ?: ""

        // Looks up the request's first hub to see whether it is saved for offline viewing; a
        // missing option counts as not saved.
        val option = quaraNexLocalDatasource.hubAsOption(id, actionId)
        val isOfflineViewEnabled = option?.isSavedOffline ?: false

        if (supportOfflineResult.not() && isConnectedToInternet().not() && isOfflineViewEnabled.not())
            return LoadResult.Error(
                internetError()
            )

        return when (
            val result = assetRepository.searchAsset(
                request = request,
                hasOfflineFilter = hasOfflineFilter,
                remote = isConnectedToInternet,
                actionId = actionId
            )
        ) {
            is Either.Right -> {
                val response = result.value.first
                val offlineData = result.value.second
                // With loadSize 20 and key "40", a request that carries a cursor gives 60, the
                // offset of the following page. A request with no cursor gives 20, as on the first
                // page.
                val actualPosition = if (request.pageInfo.startCursor != null && !request.pageInfo.startCursor.isNullOrBlank()) {
                    offset + params.loadSize
                } else {
                    params.loadSize.toLong()
                }

                // An offset past the total is mapped to null, so a later load at that offset sends
                // no cursor.
                if (actualPosition > response.total) {
                    mapOfKeyToAfter[actualPosition] = null
                } else {
                    mapOfKeyToAfter[actualPosition] = response.after
                }
                // Keys step by loadSize: offset 40 with loadSize 20 gives prevKey "20". nextKey is
                // "60" unless the total is 60 or less, where the list ends.
                val prevKey = if (offset <= 0) null else (offset - params.loadSize).toString()
                val nextKey =
                    if (params.loadSize + offset >= response.total) null else (params.loadSize + offset).toString()
                LoadResult.Page(
                    data = response.assets,
                    prevKey = prevKey,
                    nextKey = nextKey,
                    itemsAfter = (response.total - (offset + params.loadSize)).coerceAtLeast(0)
                        .toInt(),
                    itemsBefore = offset.coerceAtLeast(0).toInt()
                )
            }
            is Either.Left -> {
                LoadResult.Error<String, AssetSearch.Asset>(result.value)
            }
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, AssetSearch.Asset> {
        return try {
            // A null key marks the first load. Offset 0 never sends a cursor, and an offset with
            // no stored entry sends none either.
            val offset = params.key?.toLong() ?: 0L
            val startCursor: String? =
                if (offset == 0L) null else mapOfKeyToAfter[offset]
            val updatedRequest = request.copy(
                pageInfo = request.pageInfo.copy(startCursor = startCursor)
            )

            searchRemoteAssetWithLocalData(updatedRequest, offset, params)
        } catch (e: Exception) {
            // IndexOutOfBoundsException propagates to the caller; every other exception becomes an
            // error result that Paging reports.
            if (e is IndexOutOfBoundsException) {
                throw e
            }
            LoadResult.Error(e)
        }
    }

    /**
     * Lets Paging jump to distant positions, using the itemsBefore and itemsAfter counts as
     * placeholders.
     */
    override val jumpingSupported: Boolean
        get() = true
}
