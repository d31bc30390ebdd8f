/*
 * Shows a paged, filterable list of files and lets the user multi-select items to download them.
 * The view model's PagingData is submitted to an ItemizedPagedRecyclerAdapter, and the adapter's
 * load states then decide the empty-filter view, the filter button and the options menu. The
 * download menu item starts selection mode. On Android 10 or later it may first ask for a
 * directory, then it shows the selection bar. That bar's perform action requests storage
 * permission before each selected item goes to the view model. Subscriptions for one selection
 * session live in downloadEventDisposable, which resetDownload and onDestroyView clear.
 */
package com.caltavik.android.modules.files

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ContentFileEvents
import analytics.SavedFileTracker
import app.ui2.BaseBindingFragment
import bindingvars.BR
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.modules.entity.details.SelectionAction
import com.caltavik.android.modules.entity.details.SelectionEventSource
import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.files.FilesFilterVo
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.core.ui.R.drawable
import com.caltavik.core.ui.R.string
import com.caltavik.readiness.files.R
import com.tbruyelle.rxpermissions2.RxPermissions
import coroutineutils.launchWithErrorHandler
import downloader.MTDownloader
import app.error.state.ErrorMessage
import filesbinding.BaseFilesFragmentBinding
import filter.FilterBottomSheetFragment
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import itemcache.ItemCache
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import navigation.NavigationEvents
import app.files.FilesNavigation
import app.contentplayer.PageType
import app.recycler.AdapterBuilder
import app.recycler.ItemizedPagedRecyclerAdapter
import app.reviewer.di.applySchedulers
import app.reviewer.di.onMainThread
import app.reviewer.di.throttleClicks
import selection.ItemSelector
import selection.MultiSelectTracker
import app.session.AppSessionStore
import app.session.DirectoryPrefs
import timber.log.Timber
import app.util.ActivityResult
import app.util.ActivityResultRelay
import helpers.defaultCoroutineExceptionHandler
import app.util.dpToPxInt
import app.util.handleThrowable
import app.util.isAndroid10OrLater
import utils.logException
import utils.logMessage
import app.util.isUnresolvableUri
import app.util.toVisibilityOrGone
import viewmodel2.FragmentViewModelFactory

/**
 * Generic list fragment for all Module files
 */
abstract class BaseFileFragment(
  private val mtDownloader: MTDownloader,
  val viewModelFactory: BaseFileFragmentViewModel.Factory,
  private var userContext: AppSessionStore,
  private val navigator: FilesNavigation,
  val downloadPreferences: DirectoryPrefs,
) : BaseBindingFragment<BaseFilesFragmentBinding, BaseFileFragmentViewModel>(R.layout.base_files_fragment) {

  /** The disposables of the screen's view, cleared with it. */
  protected val viewDisposable get() = getViewDisposables()

  /**
   * Built in setupRecyclerView, which onViewCreated runs first; the other members that read it
   * rely on that.
   */
  private lateinit var pagedAdapter: ItemizedPagedRecyclerAdapter<String, WelbeTraVo>
  /**
   * Wraps pagedAdapter and stays null until setupRecyclerView runs; showSelectionView and
   * selectionCountStream assert it with !!, so they must run only after the list is set up.
   */
  private var selectionTracker: MultiSelectTracker<String, WelbeTraVo>? = null
  /**
   * Cleared rather than disposed, so the same container can be reused for the next selection
   * session.
   */
  private var downloadEventDisposable = CompositeDisposable()
  /**
   * The factory receives the fragment's arguments, or an empty Bundle when none were set.
   */
  override val viewModel: BaseFileFragmentViewModel by viewModels(factoryProducer = {
    FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
  })

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A files page offers its download action in the toolbar (the Saved page turns it off).
    setHasOptionsMenu(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupRecyclerView()

    binding.setVariable(BR.viewModel, viewModel)

    // A null Uri is ignored. A picked directory is saved to preferences, and the selection bar
    // then opens, which resumes startDownloadFlow after the directory request.
    viewModel.selectedDirectoryUri.observe(viewLifecycleOwner) { uri ->
      if (uri == null) return@observe
      downloadPreferences.setDirectoryUri(uri)
      showSelectionView()
    }

    // A false status or an error ends the current selection session through resetDownload.
    viewModel.downloadStatus(this)
      .subscribe(
        { granted -> if (!granted) resetDownload() },
        { error ->
          resetDownload()
          Timber.e(error)
        }
      ).addTo(viewDisposable)

    // Mapping to a pair of loading flag and item count lets distinctUntilChanged pass a change in
    // either one. The 100 ms debounce lets bursts of load-state changes settle, and collectLatest
    // drops work for a superseded value.
    launchWithErrorHandler(viewLifecycleOwner.lifecycleScope, Dispatchers.Main, {
      pagedAdapter.loadStateFlow
        .map { loadStates ->
          val isLoading = loadStates.source.refresh is LoadState.Loading || loadStates.refresh is LoadState.Loading
          isLoading to pagedAdapter.snapshot().items.size
        }
        .distinctUntilChanged()
        .debounce(100L)
        .collectLatest { (isLoading, _) ->
          if (isLoading) return@collectLatest
          try {
            val filesList = pagedAdapter.snapshot().items
            // An empty result counts as a filter result only when at least one filter is applied.
            // For example, 2 filters and 0 items show the empty view and hide the list, while 0
            // filters and 0 items keep the list visible and pass the empty list to onFilesLoaded.
            val isFilterResultEmpty = (viewModel.appliedFilter?.getFilterCount() ?: 0) > 0 && filesList.isEmpty()
            logMessage(
              "files",
              "loadStateFlow isLoading:" + isLoading + " isFilterResultEmpty:" + isFilterResultEmpty +
                " filesList:" + filesList.size
            )
            binding.emptyView.visibility = isFilterResultEmpty.toVisibilityOrGone()
            binding.recyclerView.visibility = (!isFilterResultEmpty).toVisibilityOrGone()
            if (isFilterResultEmpty) {
              showEmptyFilterResults()
            } else {
              viewModel.onFilesLoaded(filesList)
            }
            // With no items, the filter button and menu keep their current state.
            if (filesList.isEmpty()) return@collectLatest
            updateFilterButtonVisibility(filesList)
            // Makes onCreateOptionsMenu run again, so the download item follows whether the list
            // now has items.
            requireActivity().invalidateOptionsMenu()
          } catch (e: Exception) {
            // Cancellation from collectLatest superseding this block is expected and not logged.
            if (e !is CancellationException) logException(e, "Files loadStateFlow")
          }
        }
    }, ::handleThrowable)

    // The view model's paging data is submitted only while the fragment is attached. hideLoading
    // runs after every emission, even when submission was skipped or threw.
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO + defaultCoroutineExceptionHandler()) {
      viewModel.filesList
        .distinctUntilChanged()
        .debounce(100L)
        .collectLatest { pagingData ->
          try {
            if (activity != null && isAdded) {
              logMessage("files", "filesListFlow submitting")
              pagedAdapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
            }
          } catch (e: Exception) {
            if (e !is CancellationException) logException(e, "filesListFlow")
          }
          viewModel.hideLoading()
        }
    }
  }

  override fun initializeListeners() {
    super.initializeListeners()
    // A click that passes the filter becomes an OpenContent event for the item at that position.
    // It is pushed to viewModel.navigationEvents, the stream that onStart hands to the navigator.
    binding.recyclerView.itemClickObserver
      .throttleClicks()
      // A click consumed by the selection tracker or made in selection mode doesn't open the item
      .filter { clickEvent ->
        val handled = selectionTracker?.handleClick(clickEvent) ?: false
        if (!handled && selectionTracker?.isSelectionMode() == true) handled else !handled
      }
      .map { clickEvent ->
        pagedAdapter.getItemAt(clickEvent.position)?.let { welbeTra ->
          NavigationEvents.OpenContent(
            PageType.LEARNING_OBJECT_BASED_PAGE,
            welbeTra.entityId,
            "-1",
            welbeTra.id,
            -1,
            false,
            false,
            trackingPageName = getTrackingPageName()
          )
        }
      }
      .subscribe(
        { event -> if (event != null) viewModel.navigationEvents.accept(event) },
        ::handleThrowable
      ).addTo(compositeDisposable)
  }

  /**
   * Splits the selection bar's events: PERFORM_ACTION goes to the permission request and CANCEL
   * ends the session. Both subscriptions are added to downloadEventDisposable, so resetDownload
   * removes them.
   */
  private fun setupSelectionView(view: SelectionEventSource) {
    val performActions = view.event
      .share()
      .filter { event -> event == SelectionAction.PERFORM_ACTION }
    requestDownloadPermission(performActions)

    downloadEventDisposable.add(
      view.event
        .filter { event -> event != SelectionAction.PERFORM_ACTION }
        .subscribe { action ->
          if (action == SelectionAction.CANCEL) resetDownload()
        }
    )
  }

  /**
   * Supplies the item cache that the adapter builder uses. setupRecyclerView calls it once for
   * each created view.
   */
  abstract fun createItemCache(): ItemCache<String, BaseWelbeTraVo>

  override fun handleError(error: ErrorMessage) {

  }

  private fun setupRecyclerView() {
    binding.recyclerView.let { rv ->
      rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
      val builder = AdapterBuilder<String, WelbeTraVo>()
      builder.addItemCache(createItemCache())

      pagedAdapter = ItemizedPagedRecyclerAdapter(builder).apply {
        // Scroll state is restored only once the adapter has items, so a saved position is not
        // lost while the first page loads.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
      }
      binding.recyclerView.adapter = pagedAdapter
      selectionTracker = MultiSelectTracker(pagedAdapter).also(builder::setSelectionTracker)

      binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          // When the filter button applies at all, scrolling down hides it and scrolling up shows
          // it.
          if (shouldShowFilterButton(pagedAdapter.snapshot().items)) {
            if (dy > 0) binding.fabFilesFilter.hide()
            else binding.fabFilesFilter.show()
          }
          super.onScrolled(recyclerView, dx, dy)
        }
      })
    }
  }

  override fun onStart() {
    super.onStart()
    // The navigator receives this screen's navigation events only between onStart and onStop.
    navigator.attach(this, viewModel.navigationEvents)
    binding.fabFilesFilter.clicks()
      .throttleClicks()
      .onMainThread()
      .subscribe(
        { showFilterSheet() },
        ::handleThrowable
      ).addTo(compositeDisposable)
  }

  override fun onStop() {
    super.onStop()
    navigator.detach()
  }

  /**
   * Never during selection, always when filters are chosen, and otherwise only for at least two
   * items. For example, one item and no filters hide the button.
   */
  private fun shouldShowFilterButton(items: List<WelbeTraVo?>?): Boolean {
    return when {
      selectionTracker?.isSelectionMode() == true -> false
      !viewModel.selectedFilters.isNullOrEmpty() -> true
      else -> !items.isNullOrEmpty() && items.size > 1
    }
  }

  private fun requestDownloadPermission(actionStream: Observable<SelectionAction>) {
    downloadEventDisposable.add(
      actionStream
        .switchMap {
          // switchMap lets a newer PERFORM_ACTION replace a pending permission request.
          RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE")
        }
        .map { granted ->
          setSelectionCount(getSelectedItems()?.size ?: 0)
          granted
        }
        .filter { permissionGranted -> permissionGranted }
        .subscribe { startDownload() }
    )
  }

  /**
   * On Android 10 or later, an unresolvable stored directory Uri triggers pickDirectoryRequest.
   * The bar then opens from the selectedDirectoryUri observer instead of opening here.
   */
  private fun startDownloadFlow() {
    if (isAndroid10OrLater()) {
      if (isUnresolvableUri(requireContext(), downloadPreferences.getDirectoryUri())) {
        viewModel.pickDirectoryRequest.onNext(true)
      } else {
        showSelectionView()
      }
    } else {
      showSelectionView()
    }
  }

  /**
   * Copies the selection into a new list, so later selection changes do not alter what the caller
   * iterates.
   */
  private fun getSelectedItems(): List<WelbeTraVo>? = selectionTracker?.selectedItems()?.map { it }

  private fun showSelectionView() {
    // Re-emits the current selection so the count on the bar starts from it before any new tap.
    selectionTracker?.selectionChanges()?.onNext(selectionTracker?.selectedItems()!!.toList())
    binding.dvFiles.visibility = View.VISIBLE
    setupSelectionView(binding.dvFiles)
    binding.fabFilesFilter.hide()
  }

  private fun startDownload() {
    // The event records the adapter's total item count, not the number of selected items.
    ContentFileEvents.trackFileDownloadClicked(-1, pagedAdapter.itemCount)
    getSelectedItems()?.forEach { viewModel.download(it) }
    resetDownload()
  }

  /**
   * Undoes observeSelectionCount: it hides the bar, drops the session subscriptions, removes the
   * 60 dp bottom margin and leaves selection mode. It then redraws the rows and re-checks the
   * filter button, which stays hidden during selection.
   */
  private fun resetDownload() {
    binding.dvFiles.visibility = View.GONE
    downloadEventDisposable.clear()
    val params = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, 0, 0, 0)
    binding.recyclerView.layoutParams = params
    selectionTracker?.stopSelection()
    // Every row is rebound, because leaving selection mode changes how each row is drawn.
    pagedAdapter.notifyDataSetChanged()
    updateFilterButtonVisibility(pagedAdapter.snapshot().items)
  }

  private fun updateFilterButtonVisibility(items: List<WelbeTraVo?>?) {
    if (shouldShowFilterButton(items)) {
      binding.fabFilesFilter.show()
    } else {
      binding.fabFilesFilter.hide()
    }
  }

  private fun showEmptyFilterResults() {
    binding.ivEmptyResults.setImageResource(drawable.ic_empty_results_with_filter)
    binding.tvEmptyResults.text = getString(string.no_data_with_applied_filter)
  }

  override fun onDestroyView() {
    // setupRecyclerView adds a new scroll listener for each created view, so the old one is
    // removed here.
    binding.recyclerView.clearOnScrollListeners()
    // Subscriptions of the current selection session belong to this view.
    downloadEventDisposable.clear()
    super.onDestroyView()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Selection mode and the count subscription start before startDownloadFlow, so
    // showSelectionView's re-emitted selection reaches the bar.
    if (item.itemId == R.id.menu_download) {
      observeSelectionCount()
      startDownloadFlow()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    // With no items the download item is not offered. Otherwise any existing download item is
    // removed before inflating, so it does not appear twice.
    val isSelectedEmpty = pagedAdapter.snapshot().items.isNullOrEmpty()
    if (isSelectedEmpty) return
    menu.removeItem(R.id.menu_download)
    inflater.inflate(R.menu.menu_files_tab, menu)
  }

  private fun showFilterSheet() {
    // No sheet opens when there are no available filters.
    if (viewModel.availableFilters.isNullOrEmpty()) return
    val filterSheet = FilterBottomSheetFragment()
    filterSheet.arguments = bundleOf(
      "com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER" to false,
      "com.caltavik:ARGS:FilterBottomSheetFragment:FILTER_LIST" to viewModel.availableFilters,
      "com.caltavik:ARGS:FilterBottomSheetFragment:TITLE" to getString(string.filter_search),
      "com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER" to viewModel.selectedFilters,
    )
    filterSheet.showForResult(childFragmentManager, filterSheet.tag)
      .subscribe(
        { appliedFilters: List<Filter> ->
          viewModel.selectedFilters.clear()
          viewModel.selectedFilters.addAll(appliedFilters)
          applyFilters(appliedFilters)
          filterSheet.dismiss()
        },
        ::handleThrowable
      ).addTo(compositeDisposable)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Every activity result is republished so subscribers of ActivityResultRelay receive it.
    ActivityResultRelay.publish(ActivityResult(requestCode, resultCode, data))
  }

  fun refreshAdapter() {
    pagedAdapter.refresh()
  }

  private fun scrollToTop() {
    // Does nothing on an empty snapshot. In the paging library, peek reads an item without
    // counting as an access that triggers page loads.
    if (pagedAdapter.snapshot().size <= 0) return
    pagedAdapter.peek(0)
    binding.recyclerView.scrollToPosition(0)
  }

  private fun applyFilters(filters: List<Filter>) {
    SavedFileTracker.trackFiltersApplied(filters, "asset_all_files_filtered")
    binding.fabFilesFilter.badgeCount = viewModel.selectedFilters
    // Filter id 0 and id 2 give their selected value strings, and id 1 gives media types. No
    // filters give null, which the load-state collector treats as zero filters.
    viewModel.appliedFilter = if (filters.isEmpty()) null else FilesFilterVo(
      filters.getValueForId(0),
      collectMediaTypes(filters),
      filters.getValueForId(2)
    )
    refreshAdapter()
    // The scroll to the top is posted 200 ms later; scrollToTop skips it if the snapshot is empty.
    binding.recyclerView.postDelayed({ scrollToTop() }, 200)
  }

  /**
   * Each selected value of filter id 1 is a comma-separated list of integers. For example, values
   * "1,2" and "3" give three media types, and a non-numeric part throws from toInt.
   */
  private fun collectMediaTypes(filters: List<Filter>): List<MediaType> = let {
    filters.filter { it.id == 1 }
      .flatMap { it.selectedValues }
      .flatMap { filterValue ->
        filterValue.value.split(",").map { MediaType.from(it.toInt()) }
      }
  }

  /**
   * For subclasses: the view model's fetch with the schedulers from applySchedulers.
   */
  protected fun getWelbeTraDetails(welbeTraVo: WelbeTraVo): Completable =
    viewModel.fetchWelbeTra(welbeTraVo).applySchedulers()

  /**
   * Returns the selected value strings of every filter with this id, in order, or an empty list
   * when none match.
   */
  private fun List<Filter>.getValueForId(id: Int) = let {
    filter { it.id == id }.collectFilterValues()
  }

  private fun List<Filter>.collectFilterValues() = let {
    flatMap { it.selectedValues }.map { it.value }
  }

  /**
   * Emits the selection size on each selection change; the !! requires setupRecyclerView to have
   * run.
   */
  private fun selectionCountStream(): Observable<Int> =
    selectionTracker?.selectionChanges()?.map { selected -> selected.size }!!

  private fun setSelectionCount(count: Int) {
    binding.dvFiles.setSelectionCount(count)
  }

  /**
   * With an empty adapter, selection does not start. Otherwise it reserves 60 dp at the bottom for
   * the bar, enters selection mode and redraws the rows. It then feeds selection sizes to the bar
   * until resetDownload clears downloadEventDisposable.
   */
  private fun observeSelectionCount() {
    if (pagedAdapter.itemCount <= 0) return
    val params = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, 0, 0, requireContext().dpToPxInt(60))
    binding.recyclerView.layoutParams = params
    selectionTracker?.startSelection()
    pagedAdapter.notifyDataSetChanged()
    selectionCountStream()
      .subscribe(
        { selectionCount: Int ->
          setSelectionCount(selectionCount)
        },
        ::handleThrowable
      ).addTo(downloadEventDisposable)
  }

  companion object
}
