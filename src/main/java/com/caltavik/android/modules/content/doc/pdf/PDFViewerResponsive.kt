/*
 * Shows a document's responsive PDF in a WebView, with text zoom in five steps and a full-screen
 * toggle. onBindingCreated installs the web client, and onViewReady subscribes to the view model's
 * PDF content stream and to the zoom buttons, then calls fetchData. fetchData loads the DocVo,
 * sets signed CloudFront cookies and loads the responsive URL. When the page finishes, the
 * document state is emitted if the device is online, and the retry screen is shown otherwise.
 * docVo is shared between the fetch, the content stream and the web client callback, and only the
 * current fetch lives in disposable2.
 */
package com.caltavik.android.modules.content.doc.pdf

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import analytics.ModuleContentEvents
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.mediaplayer.R as MediaPlayerR
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.content.doc.DocView
import com.caltavik.android.modules.webview.configureWebView
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.PDFRendererType
import com.caltavik.android.vos.content.media.DocVo
import com.caltavik.content.R
import com.caltavik.core.ui.R as CoreUiR
import app.databinding3.PdfViewerResponsiveBinding
import app.provider.ContentEventBus
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import app.util2.NetworkStatus
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMainThread
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.throttleFirstMillis
import app.util.CookieUtils
import app.util.setVisibleOrGone
import app.util.handleThrowable
import viewevents.bindView
import viewmodel2.FragmentViewModelFactory
import app.webview.ExternalLinkWebViewClient
import java.util.concurrent.TimeUnit

@SuppressLint("ViewConstructor")
class PDFViewerResponsive(
    fragment: Fragment, welbeTraVo: ContentObject,
    private val viewModelFactory: PDFResponsiveViewModel.Factory,
    emitter: ContentEventBus
) :
    DocView<PDFResponsiveViewModel, PdfViewerResponsiveBinding>(fragment, welbeTraVo, emitter) {

    /**
     * Set from orientation in onPause, flipped by toggleFullScreen and read by
     * updateFullScreenIcon to choose the button icon.
     */
    private var fullScreen = false
    /**
     * Holds only the in-flight document fetch, so it can be cancelled without touching the
     * long-lived subscriptions in the inherited disposable.
     */
    private val disposable2 = CompositeDisposable()

    /**
     * On any visibility change, in either direction, the WebView is pointed at about:blank to
     * unload the PDF page, and any pending fetch is cancelled.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)

        binding.pdfWebView.apply {
            InstrumentInjector.trackWebView(this)
            loadUrl("about:blank")
        }

        disposable2.clear()
    }


    override fun onViewReady() {
        updateFullScreenButton()
        binding.zoomLevel = 1
        // If the inherited container is null, neither the content stream nor the zoom buttons are
        // subscribed.
        disposable?.apply {
            addAll(
                viewerViewModel.observePdfContent(content)
                    .distinctUntilChanged()
                    .subscribeIoObserveMain()
                    .subscribe({
                        // Copied to a local so the `is` check can smart-cast it; only
                        // WelbeTraDetailVo content has its config, docVo and state updated from an
                        // emission.
                        val content = content
                        if (content is WelbeTraDetailVo) {
                            updateDocState(it.vo)
                            docVo = it.vo
                            content.state = it.vo.loState
                        }
                        Logger.d(it.toString())
                    }, {
                        Logger.e(it)
                    }),

                binding.zoomInView.bindView().throttleFirstMillis(300).subscribe({
                    increaseZoomLevel()
                    binding.pdfWebView.apply {
                        InstrumentInjector.trackWebView(this)
                        loadUrl("javascript:zoomIn()")
                    }
                    updateZoomButtons()
                }, {
                    handleThrowable(it)
                }),

                binding.zoomOutView.bindView().throttleFirstMillis(300).subscribe({
                    decreaseZoomLevel()
                    binding.pdfWebView.apply {
                        InstrumentInjector.trackWebView(this)
                        loadUrl("javascript:zoomOut()")
                    }
                    updateZoomButtons()
                }, {
                    handleThrowable(it)
                })
            )
        }
        // Sets the icons for the starting level 1, so zoom-out begins disabled.
        updateZoomButtons()
        fetchData(content)
        binding.fullScreenButton.setOnClickListener {
            toggleFullScreen()
        }
    }

    /**
     * The last loaded document; onPageFinished reads it and does nothing while it is still null.
     */
    private var docVo: DocVo? = null

    override fun getLayout(): Int {
        return R.layout.pdf_viewer_responsive
    }

    /**
     * Derives the full-screen flag from orientation, true for landscape and false for any other,
     * then refreshes the icon.
     */
    override fun onPause() {

        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                setIsFullScreen(true)
            }
            else -> {
                setIsFullScreen(false)
            }
        }
        updateFullScreenIcon()
    }

    override fun onStart() {
        super.onStart()
        // Reuses onPause so the flag and icon match the orientation when the view starts.
        onPause()
        disposable?.run {
            // Hides the tooltip after 2 seconds; the filter drops the event if the view was
            // detached in the meantime, so the binding is not touched then.
            add(
                Observable.just(true).observeOnIo().delay(2, TimeUnit.SECONDS)
                    .filter { isAttachedToWindow }
                    .observeOnMainThread()
                    .subscribe(
                        {
                            binding.toolTipText.visibility = View.GONE
                        },
                        { handleThrowable(it) })
            )
        }
    }

    override fun onBindingCreated() {
        // Stays hidden until onViewReady sets it from content.showFullScreenButton().
        binding.fullScreenButton.visibility = View.GONE

        binding.pdfWebView.apply {
            configureWebView()
            InstrumentInjector.setWebViewClient(this, object : ExternalLinkWebViewClient() {
                // Hides the spinner after a page finishes. With a document loaded, its state goes
                // to the view model when connected, and the error screen is shown when not.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    stopViewModel()
                    binding.loadingProgress.setVisibleOrGone(false)
                    docVo?.let {
                        if (NetworkStatus.isConnected(this@PDFViewerResponsive.context)) {
                            viewerViewModel.emitDocState(it, content)
                        } else {
                            showError()
                        }
                    }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // The check is true for a null request or a main-frame request, so failed
                    // subresources alone do not replace the page with the error screen.
                    if (request?.isForMainFrame != false) showError()
                }
            }
            )
        }
    }

    /**
     * Floors the level at 1; for example 1 becomes 0 and is reset to 1.
     */
    private fun decreaseZoomLevel() {
        binding.zoomLevel--
        if (binding.zoomLevel <= 1) {
            binding.zoomLevel = 1
        }
    }

    /**
     * Expects contentId and contentType to be non-null, since `!!` throws otherwise. Clearing
     * disposable2 first cancels any earlier fetch, so only the latest result reaches the WebView.
     */
    private fun fetchData(obj: ContentObject) {

        binding.loadingProgress.setVisibleOrGone(true)
        disposable2.clear()

        val disposable = viewerViewModel.loadContent(obj.contentId!!, obj.contentType!!)
            .subscribeIoObserveMain()
            .subscribe({
                showLoader()

                // docVo is assigned before loadUrl so that onPageFinished for this URL finds the
                // new document.
                viewerViewModel.updateLocalPath(it.id, it.localPath)
                trackDocument(it)
                updateDocState(it)
                docVo = it
                // A missing responsive URL becomes an empty string and is still passed to loadUrl.
                val url = it.responsivePDFUrl ?: ""

                // Signed CloudFront cookies give the web view access to the responsive PDF
                CookieManager.getInstance().apply {
                    // The three cookies are written before loadUrl so the first request for the
                    // PDF already carries them.
                    CookieUtils.setCookie(
                        this,
                        "CloudFront-Key-Pair-Id",
                        it.responsivePDFCloudFrontKey,
                        ".content-cdn.example",
                        ".content-cdn.example",
                        "/"
                    )
                    CookieUtils.setCookie(
                        this,
                        "CloudFront-Policy",
                        it.responsivePDFCloudFrontPolicy,
                        ".content-cdn.example",
                        ".content-cdn.example",
                        "/"
                    )
                    CookieUtils.setCookie(
                        this,
                        "CloudFront-Signature",
                        it.responsivePDFCloudFrontSignature,
                        ".content-cdn.example",
                        ".content-cdn.example",
                        "/"
                    )
                }

                binding.pdfWebView.apply {
                    InstrumentInjector.trackWebView(this)
                    loadUrl(url)
                }
            }, {
                // On a failed load, content close is tracked before the retry screen is shown.
                trackContentClose()
                showError()
                Logger.e(it, "Unable to fetch document data")
            })

        disposable2.add(disposable)
    }

    private fun updateFullScreenButton() {
        binding.fullScreenButton.setVisibleOrGone(content.showFullScreenButton())
    }


    private fun increaseZoomLevel() {
        binding.zoomLevel++
        if (binding.zoomLevel >= 5) {
            binding.zoomLevel = 5
        }
    }

    /**
     * Only learning-object content logs a file-viewed event, using the document's title and type
     * name.
     */
    private fun trackDocument(it: DocVo) {
        if (content.contentType == ContentObject.ContentType.LEARNING_OBJECT) {
            ModuleContentEvents.trackFileViewed(
                viewerViewModel.contentDataProvider,
                it,
                it.title,
                it.type.name
            )
        }
    }

    /**
     * Flips the flag, updates the icon, then passes the new mode to the view model.
     */
    private fun toggleFullScreen() {
        fullScreen = !fullScreen
        updateFullScreenIcon()
        viewerViewModel.setFullscreen(fullScreen)
    }

    /**
     * Only learning objects publish a config. The cast assumes such content is a WelbeTraDetailVo.
     * When responsive PDF is enabled for the user context, the renderer icon is set to NORMAL_PDF
     * before the Config2 event is sent.
     */
    private fun updateDocState(doc: DocVo) {
        if (content.contentType == ContentObject.ContentType.LEARNING_OBJECT) {
            val config = ContentViewConfig.fromMedia(
                content as WelbeTraDetailVo,
                doc
            )
            val updatedConfig =
                if (content.isResponsivePDFEnabled(viewerViewModel.getUserContext())) {
                    config.copy(showPdfRenderIcon = PDFRendererType.NORMAL_PDF)
                } else {
                    config
                }

            viewerViewModel.getContentEvents().accept(ContentEvent.Config2(updatedConfig))
        }
    }

    /**
     * Full screen shows the small-screen icon, and normal mode shows the full-screen icon.
     */
    private fun updateFullScreenIcon() {
        if (fullScreen) {
            binding.fullScreenButton.setImageResource(MediaPlayerR.drawable.ic_small_screen)
        } else {
            binding.fullScreenButton.setImageResource(MediaPlayerR.drawable.ic_full_screen)
        }
    }

    /**
     * Swaps the retry screen for the data view and leaves loadingProgress as it is.
     */
    private fun showLoader() {
        binding.dataView.visibility = View.VISIBLE
        binding.retryScreen.container.visibility = View.GONE
    }

    /**
     * Picks the cloud or no-internet message by connectivity. The retry listener is set again on
     * each call; a tap shows the retry spinner and runs fetchData again.
     */
    private fun showError() {
        binding.dataView.visibility = View.GONE
        binding.fullScreenButton.visibility = View.GONE
        binding.loadingProgress.visibility = View.GONE
        binding.retryScreen.container.visibility = View.VISIBLE
        binding.retryScreen.retryProgress.visibility = View.GONE
        if (NetworkStatus.isConnected(context)) {
            binding.retryScreen.errorIcon.setImageResource(CoreUiR.drawable.ic_no_data_cloud)
            binding.retryScreen.errorText.text =
                resources.getString(CoreUiR.string.label_error_retry_screen)
        } else {
            binding.retryScreen.errorIcon.setImageResource(CoreUiR.drawable.ic_no_internet)
            binding.retryScreen.errorText.text = resources.getString(CoreUiR.string.error_no_internet)
        }
        binding.retryScreen.retryButton.setOnClickListener {
            binding.retryScreen.retryProgress.visibility = View.VISIBLE
            fetchData(content)
        }
    }

    /**
     * Sets only the flag; callers refresh the icon themselves.
     */
    private fun setIsFullScreen(isFullScreen: Boolean) {
        fullScreen = isFullScreen
    }

    /**
     * Both icons are reset, then the one at a bound is disabled. Level 1 disables zoom-out, level
     * 5 disables zoom-in, and levels 2 to 4 leave both enabled.
     */
    private fun updateZoomButtons() {

        binding.zoomInView.setImageResource(R.drawable.ic_responsive_text_big)
        binding.zoomOutView.setImageResource(R.drawable.ic_responsive_text_small)

        if (binding.zoomLevel <= 1) {
            binding.zoomOutView.setImageResource(R.drawable.ic_responsive_text_small_disabled)
        }
        if (binding.zoomLevel >= 5) {
            binding.zoomInView.setImageResource(R.drawable.ic_responsive_text_big_disabled)
        }
    }

    /**
     * The view model is scoped to the fragment and built from the injected factory plus the
     * fragment's arguments, with Bundle.EMPTY used when there are none.
     */
    override fun getViewModel(): PDFResponsiveViewModel = fragment.viewModels<PDFResponsiveViewModel>(
        factoryProducer = {
            FragmentViewModelFactory(
                viewModelFactory, fragment, fragment.arguments ?: Bundle.EMPTY
            )
        }).value

    companion object
}
