/*
 * Hosts an in-app web page on top of BaseWebviewFragment and carries out the asset actions that
 * the page requests. Link events reach handleLinksHandlerVo and go to the view model. The view
 * model re-publishes the asset-related events on linksSubject. subscribeToViewModel listens to
 * that stream, and forwardLinksHandlerVo records analytics and hands each event to AssetHelper to
 * download, remove or save assets offline. NoInternetRetry errors appear as a snackbar and all
 * other errors as a toast, while an OfflineHubError UI state shows a retry button. AssetHelper
 * observes the fragment lifecycle from onCreate to onDestroy, and activity results are pushed to
 * ActivityResultRelay.
 */
package com.caltavik.android.modules.webview

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import analytics.QuaraNexEvents
import app.quaranex.AssetLite
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.error.state.OfflineHubError
import app.links.LinksHandlerVo
import app.reviewer.di.subscribeIoObserveMain
import app.search.source.SearchSource.InsideHubWebViewSource
import app.search.source.SearchSource.OfflineAssetsSource
import app.util.ActivityResult
import app.util.ActivityResultRelay
import app.util.handleThrowable
import app.util2.NetworkStatus
import activity.setKeepScreenOn
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer
import com.caltavik.felix.beans.enums.MediaType
import fragment.showErrorSnackbar
import fragment.showErrorToast
import javax.inject.Inject
import io.reactivex.rxkotlin.addTo
import viewmodel2.FragmentViewModelFactory
import ui.state2.UiState

open class InAppWebviewFragment(
    navigator: DeeplinkNavigationHandler,
    private val assetHelper: AssetHelper
) : BaseWebviewFragment<InAppWebviewFragmentViewModel>(navigator) {

    @Inject
    lateinit var viewModelFactory: InAppWebviewFragmentViewModel.Factory

    /**
     * The view model is built lazily on first access, so viewModelFactory must already be injected
     * by then; missing arguments become Bundle.EMPTY so the factory always gets a bundle.
     */
    override val viewModel: InAppWebviewFragmentViewModel by viewModels {
        FragmentViewModelFactory(
            viewModelFactory,
            this,
            arguments ?: Bundle.EMPTY,
        )
    }

    override fun handleError(error: ErrorMessage) {
        super.handleError(error)
        // The base handling runs first, then only NoInternetRetry gets a snackbar and any other
        // error gets a toast.
        if (error is NoInternetRetry) {
            showErrorSnackbar(error)
        }
        else {
            showErrorToast(error)
        }

    }

    override fun renderViewState(viewState: UiState) {
        super.renderViewState(viewState)
        if (viewState is UiState.Error) {
            val error = viewState.baseError
            // Only an OfflineHubError inside an Error state reveals the retry view; every other
            // state, including other errors, falls through to hide it.
            if (error is OfflineHubError) {
                with(binding.errorLayout) {
                    retryView.isVisible = true
                    messageView.setText(error.messageRes)
                    retryView.setText(error.secondaryMessageRes)
                    // The retry view is shown even when action2 is null; only the click listener
                    // depends on it.
                    if (error.action2 != null)
                        retryView.setOnClickListener { runRetryAction(error, it) }
                }
                // Returning here keeps the final line from hiding the retry view that was just
                // shown.
                return
            }
        }
        binding.errorLayout.retryView.isGone = true
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Only the reload depends on isAssetSharingUrl; the subscription below is made on every
        // call.
        if (viewModel.isAssetSharingUrl)
            binding.webview.reload()
        
            // Errors on the stream go to handleThrowable, and the subscription ends when
            // compositeDisposable is cleared.
            viewModel.linksSubject.subscribeIoObserveMain().subscribe(
                { linksHandlerVo ->
                    forwardLinksHandlerVo(linksHandlerVo)
                },
                {
                    handleThrowable(it)
                }
            ).addTo(
            compositeDisposable
        )
    }

    private fun runRetryAction(error: OfflineHubError, view: View) {
        error.action2?.run()
    }

    /**
     * After the base handling, the view model either acts on the event itself or sends it back to
     * this fragment through linksSubject.
     */
    override fun handleLinksHandlerVo(linksHandlerVo: LinksHandlerVo) {
        super.handleLinksHandlerVo(linksHandlerVo)
        viewModel.handleLinksHandlerVo(linksHandlerVo)
    }

    private fun forwardLinksHandlerVo(linksHandlerVo: LinksHandlerVo) {
        when (linksHandlerVo) {
            is LinksHandlerVo.OpenAsset -> {
                // The download click is tracked before the download starts, so it is counted even
                // if the download later fails.
                QuaraNexEvents.trackDownloadClicked(
                    assetId = linksHandlerVo.assetId,
                    assetMediaType = linksHandlerVo.mediaType,
                    assetName = linksHandlerVo.assetName,
                    location = InsideHubWebViewSource.label
                )
                // Download errors are pushed into the view model's errorSubject, and coroutine
                // work is tied to the fragment lifecycle through lifecycleScope.
                assetHelper.handleDownloadToDevice(
                    fragment = this,
                    assetId = linksHandlerVo.assetId,
                    assetName = linksHandlerVo.assetName,
                    mediaId = linksHandlerVo.mediaId,
                    size = linksHandlerVo.mediaSize,
                    isOffline = false,
                    downloadUrl = linksHandlerVo.downloadUrl,
                    viewDisposable = getViewDisposables(),
                    onError = viewModel.errorSubject,
                    referer = AssetActionReferer.URL,
                    coroutineScope = lifecycleScope
                )
            }

            is LinksHandlerVo.OpenAssetList -> {
                val context = requireContext()
                // When there is no connection, no popup appears; NoInternetRetry goes to
                // handleError, which shows it as a snackbar.
                if (NetworkStatus.isConnected(context))
                    assetHelper.showRemoveSavedPopup(
                        fragment = this,
                        assetList = linksHandlerVo.assetData.map {
                            // Null names and media types become empty strings before
                            // MediaType.from sees them.
                            AssetLite(
                                id = it.assetId,
                                name = it.assetName.orEmpty(),
                                mediaType = MediaType.from(it.mediaType.orEmpty())
                            )
                        },
                        assetLocation = InsideHubWebViewSource,
                        viewDisposable = getViewDisposables()
                    ) {}
                else
                    handleError(NoInternetRetry)
            }

            is LinksHandlerVo.SaveOfflineAssets -> {
                // The map is used only to track one save-offline event per asset and returns each
                // item unchanged; events are tracked even when the device is offline.
                val assetsData = linksHandlerVo.saveOfflineAssetDataList.map {
                    QuaraNexEvents.trackSaveOfflineClicked(
                        assetId = it.assetId,
                        assetMediaType = it.mediaType.orEmpty(),
                        assetName = it.assetName.orEmpty(),
                        location = InsideHubWebViewSource.label
                    )
                    it
                }
                val assetIds: List<String> = assetsData.map { it.assetId }
                val context = requireContext()
                if (NetworkStatus.isConnected(context)) {
                    // Null sizes count as zero, so sizes 100, null and 50 give 150.
                    val totalAssetSize =
                        linksHandlerVo.saveOfflineAssetDataList.sumOf { it.mediaSize ?: 0L }
                    assetHelper.handleSaveAssetsOffline(
                        fragment = this,
                        assetIds = assetIds,
                        size = totalAssetSize,
                        viewDisposable = getViewDisposables(),
                        viewModel = viewModel,
                        assetLocation = OfflineAssetsSource
                    ) {}
                } else
                    handleError(NoInternetRetry)
            }
            else -> Unit
        }
    }

    override fun showError() {
        // Errors from the base class are shown by passing true to the view model's connection
        // state.
        viewModel.showConnectionState(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the shared relay after the base handling runs.
        ActivityResultRelay.resultSubject.onNext(ActivityResult(requestCode, resultCode, data))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AssetHelper is added here and removed in onDestroy, so it observes exactly one fragment
        // lifecycle.
        lifecycle.addObserver(assetHelper)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(assetHelper)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keep-screen-on flag is cleared when the view is destroyed; nothing happens when the
        // fragment is no longer attached to an activity.
        activity?.setKeepScreenOn(false)
    }
}
