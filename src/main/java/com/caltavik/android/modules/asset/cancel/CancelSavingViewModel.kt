/*
 * Cancels saving an asset for offline use. unsaveOffline checks the network, then picks the hub
 * path or the asset path by asset type. Each path launches an IO coroutine that sets IN_PROGRESS,
 * asks its model to unmark the first asset id, and moves the shared status flow to SUCCESS or
 * ERROR. On success, each returned result's download is cancelled and its stored download status
 * is set to CANCELLED.
 */
package com.caltavik.android.modules.asset.cancel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.caltavik.felix.quaranex.beans.assets.UnSaveAssetResult
import com.caltavik.felix.quaranex.model.QuaraNexModel
import com.caltavik.felix.quaranex.model.AssetModel
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.content.datasource.repositiry.MediaRepository
import viewmodel.AssistedViewModelFactory
import downloader.MTDownloader
import kotlinx.coroutines.Dispatchers
import app.util.LogUtils
import app.notification.DeeplinkNotifier
import app.asset.viewmodel.SessionStatus
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import app.util2.launchWithHandler

class CancelSavingViewModel(
    private val savedHandle: SavedStateHandle,
    private val assetModel: AssetModel,
    private val quaraNexModel: QuaraNexModel,
    private val mtDownloader: MTDownloader,
    private val mediaRepository: MediaRepository,
    private val resourceHelper: ResourceProvider,
    private val assetNotificationHelper: DeeplinkNotifier
) : BaseCancelRemoveSavedOfflineViewModel(savedHandle) {
    private fun markUnsaveOfflineAsset() {
        // Only the first id is used; with no ids nothing is launched and the state stays as it
        // was.
        val assetId = assetIds.getOrNull(0) ?: return
        val assetMediaId = mediaId
        LogUtils.i(
            "asset",
            "Cancel save offline clicked assetId : $assetId assetMediaId:$assetMediaId"
        )
        launchWithHandler(
            viewModelScope,
            Dispatchers.IO, block = {
                mutableState.value = SessionStatus.IN_PROGRESS
                val result = assetModel.unmarkAsSavedOffline(listOf(assetId))
                if (result.hasData) {
                    onUnsaveAssetSuccess(result.orNull!!)
                }
                if (result.errorOrNull() != null) {
                    onUnsaveAssetFailed(assetId, assetMediaId, result.errorOrNull())
                }
            }, errorBlock = {
                onUnsaveAssetFailed(assetId, assetMediaId, null)
            }
        )
    }

    private fun markUnsaveOfflineHub() {
        val assetId = assetIds.getOrNull(0) ?: return
        // Unlike the asset path, an empty first id also returns early here.
        if (assetId.isEmpty()) return
        launchWithHandler(
            viewModelScope,
            Dispatchers.IO, block = {
                mutableState.value = SessionStatus.IN_PROGRESS
                val result = quaraNexModel.unmarkAsSavedOffline(assetId)
                if (result.hasData) {
                    onUnsaveAssetSuccess(result.orNull!!)
                }
                if (result.errorOrNull() != null) {
                    mutableState.value = SessionStatus.ERROR
                }
            }, errorBlock = {
                mutableState.value = SessionStatus.ERROR
            }
        )
    }

    /**
     * The defaults let the offline check call this without ids; the log then shows empty values.
     */
    private fun onUnsaveAssetFailed(
        assetId: String = "",
        assetMediaId: String = "",
        error: FelixError? = null
    ) {
        LogUtils.i(
            "asset",
            "Cancel save offline failed assetId : $assetId assetMediaId:$assetMediaId error:${error?.code}",
        )
        mutableState.value = SessionStatus.ERROR
    }

    private suspend fun onUnsaveAssetSuccess(list: List<UnSaveAssetResult>) {
        list.forEach {
            LogUtils.i(
                "asset",
                "Cancel save offline success assetId : ${it.assetId} assetMediaId:${it.mediaId}",
            )
            // Each result's media id is cancelled in the downloader and marked CANCELLED in the
            // repository, one id per call.
            mtDownloader.cancel(it.mediaId)
            mediaRepository.updateDownloadedDataForCancelledState(
                MediaDownloadStatus.CANCELLED,
                listOf(it.mediaId)
            )
            // Set inside the loop, so an empty result list leaves the state at IN_PROGRESS.
            mutableState.value = SessionStatus.SUCCESS
            // Notifications are cancelled only for the non-hub asset type.
            if (!isQuaraNex())
                assetNotificationHelper.cancelNotification(it.assetId)
        }
    }

    fun unsaveOffline() {
        // When offline, the state goes straight to ERROR and no coroutine is started.
        if (!NetworkStatus.isConnected(resourceHelper.context)) {
            onUnsaveAssetFailed()
            return
        }
        if (isQuaraNex()) {
            markUnsaveOfflineHub()
        } else {
            markUnsaveOfflineAsset()
        }
    }

    /**
     * Empty string when no fromScreen value was saved; it becomes the redirected_from tracking
     * value.
     */
    override fun getFromScreen(): String = savedHandle.get<String>("fromScreen") ?: ""

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to getFromScreen())
    }

    override fun getTrackingPageName() = "do_not_track_me"

    interface CancelSavingViewModelFactory : AssistedViewModelFactory<CancelSavingViewModel>
}
