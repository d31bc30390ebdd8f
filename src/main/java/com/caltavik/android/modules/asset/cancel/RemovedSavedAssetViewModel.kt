/*
 * Removes saved-offline content for either a hub or a list of assets, choosing the path with
 * isQuaraNex, and reports progress as SessionStatus values in mutableState. onRemoveClicked checks
 * the network first. Then one of the two remove methods calls the matching model on
 * Dispatchers.IO. A result without an error goes to onUnSaveAssetSuccess, which marks the returned
 * media as cancelled in MediaRepository, sets SUCCESS and deletes the local files. Errors go
 * through onRemoveFailure. assetIds and mutableState are inherited from the base view model.
 */
package com.caltavik.android.modules.asset.cancel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.asset.viewmodel.SessionStatus
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import app.util2.launchWithHandler
import com.caltavik.felix.quaranex.beans.assets.UnSaveAssetResult
import com.caltavik.felix.quaranex.model.QuaraNexModel
import com.caltavik.felix.quaranex.model.AssetModel
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.content.datasource.repositiry.MediaRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import viewmodel2.AssistedFactory
import files.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemovedSavedAssetViewModel @AssistedInject constructor(
    @Assisted private val handle: SavedStateHandle,
    private val assetModel: AssetModel,
    private val quaraNexModel: QuaraNexModel,
    private val mediaRepository: MediaRepository,
    private val resourceHelper: ResourceProvider,
) : BaseCancelRemoveSavedOfflineViewModel(handle) {

    /**
     * Reads the "fromScreen" argument and returns an empty string when it is absent; this value
     * also becomes redirected_from in the tracking data.
     */
    override fun getFromScreen(): String {
        return handle["fromScreen"] ?: ""
    }

    override fun getTrackingPageName(): String {
        return "do_not_track_me"
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to getFromScreen())
    }


    /**
     * Every result adds its mediaId, but results with a null localPath add no file path. For
     * example, two results where only one has a path give two media ids and one file path.
     */
    private suspend fun onUnSaveAssetSuccess(unSaveAssetResult: List<UnSaveAssetResult>) {
        val mediaIds = mutableListOf<String>()
        val filePaths = mutableListOf<String>()
        unSaveAssetResult.forEach { result ->
            mediaIds.add(result.mediaId)
            result.localPath?.let {
                filePaths.add(it)
            }
        }
        // The repository is called before SUCCESS is set, so the download records are marked
        // CANCELLED before the screen reacts.
        mediaRepository.updateDownloadedDataForCancelledState(
            status = MediaDownloadStatus.CANCELLED,
            mediaIds = mediaIds
        )
        mutableState.value = SessionStatus.SUCCESS
        // Local copies of the unsaved media are removed in the background
        viewModelScope.launch(Dispatchers.IO) {
            filePaths.map {
                FileUtils.deleteFile(it)
            }
        }
    }

    private fun onRemoveFailure(errorCodes: ErrorCodes?) {
        when (errorCodes) {
            // REMOVE_SAVED_ASSET_FAILURE maps to HUB_AUTO_SYNC_ERROR; every other code, and null,
            // maps to ERROR.
            ErrorCodes.REMOVE_SAVED_ASSET_FAILURE -> {
                mutableState.value = SessionStatus.HUB_AUTO_SYNC_ERROR
            }

            else -> {
                mutableState.value = SessionStatus.ERROR
            }
        }
    }


    private fun removeAssetFromSavedOffline() {
        // A null or empty id list returns without launching anything, so the state stays
        // unchanged.
        val assetIds = assetIds ?: return
        if (assetIds.isEmpty()) {
            return
        }
        // The first block runs on Dispatchers.IO; the second block passed to launchWithHandler
        // reports ERROR through onRemoveFailure(null).
        launchWithHandler(viewModelScope, Dispatchers.IO, {
            mutableState.value = SessionStatus.IN_PROGRESS
            // All asset ids are sent to the model in one call.
            val result = assetModel.unmarkAsSavedOffline(list = assetIds)
            val errorModel = result.errorOrNull()
            if (errorModel == null) {
                onUnSaveAssetSuccess(result.value as List<UnSaveAssetResult>)
            } else {
                onRemoveFailure(errorCodes = errorModel.code)
            }
        }, {
            onRemoveFailure(null)
        })
    }

    private fun removeHubFromSavedOffline() {
        val assetIds = assetIds ?: return
        if (assetIds.isEmpty()) {
            return
        }
        // Only the first id is used as the hub id and any further ids are ignored; a blank first
        // id returns without changing state.
        val hubId = assetIds[0]
        if (hubId.isEmpty()) {
            return
        }
        launchWithHandler(viewModelScope, Dispatchers.IO, {
            mutableState.value = SessionStatus.IN_PROGRESS
            val result = quaraNexModel.unmarkAsSavedOffline(hubId)
            val errorModel = result.errorOrNull()
            if (errorModel == null) {
                onUnSaveAssetSuccess(result.value as List<UnSaveAssetResult>)
            } else {
                onRemoveFailure(errorCodes = errorModel.code)
            }
        }, {
            onRemoveFailure(null)
        })
    }

    /**
     * Returns true only when there is more than one id: ["a","b"] gives true, while null, empty or
     * ["a"] give false.
     */
    fun isMultipleAssets(): Boolean {
        assetIds?.let {
            if (it.isNullOrEmpty()) {
                return false
            }
            return (it.size > 1)
        } ?: run {
            return false
        }
    }

    fun onRemoveClicked() {

        // When offline, the state goes straight to ERROR without ever passing through IN_PROGRESS.
        if (!NetworkStatus.isNetworkAvailable(resourceHelper.context)) {
            onRemoveFailure(null)
            return
        }

        // isQuaraNex, from the base view model, chooses between the hub path and the asset-list
        // path.
        if (isQuaraNex()) {
            removeHubFromSavedOffline()
        } else {
            removeAssetFromSavedOffline()
        }
    }

    interface ViewModelFactory : AssistedFactory<RemovedSavedAssetViewModel>
}
