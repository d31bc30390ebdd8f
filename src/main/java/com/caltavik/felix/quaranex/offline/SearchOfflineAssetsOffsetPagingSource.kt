/*
 * Supplies pages of asset search results keyed by string offsets, choosing on each load between
 * the remote search API overlaid with locally stored asset state and a search run only against the
 * local database. load picks the path from the offline filter, the device connectivity and whether
 * the first requested hub is saved offline. Remote loads record the cursor for the next offset in
 * mapOfKeyToAfter, and later loads look their key up there, so a remote page past the first needs
 * the page before it to have been loaded by this same instance. Local loads count the matching
 * rows first and page through them with searchAssets.
 */
package com.caltavik.felix.quaranex.offline

import androidx.paging.PagingState
import arrow.core.getOrElse
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.assets.isAssetSavedOffline
import com.caltavik.felix.quaranex.datasource.AssetRepository
import com.caltavik.felix.quaranex.datasource.attributesIds
import com.caltavik.felix.quaranex.datasource.hubIds
import com.caltavik.felix.quaranex.datasource.local.QuaraNexLocalDatasource
import com.caltavik.felix.quaranex.datasource.local.AssetLocalDatasource
import com.caltavik.felix.quaranex.datasource.mappers.toAssets
import com.caltavik.felix.quaranex.searchAssetsPagingSource.SearchAssetsPagingSource
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.internetError
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.database.quaranex.AssetDBO
import com.caltavik.felix.database.media.MediaQueries
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.toLong
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.isConnectedToInternet
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.math.max

/**
 * hasOfflineFilter forces the local path and is also passed as a query filter; with
 * supportOfflineResult false, load returns an error when there is no connection and the hub is not
 * saved offline; actionId is passed to every query run here.
 */
class SearchOfflineAssetsOffsetPagingSource(
    private val request: AssetSearch.Request,
    private val hasOfflineFilter: Boolean = false,
    private val supportOfflineResult: Boolean = true,
    private val assetRepository: AssetRepository = AssetRepository(),
    private val assetLocalDatasource: AssetLocalDatasource = AssetLocalDatasource(),
    private val quaraNexLocalDatasource: QuaraNexLocalDatasource = QuaraNexLocalDatasource(),
    private val actionId: ActionId
) : SearchAssetsPagingSource() {

    /**
     * Paired with the itemsBefore and itemsAfter counts in each page, this lets Paging jump to a
     * position and reload from an offset key, such as the one getRefreshKey computes.
     */
    override val jumpingSupported: Boolean
        get() = true

    /**
     * Keys are offsets of the next remote page and values are the cursors the API returned for
     * them; a stored null marks an offset past the total, which load treats the same as a missing
     * entry.
     */
    private val mapOfKeyToAfter = hashMapOf<Long, String?>()
    private fun getUpdatedRemoteAssets(
        remoteAssets: List<AssetSearch.Asset>?,
        localAssets: List<AssetDBO>?,
        mediaQueries: MediaQueries
    ) = if (!localAssets.isNullOrEmpty() && !remoteAssets.isNullOrEmpty()) {
        // Local rows are indexed by id so each remote asset finds its stored copy in one lookup.
        val localAssetsEntryMap = localAssets.associateBy { it.id }
        remoteAssets.map { remoteAsset ->
            val localAsset = localAssetsEntryMap[remoteAsset.id]
            // The media lookup runs for every remote asset, matched or not, but its result is only
            // used when a local row exists and the remote asset has mediaMeta.
            val mediaRef =
                mediaQueries
                    .mediasByParent(
                        parentId = listOf(remoteAsset.id)
                    )
                    .executeAsOneOrNull(actionId = actionId)
            if (localAsset != null) {
                // Counters, ratings, bookmark and download flags come from the local row,
                // replacing the remote values; a null local totalRating becomes 0.0.
                remoteAsset.copy(
                    savedForOffline = isAssetSavedOffline(localAsset.updateState.toInt()),
                    isDownloadable = localAsset.isDownloadable,
                    isBookmarked = localAsset.isBookmarked,
                    bookmarkedCount = localAsset.bookmarkedCount,
                    totalRating = localAsset.totalRating?.toDouble() ?: 0.0,
                    userRating = localAsset.userRating,
                    viewsCount = localAsset.viewsCount,
                    downloadsCount = localAsset.downloadsCount,
                    ratingCount = localAsset.ratingCount,
                    mediaMeta =
                        remoteAsset.mediaMeta?.copy(
                            downloadStatus = mediaRef?.downloadStatus,
                            localPath = mediaRef?.downloadedUrlPath,
                            downloadProgress = mediaRef?.downloadProgress
                        )
                )
            } else {
                remoteAsset
            }
        }
    } else {
        // When either list is null or empty no overlay is possible, so the remote assets are
        // returned unchanged, or an empty list when they are null.
        remoteAssets.orEmpty()
    }

    private fun searchAssetsLocal(
        database: Caltavik,
        request: AssetSearch.Request,
        currentPage: Long,
        params: LoadParams<String>,
        totalCount: Long
    ): LoadResult.Page<String, AssetSearch.Asset> {
        // The offline parent ids and the offset come from the local datasource, not from
        // currentPage.
        val (offlineParentIds, offset) =
            assetLocalDatasource.getUpdatedOfflineRequestParams(request)
        val hubIds = request.hubIds()
        // Arguments follow the pattern of assetCount in load: each filter list is passed with its
        // size as the has-filter value, the asset-id filter is turned off with 0 and an empty
        // list, and the page size and offset close the list.
        val assets =
            database.assetsQueries.searchAssets(
                    request.search ?: "",
                    request.search?.length?.toLong() ?: 0L,
                    hubIds.size.toLong(),
                    hubIds,
                    offlineParentIds.size.toLong(),
                    offlineParentIds,
                    hasOfflineFilter.toLong(),
                    0L,
                    emptyList(),
                    request.sortingFields.name,
                    request.pageInfo.size.toLong(),
                    offset
                )
                .also { searchQuery = it }
                .executeAsList(actionId = actionId)
        // The raw rows are passed with the search text to getResultWithMatchingQuaraNexAttributes
        // before being mapped to assets.
        val completeAssets = database.let {
            assetLocalDatasource.getResultWithMatchingQuaraNexAttributes(
                assets,
                request.search,
                it,
                actionId
            )
        }
        // Example: currentPage 40, loadSize 20, totalCount 50 gives nextKey null because 60 >= 50,
        // itemsBefore 40 and itemsAfter max(0, 50 - 60) = 0; prevKey steps back by the request's
        // page size, not by loadSize.
        return LoadResult.Page(
                data = completeAssets.toAssets(),
                prevKey = if (currentPage <= 0L) null else max(0L, currentPage - request.pageInfo.size).toString(),
                nextKey =
                    if (currentPage + params.loadSize >= totalCount) null
                    else (currentPage + params.loadSize).toString(),
                itemsBefore = max(0L, currentPage).toInt(),
                itemsAfter = max(0L, totalCount - (currentPage + params.loadSize)).toInt(),
            )
    }

    private suspend fun searchRemoteAssetWithLocalData(
        database: Caltavik,
        request: AssetSearch.Request,
        currentPage: Long,
        params: LoadParams<String>,
    ): LoadResult.Page<String, AssetSearch.Asset> {
        // Unwraps the remote search result into its response
        val response = assetRepository.searchAssetRemote(request, actionId = actionId).getOrElse { throw it }
        val totalCount = response.total
        val remoteAssets = response.assets
        // This is the offset the next page will start at: with loadSize 20, a first page without
        // cursor stores its cursor under 20, and a load at key 20 with that cursor stores the next
        // one under 40.
        val pageSize =
            if (request.pageInfo.startCursor.isNullOrBlank()) {
                params.loadSize.toLong()
            } else params.loadSize + currentPage
        // A next offset beyond the reported total stores null, so no remote load can use a cursor
        // from past the end.
        if (pageSize > response.total) {
            mapOfKeyToAfter[pageSize] = null
        } else {
            mapOfKeyToAfter[pageSize] = response.after
        }
        // With no remote ids the local query is skipped and localAssets stays null; otherwise only
        // the first emission of the byIds flow is taken, and the query is kept in
        // localAssetDBOQuery.
        val localAssets =
            remoteAssets
                .map { it.id }
                .let {
                    if (it.isEmpty()) null
                    else
                        database.assetsQueries
                            .byIds(it)
                            .asFlow()
                            .map { query ->
                                localAssetDBOQuery = query
                                query
                            }
                            .map { query -> query.executeAsList(actionId) }
                            .first()
                }
        val updatedAssets = getUpdatedRemoteAssets(remoteAssets, localAssets, database.mediaQueries)
        // Keys use the same offset arithmetic as the local path, but prevKey steps back by
        // loadSize here.
        return LoadResult.Page(
                data = updatedAssets,
                prevKey = if (currentPage <= 0L) null else (currentPage - params.loadSize).toString(),
                nextKey =
                    if (currentPage + params.loadSize >= totalCount) null
                    else (currentPage + params.loadSize).toString(),
                itemsBefore = max(0L, currentPage).toInt(),
                itemsAfter = max(0L, totalCount - (currentPage + params.loadSize)).toInt(),
            )
    }

    override suspend fun load(
        params: LoadParams<String>
    ): LoadResult<String, AssetSearch.Asset> {
        // The shared database is reused when set; otherwise one is created and stored for later
        // loads.
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return database.database.run {
            try {
                // The offline filter makes the load local even when a connection exists.
                val isNetworkConnected = if (hasOfflineFilter) false else
                    isConnectedToInternet()
                val hubIds = request.hubIds()
                // Only the first hub id is checked for offline storage; with no hub filter an
                // empty id is passed, and a null lookup result counts as not offline.
                val selectedHubId = hubIds.let {
                    if (it.isNotEmpty())
                        it[0]
                    else ""
                }
                val isHubOffline = quaraNexLocalDatasource.hubAsOption(
                    hubId = selectedHubId,
                    actionId = actionId
                )?.isSavedOffline ?: false
                // This check queries connectivity again instead of using isNetworkConnected, so it
                // also applies when hasOfflineFilter is set.
                if (!supportOfflineResult && !isConnectedToInternet() && !isHubOffline) {
                    return LoadResult.Error(
                        internetError(ErrorType.Framework("No internet connection"))
                    )
                }
                val attributeIds = request.attributesIds()
                // A key that is not a number throws here and ends up as LoadResult.Error through
                // the catch below.
                val currentPage = params.key?.let { it.toLong() } ?: 0L
                // The total used for local paging is the number of rows the count query returns,
                // not a value read from a row.
                val pages =
                    this.assetsQueries
                        .assetCount(
                            hasHubFilter = hubIds.size.toLong(),
                            quaraNexIds = hubIds,
                            hasAttributeFilter = attributeIds.size.toLong(),
                            attributeIds = attributeIds,
                            hasOfflineFilter = hasOfflineFilter.toLong(),
                            hasAssetIdFilter = 0L,
                            assetIds = emptyList(),
                            search = request.search
                        )
                        .executeAsList(actionId)
                        .size
                        .toLong()
                // Offset 0 never looks up a cursor, so the first page always starts with a null
                // startCursor. Later offsets use the cursor stored when the previous page loaded;
                // an offset with no stored cursor is loaded online as the first page at offset 0.
                val afterFromMaps: String? = if (currentPage != 0L) mapOfKeyToAfter[currentPage] else null
                if (isNetworkConnected) {
                    // Hit API
                    val remotePage = if (afterFromMaps != null) currentPage else 0L
                    val remoteRequest =
                        request.copy(
                            pageInfo =
                            request.pageInfo.copy(
                                startCursor = afterFromMaps
                            )
                        )
                    return searchRemoteAssetWithLocalData(this, remoteRequest, remotePage, params)
                } else {
                    //offline data
                    val remoteRequest =
                        request.copy(
                            pageInfo =
                            request.pageInfo.copy(startCursor = params.key)
                        )
                    return searchAssetsLocal(
                        database = this,
                        request = remoteRequest,
                        currentPage = currentPage,
                        params = params,
                        totalCount = pages
                    )
                }
            } catch (e: Exception) {
                // IndexOutOfBoundsException is rethrown to the caller; every other exception
                // becomes a LoadResult.Error.
                if (e is IndexOutOfBoundsException) {
                    throw e
                }
                LoadResult.Error(e)
            }
        }
    }

    /**
     * Refresh restarts half an initial load before the anchor.
     */
    override fun getRefreshKey(state: PagingState<String, AssetSearch.Asset>): String? {
        // Example: anchor 100 with initialLoadSize 60 gives key "70", while anchor 20 gives max(0,
        // -10), so "0"; no anchor gives a null key.
        return state.anchorPosition?.let { anchorPosition ->
            max(0, anchorPosition - state.config.initialLoadSize / 2).toString()
        }
    }

}
