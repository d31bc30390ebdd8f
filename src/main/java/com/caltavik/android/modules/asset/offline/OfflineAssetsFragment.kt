/*
 * Shows a searchable, paged list of assets saved for offline use and turns row taps and per-row
 * option menus into view-model and helper calls. The view model supplies paging data, an empty
 * flag and a total count; the fragment feeds them into a paged adapter with two row presenters and
 * reports the loaded item count back through onCountChanged. Row clicks open the asset, while the
 * three-dots button opens a bottom-sheet menu whose choice is dispatched by handleOptionAction to
 * bookmark, save, cancel, download, share or description actions. Search text reaches the view
 * model only when submitted, or when the field is cleared.
 */
package com.caltavik.android.modules.asset.offline

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.asset.AssetMenuAction
import app.asset.binding.OfflineAssetsBaseBinding
import app.quaranex.AssetLite
import app.binding.progress.OfflineAssetsDisabledItemPresenter
import app.binding.progress.OfflineAssetsEnabledItemPresenter
import app.binding.progress.OfflineAssetItem
import app.binding.progress.OfflineAssetsNavigation
import app.bottomsheet.BottomSheetMenuFragment
import app.coaching.review4.HtmlWebViewFactory
import app.error.state.AssetSaveOfflineFailed
import app.error.state.AssetUnsaveOfflineFailedState
import app.error.state.AssetUpdateBookmarkError
import app.error.state.AssetUpdateRatingError
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.recycler.AdapterBuilder
import app.recycler.ItemizedPagedRecyclerAdapter
import app.result.debounce
import app.reviewer.di.observeOnIo
import app.reviewer.di.subscribeMainObserveMain
import app.search.FileSearchErrorAdapter
import app.search.source.SearchSource
import app.ui2.BaseBindingFragment
import app.util.handleThrowable
import app.util.hideKeyboardFromView
import app.util.toArrayList
import app.util.toVisibilityOrGone
import app.util2.NetworkStatus
import viewmodel2.FragmentViewModelFactory
import analytics.QuaraNexEvents
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.android.widgets.bottomsheet.Menu
import com.caltavik.android.widgets.popup.OfflineAssetSearchPopup
import com.caltavik.equip.R
import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import fragment.showErrorSnackbar
import fragment.showErrorToast
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import share.ShareOption

/**
 * The factory, navigator and asset helper come in through the constructor, so the fragment must be
 * created by a fragment factory that can supply them.
 */
class OfflineAssetsFragment(
    private val viewModelFactory: OfflineAssetsFragmentViewModel.Factory,
    private val navigator: OfflineAssetsNavigation,
    private val assetHelper: AssetHelper,
) :
    BaseBindingFragment<OfflineAssetsBaseBinding, OfflineAssetsFragmentViewModel>(
        R.layout.offline_assets_fragment
    ) {
    override val viewModel: OfflineAssetsFragmentViewModel by viewModels {
        // A fragment started without arguments gets an empty bundle, so the view-model factory
        // always receives a non-null bundle.
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)

    }
    private lateinit var itemizedPagedRecyclerAdapter: ItemizedPagedRecyclerAdapter<String, OfflineAssetItem>
    private lateinit var enabledAssetPresenter: OfflineAssetsEnabledItemPresenter
    private lateinit var disabledAssetPresenter: OfflineAssetsDisabledItemPresenter
    private var searchPopup: OfflineAssetSearchPopup? = null
    /**
     * Reads the base class disposables on each access. The JvmName keeps this property's generated
     * getter from clashing with the inherited getDisposables() method.
     */
    @get:JvmName("startedDisposables") private val disposables get() = getDisposables()

    /**
     * Analytics page data carries where the user was redirected from, as reported by the view
     * model.
     */
    override fun getTrackingPageData(): Map<String, String> =
        mapOf("redirected_from" to viewModel.redirectedFrom())

    /**
     * Uses the adapter and both presenters, which are lateinit and set in setupRecyclerView, so
     * this must run after onViewCreated or the first access throws.
     */
    override fun initializeListeners() {
        super.initializeListeners()
        // The navigator is unbound again in onStop, so navigation events are only handled between
        // these two points.
        navigator.bind(this, viewModel.navigationEvents)

        onRetryClick()
        viewModel.observeNetworkChanges()?.addTo(this.compositeDisposable)
        // A clicked position can point at a page that is not loaded yet, so null items are dropped
        // before the cast. The keyboard is hidden only while the fragment is still attached and
        // has a view, and openAsset runs on the IO scheduler.
        binding.assetList.itemClickObserver
            .debounce()
            .subscribeMainObserveMain()
            .filter { itemizedPagedRecyclerAdapter.getItem(it.position) != null }
            .map { itemizedPagedRecyclerAdapter.getItem(it.position) as OfflineAssetItem }
            .doOnNext { if (context != null && view != null) requireContext().hideKeyboardFromView(requireView()) }
            .observeOnIo()
            .subscribe(viewModel::openAsset, ::handleThrowable)
            .addTo(this.compositeDisposable)
        // The three-dots button of a row opens the options sheet for that asset
        enabledAssetPresenter.getClickEvents().debounce()
            .subscribe({
                // Each click event pairs the clicked view id with the row's item, and only the
                // three-dots view reacts.
                if (it.first == R.id.threeDots) {
                    showAssetOptions(it.second as OfflineAssetItem)
                }
            }, ::handleThrowable)
            .addTo(this.compositeDisposable)
        // Greyed-out rows keep the same options menu as enabled rows.
        disabledAssetPresenter.getClickEvents().debounce()
            .subscribe({
                if (it.first == R.id.threeDots) {
                    showAssetOptions(it.second as OfflineAssetItem)
                }
            }, ::handleThrowable)
            .addTo(this.compositeDisposable)
        onCloseClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and removing in onDestroy keeps the helper observing exactly
        // this fragment's lifecycle span.
        lifecycle.addObserver(assetHelper)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(assetHelper)
    }

    /**
     * The search popup is dismissed here so it is not left showing over a stopped screen.
     */
    override fun onStop() {
        super.onStop()
        searchPopup?.dismiss()
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Paging data is bound to the view lifecycle, so a recreated view gets a fresh submission.
        viewModel.getPagingData().observe(viewLifecycleOwner) {
            it?.let { items -> itemizedPagedRecyclerAdapter.submitData(viewLifecycleOwner.lifecycle, items) }
        }
        // The search bar is hidden while the list is empty and shown again once items exist.
        // distinctUntilChanged skips repeated equal values.
        viewModel.isEmpty.distinctUntilChanged().observe(viewLifecycleOwner) { isEmpty ->
            binding.searchViewLayout.root.visibility = (!isEmpty).toVisibilityOrGone()
        }
        observeTotalAssetsCount()
        setupSearchFocusListener()
        setupSearchView()
    }

    /**
     * The base handling runs first. Network, rating, save, unsave and bookmark errors appear as a
     * snackbar, and any other error appears as a toast.
     */
    override fun handleError(errorMessage: ErrorMessage) {
        super.handleError(errorMessage)
        when (errorMessage) {
            is NoInternetRetry,
            is AssetUpdateRatingError,
            is AssetSaveOfflineFailed,
            is AssetUnsaveOfflineFailedState,
            is AssetUpdateBookmarkError -> showErrorSnackbar(this, errorMessage)
            else -> showErrorToast(errorMessage)
        }
    }


    /**
     * A missing description is shown as an empty string instead of failing.
     */
    private fun showDescription(item: OfflineAssetItem) {
        HtmlWebViewFactory.createWebView(
            requireContext(),
            com.caltavik.core.ui.R.string.empty,
            com.caltavik.core.ui.R.string.empty,
            com.caltavik.content.R.string.descriptions,
            false,
            description = item.description ?: ""
        ).show(childFragmentManager, "description")
    }

    /**
     * Tapping the close icon asks the view model to refresh the list.
     */
    private fun onCloseClick() {
        binding.closeIv.clicks().debounce()
            .subscribe({ viewModel.refresh() }, ::handleThrowable)
            .addTo(compositeDisposable)
    }

    /**
     * The empty view's action button runs whatever Action is stored in its tag. If the tag holds
     * anything else, or nothing, the click does nothing.
     */
    private fun onRetryClick() {
        binding.emptyView.baseEmptyViewActionBtn.clicks().debounce()
            .subscribe(
                // The button's tag holds the action to run on retry
                { (binding.emptyView.baseEmptyViewActionBtn.tag as? Action)?.run() },
                ::handleThrowable
            )
            .addTo(this.compositeDisposable)
    }

    /**
     * Refresh is launched on the main dispatcher because the paging adapter must be driven from
     * the UI thread.
     */
    private fun retry() {
        lifecycleScope.launch(Dispatchers.Main) { itemizedPagedRecyclerAdapter.refresh() }
    }

    /**
     * Both presenters are registered on the builder before the adapter is used, so each row can be
     * drawn by the enabled or the disabled presenter.
     */
    private fun setupRecyclerView() {
        val builder = AdapterBuilder<String, OfflineAssetItem>()
        itemizedPagedRecyclerAdapter =
            ItemizedPagedRecyclerAdapter(builder)
        enabledAssetPresenter = OfflineAssetsEnabledItemPresenter(assetHelper)
        builder.add(enabledAssetPresenter)
        disabledAssetPresenter = OfflineAssetsDisabledItemPresenter(assetHelper)
        builder.add(disabledAssetPresenter)

        binding.assetList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.assetList.adapter = itemizedPagedRecyclerAdapter
        // This second assignment replaces the first. The list ends up showing the paged adapter
        // plus a load-state footer whose retry button calls retry().
        binding.assetList.adapter = itemizedPagedRecyclerAdapter.withLoadStateFooter(
            FileSearchErrorAdapter(::retry)
        )
        // Each load-state change reports how many items the adapter holds now. For example, after
        // two pages of 20 the view model receives 40.
        itemizedPagedRecyclerAdapter.addLoadStateListener {
            val totalAssets = itemizedPagedRecyclerAdapter.itemCount
            viewModel.onCountChanged(totalAssets.toLong())
        }
        // Item animations are turned off, so rows update in place without change animations.
        binding.assetList.itemAnimator = null
    }

    /**
     * A new popup is built on every focus gain, and the field keeps only the latest one for
     * dismissal.
     */
    private fun showSearchPopup() {
        searchPopup = OfflineAssetSearchPopup(referenceView = binding.searchViewLayout.searchView)
        searchPopup?.show()
    }

    /**
     * Each distinct total count is bound to the layout and also passed to onCountChanged,
     * alongside the load-state listener's count.
     */
    private fun observeTotalAssetsCount() {
        viewModel.totalCount.distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                binding.setOfflineId(it)
                viewModel.onCountChanged(it)
            }
    }

    /**
     * The tag check stops a second sheet from opening while one is already shown, for example
     * after a quick double tap.
     */
    private fun showAssetOptions(item: OfflineAssetItem) {
        if (childFragmentManager.findFragmentByTag("options_popup") is BottomSheetMenuFragment) return
        val bottomSheetMenuFragment = BottomSheetMenuFragment()
        // Base actions are expanded by the helper according to the download status. An unknown
        // status is treated as NONE.
        val sharingDownloadActions =
            assetHelper.buildAssetMenus(buildOptionList(item), item.downloadStatus ?: MediaDownloadStatus.NONE)
                .toArrayList()
        // Share entries are added only for assets whose sharing type the helper reports as
        // external.
        if (assetHelper.isExternalSharing(item.sharingType)) {
            sharingDownloadActions.addAll(assetHelper.buildShareMenus())
        }
        bottomSheetMenuFragment.arguments = bundleOf(
            "com.caltavik:ARGS:BottomSheetMenuFragment:MENU_LIST" to sharingDownloadActions,
            "com.caltavik:ARGS:BottomSheetMenuFragment:TITLE" to getString(R.string.options)
        )
        // This local disposable holds only the menu result subscription. It is disposed on the
        // first selection, so at most one choice is handled for each sheet.
        val disposable = CompositeDisposable()
        bottomSheetMenuFragment.showForResult(childFragmentManager, "options_popup").debounce()
            .subscribe(
                {
                    it.first.let { menu ->
                        bottomSheetMenuFragment.dismiss()
                        disposable.dispose()
                        handleOptionAction(item.id, menu)
                    }
                }, ::handleThrowable
            ).addTo(disposable)
    }

    /**
     * Sets up the hint and the submit and clear behaviour of the search field.
     */
    private fun setupSearchView() {
        binding.searchViewLayout.searchView.apply {
            queryHint = getString(R.string.asset_search_hint)
            val searchEditFrame =
                findViewById<LinearLayout>(androidx.appcompat.R.id.search_edit_frame)
            (searchEditFrame.layoutParams as? LinearLayout.LayoutParams)?.apply {
                // Both start and left margins of the edit frame are zeroed so the text lines up
                // with the field's edge in either layout direction.
                marginStart = 0
                leftMargin = 0
            }

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Typing alone does not search. Clearing the field submits an empty query so the
                // full list comes back. Non-empty changes return false and wait for submit.
                override fun onQueryTextChange(newText: String?): Boolean {
                    searchPopup?.dismiss()
                    return if (newText?.isEmpty() == true) {
                        onQueryTextSubmit("")
                        true
                    } else false
                }

                // A null query is not handled. Otherwise the trimmed text goes to the search
                // subject and the total count is fetched again, so "  pdf " searches for "pdf".
                override fun onQueryTextSubmit(query: String?): Boolean {
                    clearFocus()
                    return query?.let {
                        viewModel.searchSubject().onNext(query.trim())
                        viewModel.fetchTotalOfflineAssetCount()
                        this@OfflineAssetsFragment.context?.let { context ->
                            context.hideKeyboardFromView(requireView())
                        }
                        true
                    } ?: false
                }
            })
        }
    }


    /**
     * Builds the actions that depend on the item alone, in a fixed order: description, bookmark
     * toggle, then download.
     */
    private fun buildOptionList(offlineAssetItem: OfflineAssetItem): ArrayList<AssetMenuAction> {
        val assetMenuList = arrayListOf<AssetMenuAction>()
        // A description is offered only when present and non-empty.
        offlineAssetItem.description?.let {
            if (it.isNotEmpty()) assetMenuList.add(AssetMenuAction.DESCRIPTION)
        }
        // Only one bookmark action is offered. For example, a bookmarked, downloadable item
        // without a description yields REMOVE_BOOKMARK then DOWNLOAD_TO_DEVICE.
        if (offlineAssetItem.isBookmarked) {
            assetMenuList.add(AssetMenuAction.REMOVE_BOOKMARK)
        } else {
            assetMenuList.add(AssetMenuAction.ADD_BOOKMARK)
        }
        if (offlineAssetItem.isDownloadable) {
            assetMenuList.add(AssetMenuAction.DOWNLOAD_TO_DEVICE)
        }
        return assetMenuList
    }

    private fun handleOptionAction(
        id: String,
        menu: Menu,
    ) {
        // The menu item id is used as the AssetMenuAction ordinal, so every menu must be built
        // with ordinal ids, or the lookup throws. In every branch an item that the adapter cannot
        // find by id leads to no action.
        when (AssetMenuAction.values()[menu.itemId]) {
            AssetMenuAction.ADD_BOOKMARK -> {
                itemizedPagedRecyclerAdapter.findById(id)?.let {
                    // The final argument selects adding (true) or removing (false) the bookmark.
                    viewModel.toggleBookmark(id, it.mediaType.name, it.title, true)
                }
            }
            AssetMenuAction.REMOVE_BOOKMARK -> {
                itemizedPagedRecyclerAdapter.findById(id)?.let {
                    viewModel.toggleBookmark(id, it.mediaType.name, it.title, false)
                }
            }
            // The click is tracked before the network check, so it is recorded even when the save
            // is then refused offline.
            AssetMenuAction.RETRY_SAVING -> {
                val item = itemizedPagedRecyclerAdapter.findById(id)
                item?.let {
                    QuaraNexEvents.trackSaveOfflineClicked(
                        it.id,
                        it.mediaType.name,
                        it.title,
                        SearchSource.OfflineAssetsSource.label
                    )
                }
                if (NetworkStatus.isConnected(requireContext())) {
                    item?.let {
                        // Saves just this one asset, sized by its media size, and uses no
                        // completion callback.
                        assetHelper.handleSaveAssetsOffline(
                            fragment = this,
                            assetIds = listOf(it.id),
                            size = it.mediaSize,
                            viewDisposable = disposables,
                            viewModel = viewModel,
                            assetLocation = SearchSource.OfflineAssetsSource
                        ) {}
                    }
                } else handleError(NoInternetRetry)
            }
            AssetMenuAction.REMOVE_SAVED_ASSET -> {
                // Removal requires a connection. After the popup's callback runs, the total
                // offline count is fetched again.
                if (NetworkStatus.isConnected(requireContext())) {
                    itemizedPagedRecyclerAdapter.findById(id)?.let {
                        assetHelper.showRemoveSavedPopup(
                            fragment = this,
                            assetList = listOf(
                                AssetLite(
                                    id = it.id, name = it.title,
                                    mediaType = it.mediaType
                                )
                            ),
                            assetLocation = SearchSource.OfflineAssetsSource,
                            viewDisposable = disposables
                        ) {
                            viewModel.fetchTotalOfflineAssetCount()
                        }
                    }
                } else handleError(NoInternetRetry)
            }
            // Cancelling a save skips the network check and passes the current download status to
            // the helper.
            AssetMenuAction.CANCEL_SAVING -> {
                itemizedPagedRecyclerAdapter.findById(id)
                    ?.let {
                        assetHelper.showCancelSavingPopup(
                            fragment = this,
                            assetId = it.id,
                            assetName = it.title,
                            mediaId = it.mediaId,
                            mediaType = it.mediaType,
                            assetLocation = SearchSource.OfflineAssetsSource,
                            status = it.downloadStatus,
                            viewDisposable = disposables
                        ) {
                            viewModel.fetchTotalOfflineAssetCount()
                        }
                    }
            }
            // A missing download path is passed as an empty string, and errors are routed to the
            // view model's error subject.
            AssetMenuAction.DOWNLOAD_TO_DEVICE -> {
                itemizedPagedRecyclerAdapter.findById(id)?.let { asset ->
                    QuaraNexEvents.trackDownloadClicked(
                        assetId = asset.id,
                        assetMediaType = asset.mediaType.name,
                        assetName = asset.title,
                        location = SearchSource.OfflineAssetsSource.label
                    )
                    assetHelper.handleDownloadToDevice(
                        fragment = this,
                        assetId = asset.id,
                        assetName = asset.title,
                        mediaId = asset.mediaId,
                        size = asset.mediaSize,
                        isOffline = true,
                        downloadUrl = asset.downloadUrlPath ?: "",
                        viewDisposable = disposables,
                        onError = viewModel.errorSubject,
                        referer = AssetActionReferer.HUB,
                        coroutineScope = lifecycleScope
                    )
                }
            }
            // Opens the item's description in an HTML web view dialog.
            AssetMenuAction.DESCRIPTION -> itemizedPagedRecyclerAdapter.findById(id)?.let { showDescription(it) }
            // Share actions are tracked first, then run through the view model only when online,
            // otherwise the no-internet error is shown.
            AssetMenuAction.SHARE_VIA_LINK -> {
                itemizedPagedRecyclerAdapter.findById(id)?.let {
                    QuaraNexEvents.trackShareViaLinkClicked(
                        it.id,
                        it.mediaType.name,
                        it.title,
                        SearchSource.OfflineAssetsSource.label
                    )
                    if (NetworkStatus.isConnected(requireContext())) viewModel.performAssetAction(
                        it.id,
                        ShareOption.SHARE_VIA_LINK
                    )
                    else handleError(NoInternetRetry)
                }
            }
            // Same flow as the link share, using the email share option.
            AssetMenuAction.SHARE_VIA_EMAIL -> {
                itemizedPagedRecyclerAdapter.findById(id)?.let {
                    QuaraNexEvents.trackShareViaEmailClicked(
                        it.id,
                        it.mediaType.name,
                        it.title,
                        SearchSource.OfflineAssetsSource.label
                    )
                    if (NetworkStatus.isConnected(requireContext())) viewModel.performAssetAction(
                        it.id,
                        ShareOption.SHARE_VIA_EMAIL
                    )
                    else handleError(NoInternetRetry)
                }
            }
            else -> {}
        }
    }

    /**
     * Each time the search field gains focus, a new search popup is shown under it.
     */
    private fun setupSearchFocusListener() {
        binding.searchViewLayout.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) showSearchPopup()
        }
    }
}
