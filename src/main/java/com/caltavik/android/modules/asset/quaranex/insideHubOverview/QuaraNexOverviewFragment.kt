/*
 * Shows a web page in the layout's WebView and links its loading to view-model state and
 * navigation. subscribeToViewModel binds the navigator, then sets up the WebView, then subscribes
 * to the view model's URL stream. Each URL emission clears the loaded and reload-pending flags and
 * loads the page. The page-finished and error callbacks then report back to the view model. Link
 * payloads from page script come in through the JavaScript bridge, are throttled and resolved by
 * the view model, and the results are passed back to it. An offline hub error state shows a retry
 * button wired to that error's action.
 */
package com.caltavik.android.modules.asset.quaranex.insideHubOverview

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.fragment.app.viewModels
import app.quaranex.QuaraNexRouter
import app.asset.binding.WebViewBinding
import app.di.dashboard.JsBridge
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMain
import app.ui2.BaseBindingFragment
import app.util.handleThrowable
import app.webview.ExternalLinkWebViewClient
import com.fullstory.FS
import com.fullstory.instrumentation.InstrumentInjector
import app.error.state.OfflineHubError
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.links.LinksHandlerVo
import com.caltavik.android.modules.webview.configureWebView
import com.caltavik.android.modules.webview.injectJsFromAssets
import com.caltavik.equip.R
import fragment.showErrorSnackbar
import fragment.showErrorToast
import privacy.ViewPrivacy
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import ui.state2.UiState
import java.util.concurrent.TimeUnit
import viewmodel2.FragmentViewModelFactory

class QuaraNexOverviewFragment(
    private val viewModelFactory: QuaraNexOverviewFragmentViewModel.Factory,
    private val navigator: QuaraNexRouter
) : BaseBindingFragment<WebViewBinding, QuaraNexOverviewFragmentViewModel>(
    R.layout.asset_hub_overview_fragment
) {

    /**
     * The bridge is registered under the name "Android", and its payloads stream is what
     * subscribeLinks consumes.
     */
    private var linkSubject: JsBridge? = JsBridge()

    override val viewModel: QuaraNexOverviewFragmentViewModel by viewModels {
        // Falls back to Bundle.EMPTY so the factory always receives a bundle, even with no
        // fragment arguments.
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    private val webViewClient = object : ExternalLinkWebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // WebView callbacks can arrive after the fragment is detached, and requireContext
            // would then throw.
            if (isAdded.not()) return

            Timber.i("Url Loading Finished")
            // The script is injected again after every finished load, because each navigation
            // starts a fresh document without it.
            viewModel.requestReload()
            bindingOrNull?.webView?.injectJsFromAssets(LINK_DETAILS_JAVASCRIPT_PATH, requireContext())

        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Only main-frame failures end the loading state; errors on subresources such as
            // images are only passed to super.
            if (!isAdded || !request.isForMainFrame) return
            Timber.i("onReceivedError : ${error?.description} ${error?.errorCode}")
            viewModel.markLoaded()

        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)

            if (!isAdded) return

            Timber.i("Status Code : ${errorResponse?.statusCode} ${errorResponse?.reasonPhrase}")
            // Only 401 and 403 send the tracking event; other codes and a null response are only
            // logged.
            if(errorResponse?.statusCode == 401 || errorResponse?.statusCode == 403) {
                viewModel.sendTrackingEvent()
            }

        }

        // Legacy callback that older WebView versions call instead of the request-based overload;
        // it marks the page loaded for any error.
        @Deprecated("Deprecated in Java")
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (!isAdded) return
            Timber.e("onReceivedError : $description $errorCode")
            viewModel.markLoaded()
        }
    }

    private fun handleLinksHandlerVo(linksHandlerVo: LinksHandlerVo) {
        viewModel.handleLinksVo(linksHandlerVo)
    }

    companion object {
        private const val LINK_DETAILS_JAVASCRIPT_PATH = "caltavik/link_details.js"
    }

    override fun renderViewState(viewState: UiState) {
        super.renderViewState(viewState)
        showErrorState(viewState)
    }

    private fun showErrorState(viewState: UiState) = with(binding) {
        // Any state other than an OfflineHubError error hides the retry button.
        if (viewState is UiState.Error && viewState.baseError is OfflineHubError) {
            viewModel.markLoaded()
            errorView.baseErrorViewRetry.visibility = View.VISIBLE
            errorView.baseErrorViewText.setText((viewState.baseError as OfflineHubError).messageRes)
            errorView.baseErrorViewRetry.setText((viewState.baseError as OfflineHubError).secondaryMessageRes)
            val baseError = viewState.baseError as OfflineHubError

            // The click listener is set only when the error carries a second action.
            if (baseError.action2 != null)
                errorView.baseErrorViewRetry.setOnClickListener {
                    baseError.action2.run()
                }
        } else {
            errorView.baseErrorViewRetry.visibility = View.GONE
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        navigator.bind(this, viewModel.navigationEvents)
        setupWebView()
        loadUrl()
    }

    override fun getTrackingPageData(): Map<String, String> = mapOf(
        "stream" to "Equip",
        "redirected_from" to viewModel.getFromScreen()
    )

    override fun onDestroyView() {
        // Child views are removed while the binding is still valid, before the base class tears
        // the view down.
        binding.webView.removeAllViews()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // The navigator is bound again in subscribeToViewModel when a new view is created.
        navigator.unbind()
    }

    override fun handleError(error: ErrorMessage) {
        super.handleError(error)
        if (error is NoInternetRetry) {
            showErrorSnackbar(error)
        } else {
            showErrorToast(error)
        }
    }

    /**
     * throttleLatest passes the first payload at once and then at most the latest one per 300 ms.
     * For payloads at 0, 100 and 250 ms, the one at 0 is passed at once and the one at 250 is
     * passed at 300 ms. switchMap drops a resolution still running when a newer payload arrives.
     */
    private fun subscribeLinks() {
        linkSubject?.let {
            it.payloads
            ?.observeOnIo()
            ?.throttleLatest(
               300, TimeUnit.MILLISECONDS
            )
            ?.switchMap { payload -> viewModel.resolveLink(payload) }
            ?.subscribe(::handleLinksHandlerVo, ::handleThrowable)
            ?.addTo(getViewDisposables())
        }
    }

    private fun setupWebView() {
        binding.run {
            // The interface is added before the client is set and any URL is loaded, so the first
            // page can already reach the bridge.
            webView.addJavascriptInterface(linkSubject, "Android")
            webView.configureWebView()
            subscribeLinks()
            // exclude any webViews from fullstory
            FS.exclude(webView)
            ViewPrivacy.exclude(webView)
            InstrumentInjector.setWebViewClient(webView, webViewClient)
        }

    }

    private fun loadUrl() {
        // The network check runs on each emission, so URLs emitted while offline are dropped
        // rather than queued.
        viewModel.urlSubject
            .filter { viewModel.isNetworkAvailable() }
            .observeOnMain()
            .subscribe({
                Timber.i("Loading Url ${it.first}")

                // track the page visit again when the url is reloaded.
                if(viewModel.isOverviewLoaded()) {
                    viewModel.trackPageView()
                }

                //reset indicator before every webView load request.
                viewModel.setReloadPending(false)
                viewModel.setOverviewLoaded(false)

                binding.webView?.let { webView ->
                    InstrumentInjector.trackWebView(webView)
                    // first is the URL and second is the map of extra request headers.
                    webView.loadUrl(it.first, it.second)
                }
            }, ::handleThrowable)
            .addTo(getViewDisposables())
    }
}
