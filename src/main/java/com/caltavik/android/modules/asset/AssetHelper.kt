package com.caltavik.android.modules.asset

import analytics.QuaraNexEvents
import androidx.fragment.app.Fragment
import app.quaranex.AssetLite
import app.quaranex.AssetSourceType
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.modules.asset.quaranex.QuaraNexHomeFragment
import com.caltavik.android.modules.asset.quaranex.QuaraNexHomeFragmentViewModel
import com.caltavik.equip.R
import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.utils.isConnectedToInternet
import contenttype.ContentType
import contentview.ContentViewData
import download.DownloadRequest
import download.prepareForDownload
import app.download.db.Download
import downloadstate.toDownloadSource
import app.error.state.QuaraNexUnsaveOfflineFailedState
import app.error.state.AssetSaveOfflineFailed
import app.error.state.AssetUnsaveOfflineFailedState
import app.error.state.CancelSavingErrorState
import app.error.state.ErrorMessage
import app.error.state.MessageDownloadNoInternet
import app.error.state.NoInternetRetry
import app.error.state.RemoveSavedQuaraNexAutoSyncErrorState
import fragment.showErrorSnackbar
import hubheader.HubDetailUiState
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import network.NetworkUtil
import optionext.unwrapOrThrow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import relay.NavigationRelay
import app.search.source.SearchSource
import app.asset.viewmodel.SessionStatus
import app.util.handleThrowable
import util.ioDispatcher

class AssetHelper : KoinComponent {
    private val mtDownloader by inject<MTDownloader>()
    private val downloadPreferences by inject<DownloadPreferences>()
    private val mediaRepository by inject<MediaRepository>()
    private val toastHelper by inject<ToastHelper>()

    fun addToDownload(
        fragment: Fragment,
        coroutineScope: CoroutineScope,
        request: DownloadRequest,
        errorRelay: NavigationRelay<ErrorMessage>,
        skipCheck: Boolean,
        referer: AssetActionReferer
    ) {
        // The checks run in doOnNext, and the filter lets the item through only when skipCheck is
        // true. So the body of subscribe runs only on the skipCheck path, and that path never
        // calls mtDownloader.download here.
        Observable.just(true)
            .doOnNext {
                // Without the flag the request goes straight to the downloader
                if (!skipCheck) {
                    // With no connection, an error is posted but the request is still handed to
                    // the downloader with the allowed network type.
                    if (!isConnectedToInternet()) {
                        errorRelay.accept(MessageDownloadNoInternet)
                    }
                    request.networkType = downloadPreferences.allowedNetworkType()
                    mtDownloader.download(request)
                }
            }
            .filter { skipCheck }
            .subscribe({
                // referer.ordinal is stored rather than the enum itself, so reordering
                // AssetActionReferer changes the recorded value.
                request.contentViewData = ContentViewData.HubAsset(
                    request.contentId,
                    ContentType.from(request.mediaType, request.entityType),
                    request.title,
                    toDownloadSource(request.downloadType),
                    referer.ordinal
                )
                request.baseUrl = mediaRepository.getBaseUrl(true)
                request.networkType = downloadPreferences.allowedNetworkType()
                // Preparation runs on the IO dispatcher. requireContext throws if the fragment is
                // no longer attached when the coroutine starts.
                coroutineScope.launch(ioDispatcher()) {
                    request.prepareForDownload(fragment.requireContext())
                    // The value is read again after preparation, and the start event is sent only
                    // when it is non-null.
                    val contentViewData = request.contentViewData
                    if (contentViewData != null) {
                        trackDownloadStarted(request, contentViewData)
                    }
                }
            }, ::handleThrowable)
    }

    fun saveHubAssetForOffline(
        hubHomeViewModel: QuaraNexHomeFragmentViewModel,
        fragment: QuaraNexHomeFragment,
        hubId: String
    ) {
        // Success is silent. Only on failure is the progress dialog dismissed and the hub detail
        // restored from the current header state. Both !! throw if that state is null.
        hubHomeViewModel
            .saveHubAsOffline(hubId)
            .subscribe({
            }, {
                fragment.dismissProgressDialog2()
                val hubHeaderUiState = hubHomeViewModel.hubHeaderUiState.value!!
                showHubDetail(hubHomeViewModel, hubHeaderUiState.detailUiState!!)
            })
    }

    /**
     * Empty emissions are dropped before unwrapping, so unwrapOrThrow only sees present values and
     * the flow emits only existing downloads.
     */
    fun getDownloadStatusFlow(contentId: String): Flow<Download> =
        mtDownloader.observeDownload(contentId)
            .filter { !it.isEmpty() }
            .map { it.unwrapOrThrow() }

    fun saveAssetForOffline(
        viewModel: BaseViewModel,
        request: DownloadRequest
    ) {
        // Success is silent. Failure reaches the UI only as AssetSaveOfflineFailed on the view
        // model.
        mtDownloader.save(request)
            .subscribe({
            }, {
                viewModel.postError(AssetSaveOfflineFailed)
            })
    }

    fun removeHubAssetFromOffline(
        hubHomeViewModel: QuaraNexHomeFragmentViewModel,
        fragment: QuaraNexHomeFragment,
        hubId: String
    ) {
        // Follows the same pattern as saveHubAssetForOffline: nothing happens on success, and
        // failure restores the hub detail.
        hubHomeViewModel
            .removeHubFromOffline(hubId)
            .subscribe({
            }, {
                fragment.dismissProgressDialog2()
                val hubHeaderUiState = hubHomeViewModel.hubHeaderUiState.value!!
                showHubDetail(hubHomeViewModel, hubHeaderUiState.detailUiState!!)
            })
    }

    fun cancelDownload(
        fragment: Fragment,
        assetId: String,
        assetTitle: String,
        mediaType: MediaType,
        assetSearchSource: SearchSource,
        onCancelled: () -> Unit
    ) {
        mtDownloader.cancelDownload(assetId)
            .subscribe({ status: SessionStatus? ->
                when (status) {
                    SessionStatus.ERROR -> {
                        val context = fragment.requireContext()
                        // With a network, the error is shown as a failed cancel. Without one, a
                        // retry prompt is shown instead.
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            fragment.showErrorSnackbar(CancelSavingErrorState, 3000)
                        } else {
                            fragment.showErrorSnackbar(NoInternetRetry, 3000)
                        }
                    }
                    SessionStatus.SUCCESS -> {
                        onCancelled()
                        trackSaveCancelled(assetId, assetTitle, mediaType, assetSearchSource)
                    }
                    else -> Unit
                }
            }, ::handleThrowable)
    }

    fun removeFromOffline(
        fragment: Fragment,
        assetSourceType: AssetSourceType,
        localAssets: List<AssetLite>,
        assetIds: List<String>?,
        onRemoved: () -> Unit,
        assetSearchSource: SearchSource
    ) {
        // A null id list is treated as empty.
        mtDownloader.removeDownloads(assetIds.orEmpty())
            .subscribe({ status: SessionStatus? ->
                when (status) {
                    SessionStatus.HUB_AUTO_SYNC_ERROR -> {
                        fragment.showErrorSnackbar(RemoveSavedQuaraNexAutoSyncErrorState, 3000)
                    }
                    SessionStatus.ERROR -> {
                        val context = fragment.requireContext()
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            fragment.showErrorSnackbar(
                                if (assetSourceType == AssetSourceType.ASSET_HUB) QuaraNexUnsaveOfflineFailedState else AssetUnsaveOfflineFailedState,
                                3000
                            )
                        } else {
                            fragment.showErrorSnackbar(NoInternetRetry, 3000)
                        }
                    }
                    SessionStatus.SUCCESS -> {
                        // Removal events come from localAssets, not assetIds. A null media type is
                        // sent as an empty string.
                        for (asset in localAssets) {
                            QuaraNexEvents.trackOfflineRemoved(
                                asset.id,
                                asset.mediaType?.name ?: "",
                                asset.title,
                                assetSearchSource.label
                            )
                        }
                        // The hub message is the default. For ASSET the single-item message is
                        // used, and with more than one id the count message is used instead. For
                        // example, 3 ids format the count string with 3.
                        var message = mediaRepository.getString(R.string.remove_saved_hub_offline_success)
                        if (assetSourceType == AssetSourceType.ASSET) {
                            message = mediaRepository.getString(R.string.remove_saved_offline_success)
                            if (!assetIds.isNullOrEmpty() && assetIds.size > 1) {
                                message = String.format(
                                    mediaRepository.getString(R.string.remove_saved_offline_success_count),
                                    assetIds.size
                                )
                            }
                        }
                        // The callback runs before the toast is shown.
                        onRemoved()
                        showMessage(message)
                    }
                    else -> Unit
                }
            }, ::handleThrowable)
    }

    private fun trackDownloadStarted(request: DownloadRequest, contentViewData: ContentViewData) {
        QuaraNexEvents.trackDownloadStarted(request.contentId, contentViewData)
    }

    private fun trackSaveCancelled(
        assetId: String,
        assetTitle: String,
        mediaType: MediaType,
        assetSearchSource: SearchSource
    ) {
        QuaraNexEvents.trackSaveCancelled(assetId, assetTitle, mediaType.name, assetSearchSource.label)
    }

    private fun showHubDetail(viewModel: QuaraNexHomeFragmentViewModel, detailUiState: HubDetailUiState) {
        viewModel.updateHubDetail(detailUiState)
    }

    private fun showMessage(message: String) {
        toastHelper.show(message)
    }
}
