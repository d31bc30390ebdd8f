/*
 * Shows a set of supported documents as swipeable pages, with an optional horizontal strip of the
 * same documents and a download button whose visibility follows the current page. A host calls
 * init first, which inflates the layout, stores the options, obtains the view model from the
 * fragment and wires the pager to a ContentPagerAdapter built on the orchestrator. Documents then
 * arrive either as a list or through the view model by id. showDocuments hands the list to the
 * orchestrator, picks the starting page and refreshes the pager, strip, selection and button.
 * Later page changes from swipes, strip taps or showDocumentsAt run through the page-change
 * listener, which records viewModel.trackingIndex and emits the position on the relay that init
 * returns.
 */
package com.caltavik.android.modules.content.detail.fragment.supporteddocument

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.vos.BaseSupportedDocumentVo
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.core.ui.R
import app.databinding3.SupportedDocumentViewBinding
import document.list.SupportedDocumentAdapter
import downloader.MTDownloader
import app.content.di.ContentOrchestrator
import app.provider.ContentEventBus
import app.provider.ContentPagerAdapter
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.reviewer.di.subscribeIoObserveMain
import selection.ItemSelector
import selection.SingleSelectTracker
import io.reactivex.rxkotlin.addTo
import com.jakewharton.rxrelay2.PublishRelay
import app.util.getLayoutInflater
import app.util.setVisible
import viewmodel2.FragmentViewModelFactory
import io.reactivex.disposables.CompositeDisposable

@SuppressLint("ViewConstructor")
class SupportedDocumentView : FrameLayout {
    private lateinit var viewModelFactory: SupportedDocumentViewModel.Factory
    private lateinit var orchestrator: ContentOrchestrator
    /**
     * When true, the download button is shown on every page whose content is a
     * SupportedDocumentVo, whatever its type.
     */
    private var scrollOnFirstPage = false
    /**
     * Read twice: it lets downloadable documents show the button, and it is sent as
     * internalDownload in the Download event.
     */
    private var allowDownloadFab = false
    /**
     * Passed unchanged as notificationDeeplink of the Download event; null when init gets none.
     */
    private var contextId: String? = null
    /**
     * Null until init inflates the layout and again after clearAdapters, so every access goes
     * through ?. and does nothing in those periods.
     */
    var binding: SupportedDocumentViewBinding? = null
    private lateinit var viewModel: SupportedDocumentViewModel
    
    /**
     * Both stay null when the strip is disabled, because setupViews returns before creating them.
     */
    private var selectionManager: ItemSelector<String, BaseSupportedDocumentVo>? = null
    private var documentAdapter: ItemListAdapter<String, BaseSupportedDocumentVo>? = null
    private var pagerAdapter: ContentPagerAdapter? = null
    /**
     * init replaces this with a fresh instance, since a CompositeDisposable that
     * onDetachedFromWindow has disposed would at once dispose anything added to it later.
     */
    private var disposables = CompositeDisposable()
    
    lateinit var mtDownloader: MTDownloader
    
    /**
     * Set by init; when false the strip stays hidden and the strip-related methods return early.
     */
    private var recyclerEnabled = true
    /**
     * When false, updateFabForPage hides the button on every page and no click listener is
     * attached.
     */
    private var fabEnabled = true
    
    // Emits the position of every newly selected page
    private val pageSubject = PublishRelay.create<Int>()
    
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    
    private fun showDocuments(list: List<BaseSupportedDocumentVo>) {
        if (list.isEmpty()) {
            showEmptyState()
            return
        }
        // The pager adapter is built on the orchestrator and reads content from it, which is why
        // notifyDataSetChanged follows below.
        orchestrator.setContents(list)
        
        // Jump to the orchestrator's current page if one is already set
        val currentIndex = orchestrator.getCurrentIndex()
        // Only an index above 0 moves the pager now; 0 or -1 leaves it on its first page and
        // instead starts the view after 100 ms, with -1 mapped to 0.
        if (currentIndex > 0) {
            binding?.viewPager?.setCurrentItem(currentIndex)
        } else {
            // Otherwise start the current view after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                val startIndex = if (orchestrator.getCurrentIndex() == -1) 0 else orchestrator.getCurrentIndex()
                // Exceptions are logged with Timber and not rethrown, so they do not propagate out
                // of the main-looper callback.
                try {
                    orchestrator.startCurrentView(startIndex)
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                }
            }, 100)
        }
        
        pagerAdapter?.notifyDataSetChanged()
        // The strip is refreshed only when enabled: it is made visible, filled with the same list,
        // its selection is re-synced to trackingIndex, and the button is updated for the pager's
        // current page.
        if (!recyclerEnabled) return
        
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.sectionView?.visibility = View.VISIBLE
        documentAdapter?.updateItems(list)
        updateCurrentPageSelection()
        binding?.viewPager?.let { updateFabForPage(it.currentItem) }
    }
    
    /**
     * Needs orchestrator and binding already set, as init ensures; it registers the page listener
     * before any documents arrive and sets the button for page 0.
     */
    private fun setupPager() {
        pagerAdapter = ContentPagerAdapter(orchestrator)
        binding?.viewPager?.adapter = pagerAdapter

        binding?.viewPager?.addOnPageChangeListener(pageChangeListener)
        // Raises the pager above its siblings in this FrameLayout's drawing order.
        binding?.viewPager?.bringToFront()
        setupViews()
        updateFabForPage(0)
    }

    // Keeps the document strip, the orchestrator and the view model in step with the pager
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        // Runs in order: mark the strip item, start the page's view in the orchestrator, store the
        // index in the view model, emit it, then update the button and, if enabled, the strip.
        override fun onPageSelected(position: Int) {
            documentAdapter?.getItemAt(position)?.let {
                selectionManager?.select(position, it)
            }

            try {
                orchestrator.startCurrentView(position, true)
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            }

            viewModel.trackingIndex = position
            pageSubject.accept(position)

            updateFabForPage(position)
            if (recyclerEnabled) {
                scrollRecyclerToPage(position)
                updateCurrentPageSelection()
            }
        }
    }

    // Scrolls the strip so that the selected document stays in view next to a neighbour
    private fun scrollRecyclerToPage(location: Int) {
        if (!recyclerEnabled) return
        val items = documentAdapter?.getItems()
        if (items != null && items.isEmpty()) return
        
        // With 10 items, 0 and 9 scroll to themselves, 4 to 7 scroll one ahead (5 goes to 6), and
        // 1, 2, 3 and 8 scroll one back (2 goes to 1, 8 goes to 7).
        if (location == 0 || location == (documentAdapter?.getItems()?.size ?: 0) - 1) {
            binding?.recyclerView?.smoothScrollToPosition(location)
        } else if (location > 3 && location < (documentAdapter?.getItems()?.size ?: 0) - 2) {
            binding?.recyclerView?.smoothScrollToPosition(location + 1)
        } else {
            binding?.recyclerView?.smoothScrollToPosition(location - 1)
        }
    }
    
    /**
     * Show documents starting at a specific position
     */
    /** Shows the given documents, the first one first. */
    fun loadDocuments(documents: List<BaseSupportedDocumentVo>) = showDocuments(documents)

    /**
     * After showDocuments, waits 100 ms on the main looper and then moves the pager to
     * initialPosition, which fires the page listener; 0 leaves the pager where showDocuments put
     * it.
     */
    fun showDocumentsAt(supportedDocs: List<BaseSupportedDocumentVo>, initialPosition: Int = 0) {
        showDocuments(supportedDocs)
        // Navigate to the initial position after documents are loaded
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            if (initialPosition != 0) {
                binding?.viewPager?.setCurrentItem(initialPosition)
            }
        }, 100)
    }

    /**
     * Records a strip tap in the view model and re-syncs the strip selection; tag is the tapped
     * adapter position.
     */
    private fun setCurrentItem(tag: Int) {
        viewModel.trackingIndex = tag
        updateCurrentPageSelection()
    }
    
    /**
     * The button keeps its current visibility when the page's content is not a
     * SupportedDocumentVo, including when it is null.
     */
    private fun updateFabForPage(position: Int) {
        if (!fabEnabled) {
            binding?.downloadFab?.hide()
            return
        }

        val content = pagerAdapter?.getContentObject(position)
        if (content is SupportedDocumentVo) {
            when {
                scrollOnFirstPage -> {
                    binding?.downloadFab?.show()
                }
                // && binds tighter than ||, so the button shows for a handout that is not an
                // archive, or for any downloadable item when allowDownloadFab is set; a
                // downloadable archive handout shows only with allowDownloadFab.
                !scrollOnFirstPage && (content.type == MediaType.HANDOUT.id && content.mediaType != MediaType.ARCHIVE.id
                        || allowDownloadFab && content.isDownloadable()) -> {
                    binding?.downloadFab?.show()
                }
                else -> binding?.downloadFab?.hide()
            }
        }
    }
    
    /**
     * Sets the lateinit viewModel and orchestrator, so it must precede loadDocuments and
     * showDocumentsAt.
     */
    fun init(
        fragment: Fragment,
        viewModelFactory: SupportedDocumentViewModel.Factory,
        orchestrator: ContentOrchestrator,
        recyclerEnabled: Boolean = true,
        fabEnabled: Boolean = true,
        allowDownloadFab: Boolean = false,
        contextId: String? = null,
        scrollOnFirstPage: Boolean = false
    ): PublishRelay<Int> {
        binding = SupportedDocumentViewBinding.inflate(
            getLayoutInflater(),
            this,
            true
        )
        this.viewModelFactory = viewModelFactory
        this.orchestrator = orchestrator
        this.recyclerEnabled = recyclerEnabled
        this.fabEnabled = fabEnabled
        this.allowDownloadFab = allowDownloadFab
        this.contextId = contextId
        this.scrollOnFirstPage = scrollOnFirstPage
        
        disposables = CompositeDisposable()
        
        // viewModels scopes the view model to the fragment, so a second init with the same
        // fragment gets the same instance and keeps trackingIndex; the factory receives the
        // fragment's arguments or Bundle.EMPTY.
        viewModel = fragment.viewModels<SupportedDocumentViewModel> { 
            FragmentViewModelFactory(
                viewModelFactory, 
                fragment, 
                fragment.arguments ?: Bundle.EMPTY
            ) 
        }.value
        
        // Runs last, once binding, orchestrator, options and disposables are all assigned.
        setupPager()
        return pageSubject
    }
    
    private fun setupViews() {
        binding?.recyclerView?.run { setVisible(recyclerEnabled) }
        binding?.sectionView?.run { setVisible(recyclerEnabled) }
        
        // A tap sends a Download event for the pager's current content through
        // contentEventEmitter, which must be assigned by then; nothing is sent when the adapter
        // returns no content for that page.
        if (fabEnabled)        binding?.downloadFab?.setOnClickListener {
            binding?.viewPager?.let { viewPager ->
                val currentIndex = viewPager.currentItem
                val contentObject = pagerAdapter?.getContentObject(binding?.viewPager?.currentItem!!)
                contentObject?.let {
                    contentEventEmitter.postContentEvent(
                            ContentEvent.Download(
                                    contentObject = contentObject,
                                    internalDownload = allowDownloadFab,
                                    notificationDeeplink = contextId
                            )
                    )
                }
            }
        }
        
        // With the strip disabled nothing below runs, so documentAdapter and selectionManager stay
        // null.
        if (!recyclerEnabled) return
        
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        documentAdapter = ItemListAdapter<String, BaseSupportedDocumentVo>(AdapterBuilder<String, BaseSupportedDocumentVo>().apply {
            add(SupportedDocumentAdapter())
        })
        binding?.recyclerView?.adapter = documentAdapter
        
        selectionManager = SingleSelectTracker(documentAdapter!!)
        selectionManager?.initialize()
        // Taps on an already selected item are dropped; other taps move the pager with smooth
        // scrolling, which fires the page listener, and record the position.
        binding?.recyclerView?.itemClickObserver?.filter {
            val item = documentAdapter?.getItemAt(it.position)
            item?.isSelected != true
        }?.subscribe {
            binding?.viewPager?.setCurrentItem(it.position, true)
            setCurrentItem(it.position)
        }?.addTo(disposables)
    }
    
    /**
     * Afterwards binding-based calls do nothing, and updateCurrentPageSelection returns early
     * because documentAdapter is null.
     */
    fun clearAdapters() {
        documentAdapter = null
        pagerAdapter = null
        binding?.viewPager?.adapter = null
        binding?.recyclerView?.adapter = null
        binding = null
    }
    
    /**
     * The isInitialized check lets this run before init without throwing.
     */
    fun stopOrchestrator() {
        if (::orchestrator.isInitialized) {
            orchestrator.stopPreviousView()
        }
    }
    
    /**
     * The subscription joins disposables, so detaching the view disposes it and later results are
     * dropped.
     */
    fun loadDocuments(welbeTraId: String) {
        // Errors of type EmptyResultSetException show the empty state, and all other errors show the error state.
        disposables.addAll(
            viewModel.getAllSupportedDocuments(welbeTraId)
                .subscribeIoObserveMain()
                .subscribe(
                    { showDocuments(it) },
                    { throwable ->
                        when (throwable) {
                            is androidx.room.EmptyResultSetException -> showEmptyState()
                            else -> showErrorState()
                        }
                    }
                )
        )
    }

    /**
     * Falls back to index 0 when trackingIndex lies outside the strip, e.g. -1, or 7 with 5 items,
     * and clears the old selection before selecting.
     */
    fun updateCurrentPageSelection() {
        if (!recyclerEnabled || documentAdapter == null) return

        val trackingIndex = viewModel.trackingIndex
        val index = if (trackingIndex in 0 until (documentAdapter?.itemCount ?: 0)) {
            trackingIndex
        } else {
            0
        }

        selectionManager?.clearSelection()
        documentAdapter?.let { adapter ->
            adapter.getItemAt(index)?.let { selectionManager?.select(index, it) }
        }
    }

    private fun showEmptyState() {

    }

    private fun showErrorState() {
        
    }
    
    lateinit var contentEventEmitter: ContentEventBus
    
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Any orientation other than landscape, including a null configuration, gets the larger
        // margin_146 bottom margin, while landscape gets margin_70; requestLayout applies the new
        // margin.
        if (newConfig?.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            (binding?.downloadFab?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = resources.getDimension(R.dimen.margin_146).toInt()
            binding?.downloadFab?.requestLayout()
        } else {
            (binding?.downloadFab?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = resources.getDimension(R.dimen.margin_70).toInt()
            binding?.downloadFab?.requestLayout()
        }
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // init replaces this disposed container, so the view can be set up again after
        // reattaching.
        disposables.dispose()
    }

    fun setPagingEnabled(enable: Boolean) {
        binding?.viewPager?.setSwipeEnabled(enable)
    }
}
