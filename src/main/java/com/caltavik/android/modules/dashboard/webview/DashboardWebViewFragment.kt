/*
 * Shows a cached WebView, held by StickyDialog, on the dashboard and connects it to view-model
 * relays. When the view is created, the cached WebView is moved into the container and given a
 * client. initializeListeners then subscribes to the URL-load, offline-popup, sticky-banner, JS
 * link-payload and refresh relays, and adds each subscription to compositeDisposable. Page
 * callbacks report back to the view model: a finished load enables the fallback and injects a
 * script, main-frame errors show the offline state, and 401/403 responses or login redirects call
 * signalForceReload. The navigator is bound only between onStart and onStop, and onDestroyView
 * detaches the cached WebView and destroys it.
 */
package com.caltavik.android.modules.dashboard.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import app.ui2.BaseBindingFragment
import app.coaching.review4.BaseFormBottomFragment
import com.fullstory.instrumentation.InstrumentInjector
import com.jakewharton.rxbinding3.view.clicks
import app.error.state.NoInternetWithAction
import app.links.LinksHandlerVo
import com.caltavik.android.modules.dashboard.DashboardHomeFragmentViewModel
import com.caltavik.android.modules.webview.injectJsFromAssets
import com.caltavik.core.ui.R as CoreR
import com.caltavik.readiness.dashboard.R
import app.di.dashboard.NoInternetBottomSheet
import app.di.dashboard.StickyDialog
import app.di.dashboard.StickyAction
import app.dashboard.binding.WebViewBinding
import im.delight.android.webview.AdvancedWebView
import io.reactivex.rxkotlin.addTo
import app.dashboard2.DashboardRouter
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeOnMain
import app.reviewer.di.throttleClicks
import ui.state2.UiState
import app.util.CalendarHelper
import app.util.handleThrowable
import app.util.toVisibilityOrGone
import viewmodel2.FragmentViewModelFactory
import app.webview.ExternalLinkWebViewClient
import java.util.concurrent.TimeUnit

class DashboardWebViewFragment(
    private val factory: DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory,
    private val viewModelFactory: DashboardWebViewFragmentViewModel.Factory,
    private val navigator: DashboardRouter,
    private val dashboardWebViewCaching: StickyDialog,
) : BaseBindingFragment<WebViewBinding, DashboardWebViewFragmentViewModel>(
    R.layout.dashboard_webview_fragment) {

    /**
     * Falls back to Bundle.EMPTY when no arguments were set, so the factory always gets a non-null
     * bundle.
     */
    override val viewModel: DashboardWebViewFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments
            ?: Bundle.EMPTY)
    }

    /**
     * One client per fragment instance, attached in attachWebView. Callbacks can arrive after the
     * fragment is detached, so each one checks isAdded first; requireActivity and requireContext
     * would throw otherwise.
     */
    private val webViewClient = object : ExternalLinkWebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (!isAdded) return

            timber.log.Timber.i("Url Loading Finished")
            viewModel.enableWebViewFallback()
            // The script is injected again after every finished page load. If getOrCreateWebView
            // returns null, the injection is skipped.
            dashboardWebViewCaching.getOrCreateWebView(requireActivity())?.injectJsFromAssets(
                "caltavik/link_details.js",
                requireContext(),
            )
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            // Sub-resource failures such as images or scripts return early. When the request is
            // null, the comparison is false, so the error is treated as main-frame.
            if (!isAdded || request?.isForMainFrame == false) return

            timber.log.Timber.i("onReceivedError : ${error?.description} ${error?.errorCode}")
            viewModel.showOfflineStateAction()
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            response: WebResourceResponse?,
        ) {
            super.onReceivedHttpError(view, request, response)
            if (!isAdded) return

            timber.log.Timber.i("Status Code : ${response?.statusCode} ${response?.reasonPhrase}")
            // Only 401 and 403 trigger a forced reload; every other status, or a null response, is
            // only logged.
            when {
                response?.statusCode == 401 -> {
                    viewModel.signalForceReload()
                }

                response?.statusCode == 403 -> {
                    viewModel.signalForceReload()
                }
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.contains("/login") && activity != null && isAdded) {
                // Redirect to login: clear cached web data and refresh
                dashboardWebViewCaching.getOrCreateWebView(requireActivity())?.apply {
                    // The no-cache mode stays on the shared WebView for later loads, since this
                    // class never restores it.
                    settings.cacheMode = WebSettings.LOAD_NO_CACHE
                    clearCache(true)
                    clearHistory()
                    clearFormData()
                    viewModel.signalForceReload()
                    // This returns from shouldOverrideUrlLoading and cancels the login navigation.
                    // If no WebView is returned, control falls through to super.
                    return true
                }
            }

            return super.shouldOverrideUrlLoading(view, url)
        }

        // This is the older, deprecated callback. It has no main-frame filter, so any error
        // reported through it shows the offline state.
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?,
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (!isAdded) return

            timber.log.Timber.e("onReceivedError : $description $errorCode")
            viewModel.showOfflineStateAction()
        }
    }

    override fun renderViewState(viewState: UiState) {
        super.renderViewState(viewState)
        // The base rendering runs first, then error states that carry NoInternetWithAction get
        // their message text set.
        showNoInternetMessage(viewState)
    }

    override fun initializeListeners() {
        super.initializeListeners()
        // The home view model is scoped to the parent fragment, so both fragments share it; it is
        // stored only once. requireParentFragment throws if this fragment is not nested.
        if (viewModel.getHomeViewModel() == null) {
            viewModel.setHomeViewModel(viewModels<DashboardHomeFragmentViewModel>(
                ownerProducer = { requireParentFragment() }
            ) {
                FragmentViewModelFactory(factory, requireParentFragment(), arguments ?: Bundle.EMPTY)
            }.value)
        }
        // loadUrl, the retry handler and the sticky view subscribe only when binding is non-null
        // at this point; otherwise they are silently skipped.
        loadUrl()
        noInternetConnectionRetry()
        noInternetConnectionPopup()
        stickyInformationView()
        observeLinkPayloads()
        handlePullToRefresh()
    }

    override fun getTrackingPageData(): MutableMap<String, String> {
        return mutableMapOf(
            "dashboard_mode" to "webview_rxp_dashboard",
            "redirected_from" to viewModel.getScreenName()
        )
    }

    override fun onDestroyView() {
        // The WebView is removed from the container before destroy so it is not left inside the
        // discarded layout. bindingOrNull tolerates an already cleared binding.
        bindingOrNull?.run {
            dataContainerView?.removeAllViews()
        }
        dashboardWebViewCaching.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The flag is enabled while the fragment is paused and disabled again in onResume.
        viewModel.enableDashboardFlag()
    }

    override fun onResume() {
        super.onResume()
        viewModel.disableDashboardFlag()
    }

    override fun onStart() {
        super.onStart()
        // Navigation events are delivered only while the fragment is started.
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    private fun attachWebView() {

        binding?.apply {
            val webView: AdvancedWebView = dashboardWebViewCaching.getOrCreateWebView(requireActivity()) ?: return

            // Attaching only into an empty container prevents adding the WebView as a second child
            // on repeated calls.
            if (dataContainerView.childCount == 0) {
                // margin_300 is converted to whole pixels, dropping the fraction, and used as the
                // minimum height.
                context?.resources?.getDimension(CoreR.dimen.margin_300)?.toInt()
                    ?.let { webView.minimumHeight = it }
                dashboardWebViewCaching.pauseWebView()
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height from the
                // content.
                dataContainerView.addView(webView, FrameLayout.LayoutParams(-1, -2))
                // If the cached page already finished loading, content is shown at once instead of
                // waiting for a new load.
                if (dashboardWebViewCaching.isInitialized) {
                    viewModel.showContentState()
                }
                timber.log.Timber.i("Added Cache WebView : onPageFinished : ${dashboardWebViewCaching.isInitialized} ")
            }

            // Scrolling from 80 to 120 hides the banner. Scrolling from 120 to 80, or not
            // changing, re-shows it only if the relay's current value is SHOW_STICKY.
            webView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (scrollY > oldScrollY) {
                    stickyView.visibility = View.GONE
                } else if (viewModel.getStickyStateRelay().value == StickyAction.SHOW_STICKY) {
                    stickyView.visibility = View.VISIBLE
                }
            }

            // InstrumentInjector installs this fragment's client, replacing the client the cached
            // WebView had before.
            InstrumentInjector.setWebViewClient(webView, webViewClient)
        }
    }

    private fun observeLinkPayloads() {

        // Payloads arriving within 300 ms of each other collapse to the last one. flatMap lets
        // fetches overlap, so results may arrive out of order. With no jsBridge, nothing is
        // subscribed.
        dashboardWebViewCaching.jsBridge
            ?.payloads
            ?.observeOnIo()
            ?.debounce(300, TimeUnit.MILLISECONDS)
            ?.flatMap { payload ->

                viewModel.fetchLinksVo(payload)
            }
            ?.subscribe(::handleLinksHandlerVo, ::handleThrowable)
            ?.addTo(compositeDisposable)
    }

    private fun loadUrl() {
        if (binding != null) {
            viewModel.getLoadUrlRelay()
                .filter {
                    viewModel.isOnline()
                }
                .filter {
                    !dashboardWebViewCaching.isInitialized
                }
                .observeOnMain()
                .subscribe({
                    timber.log.Timber.i("Loading Url ${it.first}")
                    // The loading state is shown only if the WebView was marked ready before this
                    // load.
                    if (dashboardWebViewCaching.isReady) {
                        viewModel.showLoading()
                    }
                    // The load time is stored in seconds, and both flags are reset before loading
                    // so callbacks see the new load's state.
                    dashboardWebViewCaching.lastPosition = CalendarHelper.currentTimeSeconds()
                    dashboardWebViewCaching.isInitialized = false
                    dashboardWebViewCaching.isReady = false

                    dashboardWebViewCaching.getOrCreateWebView(requireActivity())?.apply {
                        InstrumentInjector.trackWebView(this)
                        // The pair's first element is the URL, and the second is passed as
                        // loadUrl's second argument.
                        loadUrl(it.first, it.second)
                    }
                }, ::handleThrowable).addTo(compositeDisposable)
        }
    }

    private fun handleLinksHandlerVo(linksHandlerVo: LinksHandlerVo) {
        viewModel.handleLinksVo(linksHandlerVo)
    }

    private fun noInternetConnectionPopup() {

        // The popup opens only for true values and only when no sheet with this tag is already
        // shown. flatMap then switches to that sheet's button events.
        viewModel.getReloadRelay()
            .observeOnMain()
            .filter { showPopup -> showPopup }
            .filter { childFragmentManager.findFragmentByTag("DashboardV2NoInternetBottomSheet") == null }
            .flatMap {
                NoInternetBottomSheet().run {
                    show(childFragmentManager, "DashboardV2NoInternetBottomSheet")
                    // Only a center-button click dismisses the sheet and leads to a forced reload;
                    // other buttons are dropped.
                    this.buttonEvents.filter {
                        it == BaseFormBottomFragment.ButtonEvent.CENTER_BUTTON_CLICKED
                    }.doOnNext {
                        dismiss()
                    }
                }
            }
            .observeOnIo()
            .subscribe({
                viewModel.signalForceReload()
            }, ::handleThrowable).addTo(compositeDisposable)
    }

    private fun stickyInformationView() {

        binding?.apply {

            viewModel.getStickyStateRelay()
                .observeOnMain()
                .subscribe(::handleStickyState, ::handleThrowable).addTo(compositeDisposable)

            // The banner's tag holds the last StickyAction, so a click reloads only while the tag
            // is SHOW_STICKY.
            stickyView.clicks()
                .subscribeOnMain()
                .observeOnIo()
                .throttleClicks()
                .subscribe({
                    if (stickyView.tag == StickyAction.SHOW_STICKY) {
                        viewModel.signalForceReload()
                    }
                }, ::handleThrowable).addTo(compositeDisposable)
        }
    }

    private fun handleStickyState(state: StickyAction) {

        binding?.run {

            stickyView.tag = state
            // true gives VISIBLE, anything else gives GONE.
            stickyView.visibility = state.equals(StickyAction.SHOW_STICKY).toVisibilityOrGone()
        }
    }

    private fun showNoInternetMessage(viewState: UiState) {
        binding?.run {

            if (viewState is UiState.Error) {
                val baseError = viewState.baseError
                if (baseError is NoInternetWithAction) {
                    // The error code is used as a string resource id for the message.
                    loadingView.baseErrorViewMessage.setText(baseError.code)
                }
            }
        }
    }

    private fun noInternetConnectionRetry() {
        binding?.apply {
            // Retry clicks are throttled, so rapid taps do not fire several reloads.
            loadingView.baseErrorViewRetry.clicks()
                .throttleClicks()
                .subscribeOnMain()
                .observeOnIo()
                .subscribe({
                    viewModel.signalForceReload()
                }, ::handleThrowable).addTo(compositeDisposable)
        }
    }

    private fun handlePullToRefresh() {
        viewModel.getReloadFlagRelay()
            .observeOnMain()
            .subscribe(
                { isRefreshing -> binding?.swipeRefreshLayout?.isRefreshing = isRefreshing },
                ::handleThrowable,
            )
            .addTo(compositeDisposable)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The WebView is attached and the refresh listener installed once the base setup has run.
        attachWebView()
        setupRefreshListener()
    }

    private fun setupRefreshListener() {
        binding?.run {
            swipeRefreshLayout.setOnRefreshListener {
                viewModel.signalForceReload()
            }
        }
    }

    companion object
}
