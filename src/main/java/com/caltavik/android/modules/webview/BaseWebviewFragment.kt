/*
 * Shows a web page whose URL and request headers come from the view model, and turns page, bridge
 * and menu events into view model calls or window changes. Setup runs in onActivityCreated:
 * setupWebView configures the WebView and attaches the JsBridge, then the URL stream is subscribed
 * and each emitted URL is loaded with its headers. A load exception, a main-frame error, being
 * offline after a page finishes, or a failed URL stream all put the view model into its connection
 * state. The error view's refresh button starts the URL stream again once it has ended. Bridge
 * payloads are observed from onStart, and the navigator is bound in subscribeToViewModel and
 * unbound in onStop.
 */
package com.caltavik.android.modules.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.fullstory.FS
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.modules.content.media.embded.webview.VideoEnabledWebChromeClient
import com.caltavik.content.R
import com.caltavik.webView.R.layout
import databinding.InAppWebviewFragmentBinding
import app.di.dashboard.JsBridge
import app.links.LinksHandlerVo
import app.navigation5.BaseNavigator
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeIoObserveMain
import app.ui2.BaseBindingFragment
import app.util.LinkRouter
import app.util.UserAgentProvider
import app.util.handleThrowable
import util.openUrl
import app.util2.NetworkStatus
import app.webview.ExternalLinkWebViewClient
import im.delight.android.webview.AdvancedWebView
import logging.Logger2
import configurator.WebViewConfigurator
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import ui.state2.UiState
import java.util.concurrent.TimeUnit

/**
 * Every method casts viewModel to BaseWebviewFragmentViewModel, so the VM a subclass supplies must
 * also be that type or a ClassCastException is thrown.
 */
abstract class BaseWebviewFragment<VM : BaseNavigatorViewModel>(private val navigator: BaseNavigator) :
    BaseBindingFragment<InAppWebviewFragmentBinding, VM>(layout.in_app_webview_fragment) {
    /**
     * Set only in setupWebView. While it is null, subscribeToPayloads does nothing, so payloads
     * are observed only after onActivityCreated has run.
     */
    private var androidBridge:JsBridge? = null

    /**
     * Captured in onCreateOptionsMenu. It is still null if onActivityCreated runs before the menu
     * exists, and then the close item is not touched there.
     */
    private var menu: Menu? = null

    /**
     * Kept apart from the view disposables so onRefreshClick can tell whether the URL stream has
     * ended through error, completion or disposal.
     */
    private var urlDisposable: Disposable? = null

    private fun subscribeToUrl(viewModel: BaseWebviewFragmentViewModel) {
        // Each emission pairs a URL with its headers. An error logs, shows the connection state
        // and ends the stream until refresh is pressed.
        urlDisposable = viewModel.getUrl().subscribeIoObserveMain()
            .subscribe({
                loadLearnerUrl(it.first, it.second)
            }, {
                Logger2.error(it)
                viewModel.showConnectionState()
            })
            .addTo(getViewDisposables())
    }

    private fun subscribeToPayloads() {
        val viewModel = (viewModel as BaseWebviewFragmentViewModel)
        androidBridge?.apply {
            // Payloads arriving within 300 ms of each other collapse to the last one. For example,
            // three payloads 100 ms apart yield only the third, 300 ms after it arrives. flatMap
            // lets one payload produce any number of actions.
            payloads
                .observeOnIo()
                .debounce(300, TimeUnit.MILLISECONDS)
                .flatMap {
                    viewModel.handleBridgePayload(it)
                }
                // The actions change the window (keep-screen-on) and the views: only the main thread may.
                .observeOnMain()
                .subscribe(
                    ::handleLinksHandlerVo, ::handleThrowable)
                .addTo(compositeDisposable)
        }

    }

    private fun onRefreshClick(viewModel: BaseWebviewFragmentViewModel, view: View) {
        // The loading state is posted either way, but a new subscription, and so a new load,
        // starts only if the earlier one has ended.
        viewModel.postViewState(UiState.Loading())
        viewModel.setLoading(true)
        if (urlDisposable?.isDisposed == true) {
            subscribeToUrl(viewModel)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = (viewModel as BaseWebviewFragmentViewModel)
        binding.errorView.refreshButton.setOnClickListener { onRefreshClick(viewModel, it) }
        viewModel.postViewState(UiState.Loading())
        setupWebView()
        if (viewModel.getShouldHideToolbar()) {
            (requireActivity() as? AppCompatActivity)?.supportActionBar
                ?.hide()
        }
        // With cross-back navigation the up arrow is removed; otherwise the close item is hidden.
        // onCreateOptionsMenu applies the same rule if the menu is built later.
        if (viewModel.isCrossBackNavigation()) {
            (requireActivity() as? AppCompatActivity)?.let {
                it.supportActionBar
                    ?.setDisplayHomeAsUpEnabled(false)
            }
        } else {
            val closeButton = menu?.findItem(R.id.menu_action_close)
            closeButton?.isVisible = false
        }
        // Subscribed after setupWebView, so the first URL loads into a WebView that is already
        // configured and has the bridge attached.
        subscribeToUrl(viewModel)
        showError()
        viewModel.setLoading(viewModel.isVisible)
    }

    abstract fun showError()

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        binding.webview.run {
            androidBridge = JsBridge()
            // Page scripts reach the bridge as the global object Android. Its payloads feed
            // subscribeToPayloads.
            addJavascriptInterface(androidBridge!!, "Android")
            setVerticalScrollBarEnabled(true)
            val viewModel = (viewModel as BaseWebviewFragmentViewModel)
            settings.run {
                allowFileAccess = true
                allowContentAccess = true
                domStorageEnabled = true
                displayZoomControls = false
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                userAgentString = UserAgentProvider.getWebViewUserAgent()
                // Pinch zoom and built-in zoom follow the view model, while the on-screen zoom
                // buttons stay hidden.
                builtInZoomControls = viewModel.isZoomEnabled
                setSupportZoom(viewModel.isZoomEnabled)
            }
            this@run.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                handleDownload(
                    this,
                    url, userAgent, contentDisposition, mimetype, contentLength
                )
            }
            InstrumentInjector.setWebViewClient(this@run, object :
                ExternalLinkWebViewClient(LinkRouter::isUrlAnExternalLink) {
                override fun onPageFinished(view: WebView, url: String) {
                    // Callbacks can arrive after the fragment is detached, when requireContext
                    // would throw.
                    if (!isAdded) return
                    this@run.injectJsFromAssets("caltavik/link_details.js", requireContext())
                    // When connected, reloadPage is called after every finished page unless the
                    // view model waits for an event to hide the loader. When offline, the
                    // connection state is shown instead.
                    if (NetworkStatus.isConnected(this@BaseWebviewFragment.context!!)) {
                        if (!viewModel.shouldHideLoaderOnEvent) {
                            viewModel.reloadPage()
                        }
                    } else {
                        viewModel.showConnectionState()
                    }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // The test is true for main-frame requests and for a null request, so a failed
                    // sub-resource such as an image does not switch the screen to the error state.
                    if (isAdded && request?.isForMainFrame != false) {
                        viewModel.showConnectionState()
                    }
                }
            })

            this@run.setWebChromeClient(object : VideoEnabledWebChromeClient(this@run, this@run) {

            })
        }
    }

    private fun handleDownload(
        webview: AdvancedWebView,
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {
        // Only the URL is passed on to openUrl. If the view has no context, the download is
        // dropped.
        webview.context?.let { context ->
            openUrl(context, url)
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        navigator.bind(this, (viewModel as BaseNavigatorViewModel).navigationEvents)
    }

    open fun handleLinksHandlerVo(linksHandlerVo: LinksHandlerVo) {
        // CallAiState keeps the screen on while isPlaying is true and clears the flag otherwise.
        // Other kinds are ignored unless a subclass overrides this method.
        when (linksHandlerVo) {
            is LinksHandlerVo.CallAiState -> if (linksHandlerVo.isPlaying) {
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            else -> {}
        }
    }

    fun loadLearnerUrl(url: String, learnerAccountHeader: Map<String, String>) {
        val viewModel = (viewModel as BaseWebviewFragmentViewModel)
        try {
            Logger2.debug("Url %s", url)
            // The WebView is registered with InstrumentInjector before each load. Any exception
            // from loading is logged and shown as the connection state.
            binding.webview?.run {
                InstrumentInjector.trackWebView(this)
                loadUrl(url, learnerAccountHeader)
            }
        } catch (e: Exception) {
            Logger2.error(e)
            viewModel.showConnectionState()
        }
    }

    override fun getTrackingPageData(): Map<String, String> {
        val viewModel = (viewModel as BaseWebviewFragmentViewModel)
        // The tracking data carries only the screen the user came from.
        return mapOf("redirected_from" to viewModel.getFromScreen())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the AdvancedWebView so it can finish intents it started.
        binding.webview.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        inflater.inflate(R.menu.menu_content_fragment, menu)
        if (!(viewModel as BaseWebviewFragmentViewModel).isCrossBackNavigation()) {
            menu.findItem(R.id.menu_action_close)?.isVisible = false
        }
    }

    override fun onStart() {
        super.onStart()
        // A new payload subscription is added to compositeDisposable on each start.
        subscribeToPayloads()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The inflated view is bound a second time so the WebView can be passed to FS.exclude and
        // WebViewConfigurator before setupWebView runs.
        val binding = DataBindingUtil.bind<InAppWebviewFragmentBinding>(view!!)
        binding?.let {
            FS.exclude(it.webview)
            WebViewConfigurator.configure(it.webview)
        }
        return view
    }


    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_action_close) {
            // The close item behaves like a back press and consumes the event.
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // The WebView is destroyed before super so that binding still holds it.
        binding.webview.onDestroy()
        super.onDestroyView()
    }

    companion object {
    }
}
