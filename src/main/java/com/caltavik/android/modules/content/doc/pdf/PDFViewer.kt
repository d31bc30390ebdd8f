/*
 * Shows a PDF inside a fragment-hosted content screen and turns viewer activity into progress and
 * analytics updates. onBindingCreated creates the PdfViewer widget, and onViewReady wires its Rx
 * streams to the view model and the binding. Documents arrive by one of three paths: asset content
 * through observeDocVo, external files loaded straight from disk or a URL, and other content
 * fetched by the view model and handed to loadDoc. The doc and docInfo fields are filled by those
 * streams and later read by the page counter and the resume-page calculation. Full-screen state is
 * toggled by the close button and recomputed from orientation on start and pause.
 */
package com.caltavik.android.modules.content.doc.pdf

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import analytics.ModuleContentEvents
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.mediaplayer.R
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.content.doc.DocView
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.ContentObject.ContentType.LEARNING_OBJECT
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.PDFRendererType
import com.caltavik.android.vos.content.media.DocVo
import app.databinding3.PdfViewerBinding
import app.provider.ContentEventBus
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import logging.Logger2
import app.util2.NetworkStatus
import pdf.view.DocInfo
import pdf.view.PdfViewContract
import pdf.view.PdfViewer
import app.content.view.WelbeTraContent
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.subscribeMainObserveMain
import app.util.LinkRouter
import app.util.handleThrowable
import app.util.ViewVisibilityUtils.setVisibleOrGone
import viewmodel2.FragmentViewModelFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Embeds a PdfViewContract widget in the layout's dataView and reports reading progress as
 * WelbeTraContent states through the view model.
 */
@SuppressLint("ViewConstructor")
class PDFViewer constructor(
    fragment: Fragment,
    welbeTraVo: ContentObject,
    private val viewModelFactory: PDFViewModel.Factory,
    emitter: ContentEventBus,
) : DocView<PDFViewModel, PdfViewerBinding>(fragment, welbeTraVo, emitter) {

    /**
     * Local full-screen flag; toggleFullScreen flips it, and onPause overwrites it from the
     * current orientation.
     */
    private var isFullScreen = false
    /**
     * Assigned only in onBindingCreated, so that must run before onViewReady or any loader touches
     * pdfView.
     */
    private lateinit var pdfView: PdfViewContract
    /**
     * Latest DocInfo from observePageChanges; while it is null, setPageCountView treats the page
     * total as 0 and hides the counter.
     */
    private var docInfo: DocInfo? = null
    /**
     * Set by loadDoc and by the PDF content stream; currentPageNumber reads it to pick the resume
     * page.
     */
    private var doc: DocVo? = null
    /**
     * Scoped to the fragment, so every call resolves the same instance; the factory gets the
     * fragment arguments, or Bundle.EMPTY when there are none.
     */
    override fun getViewModel(): PDFViewModel
        = fragment.viewModels<PDFViewModel> {
            FragmentViewModelFactory(viewModelFactory, fragment, fragment.arguments ?: Bundle.EMPTY)
        }.value

    override fun getLayout(): Int
        = com.caltavik.content.R.layout.pdf_viewer

    override fun onViewReady() {
        updateFullScreenVisibility()
        // No stream below is created when disposable is null; otherwise each subscription is added
        // to it, so they are released together.
        disposable?.apply {

            val searchSubscription = viewerViewModel.searchSubject
                .subscribe { action ->
                    action?.let {
                        when (it) {
                            PDFViewModel.SearchAction.SEARCH -> pdfView.setTitle(viewerViewModel.searchQuery)
                            PDFViewModel.SearchAction.NEXT -> pdfView.reset()
                            PDFViewModel.SearchAction.PREVIOUS -> pdfView.release()
                            else -> {}
                        }
                    }
                }

            // Because of the debounce, only the last emission of a burst fires, one quiet second
            // after it, and it switches the screen to the retry state with a toast.
            val visibilitySubscription = pdfView.observeVisibility()
                .debounce(1, TimeUnit.SECONDS)
                .observeOnMain()
                .subscribe {
                    showErrorState()
                    Toast.makeText(
                        context,
                        "Unable to load file.",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            // Drops repeated and empty page reports, then updates the on-screen counter before
            // filtering further, so the counter keeps moving even for completed content.
            val pageEventsSubscription = pdfView
                .observeEvents()
                .distinctUntilChanged()
                .filter { it.pages.isNotEmpty() }
                .subscribeMainObserveMain()
                .doOnNext {
                    // A last page that is less than half visible counts the page before it as current
                    val currentPage = if (it.pages.size > 1) {
                        // Example: pages [{page 3, 100%}, {page 4, 30%}] gives 3; if page 4 were
                        // at 60%, it would give 4.
                        if (it.pages[it.pages.size - 1].percent < 50) {
                            it.pages[it.pages.size - 2].page
                        } else {
                            it.pages[it.pages.size - 1].page
                        }
                    } else {
                        it.pages[it.pages.size - 1].page
                    }
                    setPageCountView(currentPage)
                }.filter {
                    // Progress is only reported while the detail is not COMPLETED; the state is
                    // refreshed from vo.loState by the content stream.
                    content is WelbeTraDetailVo && (content as WelbeTraDetailVo).state != WelbeTraState.COMPLETED
                }
                .distinctUntilChanged()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeIoObserveMain()
                .subscribe { info ->
                    info.pages.forEach {
                        if ((this@PDFViewer.content is WelbeTraDetailVo)) {
                            val contentDetail = (this@PDFViewer.content as WelbeTraDetailVo)
                            // Each visible page showing more than half of itself is reported as
                            // its own row.
                            if (it.percent > 50) {
                                viewerViewModel.emitState(
                                    WelbeTraContent(
                                        rowId = it.page.toLong(),
                                        entityId = contentDetail.entityId,
                                        welbeTraId = contentDetail.id,
                                        cacheable = this@PDFViewer.content.isScoringEnabled()
                                    )
                                )
                            }
                        }
                    }
                    // The page carried by the event itself is then reported, regardless of its
                    // visible percentage.
                    if ((this@PDFViewer.content is WelbeTraDetailVo)) {
                        val contentDetail = (this@PDFViewer.content as WelbeTraDetailVo)
                        viewerViewModel.emitState(
                            WelbeTraContent(
                                rowId = info.page.toLong(),
                                entityId = contentDetail.entityId,
                                welbeTraId = contentDetail.id,
                                cacheable = this@PDFViewer.content.isScoringEnabled()
                            )
                        )
                    }
                }

            // Subscribed only so the duration stream runs; its values are not used here.
            val eventsSubscription = pdfView.observeDuration()
                .subscribeIoObserveMain().subscribe()
            val pageChangeEvents = pdfView.observePageChanges()
                .subscribeIoObserveMain().subscribe { info ->
                    docInfo = info
                    binding.loadingProgressBar.visibility = View.GONE
                    // A null info skips tracking and resume, and the trailing setPageCountView(1)
                    // then hides the counter because docInfo is null.
                    if (info != null) {
                        trackContentFileAccess(doc?.title ?: "")
                        setPageCountView(1)
                        // Non-learning-object content stops here, after tracking and the page
                        // counter but before resume and progress.
                        if (content.contentType != LEARNING_OBJECT) {
                            return@subscribe
                        }
                        if (content is WelbeTraDetailVo) {
                            val contentDetail = (content as WelbeTraDetailVo)
                            // Incomplete content resumes at currentPageNumber, and completed
                            // content restarts at page 0; row 1 is then reported as the opening
                            // position.
                            pdfView.goToPage(
                                if (contentDetail.state != WelbeTraState.COMPLETED)
                                    currentPageNumber
                                else 0
                            )
                            viewerViewModel.emitState(
                                WelbeTraContent(
                                    rowId = 1,
                                    entityId = contentDetail.entityId,
                                    welbeTraId = contentDetail.id,
                                    cacheable = content.isScoringEnabled()
                                )
                            )
                        }
                    }
                    setPageCountView(1)
                }

            // Repeated content values are dropped before reaching the subscriber.
            val contentSubscription = viewerViewModel
                .observePdfContent(content)
                .distinctUntilChanged()
                .subscribeIoObserveMain()
                .subscribe(
                    {
                        if (content is WelbeTraDetailVo) {
                            // For detail content this publishes the view config, stores the doc
                            // for currentPageNumber, and copies its loState into the content,
                            // which gates progress reporting.
                            with(it) {
                                emitDocEvent(vo)
                                doc = vo
                                (content as WelbeTraDetailVo).state = vo.loState
                            }
                        }
                        Logger2.debug(it.toString())
                    }, {
                        Logger2.error(it)
                    }
                )

            // Forwards every zoom change to the view model; errors go to handleThrowable.
            val zoomSubscription = pdfView.observeZoom().subscribe(
                { zoom -> viewerViewModel.setZoomLevel(zoom) },
                ::handleThrowable,
            )

            this.addAll(
                searchSubscription,
                visibilitySubscription,
                pageEventsSubscription,
                eventsSubscription,
                pageChangeEvents,
                contentSubscription,
                zoomSubscription
            )
        }

        // The disposable returned by loadContent is null for asset and external-file content, so
        // nothing extra is tracked for those.
        disposable?.let { disposable ->
            loadContent(content)?.apply { addTo(disposable) }
        }

        // Tapping the document always sends ToggleFullscreen(false), whatever the current state.
        pdfView.view.setOnClickListener {
            viewerViewModel.getContentEvents()
                .accept(ContentEvent.ToggleFullscreen(false))
        }

        binding.closeButton.setOnClickListener {
            toggleFullScreen()
        }
    }

    private fun toggleFullScreen() {
        // The new flag value is passed directly as the navigation-visible value.
        isFullScreen = !isFullScreen
        updateFullScreenIcon()
        viewerViewModel.setNavigationVisible(isFullScreen)
    }

    private fun emitDocEvent(vo: DocVo) {
        // Only learning objects publish a config; it is built from the detail and the loaded
        // DocVo.
        if (content.contentType == LEARNING_OBJECT) {
            var contentConfig = ContentViewConfig.fromMedia(
                (content as WelbeTraDetailVo),
                vo
            )
            // The responsive renderer icon is added only when the content enables responsive PDF
            // for the current user context; otherwise the config is sent unchanged.
            contentConfig =
                if (content.isResponsivePDFEnabled(viewerViewModel.getUserContext())) contentConfig.copy(
                    showPdfRenderIcon = PDFRendererType.RESPONSIVE_PDF
                )
                else contentConfig
            viewerViewModel.getContentEvents().accept(ContentEvent.Config2(contentConfig))
        }
    }

    private fun updateFullScreenIcon() {
        if (isFullScreen) {
            binding.closeButton.setImageResource(R.drawable.ic_small_screen)
        } else {
            binding.closeButton.setImageResource(R.drawable.ic_full_screen)
        }
    }

    private fun showLoading() {
        binding.pdfContainer.visibility = View.VISIBLE
        binding.retryScreen.container.visibility = View.GONE
    }

    /**
     * Hides the document, the controls, the counter and the spinner, and shows the retry screen
     * with an online or offline message.
     */
    private fun showErrorState() {
        binding.pdfContainer.visibility = View.GONE
        binding.closeButton.visibility = View.GONE
        binding.pageCountTextView.visibility = View.GONE
        binding.loadingProgressBar.visibility = View.GONE
        binding.retryScreen.container.visibility = View.VISIBLE
        binding.retryScreen.retryProgress.visibility = View.GONE
        // The message depends on connectivity at the moment of the failure: a cloud icon with a
        // retry text when online, a no-internet icon when offline.
        if (NetworkStatus.isOnline(context)) {
            binding.retryScreen.errorIcon.setImageResource(com.caltavik.core.ui.R.drawable.ic_no_data_cloud)
            binding.retryScreen.errorText.text =
                resources.getString(com.caltavik.core.ui.R.string.label_error_retry_screen)
        } else {
            binding.retryScreen.errorIcon.setImageResource(com.caltavik.core.ui.R.drawable.ic_no_internet)
            binding.retryScreen.errorText.text =
                resources.getString(com.caltavik.core.ui.R.string.error_no_internet)
        }
        // Each call sets a new listener on the retry button, replacing the earlier one; a tap
        // shows the retry spinner and repeats the whole load.
        binding.retryScreen.retryButton.setOnClickListener {
            binding.retryScreen.retryProgress.visibility = View.VISIBLE
            loadContent(content)?.apply {
                disposable?.add(this)
            }
        }
    }

    /**
     * Returns the Rx subscription only for view-model loads; the asset and external-file paths
     * return null.
     */
    private fun loadContent(contentObject: ContentObject): Disposable? {
        if (handleAssetContent()) {
            return null
        }
        return if (contentObject.contentType == ContentObject.ContentType.EXTERNAL_FILE && contentObject is ExternalFileVo) {
            showLoading()
            with(contentObject) {
                val downloadedPath = downloadedPath
                when {
                    // Priority is a local file that exists, then an existing downloaded copy, and
                    // otherwise the filepath is opened as a URL.
                    isLocal && !TextUtils.isEmpty(filepath) && File(filepath).exists() -> pdfView.loadPdf(
                        filepath
                    )
                    !downloadedPath.isNullOrBlank() && File(downloadedPath).exists() -> pdfView.loadPdf(
                        downloadedPath
                    )
                    else -> pdfView.openUrl(filepath)
                }
            }
            null
        } else {
            // contentId and contentType must be non-null here; the !! operator throws a
            // NullPointerException otherwise.
            viewerViewModel.loadContent(contentObject.contentId!!, contentObject.contentType!!)
                .subscribeIoObserveMain()
                .subscribe(::loadDoc, ::loadDocFailed)
        }
    }

    private fun ensureHttpsUrl(url: String): String {
        if (!url.startsWith("http", ignoreCase = true) && !url.startsWith("file", ignoreCase = true)) {
            return "https:$url"
        }
        return url
    }

    private fun updateFullScreenVisibility() {
        // The close button is shown only when the content allows a full-screen button.
        setVisibleOrGone(binding.closeButton, content.showFullScreenButton())
    }

    override fun onPause() {
        // The full-screen flag follows orientation: landscape means full screen. onStart reuses
        // this to resync the icon.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape means full screen and portrait means not, whatever was toggled before.
            setIsFullScreen(true)
        } else {
            setIsFullScreen(false)
        }
        updateFullScreenIcon()
    }


    override fun onStart() {
        super.onStart()
        // Reuses the orientation sync from onPause so the flag and icon are correct when the view
        // becomes visible again.
        onPause()
    }


    override fun onBindingCreated() {
        // The button stays hidden until setPageCountView sees a document with more than one page.
        binding.closeButton.visibility = View.GONE
        pdfView = PdfViewer(context, handleUrlOverride = LinkRouter::openUrl)
        binding.dataView.addView(pdfView.view)
    }

    private fun setPageCountView(pageNumber: Int) {
        // Single-page or unknown documents hide both the counter and the full-screen button; a
        // 10-page document on page 3 shows the pdf_page_count string formatted with 3 and 10.
        if ((docInfo?.numPages ?: 0) > 1) {
            setVisibleOrGone(binding.closeButton, content.showFullScreenButton())
            binding.pageCountTextView.visibility = View.VISIBLE
            binding.pageCountTextView.text = context.getString(
                com.caltavik.core.ui.R.string.pdf_page_count,
                pageNumber,
                docInfo?.numPages ?: 0
            )
        } else {
            binding.closeButton.visibility = View.GONE
            binding.pageCountTextView.visibility = View.GONE
        }
    }

    private fun handleAssetContent(): Boolean {
        // Asset content is loaded from the view model's DocVo stream, and the caller skips its own
        // loading.
        if (content.contentType == ContentObject.ContentType.ASSET) {
            disposable?.also { disposable ->
                disposable.add(
                    viewerViewModel
                        .observeDocVo()
                        .subscribe(::loadDoc, ::loadDocFailed)
                )
            }

            return true
        }

        return false
    }

    /**
     * Tracks the document, publishes the view config and stops the view model before loading the
     * file.
     */
    private fun loadDoc(vo: DocVo) {
        showLoading()
        // Only content that is not a learning object has its local path recorded through the view
        // model.
        if (content.contentType != LEARNING_OBJECT) {
            viewerViewModel.updateLocalPath(
                vo.id,
                vo.localPath
            )
        }
        trackDocOpened(vo)
        emitDocEvent(vo)
        stopViewModel()
        this.doc = vo
        when {
            // An existing local file wins over the remote URL, and a document with neither is only
            // logged.
            !TextUtils.isEmpty(vo.localPath) && File(vo.localPath).exists() -> pdfView.loadPdf(vo.localPath!!)
            vo.docUrl != null -> pdfView.openUrl(ensureHttpsUrl(vo.docUrl!!))
            else -> Logger2.warn("Document Url is null for learning object ${vo.id}")
        }
    }

    /**
     * Records the content as closed before switching to the retry screen.
     */
    private fun loadDocFailed(e: Throwable) {
        trackContentClose()
        showErrorState()
        Logger2.error(e, "Unable to fetch document data")
    }

    private fun trackDocOpened(vo: DocVo) {
        // Only learning objects are reported as viewed, with the doc's title and type name.
        if (content.contentType == LEARNING_OBJECT) {
            ModuleContentEvents.trackFileViewed(
                viewerViewModel.contentDataProvider,
                vo,
                vo.title,
                vo.type.name
            )
        }
    }

    private fun setIsFullScreen(value: Boolean) {
        this@PDFViewer.isFullScreen = value
    }

    // Page to resume at, derived from the document's play sequence
    private val currentPageNumber: Int get() {
        // A missing doc or a null play sequence yields 0.
        var currentPage = 0
        doc?.also { doc ->
            val sequence = doc.playSequence
            if (sequence?.isEmpty() == true) {
                return 0
            } else if (sequence?.size == 1) {
                // Single entry: the page just past it, e.g. start 4 and size 3 give 7.
                return sequence!!.first().let { sequence ->
                    sequence.start + sequence.size
                }
            } else {
                sequence?.also { slides ->
                    for (i in 1 until slides.size) {
                        val slide = sequence[i]
                        val slidePrevious = sequence[i - 1]
                        currentPage =
                            if (slidePrevious.start + slidePrevious.size < slide.start) {
                                slidePrevious.start + slidePrevious.size
                            } else {
                                slide.start + slide.size
                            }
                    }
                }
            }
        }

        return currentPage
    }
}
