/*
 * Gives callers hub operations by handing each one to a single QuaraNexRepository, and every
 * repository call passes an empty ActionId. Flow results are wrapped as CFlow, and their errors
 * turn into a fallback emission (null, an empty list or a failed Result) instead of being thrown.
 * Suspend operations return a Result: converted with toResult, folded by hand from an Either, or
 * passed through as the repository gives it. Bookmarking goes to a new AssetModel instead.
 */
package com.caltavik.felix.quaranex.model

import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer

import com.caltavik.felix.BaseModel
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.assets.SaveAssetResult
import com.caltavik.felix.quaranex.beans.assets.UnSaveAssetResult
import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import com.caltavik.felix.quaranex.beans.hubs.OfflineHubs
import com.caltavik.felix.quaranex.datasource.QuaraNexRepository
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.data.toResult
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.wrap
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import arrow.core.Either
import arrow.core.None
import arrow.core.Some

class QuaraNexModel : BaseModel() {

    /**
     * Made once per model instance and shared by every repository-backed method below.
     */
    private val repository = QuaraNexRepository()

    suspend fun quaraNexAssetsDownloadCount(hubId: String):
            CFlow<InsideHub.QuaraNexAssetDownloadCounts?> = (
        repository.quaraNexAssetsDownloadCount(hubId, actionId = ActionId.empty()).map {
            // Maps the Option to a nullable value, so None becomes null.
            when (it) {
                is Some -> it.value
                None -> null
            }
        }.catch {
            // Any upstream error is replaced by a single null, which collectors cannot tell apart
            // from a None result.
            emit(null)
        }
    ).wrap()

    /**
     * Bookmarks or unbookmarks an asset from inside a hub. A failure is thrown, so a caller can undo
     * its optimistic toggle.
     */
    suspend fun updateBookmark(assetId: String, bookmarked: Boolean) {
        AssetModel().bookmarkAsset(assetId, bookmarked, AssetActionReferer.HUB).errorOrNull()?.let { throw it }
    }

    fun attributes(hubId: String): List<AssetSearch.Category> {
        // Not suspending and with no catch, so any exception from the repository reaches the
        // caller.
        return repository.attributes(hubId, actionId = ActionId.empty())
    }

    fun hub(hubId: String): CFlow<Result<InsideHub.Hub>> = (
        repository.hub(hubId, coroutineContext, actionId = ActionId.empty()).catch {
            // The throwable becomes a failed Result with the Domain error type, so collectors get
            // a value instead of an exception.
            emit(Result.failure(it.toFelixError(ErrorType.Domain)))
        }
    ).wrap()

    suspend fun markAsSavedOffline(hubId: String, isAutoSync: Boolean):
            Result<List<SaveAssetResult>> =
        repository.markAsSavedOffline(hubId, isAutoSync, coroutineContext, actionId = ActionId.empty())
            .toResult()


    suspend fun offlineHubs(): CFlow<List<OfflineHubs.Hub>> = repository.offlineHubs(actionId = ActionId.empty()).catch {
        // On error the flow emits an empty list, which looks the same as having no offline hubs.
        emit(listOf())
    }.wrap()

    /**
     * The repository method name differs from this one, and its Result is returned unchanged,
     * without toResult.
     */
    suspend fun retrySaveFailedAssetsForHubId(request: AssetSearch.Request): Result<List<SaveAssetResult>> =
        repository.fetchFailedAssetsToDownload(request, actionId = ActionId.empty())

    suspend fun saveNonDownloadedAssetsForHub(hubId: String): Result<List<SaveAssetResult>> =
        repository.saveNonDownloadedAssetsForHub(hubId, coroutineContext, actionId = ActionId.empty())
            .toResult()

    suspend fun updateHubDownloadStatus(hubId: String, status: MediaDownloadStatus): Result<Boolean> = repository
        .updateHubDownloadStatus(hubId, status, actionId = ActionId.empty())

    suspend fun unmarkAsSavedOffline(hubId: String): Result<List<UnSaveAssetResult>> =
        repository.unmarkAsSavedOffline(hubId, coroutineContext, actionId = ActionId.empty())
            .toResult()

    suspend fun updateAutoSyncForHub(
        hubId: String,
        isAutoSync: Boolean
    ): Result<List<SaveAssetResult>> {
        // Left holds the failure and Right the saved results, so the Either is mapped to a Result
        // by hand.
        return when (val response = repository.updateAutoSyncForHub(
            hubId,
            isAutoSync,
            coroutineContext,
            actionId = ActionId.empty()
        )) {
            is Either.Left -> Result.failure(response.value)
            is Either.Right -> Result.success(response.value)
        }
    }

    /**
     * Not suspending; all given hub ids go to the repository in one call with the same flag.
     */
    fun updateIsNotificationShownForHubId(hubIds: List<String>, isNotificationShown: Boolean): Result<Boolean> {
        return repository.updateIsNotificationShown(hubIds, isNotificationShown,actionId = ActionId.empty())
    }
}
