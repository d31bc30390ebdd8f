/*
 * Serves hubs, their search categories and their offline-saved assets by combining a remote source
 * with local stores. A hub lookup first checks the stored record and connectivity. It then either
 * fetches remotely or merges a local stream with a background remote fetch, and the stored hub is
 * preferred. Each successful remote hub fetch caches that hub's categories in hubVsCategoryMap,
 * and attributes reads this cache before falling back to stored attribute rows. Saving, unsaving
 * and status updates run in Arrow either blocks over the local datasources, and several entry
 * points first switch to a coroutine context the caller supplies.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import arrow.core.Either
import arrow.core.Option
import arrow.core.continuations.either
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import com.caltavik.felix.quaranex.FetchAssetsByIdQuery
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.assets.SaveAssetResult
import com.caltavik.felix.quaranex.beans.assets.UnSaveAssetResult
import com.caltavik.felix.quaranex.beans.assets.response.AssetResponse
import com.caltavik.felix.quaranex.beans.hubs.OfflineHubs
import com.caltavik.felix.quaranex.datasource.local.QuaraNexLocalDatasource
import com.caltavik.felix.quaranex.datasource.local.AssetLocalDatasource
import com.caltavik.felix.quaranex.datasource.mappers.mapCategory
import com.caltavik.felix.quaranex.datasource.mappers.toAssetResponse
import com.caltavik.felix.quaranex.datasource.mappers.toInsideHub
import com.caltavik.felix.quaranex.datasource.remote.QuaraNexRemoteDatasource
import com.caltavik.felix.quaranex.datasource.remote.AssetRemoteDatasource
import com.caltavik.felix.quaranex.fragment.Asset
import com.caltavik.felix.quaranex.type.AssetFileType
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.internetError
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.sync.DirtyEventLocalDataSource
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.isConnectedToInternet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlin.coroutines.CoroutineContext

/**
 * Collapses per-media states into hub-level states: queued, in progress and paused all show as
 * PROGRESS, and cancelled shows as NONE. Because the when is an exhaustive expression over the
 * enum, a new MediaDownloadStatus constant will not compile until it is mapped here.
 */
internal fun hubDownloadStatus(status: MediaDownloadStatus): InsideHub.HubMediaDownloadStatus {
  return when (status) {
    MediaDownloadStatus.QUEUED -> InsideHub.HubMediaDownloadStatus.PROGRESS
    MediaDownloadStatus.PROGRESS -> InsideHub.HubMediaDownloadStatus.PROGRESS
    MediaDownloadStatus.SUCCESS -> InsideHub.HubMediaDownloadStatus.SUCCESS
    MediaDownloadStatus.PAUSED -> InsideHub.HubMediaDownloadStatus.PROGRESS
    MediaDownloadStatus.FAILED -> InsideHub.HubMediaDownloadStatus.FAILED
    MediaDownloadStatus.CANCELLED -> InsideHub.HubMediaDownloadStatus.NONE
    MediaDownloadStatus.WAITING_FOR_WIFI -> InsideHub.HubMediaDownloadStatus.WAITING_FOR_WIFI
    MediaDownloadStatus.NONE -> InsideHub.HubMediaDownloadStatus.NONE
  }
}

internal class QuaraNexRepository(
    internal val remoteDatasource: QuaraNexRemoteDatasource = QuaraNexRemoteDatasource(),
    internal val localDatasource: QuaraNexLocalDatasource = QuaraNexLocalDatasource(),
    internal val dirtyEventLocalDatastore: DirtyEventLocalDataSource = DirtyEventLocalDataSource()
) {

    internal val assetRemoteDatasource: AssetRemoteDatasource = AssetRemoteDatasource()
    internal val assetLocalDatasource: AssetLocalDatasource = AssetLocalDatasource()


    /**
     * Filled only by a successful suspend hub(hubId) call and never cleared here. A hub fetched
     * with no categories stores an empty list, which attributes then returns as is, because only a
     * missing key falls back to local data.
     */
    internal val hubVsCategoryMap: MutableMap<String, List<AssetSearch.Category>> = mutableMapOf()

    /**
     * Null category entries are dropped and a missing list becomes empty before caching. A Left
     * from the remote call is returned unchanged, and the cache is left untouched in that case.
     */
    suspend fun hub(hubId: String): Either<FelixError, InsideHub.Hub> {
        when (val result = remoteDatasource.hub(hubId)) {
            is Either.Right -> {
                val hubAndCategoryResponse = result.value
                val categoryList =
                    hubAndCategoryResponse.categoryAndAttributes?.filterNotNull()?.mapCategory()
                        ?: emptyList()
                hubVsCategoryMap[hubId] = categoryList
                val hubDbo = hubAndCategoryResponse.hub
                return Either.Right(hubDbo.toInsideHub())
            }

            is Either.Left -> {
                return result
            }
        }
    }

    fun hub(
        hubId: String,
        coroutineContext: CoroutineContext,
        actionId: ActionId
    ): Flow<Result<InsideHub.Hub>> {
        val dbo = hubFromLocal(hubId, actionId)
        // Offline requests fail at once unless a stored hub exists whose isSavedOffline is not
        // false. A stored hub with isSavedOffline null still passes this check and goes on to the
        // merged local and remote flow.
        if (!isConnectedToInternet() && (dbo == null || dbo.isSavedOffline == false)) {
            return flowOf(
                Result.failure(
                    internetError(ErrorType.Framework("No Internet connection"))
                )
            )
        }

        // With a stored record, the caller gets the merged stream. Without one, a cold flow emits
        // loading and then the single remote outcome, so each new collector triggers its own
        // remote fetch.
        val flowFromRemote: Flow<Result<InsideHub.Hub>> = if (dbo != null) {
            hubById(hubId, coroutineContext, actionId)
        } else {
            flow {
                emit(Result.loading())

                when (val response = hub(hubId)) {
                    is Either.Right -> {
                        // Success case
                        val hub = response.value
                        emit(Result.success(hub))
                    }

                    is Either.Left -> {
                        // Failure case
                        emit(Result.failure(response.value))
                    }
                }

            }
        }
        return flowFromRemote.map { result -> result }
    }

    fun hubFromLocal(hubId: String, actionId: ActionId): QuaraNexDBO? {
        return localDatasource.hubAsOption(hubId, actionId)
    }

    /**
     * Emits the stored hub as success whenever the local stream has one, and otherwise forwards
     * the remote state (loading, then success or failure).
     */
    private fun hubById(
        hubId: String,
        coroutineContext: CoroutineContext,
        actionId: ActionId
    ): Flow<Result<InsideHub.Hub>> {
        // replay = 1 keeps the latest remote state, so combine still sees it if it subscribes
        // after the launched fetch has emitted.
        val remoteFlow = MutableSharedFlow<Result<InsideHub.Hub>>(replay = 1)
        // The fetch starts as soon as this method is called, in a new scope built from the
        // caller's context, not when the returned flow is collected.
        CoroutineScope(coroutineContext).launch {
            remoteFlow.emit(Result.loading())
            when (val response = hub(hubId)) {
                is Either.Right -> remoteFlow.emit(Result.success(response.value))
                is Either.Left -> remoteFlow.emit(Result.failure(response.value))
            }
        }
        // combine emits nothing until both flows have produced a value, so output waits for the
        // first local emission even though remote loading is replayed.
        val localFlow = localDatasource.hub(hubId, actionId).map { option ->
            option.map { it.toInsideHub() }
        }
        // The stored hub wins over the remote state once it is available
        return combine(localFlow, remoteFlow) { local, remote ->
            local.fold({ remote }, { Result.success(it) })
        }
    }

    /**
     * Local fallback example: rows (c1, a1), (c1, a2), (c2, a3) become category c1 with [a1, a2]
     * and category c2 with [a3]. Each category's name is taken from its first row, and the result
     * is not written into the cache.
     */
    fun attributes(hubId: String, actionId: ActionId): List<AssetSearch.Category> {
        return hubVsCategoryMap[hubId] ?: localDatasource.attributes(hubId, actionId)
            .groupBy { it.categoryId }
            .map { (categoryId, categoryAttributes) ->
                val attributes = categoryAttributes.map {
                    AssetSearch.CategoryAttributes(it.attributeId, it.name)
                }
                AssetSearch.Category(
                    categoryId,
                    categoryAttributes.firstOrNull()?.categoryName,
                    attributes
                )
            }
    }

    /**
     * Hands the either scope to the overload, so a failure raised there ends this call with Left.
     */
    internal suspend fun fetchAssetsForHub(
        syncStartedAt: Long,
        hubId: String,
        autoSync: Boolean? = null,
        actionId: ActionId,
    ): Either<FelixError, ArrayList<AssetResponse>> = either {

        fetchAssetsForHub(hubId, this, actionId, autoSync, syncStartedAt)
    }

    internal suspend fun fetchAssetToSaveByIds(
        assetIdsToWorkWith: List<String>,
        syncStartedAt: Long = Clock.System.now().toEpochMilliseconds(),
        id: ActionId
    ): Either<FelixError, List<AssetResponse>> {

        // Only assets that are not stored locally yet are fetched
        val assetIds: List<String> =
            assetIdsToWorkWith - assetLocalDatasource.assetsIds(assetIdsToWorkWith, id).toSet()
        // A remote failure is returned as it is, before anything is mapped or saved.
        val assets: List<FetchAssetsByIdQuery.Asset> = when (val result = assetRemoteDatasource.assetsById(
            assetIds
        )
        ) {
            is Either.Right -> result.value
            is Either.Left -> return result
        }


        // Link media and PAGE assets are dropped here, so they are neither saved nor returned.
        val assetResponseList: List<AssetResponse> = assets.filter {
            // Filter assets based on LinkFile and Page file type
            val linkFile = it.asset.file.fileRef?.media?.onLinkMedia
            linkFile == null && it.asset.fileType != AssetFileType.PAGE

        }.map { assetByHub ->
            val asset = assetByHub.asset
            // The stored record and any pending dirty event for this asset are passed to the
            // mapping along with the remote data.
            val assetDBO = assetLocalDatasource.asset(asset.id, id).first()
            val dirtyEventDBO = dirtyEventLocalDatastore.fetchDirtyActionEventByIds(
                listOf(asset.id),
                id
            ).firstOrNull { it.id == asset.id }
          // The status map is built from the hubs this one asset belongs to, with no per-hub
          // overrides.
          val map =  getHubLocalDownloadStatusMap(listOf(asset), actionId = id)
            asset.toAssetResponse(
                existing = assetDBO,
                feedId = syncStartedAt,
                dirtyEvent = dirtyEventDBO,
               hubDownloadStatusMap = map
            )
        }

        // Saving happens only after every asset has been mapped, and the returned list is exactly
        // what was saved.
        assetLocalDatasource.saveAsset(assetResponseList, id)

        return Either.Right(assetResponseList)
    }

    /**
     * Builds, for each stored hub linked to the given assets, its download status and asset counts
     * keyed by hub id. The explicit flags override stored values only for the hub whose id equals
     * hubId, and only when they are non-null.
     */
    internal suspend fun getHubLocalDownloadStatusMap(
        assets: List<Asset>,
        hubId: String? = null,
        isSavedOffline: Boolean? = null,
        autoSync: Boolean? = null,
        isNotificationShown: Boolean? = null,
        actionId: ActionId
    ): Map<String, Pair<MediaDownloadStatus, InsideHub.AssetCount>> {
        // A hub id linked to several assets is added once per asset, so duplicates reach the local
        // hubs query.
        val hubIds = ArrayList<String>()
        for (asset in assets) {
            asset.hubs.edges?.forEach { edge ->
                hubIds.add(edge.hub.hub.id)
            }
        }
        val hubs = localDatasource.hubs(hubIds, actionId).first()
        val map = LinkedHashMap<String, Pair<MediaDownloadStatus, InsideHub.AssetCount>>()
        // A null result from the local query leaves the map empty.
        hubs?.forEach { dbo ->
            // Values passed for the given hub take precedence over the stored ones
            val isGivenHub = !hubId.isNullOrEmpty() && dbo.id == hubId
            val notificationShown = if (isGivenHub && isNotificationShown != null) {
                isNotificationShown
            } else {
                dbo.isNotificationShown
            }
            val savedOffline = if (isGivenHub && isSavedOffline != null) {
                isSavedOffline
            } else {
                dbo.isSavedOffline ?: false
            }
            val hubAutoSync = if (isGivenHub && autoSync != null) {
                autoSync
            } else {
                dbo.autoSync ?: false
            }
            val downloadStatus = dbo.downloadStatus ?: MediaDownloadStatus.NONE
            // Missing stored counts default to 0, and missing offline and auto-sync flags default
            // to false.
            val count = InsideHub.AssetCount(
                dbo.totalSaveAssetCount ?: 0,
                dbo.failedAssetCount ?: 0,
                dbo.successAssetCount ?: 0,
                dbo.inProgressAssetCount ?: 0,
                notificationShown,
                savedOffline,
                hubAutoSync
            )
            // Keyed by hub id, so a repeated hub row overwrites the earlier entry.
            map[dbo.id] = Pair(downloadStatus, count)
        }
        return map
    }

    internal suspend fun saveHubOffline(
        syncTime: Long,
        hubId: String,
        autoSync: Boolean,
        actionId: ActionId
    ): Either<FelixError, List<SaveAssetResult>> {
        return coroutineScope {
            either {
                // SaveHubOfflineBlock is invoked with the either scope, so its raised failures
                // become Left.
                SaveHubOfflineBlock(this@QuaraNexRepository, syncTime, hubId, autoSync, actionId)(this)
            }
        }
    }

    internal suspend fun updateHubDownloadStatusAndCounts(
        hubId: String,
        status: MediaDownloadStatus,
        successCount: Int,
        failedCount: Int,
        totalCount: Int,
        actionId: ActionId
    ): Result<Boolean> {
        // Always reports success(true). An exception from the local update propagates to the
        // caller instead of becoming a failure result.
        return coroutineScope {
            localDatasource.updateDownloadStatusAndCounts(
                hubId,
                status,
                successCount,
                failedCount,
                totalCount,
                actionId
            )
            Result.success(true)
        }
    }

    suspend fun quaraNexAssetsDownloadCount(
        hubId: String,
        actionId: ActionId
    ): Flow<Option<InsideHub.QuaraNexAssetDownloadCounts?>> {
        Logger.e("SAVEHUB", "FELIX DONWLOAD COUNT 1212")
        return coroutineScope {
            // distinctUntilChanged stops equal consecutive local counts from being pushed
            // downstream again.
            QuaraNexDownloadCountFlow(
                localDatasource.quaraNexAssetsDownloadCount(hubId, actionId).distinctUntilChanged(),
                this@QuaraNexRepository,
                hubId,
                actionId
            )
        }
    }

    suspend fun fetchFailedAssetsToDownload(
        request: AssetSearch.Request,
        actionId: ActionId
    ): Result<List<SaveAssetResult>> {
        return coroutineScope {
            Result.success(assetLocalDatasource.fetchFailedAssetsToDownload(request, actionId))
        }
    }

    suspend fun markAsSavedOffline(hubId: String, autoSync: Boolean, coroutineContext: CoroutineContext, actionId: ActionId): Either<FelixError, List<SaveAssetResult>> {
        return withContext(coroutineContext) {
            either {
                // The sync time is taken at call time, and bind turns a Left from saveHubOffline
                // into this block's Left.
                saveHubOffline(Clock.System.now().toEpochMilliseconds(), hubId, autoSync, actionId).bind()
            }
        }
    }

    suspend fun offlineHubs(actionId: ActionId): Flow<List<OfflineHubs.Hub>> {
        return coroutineScope {
            localDatasource.offlineHubsReactive(actionId)
        }
    }

    suspend fun unmarkAsSavedOffline(hubId: String, coroutineContext: CoroutineContext, actionId: ActionId): Either<FelixError, List<UnSaveAssetResult>> {
        return withContext(coroutineContext) {
            either {
                // Delegates to the extension overload with the either scope, so raised failures
                // become Left.
                unmarkAsSavedOffline(this, hubId, actionId)
            }
        }
    }
    suspend fun saveNonDownloadedAssetsForHub(hubId: String, coroutineContext: CoroutineContext, actionId: ActionId): Either<FelixError, List<SaveAssetResult>> {
        return withContext(coroutineContext) {
            either {
                // Keeps the stored auto-sync setting. It is false when the hub is not stored or
                // has no flag.
                val autoSync = hubFromLocal(hubId, actionId)?.autoSync ?: false
                saveHubOffline(Clock.System.now().toEpochMilliseconds(), hubId, autoSync, actionId).bind()
            }
        }
    }
    suspend fun updateAutoSyncForHub(
        hubId: String,
        autoSync: Boolean,
        coroutineContext: CoroutineContext,
        actionId: ActionId
    ): Either<FelixError, List<SaveAssetResult>> {
        return withContext(coroutineContext) {
            either {
                // Changing auto-sync runs the full save path again with the new flag, not just a
                // flag update.
                saveHubOffline(Clock.System.now().toEpochMilliseconds(), hubId, autoSync, actionId).bind()
            }
        }
    }

    suspend fun updateHubDownloadStatus(
        hubId: String,
        status: MediaDownloadStatus,
        actionId: ActionId
    ): Result<Boolean> {
        return coroutineScope {
            localDatasource.updateDownloadStatus(hubId, status, actionId)
            Result.success(true)
        }
    }

    /**
     * Not suspending, so the local update runs on the caller's thread, and success(true) is
     * returned whatever it changed.
     */
    fun updateIsNotificationShown(
        hubIds: List<String>,
        isNotificationShown: Boolean,
        actionId: ActionId
    ): Result<Boolean> {
        localDatasource.updateIsNotificationShown(hubIds, isNotificationShown, actionId)
        return Result.success(true)
    }
}
