/*
 * Keeps the local asset store in step with the remote source. Each execute call picks a full or an
 * incremental sync from the stored "syncFromTime" preference. The full sync pulls every asset id,
 * fetches the details in pages, saves them and builds a media map keyed by parent id. The
 * incremental sync fetches only the ids updated since the stored time, saves them, deletes older
 * local rows and downloads media in batches. Both paths run in the constructor's coroutine
 * context, pass one ActionId to every datasource call, and return errors as Either or Effect
 * values.
 */
package com.caltavik.felix.quaranex

import arrow.core.Either
import arrow.core.continuations.Effect
import arrow.core.continuations.effect
import arrow.core.continuations.either
import com.caltavik.felix.SyncRequester
import com.caltavik.felix.SyncType
import com.caltavik.felix.TaskWrapper
import com.caltavik.felix.quaranex.beans.assets.AssetSyncResponse
import com.caltavik.felix.quaranex.beans.assets.response.AssetResponse
import com.caltavik.felix.quaranex.beans.assets.response.FetchUpdatedAssetsResponse
import com.caltavik.felix.quaranex.datasource.QuaraNexRepository
import com.caltavik.felix.quaranex.datasource.AssetRepository
import com.caltavik.felix.quaranex.datasource.local.AssetLocalDatasource
import com.caltavik.felix.quaranex.datasource.mappers.toAssetResponse
import com.caltavik.felix.quaranex.datasource.remote.AssetRemoteDatasource
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.coroutineCancelled
import com.caltavik.felix.beans.media.Media
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.media.toMedia
import com.caltavik.felix.sync.DirtyEventLocalDataSource
import com.caltavik.felix.utils.ActionId
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

internal class AssetSyncRequester(
    override val coroutineContext: CoroutineContext,
    override val onTaskCreated: (TaskWrapper) -> Unit
) : SyncRequester<AssetSyncResponse> {
    internal val assetRemoteDatasource = AssetRemoteDatasource()
    internal val assetLocalDatasource = AssetLocalDatasource()
    private val hubRepository = QuaraNexRepository()
    private val dirtyEventLocalDatastore =
        DirtyEventLocalDataSource()
    internal val assetRepository = AssetRepository()
    /**
     * Jobs launched here belong to this scope, not to the calling coroutine, so every caller joins
     * its job before reading the lists and maps that job fills.
     */
    internal val scope = CoroutineScope(coroutineContext)
    /**
     * The three deletions run in order: hubs, then categories and attributes, then assets. In
     * syncAssets, fromTime is the same syncTime that fetchAndSaveAssets stamped as feedId on each
     * asset saved in that run.
     */
    internal suspend fun deleteAssetsAfterSync(fromTime: Long, actionId: ActionId) {
       coroutineScope {
            // Make sure the shared database instance exists before deleting
            val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
            database.database
            assetLocalDatasource.deleteAssetHubsBeforeSyncTime(fromTime, actionId)
            assetLocalDatasource.deleteCategoriesAndAttributeBeforeSyncTime(fromTime, actionId)
            assetLocalDatasource.deleteAssetsBeforeSyncTime(fromTime,actionId)
        }
    }

    /**
     * Fetches the ids one page at a time, in order, and saves everything in one call only if every
     * page succeeded. The first failing page stops the loop, its error is returned and nothing is
     * saved. For example, 60 ids with pageSize 25 give the slices [0,25), [25,50) and [50,60).
     */
    private suspend fun fetchAndSaveAssets(assetIds: List<String>, pageSize: Int = 25, syncTime: Long,actionId: ActionId): Either<FelixError, List<AssetResponse>> {
        val assetsToSync = mutableListOf<AssetResponse>()
        var pageError: FelixError? = null
        scope.launch {
            var start = 0
            var endIndex: Int
            while (start < assetIds.size) {
                // The last page is cut to the list size: with 60 ids and start 50, toIndex is 60,
                // not 75.
                val toIndex = if (assetIds.size - start <= pageSize) assetIds.size else start + pageSize
                Logger.i("syncAssets", "...$start | $toIndex")
                // On failure, return@launch ends the job with pageError set, and that value is
                // only read after join.
                val response = when (val result = syncAssetsAsyncById(assetIds.subList(start, toIndex), syncTime, actionId)) {
                    is Either.Left -> { pageError = result.value; return@launch }
                    is Either.Right -> result.value
                }
                endIndex = start + pageSize
                assetsToSync.addAll(response)
                start = endIndex
            }

        }.join()
        // This check runs after join because pageError is written inside the launched job.
        pageError?.let { return Either.Left(it) }
        assetLocalDatasource.saveAsset(assetsToSync,actionId)
        return Either.Right(assetsToSync)
    }



    /**
     * Returns null when the ids are null or empty. Otherwise the local download paths of these
     * assets become the deleted-media list, and a failed lookup gives an empty list. One child job
     * per batch of 25 ids then fetches and updates the media and merges the results into
     * downloadMediaMap.
     */
    internal suspend fun fetchAssetMedia(assetIds: List<String>?, actionId: ActionId): Effect<FelixError, AssetSyncResponse?> = effect {
        if(assetIds.isNullOrEmpty()) return@effect null
        val downloadMediaMap = mutableMapOf<String, Media>()
        val deletedMediaList = mutableListOf<String>()
        val deletedMediaIds = when (val deleteMediaResult = assetLocalDatasource.assetMedias(assetIds, actionId)){
            is Either.Right -> deleteMediaResult.value.map { mediaLibrary -> mediaLibrary.downloadedUrlPath?.toString() }
            is Either.Left -> emptyList()
        }
        deletedMediaList.addAll(deletedMediaIds.filterNotNull())
        val requiredStep = 25
        // lastIndex is the start of the last batch. With 60 ids, (59 / 25) * 25 = 50, so batches
        // start at 0, 25 and 50. With 25 ids it is 0, giving a single batch.
        val lastIndex = ((assetIds.size -1)/ requiredStep) * requiredStep
        val mediaErrors = mutableListOf<FelixError>()

        scope.launch {
            if (assetIds.isEmpty()) return@launch
            var start = 0
            while (true) {
                if (!isActive) shift<Unit>(coroutineCancelled())
                // Copies start into a val so each child job keeps the bounds it was launched with,
                // even as start moves on.
                val startIndex = start
                // The end of each batch is cut to the list size: with 60 ids the batch starting at
                // 50 ends at 60.
                val endIndex = (start + requiredStep).let { if (it >= assetIds.size) assetIds.size else it }
                // The batches run concurrently. The outer join waits for all child jobs before the
                // result is built.
                launch {
                    val mediaList = assetRepository.fetchAndUpdateMediaForAssets(assetIds.subList(startIndex, endIndex), actionId = actionId)
                        .map { downloadMediaMap.putAll(it) }
                    val mediaResult = either<FelixError, Unit> { mediaList.bind() }
                    if (mediaResult is Either.Left) mediaErrors.add(mediaResult.value)
                }
                if (start == lastIndex) break
                start += requiredStep
            }
        }.join()
        // Only the first recorded error is raised. When it is, the media gathered from batches
        // that succeeded is not returned.
        mediaErrors.firstOrNull()?.let { shift<Unit>(it) }
        AssetSyncResponse(deletedMediaList, downloadMediaMap)
    }


    /**
     * Downloads media for the ids in response.file and returns null when that field is null or
     * empty.
     */
    internal suspend fun fetchUpdatedAssetData(
        response: FetchUpdatedAssetsResponse,
        actionId: ActionId
    ): Either<FelixError, AssetSyncResponse?> = either {
        coroutineScope {
            fetchAssetMedia(
                assetIds = response.file?.toList(),
                actionId = actionId
            ).bind()?.let {
                it.copy(
                    downloadMediaMap = it.downloadMediaMap
                )
            }
        }
    }

    /**
     * The default "0" makes execute choose a full sync. A stored value that is not a number makes
     * toLong throw.
     */
    private fun getFromTime(actionId: ActionId): Long{
     return assetLocalDatasource.getValueByKeyInPreference("syncFromTime","0", actionId).toLong()
    }

    private suspend fun syncAssets(lastSyncTime: Long,actionId:ActionId): Either<FelixError, AssetSyncResponse> = withContext(coroutineContext) {
        either {
            val fetchedAssetIds = assetRemoteDatasource.fetchUpdatedAssetIds(lastSyncTime).bind()
            if (!isActive) shift<Unit>(coroutineCancelled())
            // syncTime is taken after the id fetch and before the details are fetched. It serves
            // as the feedId of the saved assets, the deletion cutoff and the next start time.
            val syncTime = Clock.System.now().toEpochMilliseconds()
            val savedAssetIds = assetLocalDatasource.savedAssetIds(fetchedAssetIds.allAssets, actionId).bind()
            // New ids must be found before fetchAndSaveAssets, because after it runs all the
            // fetched assets are stored.
            val newAssetIds = fetchedAssetIds.allAssets.minus(savedAssetIds.toSet())
            // Every updated id is refetched, not just the new ones; only the media map below is
            // limited to new assets.
            val assetsToSync = fetchAndSaveAssets(fetchedAssetIds.allAssets, syncTime = syncTime, actionId = actionId).bind()
            deleteAssetsAfterSync(syncTime,actionId)
            // Only new assets add to this map, keyed by the parent id of their document. If two
            // assets share a parent, the later one overwrites the earlier.
            val mediaMap = assetsToSync.filter { assetResponse ->
                assetResponse.assetDBO.id in newAssetIds
            }.mapNotNull { it.mediaAndSupportedDocument }.fold(mutableMapOf<String, Media>()) { acc, mediaWithParentId ->
                acc.apply { put(mediaWithParentId.second.parentId, mediaWithParentId.first.toMedia()) }
            }
            val response = fetchUpdatedAssetData(fetchedAssetIds,actionId = actionId).bind()
                ?: AssetSyncResponse(emptyList(), emptyMap())
            if (!isActive) shift<Unit>(coroutineCancelled("fetchAssetMedia coroutineScope was cancelled"))
            // The next sync's start time is stored only after every step of this run has succeeded.
            assetLocalDatasource.updateValueByKeyInPreference("syncFromTime", syncTime.toString(), actionId)
            // putAll runs last, so downloaded media replaces map entries from new assets that have
            // the same key.
            response.copy(downloadMediaMap = mediaMap.apply { putAll(response.downloadMediaMap) })
        }
    }



    /**
     * Makes one remote call for the whole slice. For each asset it then reads the stored row
     * (first flow emission), the dirty event whose id matches, and the hub download status. It
     * builds the response with lastSyncTime as feedId. A remote failure is returned as it is.
     */
    internal suspend fun syncAssetsAsyncById(assetIds: List<String>, lastSyncTime: Long, actionId: ActionId): Either<FelixError, List<AssetResponse>> {
        val fetchedAssets = when (val result = assetRemoteDatasource.assetsById(assetIds)) {
            is Either.Left -> return result
            is Either.Right -> result.value.map {
                val assetDb = assetLocalDatasource.asset(it.asset.id, actionId).first()
                val dirtyEvents = dirtyEventLocalDatastore.fetchDirtyActionEventByIds(listOf(it.asset.id),actionId)
                    .firstOrNull { event -> event.id == it.asset.id }
                val hubLocalDownloadStatus = hubRepository.getHubLocalDownloadStatusMap(listOf(it.asset), actionId = actionId)
                it.asset.toAssetResponse(
                    existing = assetDb,
                    feedId = lastSyncTime,
                dirtyEvent = dirtyEvents, hubDownloadStatusMap = hubLocalDownloadStatus)
            }
        }

        return Either.Right(fetchedAssets)
    }



    /**
     * Full sync: it has no deletion step and no deleted-media list. Every asset that has both
     * media and a parent id adds an entry, titled with the asset's name.
     */
    private suspend fun syncAssetsWithMedia( actionId: ActionId): Either<FelixError, AssetSyncResponse> = withContext(coroutineContext) {
        either {
            val assetIds = assetRemoteDatasource.fetchAllAssets().bind()
            if (!isActive) shift<Unit>(coroutineCancelled())
            val syncTime = Clock.System.now().toEpochMilliseconds()
            val assetsToSync = fetchAndSaveAssets(assetIds.allAssets, syncTime = syncTime, actionId = actionId).bind()
            if (!isActive) shift<Unit>(coroutineCancelled("fetchAssetMedia coroutineScope was cancelled"))
            // The sync time is stored before the media map is built, since building the map cannot
            // fail.
            assetLocalDatasource.updateValueByKeyInPreference("syncFromTime", syncTime.toString(), actionId)
            val mediaMap = assetsToSync.mapNotNull {
                val media = it.mediaAndSupportedDocument?.first?.toMedia()?.copy(title = it.assetDBO.name)
                val parentId = it.mediaAndSupportedDocument?.second?.parentId
                if (media != null && parentId != null) parentId to media else null
            }.toMap()
            AssetSyncResponse(emptyList(), mediaMap)
        }
    }

    /**
     * A stored time of 0 selects the full sync; any other value starts an incremental sync from
     * that time. Every call uses ActionId.empty().
     */
    override suspend fun execute(spaceId : String, type : SyncType, param: (String, ErrorCodes) -> Unit): Either<FelixError, AssetSyncResponse> {
        val actionId = ActionId.empty()
        return getFromTime(actionId ).let {
            if (it == 0L) {
                syncAssetsWithMedia(actionId)
            } else {
                syncAssets(it,actionId)
            }
        }
    }
}
