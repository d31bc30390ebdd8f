/*
 * Turns asset search requests into query inputs (filters, sort, engagement type) and runs asset
 * reads, searches and user interactions against a remote data source and a local database. A
 * search goes remote when connected, overlaying local download and offline-save state on the
 * remote results, and pages through the local database when not. A search cursor can hold a
 * numeric local offset and a remote cursor separated by "$". Views, downloads, bookmarks and
 * ratings are first stored as "ASSET" dirty events with a flag bit on the local asset;
 * fetchUpSyncStats then gathers the pending events into one interaction input that syncAssetStats
 * sends. When the server answers with a non-empty list, the synced events are deleted and local
 * stats are overwritten from the response.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.type.AssetCategoryAttributesInput
import com.caltavik.felix.quaranex.type.RepAssetEngagementTypes
import com.caltavik.felix.quaranex.type.RepAssetSortFields
import com.caltavik.felix.quaranex.type.RepAssetSortInput
import com.caltavik.felix.quaranex.type.SortOrder
import com.apollographql.apollo3.api.Optional
import arrow.core.Either
import arrow.core.Option
import arrow.core.continuations.either
import com.caltavik.felix.quaranex.SyncAssetMutation
import com.caltavik.felix.quaranex.beans.assets.AssetDetails
import com.caltavik.felix.quaranex.beans.assets.OfflineAssets
import com.caltavik.felix.quaranex.beans.assets.SaveAssetResult
import com.caltavik.felix.quaranex.beans.assets.UnSaveAssetResult
import com.caltavik.felix.quaranex.beans.assets.isAssetSavedOffline
import com.caltavik.felix.quaranex.beans.assets.response.AssetResponse
import com.caltavik.felix.quaranex.beans.assets.response.UpdateMediaAssetResponse
import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer
import com.caltavik.felix.quaranex.beans.enum_.AssetUpdateStateBit
import com.caltavik.felix.quaranex.beans.mutation.SyncAssetData
import com.caltavik.felix.quaranex.datasource.local.AssetLocalDatasource
import com.caltavik.felix.quaranex.datasource.mappers.getHubsAndAttributes
import com.caltavik.felix.quaranex.datasource.mappers.toAsset
import com.caltavik.felix.quaranex.datasource.mappers.toAssetDetails
import com.caltavik.felix.quaranex.datasource.mappers.toAssetResponse
import com.caltavik.felix.quaranex.datasource.mappers.toAssets
import com.caltavik.felix.quaranex.datasource.mappers.toMedia
import com.caltavik.felix.quaranex.datasource.mappers.toSearchAsset
import com.caltavik.felix.quaranex.datasource.remote.AssetRemoteDatasource
import com.caltavik.felix.quaranex.type.BookmarkAssetInput
import com.caltavik.felix.quaranex.type.DownloadAssetInput
import com.caltavik.felix.quaranex.type.RateAssetInput
import com.caltavik.felix.quaranex.type.RepAssetActionReferer
import com.caltavik.felix.quaranex.type.RepAssetInteractionInput
import com.caltavik.felix.quaranex.type.ViewedAssetInput
import com.caltavik.felix.beans.data.DataLoadSource
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enums.ActionResult
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.isDownloadable
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.internetError
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.beans.media.Media
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.wrap
import com.caltavik.felix.database.common.DirtyEventDBO
import com.caltavik.felix.isValidInt
import com.caltavik.felix.media.mediaPathForType
import com.caltavik.felix.sync.DirtyEventLocalDataSource
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.isConnectedToInternet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Extension method to get list of attributes ids from the asset search request **/
internal fun AssetSearch.Request.attributesIds(): List<String> {
    // Only the last Attributes filter counts. A category whose attribute list is null is dropped
    // and the rest are flattened, so categories [a1, a2], null, [a3] give [a1, a2, a3]. No filter
    // gives an empty list.
    return this.filters.filterIsInstance<AssetSearch.Filter.Attributes>()
        .lastOrNull()
        ?.attributes
        ?.map { attributeCategory ->
            attributeCategory.attributes?.map { attribute -> attribute.id }
        }
        ?.filterNotNull()
        ?.flatten()
        ?: emptyList()
}

/** Extension method to get list of attributes category and attribute ids
 * from the attributes filter of the request **/
internal fun AssetSearch.Request.attributes(): List<AssetCategoryAttributesInput>? {
    // Unlike attributesIds, this returns null when there is no Attributes filter or its attributes
    // are null. A category with a null attribute list still yields an entry, with its attributes
    // sent as Optional absent.
    return this.filters.filterIsInstance<AssetSearch.Filter.Attributes>()
        .lastOrNull()
        ?.attributes
        ?.map { attributeCategory ->
            AssetCategoryAttributesInput(
                categoryId = attributeCategory.id,
                attributes = Optional.presentIfNotNull(
                    attributeCategory.attributes?.map { attribute ->
                        attribute.id
                    }
                )
            )
        }
}

/** Extension method to get list of hub ids from the hub filter of the request **/
internal fun AssetSearch.Request.hubIds(): List<String> {
    // The last Hub filter wins, and both a missing filter and null hubIds give an empty list.
    return this.filters.filterIsInstance<AssetSearch.Filter.Hub>()
        .lastOrNull()
        ?.hubIds ?: emptyList()
}

/** Extension method to check whether the request has a bookmarked filter **/
internal fun AssetSearch.Request.bookmarked(): Boolean =
    this.filters.filterIsInstance<AssetSearch.Filter.Bookmarked>().isNotEmpty()

/** Extension method to check whether the request has a recently modified filter **/
internal fun AssetSearch.Request.recentlyModified(): Boolean =
    this.filters.filterIsInstance<AssetSearch.Filter.RecentlyModified>().isNotEmpty()

/** Extension method to check whether the request has a shared by me filter **/
internal fun AssetSearch.Request.sharedByMe(): Boolean =
    this.filters.filterIsInstance<AssetSearch.Filter.SharedByMe>().isNotEmpty()

/** Return the sort input for the sorting field of the request **/
internal fun AssetSearch.Request.sort(): RepAssetSortInput {
    // Every field sorts descending except A_Z, which sorts ascending by name. Because this when
    // has no else branch, a new SortingFields value needs its own case here.
    return when (this.sortingFields) {

        AssetSearch.SortingFields.RecentlyModified -> RepAssetSortInput(
            sortOrder = Optional.presentIfNotNull(SortOrder.DESC),
            sortOn = Optional.presentIfNotNull(RepAssetSortFields.UPDATED_ON)
        )

        AssetSearch.SortingFields.AverageRatings -> RepAssetSortInput(
            sortOrder = Optional.presentIfNotNull(SortOrder.DESC),
            sortOn = Optional.presentIfNotNull(RepAssetSortFields.RATING)
        )

        AssetSearch.SortingFields.NoOfViews -> RepAssetSortInput(
            sortOrder = Optional.presentIfNotNull(SortOrder.DESC),
            sortOn = Optional.presentIfNotNull(RepAssetSortFields.TOTAL_VIEWS)
        )

        AssetSearch.SortingFields.NoOfShares -> RepAssetSortInput(
            sortOrder = Optional.presentIfNotNull(SortOrder.DESC),
            sortOn = Optional.presentIfNotNull(RepAssetSortFields.SHARES)
        )

        AssetSearch.SortingFields.A_Z -> RepAssetSortInput(
            sortOrder = Optional.presentIfNotNull(SortOrder.ASC),
            sortOn = Optional.presentIfNotNull(RepAssetSortFields.NAME)
        )
    }
}

/** Bookmarked takes precedence over recently modified **/
internal fun AssetSearch.Request.engagementTypes(): RepAssetEngagementTypes {

    // A request with neither filter maps to ALL. The sharedByMe filter plays no part in this
    // choice.
    return when {

        bookmarked() -> {
            RepAssetEngagementTypes.BOOKMARKED
        }

        recentlyModified() -> {
            RepAssetEngagementTypes.RECENTLY_UPDATED
        }

        else -> {
            RepAssetEngagementTypes.ALL
        }
    }
}

/**
 * Each of the three sources defaults to a fresh instance when the caller does not pass one. All
 * persistent state lives in those sources; the repository itself holds no mutable fields.
 */
class AssetRepository internal constructor(
    internal val remoteDatasource: AssetRemoteDatasource = AssetRemoteDatasource(),
    internal val localDatasource: AssetLocalDatasource = AssetLocalDatasource(),
    internal val dirtyEventLocalDatastore: DirtyEventLocalDataSource = DirtyEventLocalDataSource(),
) {
    /**
     * Used only to look up hub download status while mapping remote search results and newly saved
     * assets.
     */
    internal val hubRepository = QuaraNexRepository()

    /**
     * The dirty event ids match the asset ids returned by the sync, because saveActionEvent stores
     * each event under its asset id. Null entries are ignored.
     */
    private fun deleteSyncedAsset(statList: List<SyncAssetMutation.InsertInteraction?>, actionId: ActionId) {
        val idToDelete = statList.filterNotNull().map { it.id }
        dirtyEventLocalDatastore.deleteActionEventByIds(idToDelete, actionId)
    }

    /**
     * The source is chosen once, when the call is made. An offline-saved asset is streamed from
     * the database with a background remote check; any other asset gets a single remote fetch. If
     * the offline flag changes later, the flow does not switch source.
     */
    internal fun asset(assetId: String, coroutineContext: CoroutineContext, actionId: ActionId): CFlow<Result<AssetDetails.Asset>> {
        val isAssetSavedOffline = isAssetSavedOffline(assetId, actionId)
        Logger.i("AssetRepository", "asset is saved offline: $isAssetSavedOffline")

        return if (isAssetSavedOffline) {
            fetchAssetDetailsAndSaveForOffline(assetId, coroutineContext, actionId)
        } else {
            fetchAssetDetailsFromRemote(assetId)
        }.wrap()
    }

    /**
     * Emits exactly one result. A Left becomes a failure carrying its error, and a successful call
     * whose mapping yields null becomes a Domain no-record error.
     */
    private fun fetchAssetDetailsFromRemote(assetId: String): Flow<Result<AssetDetails.Asset>> = flow {
        val response = remoteDatasource.asset(assetId).map { it.toAssetDetails() }
        val result: Result<AssetDetails.Asset> = when (response) {
            is Either.Right -> {
                response.value?.let { Result.success(it) } ?: Result.failure(noRecordError(ErrorType.Domain))
            }
            is Either.Left -> {
                Result.failure(response.value)
            }
        }
        emit(result)
    }

    /**
     * The details always come from the database. The remote outcome only supplies the error when
     * the database has no asset; when the asset is stored locally the result is success even if
     * the remote call failed. The launched call runs in a scope built from the given context, so
     * cancelling that context cancels it.
     */
    internal fun fetchAssetDetailsAndSaveForOffline(
        assetId: String,
        coroutineContext: CoroutineContext,
        actionId: ActionId,
    ): Flow<Result<AssetDetails.Asset>> {
        // With replay 1, the single remote outcome is kept even if it is emitted before combine
        // starts collecting.
        val remoteError: MutableSharedFlow<FelixError?> = MutableSharedFlow(replay = 1)

        // the remote call only reports its outcome; the details themselves come from the database
        CoroutineScope(coroutineContext).launch {
            remoteError.emit(remoteDatasource.asset(assetId).fold({ it }, { null }))
        }
        // combine emits only after both sides have emitted, so the first value waits for the
        // remote call. After that, every database change re-emits with the last remote outcome.
        return combine(getAssetDetailsFromDatabase(assetId, actionId), remoteError) { dbDetails, error ->
            dbDetails.fold(
                { Result.failure(error ?: noRecordError(ErrorType.Domain)) },
                { Result.success(it) },
            )
        }
    }

    /**
     * The four local flows are joined, and the result re-emits when any of them changes.
     * combineAssetDetails builds the Option, and the caller turns None into a no-record failure.
     */
    private fun getAssetDetailsFromDatabase(assetId: String, actionId: ActionId): Flow<Option<AssetDetails.Asset>> =
        combine(
            localDatasource.asset(assetId, actionId),
            localDatasource.assetMedia(listOf(assetId), actionId),
            localDatasource.assetCategoriesAndAttributesFlow(assetId, actionId),
            localDatasource.assetHubs(assetId, actionId),
        ) { asset, assetMedia, assetKeyAttribute, quaraNex ->
            combineAssetDetails(asset, assetMedia, assetKeyAttribute, quaraNex)
        }

    /**
     * Fails with an internet error only when offline results are not accepted and there is no
     * connection; otherwise it returns Unit.
     */
    private suspend fun handleOfflineCaseForInsideHubSearch(
        supportOfflineResult: Boolean,
        request: AssetSearch.Request,
        actionId: ActionId,
    ): Either<FelixError, Unit> = either {
        // without a connection only offline results can be served
        ensure(supportOfflineResult || isConnectedToInternet()) { internetError() }
    }

    /**
     * Returns success unconditionally once the local write returns.
     */
    internal suspend fun setUpdateStateFlagOfAsset(assetId: String, bit: Int, flag: Int, actionId: ActionId): Result<ActionResult> {
        localDatasource.setUpdateStateFlagOfAsset(assetId, bit, flag, actionId)
        return Result.success(ActionResult.Success)
    }

    /**
     * The default for remote reads connectivity at call time. The flow is: connectivity check,
     * cursor split, then either a local page tagged CACHED or a remote page with local overlay
     * tagged NON_CACHED. A remote Left is returned as is, with no fallback to local data.
     */
    suspend fun searchAsset(
        request: AssetSearch.Request,
        hasOfflineFilter: Boolean = false,
        supportOfflineResult: Boolean = true,
        remote: Boolean = isConnectedToInternet(),
        actionId: ActionId,
    ): Either<FelixError, Pair<AssetSearch.Response, DataLoadSource>> = either {
        handleOfflineCaseForInsideHubSearch(supportOfflineResult, request, actionId).bind()
        // The request's own startCursor is passed as the cursor to split, and a null cursor
        // becomes "".
        val (updatedRemoteRequest, updatedLocalRequest) =
            updatedSearchRequest(request, request.pageInfo.startCursor ?: "")
        if (!remote) {
            return@either searchAssetLocal(updatedLocalRequest, hasOfflineFilter, actionId) to DataLoadSource.CACHED
        }
        searchRemoteAssetWithLocalData(updatedRemoteRequest, actionId).bind() to DataLoadSource.NON_CACHED
    }

    // splits a combined cursor into its remote and local parts
    private fun updatedSearchRequest(
        request: AssetSearch.Request,
        cursor: String,
    ): Pair<AssetSearch.Request, AssetSearch.Request> {
        // The cursor is split on a literal "$". Assuming "20" passes isValidInt, "20$abc" gives
        // local "20" and remote "abc", "20" gives local "20" and remote "", and "abc" gives local
        // "" and remote "abc". Segments after the second are ignored. A null or empty startCursor
        // gives "" for both.
        var localCursor = ""
        val remoteCursor: String
        if (!request.pageInfo.startCursor.isNullOrEmpty()) {
            val cursors = cursor.split("$")
            var firstPart = ""
            if (cursors.isNotEmpty()) {
                if (cursors[0].isValidInt()) {
                    localCursor = cursors[0]
                } else {
                    firstPart = cursors[0]
                }
            }
            // The second segment wins when present. Otherwise only a first segment that failed
            // isValidInt is used as the remote cursor.
            remoteCursor = if (cursors.size >= 2) cursors[1] else firstPart
        } else {
            remoteCursor = ""
        }
        val remoteRequest = request.copy(pageInfo = request.pageInfo.copy(startCursor = remoteCursor))
        val localRequest = request.copy(pageInfo = request.pageInfo.copy(startCursor = localCursor))
        return remoteRequest to localRequest
    }

    /**
     * The local cursor is a row offset, and searchAsset only passes "" or a value that passed
     * isValidInt, which toInt below relies on. For example, with a total of 45, old cursor "40"
     * and a 5-row page, after becomes "45" and hasMore is false. With old cursor "20" and 10 rows,
     * after is "30" and hasMore is true.
     */
    private fun searchAssetLocal(
        request: AssetSearch.Request,
        hasOfflineFilter: Boolean = false,
        actionId: ActionId,
    ): AssetSearch.Response {
        // The pair's first value is used as the overall match total and the second as this page's
        // rows. Despite its name, totalResultsCount is the page size.
        val response = localDatasource.search(request, hasOfflineFilter, actionId)
        val numTotalObject = response.first.toLong()
        val totalResultsCount = response.second.size
        val oldCursor = request.pageInfo.startCursor

        val newCursor = if (oldCursor.isNullOrBlank()) {
            totalResultsCount.toString()
        } else {
            (oldCursor.toInt() + totalResultsCount).toString()
        }
        return AssetSearch.Response(
            assets = response.second.toAssets(),
            size = totalResultsCount,
            after = newCursor,
            total = numTotalObject.toInt(),
            hasMore = newCursor != numTotalObject.toString(),
        )
    }

    /**
     * Every fetched media is written locally, including non-downloadable ones. Only downloadable
     * media are returned, keyed by asset id. A toMedia failure is thrown out of this function
     * rather than returned as a Left, and in that case nothing is written.
     */
    internal suspend fun fetchAndUpdateMediaForAssets(assetIds: List<String>, actionId: ActionId): Either<FelixError, Map<String, Media>> {
        val response = remoteDatasource.fetchAssetMediaById(assetIds)
        return when (response) {
            is Either.Left -> response
            is Either.Right -> {
                val mediaResponse = response.value.map {
                    val (media, mediaMeta, document) = it.toMedia().fold({ e -> throw e }, { t -> t })
                    UpdateMediaAssetResponse(it.id, it.name, media, mediaMeta, document)
                }
                localDatasource.updateAssetMediaForAssets(mediaResponse, actionId)
                val downloadableMedia = mutableMapOf<String, Media>()
                mediaResponse.filter { it.media.type.isDownloadable() }.forEach {
                    // In the returned media, the asset name replaces the media id.
                    downloadableMedia[it.assetId] = it.media.copy(id = it.assetName)
                }
                Either.Right(downloadableMedia.toMap())
            }
        }
    }

    /**
     * Overlays local state on remote results. Each remote asset that also exists locally takes its
     * download status, local path and progress from the local row, and savedForOffline comes from
     * the local updateState bits. Assets with no local row are returned unchanged.
     */
    private suspend fun searchRemoteAssetWithLocalData(
        updatedRemoteRequest: AssetSearch.Request,
        actionId: ActionId,
    ): Either<FelixError, AssetSearch.Response> = either {
        val response = searchAssetRemote(updatedRemoteRequest, actionId).bind()
        val assets = response.assets
        val localAssets = localDatasource.assetsByIds(assets.map { it.id }, actionId)
        // When either list is empty, the remote response is returned untouched.
        if (localAssets.isNotEmpty() && assets.isNotEmpty()) {
            val localAssetMap = localAssets.associateBy { it.id }
            val updatedAssets = assets.map { asset ->
                val localAsset = localAssetMap[asset.id]
                if (localAsset != null) {
                    // When the remote asset has no mediaMeta, it stays null, but savedForOffline
                    // is still set from the local row.
                    val mediaMeta = asset.mediaMeta?.copy(
                        downloadStatus = localAsset.downloadStatus,
                        localPath = localAsset.downloadedUrlPath,
                        downloadProgress = localAsset.downloadProgress,
                    )
                    asset.copy(
                        savedForOffline = isAssetSavedOffline(localAsset.updateState.toInt()),
                        mediaMeta = mediaMeta,
                    )
                } else {
                    asset
                }
            }
            return@either response.copy(assets = updatedAssets)
        }
        response
    }

    /**
     * Before mapping, the hubs and attributes of the returned assets are cached locally, stamped
     * with the current time and each hub's local download status. The total, hasMore and after
     * values come straight from the remote response, so after holds only the remote cursor.
     */
    internal suspend fun searchAssetRemote(
        request: AssetSearch.Request,
        actionId: ActionId,
    ): Either<FelixError, AssetSearch.Response> {
        val response = remoteDatasource.searchAsset(request)
        return when (response) {
            is Either.Left -> response
            is Either.Right -> {
                val x = response.value.let {
                    val hubsDownloadStatusMap = hubRepository.getHubLocalDownloadStatusMap(it.assets, actionId = actionId)
                    val hubsAndAttributes = it.assets.getHubsAndAttributes(Clock.System.now().toEpochMilliseconds(), hubsDownloadStatusMap)
                    localDatasource.saveHubAndAttributes(hubsAndAttributes, actionId)
                    val assets = it.assets.map { asset -> asset.toSearchAsset() }
                    AssetSearch.Response(
                        assets = assets,
                        size = assets.size,
                        after = it.cursor,
                        total = it.numTotalObjects,
                        hasMore = it.hasMore,
                    )
                }
                Either.Right(x)
            }
        }
    }

    /**
     * The sync is skipped when no pending view, download, bookmark or rating event could be built.
     * Passing false means a sync failure comes back as a failure Result.
     */
    internal suspend fun upSyncAssetsDirtyData(actionId: ActionId) {
        val stats = fetchUpSyncStats(actionId)
        if (stats.shouldSyncAssets()) {
            syncAssetStats(stats, false, actionId)
        }
    }

    /**
     * True when at least one of the four lists has an entry. Absent and empty lists both count as
     * empty.
     */
    private fun RepAssetInteractionInput.shouldSyncAssets(): Boolean {
        return !(
            viewedAsset.getOrNull().isNullOrEmpty() &&
                downloadAsset.getOrNull().isNullOrEmpty() &&
                bookmarkAsset.getOrNull().isNullOrEmpty() &&
                rateAsset.getOrNull().isNullOrEmpty()
            )
    }

    /**
     * Rebuilds the sync input from the stored events on every call, so events left from earlier
     * failed syncs are sent again alongside new ones.
     */
    private fun fetchUpSyncStats(actionId: ActionId): RepAssetInteractionInput {
        val downloadAssets = arrayListOf<DownloadAssetInput>()
        val viewedAssets = arrayListOf<ViewedAssetInput>()
        val bookmarkAssets = arrayListOf<BookmarkAssetInput>()
        val rateAssets = arrayListOf<RateAssetInput>()

        // "ASSET" is the group that saveActionEvent writes, so this reads back every interaction
        // it has stored for this actionId.
        val syncData = dirtyEventLocalDatastore.fetchAllActionEvent("ASSET", actionId)
        syncData.forEach {
            // The keys read below must match the serialized field names of SyncAssetData. A
            // referrer that names no AssetActionReferer makes valueOf throw.
            val data: JsonObject = Json.decodeFromString(JsonElement.serializer(), it.data_).jsonObject
            val assetId = data["assetId"]?.jsonPrimitive?.contentOrNull
            val referer = data["referrer"]?.jsonPrimitive?.contentOrNull?.let {
                AssetActionReferer.valueOf(it)
            }
            val time = data["time"]?.jsonPrimitive?.contentOrNull?.toLong()
            val rating = data["rating"]?.jsonPrimitive?.contentOrNull?.toInt()
            val isBookmarked = data["isBookmarked"]?.jsonPrimitive?.contentOrNull?.toBoolean()
            // An event without an asset id, referrer or time is skipped and is not sent.
            if (assetId.isNullOrEmpty() || referer == null || time == null) {
                return@forEach
            }
            // These strings line up with the AssetUpdateStateBit names that saveActionEvent stores
            // as the event type, and any other type is ignored. Every input is sent with the HUB
            // referer whatever referrer was stored; a missing bookmark flag becomes false and a
            // missing rating becomes 0.
            when (it.eventType) {
                "DOWNLOAD" -> {
                    downloadAssets.add(DownloadAssetInput(assetId, RepAssetActionReferer.HUB, time))
                }
                "VIEW" -> {
                    viewedAssets.add(ViewedAssetInput(assetId, RepAssetActionReferer.HUB, time))
                }
                "BOOKMARK" -> {
                    bookmarkAssets.add(BookmarkAssetInput(assetId, RepAssetActionReferer.HUB, isBookmarked ?: false, time))
                }
                "RATING" -> {
                    rateAssets.add(RateAssetInput(assetId, RepAssetActionReferer.HUB, time, rating ?: 0))
                }
            }
        }

        // Optional.present is used even for empty lists, so the mutation always carries all four
        // fields.
        return RepAssetInteractionInput(
            viewedAsset = Optional.present(viewedAssets),
            downloadAsset = Optional.present(downloadAssets),
            bookmarkAsset = Optional.present(bookmarkAssets),
            rateAsset = Optional.present(rateAssets),
        )
    }

    /**
     * When the remote call fails, saveActionEvent = true turns the failure into success, and the
     * stored events stay in place because deletion happens only on a successful response. Callers
     * pass asset != null, so an interaction on a locally stored asset reports success even when
     * the sync fails.
     */
    private suspend fun syncAssetStats(
        stats: RepAssetInteractionInput,
        saveActionEvent: Boolean,
        actionId: ActionId,
    ): Result<ActionResult> {
        val syncAssetResult = remoteDatasource.syncStats(stats)
        return when (syncAssetResult) {
            is Either.Right -> {
                handleSyncResponse(syncAssetResult.value, stats, actionId)
            }
            is Either.Left -> {
                val error = syncAssetResult.value
                if (saveActionEvent) {
                    Result.success(ActionResult.Success)
                } else {
                    Result.failure(error)
                }
            }
        }
    }

    /**
     * An empty response is treated as an error and nothing is deleted or updated. Otherwise the
     * synced events are deleted first, then local stats are refreshed.
     */
    private suspend fun handleSyncResponse(syncAssets: List<SyncAssetMutation.InsertInteraction?>, stats: RepAssetInteractionInput, actionId: ActionId): Result<ActionResult> {
        if (syncAssets.isEmpty()) {
            return Result.failure(
                FelixError(
                    ErrorCodes.STATS_NOT_FOUND,
                    cause = IllegalStateException("Stats not available in the response."),
                    type = ErrorType.Domain,
                ),
            )
        }
        deleteSyncedAsset(syncAssets, actionId)
        updateLocalStats(syncAssets, stats, actionId)
        return Result.success(ActionResult.Success)
    }

    /**
     * Each sent interaction whose asset id appears in the response has its dirty state cleared.
     * Bookmark state and rating are taken from the server's interaction (false and 0 when
     * missing), and rating totals from the server stats (0 when missing). Finally every non-null
     * response item overwrites the asset's download, view and bookmark totals.
     */
    private suspend fun updateLocalStats(statsData: List<SyncAssetMutation.InsertInteraction?>, stats: RepAssetInteractionInput, actionId: ActionId) {
        stats.bookmarkAsset.getOrNull()?.forEach { bookmark ->
            if (bookmark != null) {
                val asset = statsData.find { it?.id == bookmark.assetId }
                asset?.let {
                    val bookmarked = it.interaction?.isBookmarked ?: false
                    // The third argument is isDirty, so false clears the dirty marker that
                    // bookmarkAsset set.
                    localDatasource.updateBookmarkState(bookmark.assetId, bookmarked, false, actionId)
                }
            }
        }

        stats.viewedAsset.getOrNull()?.forEach { viewed ->
            if (viewed != null) {
                val asset = statsData.find { it?.id == viewed.assetId }
                asset?.let {
                    // Clears the VIEW bit that saveActionEvent set when the view was recorded.
                    localDatasource.setUnsetUpdateFlag(
                        viewed.assetId,
                        AssetUpdateStateBit.VIEW.bit,
                        false,
                        actionId,
                    )
                }
            }
        }

        stats.rateAsset.getOrNull()?.forEach { rate ->
            if (rate != null) {
                val asset = statsData.find { it?.id == rate.assetId }
                asset?.let {
                    val rating = it.interaction?.rating ?: 0
                    val totalRating = it.stats.rating ?: 0.0
                    val ratingCount = it.stats.ratingCount?.toLong() ?: 0L
                    localDatasource.saveRating(rate.assetId, rating, totalRating, ratingCount, false, actionId)
                }
            }
        }

        stats.downloadAsset.getOrNull()?.forEach { download ->
            if (download != null) {
                val asset = statsData.find { it?.id == download.assetId }
                asset?.let {
                    // Clears the DOWNLOAD bit that saveActionEvent set.
                    localDatasource.setUnsetUpdateFlag(
                        download.assetId,
                        AssetUpdateStateBit.DOWNLOAD.bit,
                        false,
                        actionId,
                    )
                }
            }
        }

        // update the overall asset stats
        statsData.forEach {
            if (it != null) {
                val totalDownload = it.stats.downloads?.toLong() ?: 0L
                val totalViews = it.stats.views?.toLong() ?: 0L
                val totalBookmark = it.stats.bookmarked?.toLong() ?: 0L
                localDatasource.updateAssetStats(totalDownload, totalViews, totalBookmark, it.id, actionId)
            }
        }
    }

    internal fun getSearchAssetsCount(request: AssetSearch.Request, actionId: ActionId): CFlow<Result<Int>> =
        localDatasource.getSearchAssetsCount(request, actionId).map { Result.success(it) }.wrap()

    internal fun hubs(actionId: ActionId): List<AssetSearch.Hub> =
        localDatasource.hubs(actionId).map { AssetSearch.Hub(it.id, it.name) }

    internal fun isAssetSavedOffline(
        assetId: String,
        actionId: ActionId,
    ): Boolean = localDatasource.isAssetSavedOffline(assetId, actionId)

    internal fun totalOfflineAssetsCount(
        request: AssetSearch.Request,
        actionId: ActionId,
    ): CFlow<Result<Long>> = localDatasource.totalAssetsCount(request, actionId).map { Result.success(it) }.wrap()

    /**
     * Any upstream exception becomes one Domain no-record failure, after which the flow completes.
     */
    fun searchOfflineAssets(
        request: AssetSearch.Request,
        actionId: ActionId,
    ): CFlow<Result<OfflineAssets.Response>> = localDatasource.searchOfflineAssets(request, actionId)
        .map<OfflineAssets.Response, Result<OfflineAssets.Response>> { Result.success(it) }
        .catch { emit(Result.failure(noRecordError(ErrorType.Domain))) }
        .wrap()

    internal fun deleteAssetByIds(
        assetIds: List<String>,
        actionId: ActionId,
    ) {
        localDatasource.deleteAssetByIds(assetIds, actionId)
    }

    /**
     * Needs a connection, and any remote failure returns early as a Left before anything is
     * written locally. Pending dirty events for these ids are passed into the mapping so the saved
     * rows can take them into account. The method returns, for each saved asset, the media id,
     * size, path for its type, type and download status, with NONE when the status is missing.
     */
    suspend fun markAsSavedOffline(
        assetIds: List<String>,
        actionId: ActionId,
    ): Either<FelixError, List<SaveAssetResult>> = either {
        ensure(isConnectedToInternet()) { internetError() }
        // One timestamp is shared by the whole batch.
        val cursorTime = Clock.System.now().toEpochMilliseconds()
        val savedAssets = remoteDatasource.markAsSaved(assetIds).bind()
        val dirtyEvents = dirtyEventLocalDatastore.fetchDirtyActionEventByIds(assetIds, actionId)
        val assetResponses = savedAssets.map { asset ->
            val dirtyEvent = dirtyEvents.find { it.id == asset.id }
            // The hub download status map is looked up separately for each asset.
            val downloadStatusMap = hubRepository.getHubLocalDownloadStatusMap(listOf(asset), actionId = actionId)
            asset.toAssetResponse(null, cursorTime, dirtyEvent, downloadStatusMap)
        }
        localDatasource.saveAsset(assetResponses, actionId)
        // The SAVE_OFFLINE bit is set for every requested id, not only for the ids the server
        // returned.
        localDatasource.setUnsetUpdateFlag(assetIds, AssetUpdateStateBit.SAVE_OFFLINE.bit, true, actionId)
        assetResponses.map { response ->
            val media = response.mediaAndSupportedDocument?.first!!
            SaveAssetResult(
                response.assetDBO.id,
                response.assetDBO.name,
                media.id,
                media.size,
                media.type.mediaPathForType(media.processedPath, media.processedPathHigh, media.docUrl, media.mp3Path),
                media.type,
                media.downloadStatus ?: MediaDownloadStatus.NONE,
            )
        }
    }

    /**
     * The outer Left covers no connection and remote failure. The inner Result fails when the
     * server returns null or an empty list, or still reports any asset as saved. Otherwise the
     * unsaved assets are deleted locally and the parent id, media id and local path of their
     * stored media are returned.
     */
    suspend fun unmarkAsSavedOffline(
        assetIds: List<String>,
        actionId: ActionId,
    ): Either<FelixError, Result<List<UnSaveAssetResult>>> = either {
        ensure(isConnectedToInternet()) { internetError() }
        val unsavedAssets = remoteDatasource.markAsUnSaved(assetIds).bind()
        if (unsavedAssets.isNullOrEmpty()) {
            return@either Result.failure(noRecordError(ErrorType.Domain))
        }
        if (unsavedAssets.find { it.isSavedOffline == true } != null) {
            return@either Result.failure(
                FelixError(ErrorCodes.REMOVE_SAVED_ASSET_FAILURE, type = ErrorType.Domain),
            )
        }
        // isSavedOffline == null maps to false here, so only assets the server explicitly reports
        // as not saved are removed.
        val unsavedAssetIds = unsavedAssets.filter { it.isSavedOffline?.not() ?: false }.map { it.id }
        localDatasource.deleteAssets(unsavedAssetIds, actionId)
        val medias = localDatasource.assetMedias(unsavedAssetIds, actionId).bind()
        Result.success(medias.map { UnSaveAssetResult(it.parentId, it.id, it.localPath) })
    }

    internal suspend fun saveAsset(asset: List<AssetResponse>, actionId: ActionId) {
        return localDatasource.saveAsset(asset, actionId)
    }

    /**
     * Connected: the event is recorded and all pending stats are synced; the result is success
     * when the sync succeeds, or when the asset is stored locally even if the sync fails. Offline
     * with a local asset: the event is recorded and success is returned without syncing. Offline
     * without a local asset: nothing is recorded and an internet failure is returned.
     */
    internal suspend fun markAsViewed(assetId: String, referer: AssetActionReferer, actionId: ActionId): Result<ActionResult> {
        val isConnected = isConnectedToInternet()
        val time = Clock.System.now().toEpochMilliseconds()
        val assetDetail = localDatasource.asset(assetId, actionId).firstOrNull()

        if (isConnected || (!isConnected && assetDetail != null)) {
            saveActionEvent(
                assetId,
                referer,
                AssetUpdateStateBit.VIEW,
                time,
                actionId = actionId,
            )
        }

        if (assetDetail != null && !isConnected) {
            return Result.success(ActionResult.Success)
        } else if (!isConnected) {
            return Result.failure(internetError(ErrorType.Framework("No internet connection")))
        }

        val stats = fetchUpSyncStats(actionId)
        return syncAssetStats(stats, assetDetail != null, actionId)
    }

    /**
     * Same decision table as markAsViewed, but the event and flag use the DOWNLOAD bit.
     */
    internal suspend fun markAssetDownloaded(assetId: String, referer: AssetActionReferer, actionId: ActionId): Result<ActionResult> {
        val isConnected = isConnectedToInternet()
        val time = Clock.System.now().toEpochMilliseconds()
        val assetDetail = localDatasource.asset(assetId, actionId).firstOrNull()

        if (isConnected || (!isConnected && assetDetail != null)) {
            saveActionEvent(
                assetId,
                referer,
                AssetUpdateStateBit.DOWNLOAD,
                time,
                actionId = actionId,
            )
        }

        if (assetDetail != null && !isConnected) {
            return Result.success(ActionResult.Success)
        } else if (!isConnected) {
            return Result.failure(internetError(ErrorType.Framework("No internet connection")))
        }

        val stats = fetchUpSyncStats(actionId)
        return syncAssetStats(stats, assetDetail != null, actionId)
    }

    /**
     * The event is saved before the flag bit is set on the asset. The event's id is the asset id,
     * which deleteSyncedAsset and markAsSavedOffline rely on to match events to assets.
     */
    private suspend fun saveActionEvent(
        assetId: String,
        referer: AssetActionReferer,
        updateType: AssetUpdateStateBit,
        time: Long,
        bookmarked: Boolean = false,
        rating: Int? = null,
        actionId: ActionId,
    ) {
        // The referer is converted by name, so every AssetActionReferer name must exist in
        // RepAssetActionReferer or valueOf throws.
        val syncAssetData = SyncAssetData(assetId, RepAssetActionReferer.valueOf(referer.name).name, time, bookmarked, rating)
        val data = Json.encodeToString(SyncAssetData.serializer(), syncAssetData)

        // The fields are, in order: asset id, time as text, the "ASSET" group, the event type name
        // that fetchUpSyncStats matches on, and the JSON payload.
        val dirtyEvent = DirtyEventDBO(
            assetId,
            time.toString(),
            "ASSET",
            updateType.name,
            data,
        )

        dirtyEventLocalDatastore.saveActionEvent(dirtyEvent, actionId)
        localDatasource.setUnsetUpdateFlag(
            assetId,
            updateType.bit,
            true,
            actionId,
        )
    }

    /**
     * Follows markAsViewed's connectivity rules. In addition, a locally stored asset has its
     * bookmark state updated and marked dirty right away, so the local view changes before the
     * sync. Connected with no local row: the event is recorded and a sync failure is returned as a
     * failure.
     */
    internal suspend fun bookmarkAsset(
        assetId: String,
        bookmark: Boolean,
        referer: AssetActionReferer,
        actionId: ActionId,
    ): Result<ActionResult> {
        val isConnected = isConnectedToInternet()
        val updateTime = Clock.System.now().toEpochMilliseconds()
        val asset = localDatasource.asset(assetId, actionId).firstOrNull()

        val shouldSaveActionEvent = isConnected || (!isConnected && asset != null)
        if (shouldSaveActionEvent) {
            saveActionEvent(
                assetId,
                referer,
                AssetUpdateStateBit.BOOKMARK,
                updateTime,
                bookmark,
                null,
                actionId,
            )
        }

        if (asset == null) {
            if (!isConnected) {
                return Result.failure(
                    internetError(ErrorType.Framework("No internet connection")),
                )
            }
        } else {
            localDatasource.updateBookmarkState(
                assetId = assetId,
                flag = bookmark,
                isDirty = true,
                actionId = actionId,
            )
        }

        if (!isConnected) {
            return Result.success(ActionResult.Success)
        }
        val stats = fetchUpSyncStats(actionId)
        return syncAssetStats(stats, asset != null, actionId)
    }

    /**
     * Follows bookmarkAsset's flow, but the local update goes through saveRating with the asset's
     * current total rating (0.0 when null) and rating count. The offline failure for an unknown
     * asset uses internetError() without the Framework message the other methods pass.
     */
    internal suspend fun rateAsset(
        assetId: String,
        rating: Int,
        referer: AssetActionReferer,
        actionId: ActionId,
    ): Result<ActionResult> {
        val isConnected = isConnectedToInternet()
        val updateTime = Clock.System.now().toEpochMilliseconds()
        val asset = localDatasource.asset(assetId, actionId).firstOrNull()

        val shouldSaveActionEvent = isConnected || (!isConnected && asset != null)
        if (shouldSaveActionEvent) {
            saveActionEvent(
                assetId,
                referer,
                AssetUpdateStateBit.RATING,
                updateTime,
                false,
                rating,
                actionId,
            )
        }

        if (asset == null) {
            if (!isConnected) {
                return Result.failure(internetError())
            }
        } else {
            val totalRating = asset.totalRating ?: 0.0
            val ratingCount = asset.ratingCount
            localDatasource.saveRating(
                assetId = assetId,
                rating = rating,
                totalRating = totalRating,
                ratingCount = ratingCount,
                isDirty = true,
                actionId = actionId,
            )
        }
        if (!isConnected) {
            return Result.success(ActionResult.Success)
        }
        val stats = fetchUpSyncStats(actionId)
        return syncAssetStats(stats, asset != null, actionId)
    }

    internal fun getAssetName(assetId: String, actionId: ActionId): String? {
        return localDatasource.getAssetName(assetId, actionId)
    }

    /**
     * Flat attribute rows are grouped by parentId into categories, in order of first appearance.
     * Each category's name comes from its first row.
     */
    internal fun attributes(actionId: ActionId): List<AssetSearch.Category> {
        return localDatasource.attributes(actionId).groupBy { it.parentId }.map { (parentId, attribute) ->
            AssetSearch.Category(
                id = parentId,
                name = attribute.firstOrNull()?.categoryName,
                attributes = attribute.map {
                    AssetSearch.CategoryAttributes(
                        id = it.attributeId,
                        name = it.name,
                    )
                },
            )
        }
    }

    fun getSearchAssetById(assetId: String, actionId: ActionId): Flow<AssetSearch.Asset> {
        return SearchAssetByIdFlow(localDatasource.getSearchAssetById(assetId, actionId))
    }

    /**
     * Emits null while no local row exists for the id; otherwise it maps the asset together with
     * its media.
     */
    fun getSearchAssetByIdOptional(assetId: String, actionId: ActionId): Flow<AssetSearch.Asset?> {
        return localDatasource.getSearchAssetByIdOptional(assetId, actionId).map { it?.let { (asset, media) -> asset.toAsset(null, media.toMedia()) } }
    }
}
