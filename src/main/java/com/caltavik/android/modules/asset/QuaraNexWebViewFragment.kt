/*
 * Hosts a web view taken from QuaraNexBase: it joins this fragment's container when the view is
 * created and leaves it when the view is destroyed. The view model supplies the URL and headers to
 * load. The client's callbacks mark the shared web view ready, inject the link script and report
 * load success, main-frame failures or a 403 back to the view model. Bridge posts become
 * LinksHandlerVo values through the view model, and the actions that need this screen go to
 * AssetHelper. The navigator receives the view model's navigation events only between onStart and
 * onStop.
 */
package com.caltavik.android.modules.asset

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.asset.binding.WebViewStickyBinding
import app.di.dashboard.StickyAction
import app.error.state.OfflineHubError
import app.links.LinksHandlerVo
import app.quaranex.AssetLite
import app.quaranex.QuaraNexBase
import app.quaranex.QuaraNexRouter
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMain
import app.search.source.SearchSource
import app.ui2.BaseBindingFragment
import app.util.handleThrowable
import app.util.toVisibilityOrGone
import app.webview.ExternalLinkWebViewClient
import com.caltavik.android.modules.asset.dashboard.QuaraNexDashboardHomeFragmentViewModel
import com.caltavik.android.modules.webview.injectJsFromAssets
import com.caltavik.equip.R
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import ui.state2.UiState
import viewmodel2.FragmentViewModelFactory

/**
 * The asset hub's home as the company's web page (`/mobile_landing_asset_dashboard`) in a cached web view. The page
 * talks to the app through the web view's JavaScript bridge: opening a hub or an asset, saving assets offline,
 * downloading or removing saved ones. Offline, it offers the native (saved) dashboard instead.
 */
class QuaraNexWebViewFragment(
    private val viewModelFactory: QuaraNexWebViewFragmentViewModel.Factory,
    private val dashboardViewModelFactory: QuaraNexDashboardHomeFragmentViewModel.Factory,
    private val navigator: QuaraNexRouter,
    private val quaraNexWebViewCaching: QuaraNexBase,
    private val assetHelper: AssetHelper,
) : BaseBindingFragment<WebViewStickyBinding, QuaraNexWebViewFragmentViewModel>(R.layout.asset_hub_webview_fragment) {

    /**
     * Scoped to this fragment and built from its arguments, or an empty Bundle when there are
     * none, so the factory never receives null.
     */
    override val viewModel: QuaraNexWebViewFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * One client instance, set on the shared web view in attachWebView; each callback checks
     * isAdded first because requireActivity and the view model must not be used once the fragment
     * is detached.
     */
    private val webViewClient = object : ExternalLinkWebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (!isAdded) return
            // loadUrl sets isInitialized to false before every load, so true here means the last
            // requested page has finished.
            quaraNexWebViewCaching.isInitialized = true
            quaraNexWebViewCaching.isReady = true
            // A new page keeps no script of the last one, so the link script goes in after every page.
            quaraNexWebViewCaching.getOrCreateWebView(requireActivity()).injectJsFromAssets("caltavik/link_details.js", requireContext())
            viewModel.onDashboardLoaded()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // A null request still counts as the main frame because the check is != false rather
            // than == true.
            super.onReceivedError(view, request, error)
            // Only the page itself failing means the dashboard is not there; a failed image is not.
            if (isAdded && request?.isForMainFrame != false) viewModel.handleNoInternet()
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, response)
            // Only a 403 on the main frame is reported; any other HTTP status is left to the page.
            if (isAdded && request?.isForMainFrame != false && response?.statusCode == 403) {
                viewModel.handleLinksHandlerVo(LinksHandlerVo.Forbidden)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after super so the binding exists before attachWebView adds the web view to the
        // container.
        super.onViewCreated(view, savedInstanceState)
        // The dashboard home that holds this page switches to the native dashboard through its view model.
        viewModel.setDashboardHomeViewModel(viewModels<QuaraNexDashboardHomeFragmentViewModel>(ownerProducer = { requireParentFragment() }) {
            // requireParentFragment throws if this fragment is not nested; calling .value creates
            // the parent's view model now instead of on first use.
            FragmentViewModelFactory(dashboardViewModelFactory, requireParentFragment(), requireParentFragment().arguments ?: Bundle.EMPTY)
        }.value)
        attachWebView()
    }

    override fun initializeListeners() {
        super.initializeListeners()
        // Each subscription started here goes into compositeDisposable and ends with it.
        loadUrl()
        observeStickyState()
        observeLinkPayloads()
        observeLinkActions()
        // Tapping the no-connection banner switches the hub to the native dashboard.
        binding.noInternetConnectionSticky.setOnClickListener { viewModel.openNativeDashboard() }
    }

    override fun renderViewState(viewState: UiState) {
        super.renderViewState(viewState)
        // Only an Error state carries an error; a Loading state keeps the data container visible
        // and shows the loader over it.
        val error = (viewState as? UiState.Error)?.baseError
        binding.assetErrorViewModelBinding.root.visibility = (error != null).toVisibilityOrGone()
        binding.dataContainerView.visibility = (error == null).toVisibilityOrGone()
        binding.loadingViewModelBinding.root.visibility = (viewState is UiState.Loading).toVisibilityOrGone()
        if (error != null) {
            binding.assetErrorViewModelBinding.apply {
                baseErrorViewText.text = error.resolveTitle(requireContext())
                error.iconRes?.let { baseErrorViewImage.setImageResource(it) }
                // The listener is set even when the action is null; the retry button is then
                // hidden further down.
                baseErrorViewRetry.setOnClickListener { error.action?.run() }
                // The offline error offers the saved hubs and assets; other errors have nowhere else to go.
                val offline = error as? OfflineHubError
                offline?.let { baseErrorViewTextDesc.setText(it.secondaryMessageRes) }
                baseErrorViewTextDesc.visibility = (offline != null).toVisibilityOrGone()
                // The go-to-dashboard button appears only for an OfflineHubError that has action2;
                // every other error hides it.
                baseErrorViewGoToDashboard.visibility = (offline?.action2 != null).toVisibilityOrGone()
                baseErrorViewGoToDashboard.setOnClickListener { offline?.action2?.run() }
                baseErrorViewRetry.visibility = (error.action != null).toVisibilityOrGone()
            }
        }
    }

    override fun getTrackingPageData(): Map<String, String> = mapOf("redirected_from" to viewModel.getScreenName())

    override fun onStart() {
        super.onStart()
        // Bound in onStart and unbound in onStop, so navigation events are handled only while the
        // fragment is visible.
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun onDestroyView() {
        // The cached web view outlives this view: it only leaves the container.
        bindingOrNull?.dataContainerView?.removeAllViews()
        super.onDestroyView()
    }

    private fun attachWebView() {
        val webView = quaraNexWebViewCaching.getOrCreateWebView(requireActivity())
        // Runs before the web view is attached and before its client is replaced.
        quaraNexWebViewCaching.pauseWebView()
        // -1 is MATCH_PARENT, so the web view fills the container in both directions.
        binding.dataContainerView.addView(webView, FrameLayout.LayoutParams(-1, -1))
        // Replacing the client sends later page callbacks to this fragment instance instead of any
        // earlier one.
        webView.webViewClient = webViewClient
        // A page the cached web view loaded before is shown at once.
        if (quaraNexWebViewCaching.isDashboardLoaded()) viewModel.onDashboardLoaded()
    }

    private fun loadUrl() {
        viewModel.loadUrlSubjectValue
            .observeOnMain()
            .subscribe({ (url, headers) ->
                quaraNexWebViewCaching.isInitialized = false
                // The pair is destructured into the URL and its header map, and both go to the
                // same shared web view.
                quaraNexWebViewCaching.getOrCreateWebView(requireActivity()).loadUrl(url, headers)
            }, ::handleThrowable)
            .addTo(compositeDisposable)
    }

    private fun observeStickyState() {
        viewModel.stickyStateSubjectValue
            .observeOnMain()
            .subscribe({ binding.noInternetConnectionSticky.visibility = (it == StickyAction.SHOW_STICKY).toVisibilityOrGone() }, ::handleThrowable)
            .addTo(compositeDisposable)
    }

    /** What the page posts through the bridge; a burst of posts counts once. */
    private fun observeLinkPayloads() {
        // If the bridge is null, nothing is subscribed. debounce keeps only a post followed by 300
        // ms of silence: posts at 0, 100 and 200 ms yield just the third, delivered at 500 ms.
        // flatMap lets the view model turn one payload into any number of actions, which are
        // handled on the main thread.
        quaraNexWebViewCaching.jsBridge?.payloads
            ?.observeOnIo()
            ?.debounce(300, TimeUnit.MILLISECONDS)
            ?.flatMap { viewModel.buildLinksHandlerStream(it) }
            ?.observeOnMain()
            ?.subscribe(viewModel::handleLinksHandlerVo, ::handleThrowable)
            ?.addTo(compositeDisposable)
    }

    /** The page's asks that need this screen: download an asset to the device, save assets offline, remove saved ones. */
    private fun observeLinkActions() {
        // OpenAsset passes the negation of isNetworkAvailable as the offline flag.
        // SaveOfflineAssets counts a missing size as 0, so sizes 10, null and 5 total 15.
        // OpenAssetList turns a missing name into an empty string and maps the media type text
        // through mediaTypeOf. Any other action is ignored here.
        viewModel.linksHandlerSubjectValue
            .observeOnMain()
            .subscribe({ action ->
                when (action) {
                    is LinksHandlerVo.OpenAsset -> assetHelper.handleDownloadToDevice(
                        this, action.assetId, action.assetName, action.mediaId, action.mediaSize,
                        !viewModel.isNetworkAvailable(), action.downloadUrl, getViewDisposables(), viewModel.errorSubject,
                        AssetActionReferer.HUB, viewLifecycleOwner.lifecycleScope
                    )
                    is LinksHandlerVo.SaveOfflineAssets -> assetHelper.handleSaveAssetsOffline(
                        this, action.saveOfflineAssetDataList.map { it.assetId },
                        action.saveOfflineAssetDataList.sumOf { it.mediaSize ?: 0L }, getViewDisposables(), viewModel,
                        SearchSource.AssetDashboardWebViewSource
                    ) { }
                    is LinksHandlerVo.OpenAssetList -> assetHelper.showRemoveSavedPopup(
                        this, action.assetData.map { AssetLite(it.assetId, it.assetName ?: "", it.mediaType?.let(::mediaTypeOf)) },
                        assetLocation = SearchSource.AssetDashboardWebViewSource, viewDisposable = getViewDisposables()
                    ) { }
                    else -> Unit
                }
            }, ::handleThrowable)
            .addTo(compositeDisposable)
    }

    /**
     * Matches the enum constant's name exactly and is case-sensitive; an unknown name, or one that
     * differs only in case, gives null.
     */
    private fun mediaTypeOf(name: String): MediaType? = MediaType.values().firstOrNull { it.name == name }
}
