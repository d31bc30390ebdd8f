/*
 * A hub detail screen that lists assets page by page, lets the user search, filter and sort them,
 * opens an asset on tap, and acts on many assets at once through a selection bar. Rows flow from
 * the view model's paging LiveData into assetAdapter. A load-state listener then sets the header,
 * the count text, the filter FAB and the multi-select button from the number of loaded rows. The
 * selection lives in two places, multiItemSelector and the view model's searchResults, which
 * restoreSelection and showSelectionView keep in step. homeViewModel is scoped to the parent
 * fragment and shares search mode and the app bar offset with it. setupAssetList must run before
 * the listeners, because it creates the adapter, the selector and the lateinit presenter that they
 * use.
 */
package com.caltavik.android.modules.asset.quaranex

import app.search.AssetSearchAdapter
import app.search.FileSearchErrorAdapter
import analytics.QuaraNexEvents
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error.state.OfflineHubError
import app.error.state.QuaraNexSaveOfflineFailedState
import app.error.state.AssetSaveOfflineFailed
import app.error.state.ErrorMessage
import app.error.state.NoAssetFoundForSaveState
import app.error.state.NoInternetRetry
import app.bottomsheet.BottomSheetMenuFragment
import app.recycler2.ItemClickEvent
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.android.modules.asset.quaranex.QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory
import com.caltavik.android.modules.asset.quaranex.multipleAssetSelection.SelectionAction
import com.caltavik.android.vos.search.AssetSearchVO
import com.caltavik.android.widgets.bottomsheet.Menu
import com.caltavik.android.widgets.popup.ActionPopup
import com.caltavik.equip.R
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer
import com.caltavik.felix.beans.enums.MediaType
import app.asset.binding.QuaraNexDetailsFragmentBinding
import app.coaching.review4.HtmlWebViewFactory
import fragment.showErrorSnackbar
import fragment.showErrorToast
import app.util.dpToPxInt
import app.util.hideKeyboardFromView
import app.util.setVisible
import app.util.toArrayList
import app.util.toVisibilityOrGone
import filter.FilterBottomSheetFragment
import app.ui2.BaseBindingFragment
import app.viewmodel.AssetNavigator
import app.viewmodel.HubHeaderUiState
import app.viewmodel.QuaraNexDetailUIState
import app.viewmodel.HubViewMode
import app.viewmodel.isFilterTypeApplied
import app.viewmodel.withMargins
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.asset.AssetMenuAction
import app.quaranex.AssetLite
import app.util2.NetworkStatus
import app.reviewer.di.subscribeOnIo
import app.reviewer.di.observeOnMain
import app.reviewer.di.observeOnMainThread
import app.reviewer.di.throttleClick
import app.recycler.ItemizedPagedRecyclerAdapter
import app.recycler.AdapterBuilder
import share.AssetSelectionEventSource
import share.ShareOption
import share.ShareOptionItem
import selector.MultiItemSelector
import app.search.source.SearchSource
import ui.state2.UiState
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import androidx.appcompat.R as AppCompatR
import com.caltavik.content.R as ContentR
import com.caltavik.core.ui.R as CoreR

/**
 * The fragment gets its view model factory, navigator and asset helper through the constructor, so
 * it has to be built by a fragment factory that supplies them rather than by the no-argument
 * constructor.
 */
class QuaraNexDetailsFragment(
        private val viewModelFactory: QuaraNexHomeFragmentViewModelFactory,
        private val navigator: AssetNavigator,
        private val assetHelper: AssetHelper
): BaseBindingFragment<QuaraNexDetailsFragmentBinding, QuaraNexHomeFragmentViewModel>(R.layout.asset_hub_details_fragment) {

    /**
     * The view model is scoped to this fragment, and the fragment's arguments become the defaults
     * of the SavedStateHandle passed to viewModelFactory.create.
     */
    override val viewModel: QuaraNexHomeFragmentViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            /**
             * The requested modelClass is ignored and the factory's result is cast to T, which
             * works only because the delegate asks for QuaraNexHomeFragmentViewModel.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                viewModelFactory.create(handle) as T
        }
    }

    // Shared with the parent hub screen
    private val homeViewModel: QuaraNexHomeFragmentViewModel by viewModels(ownerProducer = { requireParentFragment() }) {
        // The instance is stored in the parent fragment's ViewModelStore, so this factory runs
        // only when the parent holds no instance yet; otherwise the existing one is returned.
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                viewModelFactory.create(handle) as T
        }
    }

    /**
     * Holds only the subscriptions that live while multi-select is on: the selection count and the
     * selection bar events. disableMultipleSelection clears it, while the listeners for the whole
     * view go into compositeDisposable.
     */
    private val disposables3: CompositeDisposable = CompositeDisposable()

    /**
     * Created in setupAssetList and set back to null in onDestroy, so every use goes through a
     * safe call.
     */
    private var assetAdapter: ItemizedPagedRecyclerAdapter<String, AssetSearchVO>? = null

    /**
     * Wraps assetAdapter and starts with selection disabled; enableMultipleSelection and
     * disableMultipleSelection switch it.
     */
    private var multiItemSelector: MultiItemSelector<String, AssetSearchVO>? = null

    /**
     * Assigned in setupAssetList; onOptionsClick reads its click events, so reading it before
     * setupAssetList throws.
     */
    lateinit var assetItemPresenter: AssetSearchAdapter

    /**
     * At most one action popup is tracked; each show method first closes an open popup and
     * returns, so a second tap on an action toggles the popup off.
     */
    private var popupMenu: ActionPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper follows the fragment's lifecycle from creation; onDestroyView removes it as
        // an observer again.
        lifecycle.addObserver(assetHelper)
    }

    override fun onDestroy() {
        super.onDestroy()

        dismissPopup()

        // Uses the nullable binding accessor and detaches the adapter from the RecyclerView, so
        // nothing is thrown when no view exists at this point.
        bindingOrNull?.dataRecyclerView?.adapter = null

        assetAdapter = null
    }

    override fun onDestroyView() {
        lifecycle.removeObserver(assetHelper)

        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with navigator.bind in initializeListeners, so navigation events are only handled
        // between those calls.
        navigator.unbind()
    }

    override fun getTrackingPageData(): Map<String, String> {
        // Reports the view model's screen name under the redirected_from key.
        return mapOf("redirected_from" to viewModel.getScreenName())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first: the observers below submit rows to assetAdapter, and the listeners use
        // the presenter and selector that this call creates.
        setupAssetList()

        // render viewState Data
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { viewState ->
            renderViewState(viewState)
        }
        // filtersUpdated works as a one-shot event: it is reset to null after handling, and the
        // null check makes the reset itself a no-op.
        viewModel.filtersUpdated.observe(viewLifecycleOwner) {
            it?.let {
                viewModel.filtersUpdated.postValue(null)
                updateFilterBadge()
            }
        }
        // On true, the current PagingData is re-posted through an identity map, which yields a new
        // PagingData instance, so the observer below submits it again and the rows are rebound.
        viewModel.savingCancelled.observe(viewLifecycleOwner) { isScrolling ->
            if (isScrolling == true) {
                val pagingData = viewModel.searchPagingDataLive().value
                viewModel.searchPagingDataLive().postValue(pagingData?.map { asset -> asset })
            }
        }
        viewModel.searchPagingDataLive().observe(viewLifecycleOwner) { rows ->
            rows?.let {
                // Rows are submitted against the view lifecycle, and restoreSelection is scheduled
                // 2000 ms later so that the new page is in the adapter snapshot before selected
                // items are matched.
                assetAdapter?.submitData(viewLifecycleOwner.lifecycle, it)
                postDelayed({ restoreSelection() }, 2000L, TimeUnit.MILLISECONDS)
            }
        }

        viewModel.reloadActions
            .observe(viewLifecycleOwner) { shouldRefreshAdapter ->
                if (shouldRefreshAdapter) {
                    // The flag is reset to false before the actions are rebuilt, so one posted
                    // true rebuilds the selection bar actions once, from the selector's current
                    // items.
                    viewModel.reloadActions.postValue(false)
                    binding.selectionView.setActionsList(viewModel.shareOptions(selectedAssetList()))
                }
            }

        homeViewModel.appBarOffset.observe(viewLifecycleOwner) { bottomGap ->
            if (binding.bottomSpacer.layoutParams != null) {
                // The parent's app bar offset becomes the bottom margin of the spacer; nothing
                // happens while the spacer has no layout params yet.
                val newParams = (binding.bottomSpacer.layoutParams as ViewGroup.MarginLayoutParams).withMargins(0, 0, 0, bottomGap)
                binding.bottomSpacer.layoutParams = newParams
            }
        }
    }

    // Re-selects, once the new page is shown, the assets that were selected before the list was reloaded
    private fun restoreSelection() {
        // Runs only when the view model is still in multi-select mode but the selection bar is
        // hidden, as after the view was rebuilt.
        if (viewModel.isMultiSelectMode && binding.selectionView.visibility == View.GONE) {
            startMultiSelect()
            val restoredAssets = ArrayList<AssetSearchVO>()
            // Each previously selected asset is matched by itemId against the adapter snapshot,
            // and assets not yet loaded are dropped; for example, 3 kept assets of which 2 are
            // loaded leave searchResults with those 2, selected again.
            viewModel.searchResults()?.forEach { selectedAsset ->
                val match = assetAdapter?.snapshot()?.items?.firstOrNull { item ->
                    selectedAsset.itemId == item.itemId
                }
                if (match != null) {
                    restoredAssets.add(match)
                }
            }
            // When nothing matches, searchResults keeps its old contents and no item is selected.
            if (restoredAssets.isNotEmpty()) {
                viewModel.setSearchResults(restoredAssets)
                @Suppress("UNCHECKED_CAST")
                (multiItemSelector as MultiItemSelector<String, AssetSearchVO>).selectItems(restoredAssets)
            }
        }
    }

    override fun handleError(error: ErrorMessage) {
        viewModel.hideLoading()

        // With no rows shown, the count and the search bar are hidden, so only the error remains
        // visible.
        if ((binding.dataRecyclerView.adapter?.itemCount ?: 0) <= 0) {
            binding.assetsCount.visibility = View.GONE
            binding.searchViewLayout.root.visibility = View.GONE
        }
        // Failures to save offline and the no-internet retry are shown as toasts; every other
        // error is shown as a snackbar.
        when (error) {
            is AssetSaveOfflineFailed,
            is QuaraNexSaveOfflineFailedState,
            is NoAssetFoundForSaveState,
            is NoInternetRetry -> {
                showErrorToast(error)
            }
            else -> {
                showErrorSnackbar(error)
            }
        }
    }

    override fun renderViewState(viewState: UiState) {
        super.renderViewState(viewState)
        // The base rendering runs first, then the error view's link is shown or hidden for this
        // state.
        renderErrorView(viewState)
    }

    override fun initializeListeners() {
        super.initializeListeners()
        val header = viewModel.hubHeaderState().value
        // Re-posting the current filter state makes its observers run again while the header is
        // not shown.
        if (header != null && !header.showHeader) {
            val filterState = viewModel.quaraNexDetailStateLive().value
            viewModel.quaraNexDetailStateLive().postValue(filterState)
        }
        // onOptionsClick reads assetItemPresenter, which setupAssetList has already set by this
        // point.
        setupSearchView()
        onOptionsClick()
        onAssetItemClick()
        onFilterFabClick()
        onMultiSelectClick()

        // Clearing the query with submit set to true also fires onQueryTextChange with an empty
        // string, which resets the view model's query before search mode is turned off in both
        // view models.
        binding.closeSearchIv.clicks().subscribe {
            binding.closeSearchIv.visibility = View.GONE
            binding.searchViewLayout.searchView.clearFocus()
            binding.searchViewLayout.searchView.setQuery("", true)
            homeViewModel.searchModeState.postValue(false)
            viewModel.searchModeState.postValue(false)
            updateFilterBadge()
        }

        // The error view's retry button reloads the hub data; taps are throttled, and stream
        // errors are only printed.
        binding.errorView.baseErrorViewRetry.clicks()
            .throttleClick()
            .subscribe({
                viewModel.loadHubData()
            }, {
                it.printStackTrace()
            })
            .addTo(compositeDisposable)

        // Navigation events are handled from here until onStop unbinds the navigator.
        navigator.bind(this, viewModel.navigationEvents)
    }

    private fun onFilterFabClick() {
        binding.fabFilter.clicks()
            .throttleClick()
            .subscribe {
                showFilterSheet()
            }
            .addTo(compositeDisposable)
    }

    private fun onMultiSelectClick() {
        binding.multiSelectButton.clicks()
            .throttleClick()
            .subscribe {
                startMultiSelect()
            }
            .addTo(compositeDisposable)
    }

    /**
     * Anchors a popup explaining that nothing is selected to the action at this position; it
     * returns silently when the bar has no view for that position.
     */
    private fun showNoSelectionPopup(position: Int) {
        if (popupMenu?.isShowing() == true) {
            dismissPopup()
            return
        }
        val anchor = binding.selectionView.getActionItemView(position) ?: return
        popupMenu = ActionPopup(anchor)
        popupMenu?.showWithAction(position, noSelectionItem())
    }

    /**
     * Asks the paging adapter to retry failed loads from a coroutine tied to the fragment; the
     * load-state footer calls this.
     */
    private fun retry() {
        lifecycleScope.launch(Dispatchers.IO) {
            assetAdapter?.retry()
        }
    }

    /**
     * Every asset passed in is tracked as a save-offline click, including those filtered out
     * below.
     */
    private fun saveAssetsOffline(assets: List<AssetSearchVO>) {
        for (asset in assets) {
            QuaraNexEvents.trackSaveOfflineClicked(
                asset.assetSearchItem.id,
                asset.assetSearchItem.mediaMeta?.type?.name ?: "",
                asset.assetSearchItem.name,
                SearchSource.InsideHubNativeSource.label
            )
        }
        val assetIds = ArrayList<String>()
        // Skip assets that are already downloaded or still downloading
        val assetsToSave = assets.filter { asset ->
            asset.downloadStatus == null ||
                (asset.downloadStatus?.isDownloaded() == false && asset.downloadStatus?.inProgress() == false)
        }
        for (asset in assetsToSave) {
            assetIds.add(asset.assetSearchItem.id)
            asset.assetSearchItem.mediaMeta?.size
        }
        // When nothing is left to save, it returns before the network check, so no error is shown.
        if (assetIds.isEmpty()) {
            return
        }
        // Online, the helper saves the ids and then calls closeSelection; offline, the no-internet
        // error goes through handleError as a toast.
        if (NetworkStatus.isConnected(requireContext())) {
            assetHelper.handleSaveAssetsOffline(this, assetIds, 0L, getViewDisposables(), viewModel, SearchSource.InsideHubNativeSource) {
                closeSelection()
            }
        } else {
            handleError(NoInternetRetry)
        }
    }

    /**
     * Sets the count label: with a VIEW filter it shows the loaded row count under a label for the
     * chosen view; otherwise it uses the header's total.
     */
    private fun updateAssetCount() {
        val filters = viewModel.quaraNexDetailStateLive().value?.filters
        val totalCount = viewModel.hubHeaderState().value?.hubDetailUiState?.assetCount ?: 0
        binding.assetsCount.setVisible(true)
        binding.searchViewLayout.root.setVisible(true)
        if (isFilterTypeApplied(filters, HubViewMode.VIEW)) {
            val itemCount = assetAdapter?.itemCount ?: 0
            // The VIEW filter is found by an id equal to HubViewMode.VIEW.ordinal, and only its
            // first selected value picks the label; unknown or missing values fall back to the
            // plain asset count.
            val selectedView = filters
                ?.firstOrNull { it.id == HubViewMode.VIEW.ordinal }
                ?.selectedValues
                ?.firstOrNull()
            binding.assetsCount.text = when (selectedView?.value) {
                "RECENTLY_MODIFIED" -> String.format(getString(R.string.hub_filter_recently_modified_with_count), itemCount)
                "BOOKMARKED_BY_ME" -> String.format(getString(R.string.hub_filter_bookmarked_by_me_with_count), itemCount)
                "SHARED_BY_ME" -> String.format(getString(R.string.hub_filter_shared_by_me_with_count), itemCount)
                else -> String.format(getString(CoreR.string.assets_with_count), itemCount)
            }
        } else {
            // With no query and a network connection the header's total is used, for example 120;
            // while searching, or offline, the loaded row count is shown, for example 7.
            if (viewModel.searchString().isNullOrEmpty() && NetworkStatus.isConnected(requireContext())) {
                binding.assetsCount.text = String.format(getString(CoreR.string.assets_with_count), totalCount)
                return
            }
            val itemCount = assetAdapter?.itemCount ?: 0
            binding.assetsCount.text = String.format(getString(CoreR.string.assets_with_count), itemCount)
        }
    }

    private fun closeSelection() {
        // Emits ClearSelectionResult into the selection bar's event stream;
        // listenToSelectionEvents reacts by emptying the selection and leaving multi-select mode,
        // as long as that subscription is active.
        binding.selectionView.getEvent().onNext(SelectionAction.ClearSelectionResult)
    }

    private fun updateFilterBadge() {
        binding.fabFilter.badgeCount = viewModel.filterList()
    }

    private fun setupSearchView() {
        val searchView = binding.searchViewLayout.searchView
        searchView.queryHint = getString(R.string.asset_search_hint)
        // Removes the start margin of the SearchView's inner edit frame; if its layout params are
        // not LinearLayout params, the as? cast gives null and nothing changes.
        val params = searchView.findViewById<LinearLayout>(AppCompatR.id.search_edit_frame)
            .layoutParams as? LinearLayout.LayoutParams
        if (params != null) {
            params.marginStart = 0
            params.leftMargin = 0
        }
        // Gaining focus always enters search mode in both view models and shows the close icon;
        // losing focus re-posts search mode only when a query is present and never turns it off.
        binding.searchViewLayout.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (!viewModel.searchString().isNullOrEmpty()) {
                    homeViewModel.searchModeState.postValue(true)
                    viewModel.searchModeState.postValue(true)
                }
            }
            if (hasFocus) {
                homeViewModel.searchModeState.postValue(true)
                viewModel.searchModeState.postValue(true)
                binding.closeSearchIv.visibility = View.VISIBLE
            }
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting only clears focus, because onQueryTextChange already sends every edit
                // to the view model.
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.onQueryChanged(newText.orEmpty())
                return true
            }
        })
    }

    private fun updateFilterFab(itemCount: Int) {
        if (binding != null) {
            // The FAB is hidden only when there are no rows and the filters are not the defaults;
            // with default filters it stays visible even on an empty list.
            if (itemCount <= 0 && !viewModel.isFilterDefault()) {
                binding?.fabFilter?.hide()
            } else {
                binding?.fabFilter?.show()
            }
        }
    }

    private fun updateMultiSelectButton(itemCount: Int) {
        // The button is shown only with at least one row and while multi-select is off.
        binding.multiSelectButton.visibility = (itemCount > 0 && !viewModel.isMultiSelectMode).toVisibilityOrGone()
    }

    private fun dismissPopup() {
        popupMenu?.dismiss()
    }

    private fun setupAssetList() {
        // The presenter manager drives the adapter, and the selector wraps the same adapter, so
        // selection state and row binding share one list.
        val presenterManager = AdapterBuilder<String, AssetSearchVO>()
        assetAdapter = ItemizedPagedRecyclerAdapter(presenterManager)
        assetItemPresenter = AssetSearchAdapter(assetHelper, viewModel.savingCancelled)
        presenterManager.add(assetItemPresenter)
        binding.dataRecyclerView.adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT
        binding.dataRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        multiItemSelector = MultiItemSelector(assetAdapter!!)
        multiItemSelector?.disableSelection()
        presenterManager.setSelectionManager(multiItemSelector!!)
        // The adapter is attached wrapped in a load-state footer whose retry button calls retry.
        binding.dataRecyclerView.adapter = assetAdapter?.withLoadStateFooter(FileSearchErrorAdapter { retry() })
        // Only refresh states are acted on; loads that append pages do not reach these branches.
        assetAdapter?.addLoadStateListener { loadStates ->
            val refreshState = loadStates.refresh
            val itemCount = assetAdapter?.itemCount ?: 0
            if (refreshState is LoadState.NotLoading) {
                updateFilterFab(itemCount)
                updateMultiSelectButton(itemCount)
                if (!viewModel.searchString().isNullOrEmpty()) {
                    // While a query is active, the header is copied with searchResultCount set to
                    // the loaded rows and posted back.
                    val updatedHeader = viewModel.hubHeaderState().value?.hubDetailUiState?.copy(searchResultCount = itemCount)
                    viewModel.hubHeaderState().postValue(viewModel.hubHeaderState().value?.copy(hubDetailUiState = updatedHeader))
                }
                // The list counts as empty when no rows are loaded or when the header reports zero
                // assets in the hub.
                val isEmpty = itemCount == 0 || viewModel.hubHeaderState().value?.hubDetailUiState?.assetCount == 0
                viewModel.hubHeaderState().value?.showHeader
                if (isEmpty) {
                    // The header is hidden only when the list is empty and both the query and the
                    // filters are empty; a null query fails the isEmpty check, so the header stays
                    // visible.
                    if (viewModel.searchString()?.isEmpty() == true && viewModel.filterList().isEmpty()) {
                        binding.headerContainer.visibility = View.GONE
                    } else {
                        binding.headerContainer.visibility = View.VISIBLE
                    }
                } else {
                    binding.headerContainer.visibility = View.VISIBLE
                }
                viewModel.onSearchResultLoaded(isEmpty)
                viewModel.setHeaderLoading(false)
                updateAssetCount()
            } else if (refreshState is LoadState.Error && itemCount == 0) {
                binding.headerContainer.visibility = View.GONE
                viewModel.onSearchResultLoaded(true)
            }
        }
    }

    private fun enableMultipleSelection() {
        // Raises the list by 185 dp and the filter FAB by 202 dp while selecting;
        // disableMultipleSelection sets them back to 0 and 16 dp.
        binding.dataRecyclerView.layoutParams = (binding.dataRecyclerView.layoutParams as ViewGroup.MarginLayoutParams)
            .withMargins(0, 0, 0, requireContext().dpToPxInt(185))
        binding.fabFilter.layoutParams = (binding.fabFilter.layoutParams as ViewGroup.MarginLayoutParams)
            .withMargins(0, 0, 0, requireContext().dpToPxInt(202))
        multiItemSelector?.enableSelection()
        // Rebinds every row after selection is enabled, so the rows pick up the selector's new
        // state.
        assetAdapter?.notifyDataSetChanged()
        selectionCountObservable()
            .subscribe({ selectionCount ->
                updateSelectionCount(selectionCount, assetAdapter?.itemCount ?: 0)
            }, {
                it.printStackTrace()
            })
            .addTo(disposables3)
    }

    private fun onShareFromHubs(type: ShareOption, position: Int) {
        // When the view model reports no selection, a no-selection popup is anchored to the tapped
        // action instead of sharing.
        if (viewModel.isEmpty()) {
            showNoSelectionPopup(position)
            return
        }
        viewModel.shareAssets(type, viewModel.searchResults()!!)
    }

    private fun onShareAction(type: ShareOption) {
        // Returns only when the kept list exists and is empty; otherwise the kept assets are
        // shared with the chosen option.
        if (viewModel.searchResults()?.isEmpty() == true) {
            return
        }
        viewModel.shareAssets(type, viewModel.searchResults()!!)
    }

    private fun showSelectionView() {
        // Prefer the assets kept by the view model when the selector has none yet
        if (selectedAssetList().isNullOrEmpty() && !viewModel.searchResults().isNullOrEmpty()) {
            // Pushing the list into selectionSubject makes the count subscription update the bar
            // straight away.
            multiItemSelector?.selectionSubject?.onNext(viewModel.searchResults()!!.toList())
            binding.selectionView.setActionsList(viewModel.shareOptions(viewModel.searchResults()))
        } else {
            multiItemSelector?.selectionSubject?.onNext(multiItemSelector?.getSelectedItems()!!.toList())
            binding.selectionView.setActionsList(viewModel.shareOptions(selectedAssetList()))
        }
        binding.multiSelectButton.visibility = View.GONE
        binding.selectionView.visibility = View.VISIBLE
        // Subscribes to the bar's events each time the bar is shown; disableMultipleSelection ends
        // that subscription by clearing disposables3.
        listenToSelectionEvents(binding.selectionView)
    }

    private fun startMultiSelect() {
        // Does nothing on an empty list; the mode flag is set only after the selector and the bar
        // are ready.
        if ((assetAdapter?.itemCount ?: 0) > 0) {
            enableMultipleSelection()
            showSelectionView()
            viewModel.isMultiSelectMode = true
        }
    }

    private fun showAssetOptions(asset: AssetSearchVO) {
        // A sheet already shown under the options_popup tag blocks a second one, so rapid taps
        // open only one menu.
        val existing = childFragmentManager.findFragmentByTag("options_popup")
        if ((existing as? BottomSheetMenuFragment) != null) {
            return
        }
        val menuFragment = BottomSheetMenuFragment()
        // The sheet gets this asset's menu list from the view model and a title formatted from the
        // options label and the asset name.
        menuFragment.arguments = bundleOf(
            "com.caltavik:ARGS:BottomSheetMenuFragment:MENU_LIST" to viewModel.assetMenus(asset),
            "com.caltavik:ARGS:BottomSheetMenuFragment:TITLE" to String.format(
                getString(CoreR.string.hyphen_two_strings),
                getString(R.string.options),
                asset.assetSearchItem.name
            )
        )
        val disposable = CompositeDisposable()
        menuFragment.showForResult(childFragmentManager, "options_popup")
            .observeOnMainThread()
            .subscribe({ selection ->
                val menu = selection.first
                onMenuItemSelected(menu, asset)
                menuFragment.dismiss()
                disposable.dispose()
            }, {
                it.printStackTrace()
            })
            .addTo(disposable)
    }

    private fun selectedAssetList(): List<AssetSearchVO>? {
        // Returns a new list of the selector's items, or null when there is no selector.
        return multiItemSelector?.getSelectedItems()?.map { it }
    }

    /**
     * The first tap shows why Save offline is disabled, using the item's own text, and a second
     * tap closes the popup; with nothing selected, the no-selection popup is shown instead.
     */
    private fun showDisabledSaveOfflinePopup(item: ShareOptionItem, position: Int) {
        if (popupMenu?.isShowing() == true) {
            dismissPopup()
            return
        }
        if (viewModel.isEmpty()) {
            showNoSelectionPopup(position)
            return
        }
        val anchor = binding.selectionView.getActionItemView(position) ?: return
        popupMenu = ActionPopup(anchor)
        popupMenu?.showWithAction(position, item)
    }

    private fun selectionCountObservable(): Observable<Int> {
        // Emits the size of each selection list; it needs multiItemSelector to exist, otherwise
        // the !! throws.
        return multiItemSelector?.selectionSubject?.map { it.size }!!
    }

    /**
     * Works like showDisabledSaveOfflinePopup, but for the share actions.
     */
    private fun showDisabledSharePopup(item: ShareOptionItem, position: Int) {
        if (popupMenu?.isShowing() == true) {
            dismissPopup()
            return
        }
        if (viewModel.isEmpty()) {
            showNoSelectionPopup(position)
            return
        }
        val anchor = binding.selectionView.getActionItemView(position) ?: return
        popupMenu = ActionPopup(anchor)
        popupMenu?.showWithAction(position, item)
    }

    private fun showFilterSheet() {
        val filterSheet = FilterBottomSheetFragment()
        val filters = viewModel.viewFilters()
        // The sheet is opened with the view's filter list, the currently applied filters and a
        // title; the two boolean flags are passed as false.
        filterSheet.arguments = bundleOf(
            Pair("com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER", false),
            Pair("com.caltavik:ARGS:FilterBottomSheetFragment:FILTER_LIST", filters),
            Pair("com.caltavik:ARGS:FilterBottomSheetFragment:TITLE", getString(CoreR.string.filter_sort_title)),
            Pair("com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER", viewModel.filterList()),
            Pair("viaGlobalSearch", false)
        )
        var disposable: Disposable? = null
        disposable = filterSheet.showForResult(childFragmentManager, filterSheet.tag)
            .subscribe { appliedFilters ->
                val updatedFilters = appliedFilters.toArrayList()
                // The sort entry is found by an id equal to HubViewMode.SORT.ordinal.
                val sortFilter = appliedFilters.firstOrNull { it.id == HubViewMode.SORT.ordinal }
                // Keep the default sort when no sort was chosen outside of search
                if ((viewModel.searchModeState.value == null || viewModel.searchModeState.value == false) &&
                    sortFilter == null && viewModel.sortFilter() != null && appliedFilters.isNotEmpty()
                ) {
                    updatedFilters.add(viewModel.sortFilter()!!)
                }
                viewModel.setAppliedFilters(updatedFilters)
                updateAssetCount()
                updateFilterBadge()
                filterSheet.dismissSheet()
                // The subscription disposes itself after the first result, so each opening of the
                // sheet applies filters once.
                disposable?.dispose()
            }
    }

    private fun onMenuItemSelected(menu: Menu, asset: AssetSearchVO) {
        val assetSearchItem = asset.assetSearchItem
        // Resets the cancel-saving signal before any action, so a later cancel posts a fresh true.
        viewModel.savingCancelled.postValue(false)
        // Menu ids are compared with AssetMenuAction ordinals, and an id that matches no branch
        // does nothing.
        when (menu.id) {
            AssetMenuAction.RETRY_SAVING.ordinal, AssetMenuAction.SAVE_OFFLINE.ordinal -> {
                // Both actions go through saveAssetsOffline with one asset, so they get the same
                // tracking, status filter and network check.
                saveAssetsOffline(listOf(asset))
            }
            AssetMenuAction.DOWNLOAD_TO_DEVICE.ordinal -> {
                QuaraNexEvents.trackDownloadClicked(
                    assetSearchItem.id,
                    assetSearchItem.mediaMeta?.type?.name ?: "",
                    assetSearchItem.name,
                    SearchSource.InsideHubNativeSource.label
                )
                // An empty string is passed when the asset has no download URL.
                assetHelper.handleDownloadToDevice(
                    this,
                    assetSearchItem.id,
                    assetSearchItem.name,
                    assetSearchItem.mediaMeta?.id,
                    assetSearchItem.mediaMeta?.size,
                    asset.savedForOffline,
                    assetSearchItem.mediaMeta?.downloadUrl ?: "",
                    getViewDisposables(),
                    viewModel.errorRelay,
                    AssetActionReferer.SEARCH,
                    lifecycleScope
                )
            }
            AssetMenuAction.CANCEL_SAVING.ordinal -> {
                // The media type falls back to MediaType.NONE, and loadData is a no-op, so the
                // list is not reloaded from here.
                assetHelper.showCancelSavingPopup(
                    this,
                    assetSearchItem.id,
                    assetSearchItem.name,
                    assetSearchItem.mediaMeta?.id,
                    assetSearchItem.mediaMeta?.type ?: MediaType.NONE,
                    assetLocation = SearchSource.InsideHubNativeSource,
                    status = asset.downloadStatus,
                    viewDisposable = getViewDisposables(),
                    loadData = {}
                )
            }
            AssetMenuAction.DESCRIPTION.ordinal -> {
                showDescription(assetSearchItem)
            }
            AssetMenuAction.ADD_BOOKMARK.ordinal, AssetMenuAction.REMOVE_BOOKMARK.ordinal -> {
                viewModel.toggleBookmark(assetSearchItem)
            }
            AssetMenuAction.REMOVE_SAVED_ASSET.ordinal -> {
                // Only the id, name and media type are carried over into the AssetLite handed to
                // the remove popup.
                val assetLite = AssetLite(assetSearchItem.id, assetSearchItem.name, assetSearchItem.mediaMeta?.type)
                assetHelper.showRemoveSavedPopup(
                    this,
                    listOf(assetLite),
                    assetLocation = SearchSource.InsideHubNativeSource,
                    viewDisposable = getViewDisposables(),
                    loadData = {}
                )
            }
            AssetMenuAction.SHARE_VIA_LINK.ordinal -> {
                viewModel.shareAssets(ShareOption.SHARE_VIA_LINK, listOf(asset))
            }
            AssetMenuAction.SHARE_VIA_EMAIL.ordinal -> {
                viewModel.shareAssets(ShareOption.SHARE_VIA_EMAIL, listOf(asset))
            }
        }
    }

    private fun listenToSelectionEvents(eventSource: AssetSelectionEventSource) {
        // The network is checked for each event: offline, only closing the selection works and
        // every other action sends NoInternetRetry to the error relay.
        disposables3.add(
            eventSource.getEvent().observeOnMain().subscribe { event ->
                if (!NetworkStatus.isConnected(requireContext())) {
                    // Offline only closing the selection is allowed
                    if (event == SelectionAction.ClearSelectionResult) {
                        viewModel.setSearchResults(ArrayList())
                        dismissPopup()
                        disableMultipleSelection()
                    } else {
                        viewModel.errorRelay.accept(NoInternetRetry)
                    }
                } else if (event == SelectionAction.ClearSelectionResult) {
                    viewModel.setSearchResults(ArrayList())
                    dismissPopup()
                    disableMultipleSelection()
                } else if (event is SelectionAction.ShareViaLinkAction) {
                    if (!event.actionVo.enabled) {
                        showDisabledSharePopup(event.actionVo, event.position)
                    } else {
                        onShareAction(event.actionVo.type)
                    }
                } else if (event is SelectionAction.ShareViaEmailAction) {
                    if (!event.actionVo.enabled) {
                        showDisabledSharePopup(event.actionVo, event.position)
                    } else {
                        onShareAction(event.actionVo.type)
                    }
                } else if (event is SelectionAction.ShareFromHubsAction) {
                    onShareFromHubs(event.actionVo.type, event.position)
                } else if (event is SelectionAction.SaveOfflineAction) {
                    if (!event.actionVo.enabled) {
                        showDisabledSaveOfflinePopup(event.actionVo, event.position)
                    } else {
                        // Saving uses the view model's selectable assets, not the selector's list,
                        // and does nothing when that is null.
                        val assets = viewModel.selectableAssets()
                        if (assets != null) {
                            saveAssetsOffline(assets)
                        }
                    }
                } else if (event == SelectionAction.DeselectResult) {
                    dismissPopup()
                    clearSelection()
                    viewModel.reloadActions.postValue(true)
                } else {
                    dismissPopup()
                }
            }
        )
    }

    private fun renderErrorView(viewState: UiState) {
        val currentBinding = binding
        // The link is shown only for OfflineHubError, and its click listener is set only
        // when linkAction exists.
        if (viewState is UiState.Error && viewState.baseError is OfflineHubError) {
            currentBinding.errorView.baseErrorViewGoToDashboard.visibility = View.VISIBLE
            currentBinding.errorView.baseErrorViewText.setText((viewState.baseError as OfflineHubError).messageRes)
            currentBinding.errorView.baseErrorViewGoToDashboard.setText((viewState.baseError as OfflineHubError).secondaryMessageRes)
            val baseError = viewState.baseError as OfflineHubError
            if (baseError.action2 != null) {
                currentBinding.errorView.baseErrorViewGoToDashboard.setOnClickListener {
                    baseError.action2?.run()
                }
            }
            return
        }
        // For every state other than OfflineHubError the secondary link is hidden.
        currentBinding.errorView.baseErrorViewGoToDashboard.visibility = View.GONE
    }

    private fun clearSelection() {
        // Empties both the view model's list and the selector and rebinds the rows, without
        // leaving selection mode.
        viewModel.setSearchResults(ArrayList())
        multiItemSelector?.clearSelection()
        assetAdapter?.notifyDataSetChanged()
    }

    private fun disableMultipleSelection() {
        // The flag is cleared first so that updateMultiSelectButton can show the button again when
        // rows exist.
        viewModel.isMultiSelectMode = false
        updateMultiSelectButton(assetAdapter?.itemCount ?: 0)
        binding.selectionView.visibility = View.GONE
        // Ends the count and event subscriptions of this selection session; the next
        // showSelectionView subscribes again.
        disposables3.clear()
        binding.dataRecyclerView.layoutParams = (binding.dataRecyclerView.layoutParams as ViewGroup.MarginLayoutParams)
            .withMargins(0, 0, 0, 0)
        binding.fabFilter.layoutParams = (binding.fabFilter.layoutParams as ViewGroup.MarginLayoutParams)
            .withMargins(0, 0, 0, requireContext().dpToPxInt(16))
        multiItemSelector?.disableSelection()
        assetAdapter?.notifyDataSetChanged()
    }

    private fun updateSelectionCount(selectedCount: Int, totalCount: Int) {
        binding.selectionView.updateSelection(selectedCount, totalCount)
    }

    /**
     * Builds the item shown when an action is tapped with nothing selected, with type
     * ShareOption.NO_SELECTION and the no-selection title and subtitle strings.
     */
    private fun noSelectionItem(): ShareOptionItem {
        val type = ShareOption.NO_SELECTION
        val id = type.id
        val title = getString(R.string.disabled_asset_no_selection_title)
        val subtitle = getString(R.string.disabled_asset_no_selection_subtitle)
        return ShareOptionItem(id, 0, "", type, false, title, subtitle)
    }

    private fun onAssetItemClick() {
        // Taps and long taps share one pipeline: each event closes any popup and is dropped when
        // its position has no item.
        binding.dataRecyclerView.getItemClickObserver()
            .mergeWith(binding.dataRecyclerView.getItemLongClickObserver())
            .subscribeOnIo()
            .filter { clickEvent ->
                dismissPopup()
                assetAdapter?.getItem(clickEvent.position) != null
            }
            .filter { clickEvent ->
                if (clickEvent is ItemClickEvent.ItemLongClicked && multiItemSelector?.isSelectionEnabled() != true) {
                    startMultiSelect()
                }
                true
            }
            .filter { clickEvent ->
                // Clicks consumed by the selector toggle selection instead of opening the asset
                val handled = multiItemSelector?.handleClick(clickEvent) ?: false
                // While selection is on, an event the selector did not handle is dropped, so no
                // tap in selection mode opens an asset.
                if (!handled && multiItemSelector?.isSelectionEnabled() == true) {
                    return@filter handled
                }
                if (handled) {
                    // A handled tap changed the selection, so the bar's actions are rebuilt.
                    viewModel.reloadActions.postValue(true)
                }
                !handled
            }
            .map { clickEvent ->
                assetAdapter?.getItem(clickEvent.position)
            }
            .doOnNext {
                // The fragment may already be detached when this runs, so the keyboard is hidden
                // only while context and view both exist.
                if (context != null && view != null) {
                    requireContext().hideKeyboardFromView(requireView())
                }
            }
            .observeOnMain()
            .subscribe({ asset ->
                if (asset != null) {
                    // The tapped asset is passed to the view model, which decides what opening it
                    // means.
                    viewModel.onAssetClick(asset.assetSearchItem)
                }
            }, {
                it.printStackTrace()
            })
            .addTo(compositeDisposable)
    }

    private fun showDescription(asset: AssetSearch.Asset) {
        // The web view gets the empty string resource for its first two text arguments, the
        // descriptions title and the asset's HTML description, or an empty string when it has
        // none.
        val empty = CoreR.string.empty
        HtmlWebViewFactory.createWebView(
            requireContext(),
            empty,
            empty,
            ContentR.string.descriptions,
            false,
            description = asset.description ?: ""
        ).show(childFragmentManager, "description")
    }

    private fun onOptionsClick() {
        // The presenter emits pairs, and only those whose second element is an AssetSearchVO open
        // the options sheet.
        assetItemPresenter.getClickEvents()
            .throttleClick()
            .observeOnMainThread()
            .filter { it.second is AssetSearchVO }
            ?.subscribe({ selection ->
                val asset = selection.second as AssetSearchVO
                showAssetOptions(asset)
            }, {
                it.printStackTrace()
            })
            ?.addTo(compositeDisposable)
    }

    companion object {

        @JvmStatic
        fun setAssetCount(textView: AppCompatTextView, count: Int) {
            // Writes the count as plain decimal text.
            textView.text = count.toString()
        }

        @JvmStatic
        fun setProgress(progressBar: ProgressBar, header: QuaraNexDetailUIState?) {
            if (header != null) {
                // Float division gives the saved percentage, for example 3 of 12 gives 25; 0 of 0
                // gives NaN and leaves the bar unchanged, while saved assets over a total of 0
                // give Infinity, which roundToInt turns into Int.MAX_VALUE.
                val progress = header.offlineSavedAssetCount.toFloat() / header.totalSaveAssetCount * 100
                if (!progress.isNaN()) {
                    progressBar.progress = progress.roundToInt()
                }
            }
        }
    }
}
