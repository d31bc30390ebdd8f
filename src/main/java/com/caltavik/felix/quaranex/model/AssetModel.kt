/*
 * AssetModel serves asset lookups, searches, offline storage and user actions such as bookmarking,
 * rating and viewing by delegating each call to one AssetRepository and always passing
 * ActionId.empty() as the action id. Repository answers given as Either are unpacked into Result
 * values, and several repository flows are converted to CFlow with wrap(). Looking up a single
 * asset also watches for not-authorised errors and then deletes that asset's offline copy. Upload
 * of dirty asset data runs in a coroutine started with the inherited launch.
 */
package com.caltavik.felix.quaranex.model

import com.caltavik.felix.BaseModel
import com.caltavik.felix.quaranex.beans.assets.AssetDetails
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.assets.OfflineAssets
import com.caltavik.felix.quaranex.beans.assets.SaveAssetResult
import com.caltavik.felix.quaranex.beans.assets.UnSaveAssetResult
import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer
import com.caltavik.felix.quaranex.datasource.AssetRepository
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enums.ActionResult
import com.caltavik.felix.beans.error.isNotAuthorised
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.wrap
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.isConnectedToInternet
import arrow.core.Either
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AssetModel : BaseModel() {

    private var assetRepository = AssetRepository()

    fun asset(assetId: String): CFlow<Result<AssetDetails.Asset>> {
        val flow = assetRepository.asset(assetId, coroutineContext, ActionId.empty())
        // Each emitted Result is passed on unchanged; the check runs only for failures, and the
        // offline copy is left alone when the asset is not saved offline or the error code is
        // anything other than not-authorised.
        return flow.map {
            // An offline copy the user is no longer authorised to see gets removed
            it.errorOrNull()?.let { it1 ->
                if (assetRepository.isAssetSavedOffline(assetId, ActionId.empty()) && it1.code.isNotAuthorised()) {
                    assetRepository.deleteAssetByIds(listOf(assetId), ActionId.empty())
                }
            }
            it
        }.wrap()
    }

    fun attributes(): List<AssetSearch.Category> = assetRepository.attributes(ActionId.empty())

    suspend fun bookmarkAsset(
        assetId: String,
        bookmarked: Boolean,
        referer: AssetActionReferer
    ): Result<ActionResult> = assetRepository.bookmarkAsset(assetId, bookmarked, referer, ActionId.empty())

    fun getAssetName(assetId: String): String? = assetRepository.getAssetName(assetId, ActionId.empty())

    /**
     * Any exception thrown upstream is caught and emitted as one failure Result of
     * ErrorType.Domain, so collectors get a failure value instead of an exception, and the flow
     * then completes.
     */
    fun getSearchAssetById(assetId: String): CFlow<Result<AssetSearch.Asset>> = assetRepository.getSearchAssetById(assetId, ActionId.empty()).map { Result.success(it) }.catch {
        emit(Result.failure(it.toFelixError(ErrorType.Domain)))
    }.wrap()

    /**
     * Same conversion as getSearchAssetById, except that a missing asset arrives as a success
     * holding null rather than as a failure.
     */
    fun getSearchAssetByIdOptional(assetId: String): CFlow<Result<AssetSearch.Asset?>> = assetRepository.getSearchAssetByIdOptional(assetId, ActionId.empty()).map { Result.success(it) }.catch {
        emit(Result.failure(it.toFelixError(ErrorType.Domain)))
    }.wrap()

    fun hubs(): List<AssetSearch.Hub> = assetRepository.hubs(ActionId.empty())

    /**
     * A Right list becomes a success and a Left FelixError becomes a failure.
     */
    suspend fun markAsSavedOffline(list: List<String>): Result<List<SaveAssetResult>> = when (val either = assetRepository.markAsSavedOffline(list, ActionId.empty())) {
        is Either.Right -> Result.success(either.value)
        is Either.Left -> Result.failure(either.value)
    }

    suspend fun markAsViewed(assetId: String, referer: AssetActionReferer): Result<ActionResult> = assetRepository.markAsViewed(assetId, referer, ActionId.empty())

    suspend fun markAssetDownloaded(assetId: String, referer: AssetActionReferer): Result<ActionResult> = assetRepository.markAssetDownloaded(assetId, referer, ActionId.empty())

    fun offlineAssetsWithSearchFilters(request: AssetSearch.Request): CFlow<Result<OfflineAssets.Response>> = assetRepository.searchOfflineAssets(request, ActionId.empty())

    suspend fun rateAsset(assetId: String, rating: Int, referer: AssetActionReferer): Result<ActionResult> = assetRepository.rateAsset(assetId, rating, referer, ActionId.empty())

    /**
     * isConnected defaults to a connectivity check made at call time. The repository takes
     * isConnected before fetchRemote and returns a pair: its first element becomes the success
     * value and its second is stored as the Result's loadSource.
     */
    suspend fun searchAsset(request: AssetSearch.Request, fetchRemote: Boolean = true, isConnected: Boolean = isConnectedToInternet()): Result<AssetSearch.Response> = when (val either = assetRepository.searchAsset(request, isConnected, fetchRemote, actionId = ActionId.empty())) {
        is Either.Right -> Result.success(either.value.first).apply { loadSource = either.value.second }
        is Either.Left -> Result.failure(either.value)
    }

    /**
     * Runs the same repository search as searchAsset but keeps the Either form and drops the load
     * source, so callers can chain on the FelixError directly.
     */
    suspend fun searchAssetInternal(request: AssetSearch.Request, fetchRemote: Boolean = true, isConnected: Boolean = isConnectedToInternet()): Either<FelixError, AssetSearch.Response> = when (val either = assetRepository.searchAsset(request, isConnected, fetchRemote, actionId = ActionId.empty())) {
        is Either.Right -> Either.Right(either.value.first)
        is Either.Left -> either
    }

    fun totalOfflineAssetsCount(request: AssetSearch.Request): CFlow<Result<Long>> = assetRepository.totalOfflineAssetsCount(request, ActionId.empty())

    fun totalSearchAssetsCount(request: AssetSearch.Request): CFlow<Result<Int>> = assetRepository.getSearchAssetsCount(request, ActionId.empty())

    /**
     * Here the repository's Right value is already a Result and is returned as it is, unlike
     * markAsSavedOffline, which wraps its Right value.
     */
    suspend fun unmarkAsSavedOffline(list: List<String>): Result<List<UnSaveAssetResult>> = when (val either = assetRepository.unmarkAsSavedOffline(list, ActionId.empty())) {
        is Either.Right -> either.value
        is Either.Left -> Result.failure(either.value)
    }

    fun upSyncAssetsDirtyData() {
        // Returns at once without waiting; the caller receives no result or error from the sync.
        launch { assetRepository.upSyncAssetsDirtyData(ActionId.empty()) }
    }
}
