/*
 * Shows one tab of search results whose page type comes from the fragment arguments, sharing a
 * LearnerSearchViewModel owned by the parent fragment. When the view is created it builds a
 * RecyclerView and paging adapter that suit the page type, then observes the top-result totals.
 * Each totals emission updates the title and binding flags and starts a paged collection that
 * replaces the previous one. subscribeToViewModel routes item clicks to navigation actions and
 * asset menu taps to assetSearchSubject, and sends empty-state and offline-message button clicks
 * to the view model, with every subscription added to getDisposables. On asset pages each new load
 * state copies the adapter's current items into the view model.
 */
package com.caltavik.android.modules.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.SearchResultsBinding
import viewevents.bindView
import app.links.AssetSearchFragment
import app.recycler.AdapterBuilder
import app.recycler.ItemProvider
import app.recycler.ItemizedPagedRecyclerAdapter
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeOnMain
import app.reviewer.di.throttleClicks
import app.search.AssetSearchAdapter
import app.search.FileSearchErrorAdapter
import app.search.ModulesSearchAdapter
import app.search.ProgramsSearchAdapter
import app.search.SearchErrorAdapter
import app.search.SearchItemErrorAdapter
import app.search.SearchPageType
import app.session.AppSessionStore
import app.util.hideKeyboardFromView
import app.util.handleThrowable
import app.util.toVisibilityOrGone
import app.util2.ResourceProvider
import app.util2.launchWithHandler
import com.harley_davidson.hdu.R
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.android.vos.search.AssetSearchVO
import com.caltavik.android.vos.search.FilesSearchVO
import com.caltavik.android.vos.search.Searchable
import com.caltavik.android.vos.search.TopResultsVo
import downloader.MTDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import io.reactivex.rxkotlin.addTo
import ui.recycler.LayoutRowAdapter
import viewmodel2.FragmentViewModelFactory

class LearnerSearchChildFragment(
    private val viewModelFactory: LearnerSearchViewModel.Factory,
    mtDownloader: MTDownloader,
    userContext: AppSessionStore,
    resourceHelper: ResourceProvider,
    private val assetHelper: AssetHelper
) : AssetSearchFragment<SearchResultsBinding>(
    R.layout.learner_search_child_layout,
    mtDownloader,
    resourceHelper,
    userContext,
    assetHelper
) {

    /**
     * Scoped to the parent fragment so sibling result tabs share one view model; the factory falls
     * back to an empty bundle when there are no arguments.
     */
    override val viewModel: LearnerSearchViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        },
        factoryProducer = {
            FragmentViewModelFactory(viewModelFactory, requireParentFragment(), arguments ?: Bundle.EMPTY)
        }
    )

    /**
     * Read and cast on every access, so the arguments must hold a SearchPageType under this key or
     * the cast throws.
     */
    private val pageType: SearchPageType
        get() = arguments?.get("com.caltavik:ARG:Detail:PAGE_TYPE") as SearchPageType

    /**
     * Set in setupRecyclerView and cleared in onDestroy; the RecyclerView holds the footer-wrapped
     * adapter, not this one.
     */
    private var pagingAdapter: ItemizedPagedRecyclerAdapter<String, Searchable>? = null
    /**
     * Only set on ASSETS pages, so the asset click wiring in subscribeToViewModel is skipped on
     * other pages.
     */
    private var assetAdapter: AssetSearchAdapter? = null
    /**
     * The coroutine currently collecting paged results, kept so the next totals emission can
     * cancel it.
     */
    private var topResultsJob: Job? = null

    override fun getTrackingPageData(): Map<String, String> = emptyMap()

    private fun attachTopResultsLiveData() {
        viewModel.getTopResults().observe(viewLifecycleOwner) { topResultsVo ->
            if (pageType == SearchPageType.ASSETS) {
                // Generic data binding variables are set by their generated ids
                binding.setVariable(3, topResultsVo.totalAssets)
                // Negative totals are sentinel states shown through the error layout
                binding.emptyViewModel.actionButton.visibility = (topResultsVo.totalAssets == -2).toVisibilityOrGone()
                // Traced: totalAssets -1 shows the title view and the loading pane, -2 shows the
                // action button and the loading pane, and any other value hides both and shows the
                // results container.
                binding.emptyViewModel.titleView.visibility = (topResultsVo.totalAssets == -1).toVisibilityOrGone()
                setLoadingVisible(topResultsVo.totalAssets == -1 || topResultsVo.totalAssets == -2)
            }

            binding.resultsTitle.text = getResultsTitle(topResultsVo)
            binding.setTopResults(topResultsVo)
            binding.setShowEmptyState(viewModel.isOffline())
            // Whether there are results is decided by the view model for this page type.
            binding.setVariable(32, viewModel.hasResults(topResultsVo, pageType))
            binding.setVariable(58, pageType)
            launchWithHandler(viewLifecycleOwner.lifecycleScope, Dispatchers.Main, {
                // Each topResults emission starts a paginated collection that feeds the adapter
                // and replaces the previous one.
                val previousJob = topResultsJob
                // The new coroutine records its own Job before cancelling the old one, so
                // topResultsJob always points at the latest collector.
                topResultsJob = coroutineContext[Job]
                previousJob?.cancel()
                // Runs until the next emission cancels it or the view lifecycle scope ends.
                viewModel.searchPaginated(topResultsVo, pageType).collect {
                    pagingAdapter?.submitData(it)
                }
            }, ::handleThrowable)
        }
    }

    /**
     * Picks the total that matches the page type; for example MODULES with totalModules 7 formats
     * modules_with_count with 7, and unknown types get the empty string resource.
     */
    private fun getResultsTitle(topResultsVo: TopResultsVo): String {
        return when (pageType) {
            SearchPageType.SERIES -> getString(R.string.series_with_count, topResultsVo.totalSeries)
            SearchPageType.MODULES -> getString(R.string.modules_with_count, topResultsVo.totalModules)
            SearchPageType.FILES -> getString(R.string.files_with_count, topResultsVo.totalFiles)
            SearchPageType.ASSETS -> getString(R.string.assets_with_count, topResultsVo.totalAssets)
            else -> getString(R.string.empty)
        }
    }

    /**
     * SERIES and MODULES lay out in two columns and other types in one; every branch wraps the
     * paging adapter with a load-state footer whose retry calls retry(), using a different error
     * adapter per type.
     */
    private fun setupRecyclerView() {
        val adapterBuilder = AdapterBuilder<String, Searchable>()
        when (pageType) {
            SearchPageType.SERIES -> {
                binding.resultsList.layoutManager = GridLayoutManager(requireContext(), 2)
                adapterBuilder.add(ProgramsSearchAdapter())
                pagingAdapter = ItemizedPagedRecyclerAdapter(adapterBuilder)
                binding.resultsList.adapter = pagingAdapter!!.withLoadStateFooter(
                    SearchItemErrorAdapter(this::retry)
                )
            }
            SearchPageType.MODULES -> {
                binding.resultsList.layoutManager = GridLayoutManager(requireContext(), 2)
                adapterBuilder.add(ModulesSearchAdapter())
                pagingAdapter = ItemizedPagedRecyclerAdapter(adapterBuilder)
                binding.resultsList.adapter = pagingAdapter!!.withLoadStateFooter(
                    SearchErrorAdapter(this::retry)
                )
            }
            SearchPageType.ASSETS -> {
                binding.resultsList.layoutManager = GridLayoutManager(requireContext(), 1)
                // Kept in a field so its click events can be subscribed to; this only happens if
                // setupRecyclerView has run before subscribeToViewModel.
                assetAdapter = AssetSearchAdapter(assetHelper)
                adapterBuilder.add(assetAdapter!!)
                pagingAdapter = ItemizedPagedRecyclerAdapter(adapterBuilder)
                binding.resultsList.adapter = pagingAdapter!!.withLoadStateFooter(
                    FileSearchErrorAdapter(this::retry)
                )
            }
            else -> {
                // Any type other than SERIES, MODULES or ASSETS renders FilesSearchVO rows from a
                // plain layout.
                binding.resultsList.layoutManager = GridLayoutManager(requireContext(), 1)
                adapterBuilder.add(
                    LayoutRowAdapter(
                        R.layout.learning_object_search_item,
                        FilesSearchVO::class
                    )
                )
                pagingAdapter = ItemizedPagedRecyclerAdapter(adapterBuilder)
                binding.resultsList.adapter = pagingAdapter!!.withLoadStateFooter(
                    FileSearchErrorAdapter(this::retry)
                )
            }
        }
    }
    private fun isAssetsPage(): Boolean {
        return pageType == SearchPageType.ASSETS
    }

    /**
     * Asks Paging to reload from scratch, launched on Main in the fragment's lifecycle scope.
     */
    private fun retry() {
        lifecycleScope.launch(Dispatchers.Main) {
            pagingAdapter?.refresh()
        }
    }

    /**
     * Exactly one of the empty view's scroll view and the results container is visible.
     */
    private fun setLoadingVisible(visible: Boolean) {
        binding.emptyViewModel.scrollView.visibility = visible.toVisibilityOrGone()
        binding.resultsContainer.visibility = (!visible).toVisibilityOrGone()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        binding.resultsList.itemClickObserver
            .filter {
                // Only clicks whose adapter is an ItemProvider with a non-null item at that
                // position pass on to the Searchable cast.
                it.adapter is ItemProvider<*, *> &&
                    (it.adapter as ItemProvider<*, *>).getItem(it.position) != null
            }
            .map {
                (it.adapter as ItemProvider<*, *>).getItem(it.position) as Searchable
            }
            .doOnNext {
                // requireContext and requireView throw when detached, so the keyboard is hidden
                // only while both exist.
                if (context != null && view != null) {
                    requireContext().hideKeyboardFromView(requireView())
                }
            }
            .subscribe(
                {
                    it?.let {
                        // The item is converted to a navigation target and sent together with the
                        // current search query.
                        val navigationTarget = viewModel.toNavigationTarget(it)
                        viewModel.getActions().accept(
                            SearchAction.NavigateToDetailsOfClickedItem(
                                navigationTarget,
                                viewModel.getSearchQuery()
                            )
                        )
                    }
                },
                ::handleThrowable
            )
            .addTo(getDisposables())

        // Asset clicks are throttled, moved to the main thread and limited to the threeDots view;
        // the payload is cast to AssetSearchVO and forwarded to assetSearchSubject.
        assetAdapter?.getClickEvents()?.throttleClicks()
            ?.observeOnMain()
            ?.filter { (viewId, _) -> viewId == R.id.threeDots }
            ?.subscribe(
                {
                    val assetSearchVO = it.second as AssetSearchVO
                    assetSearchSubject.onNext(assetSearchVO)
                },
                ::handleThrowable
            )
            ?.addTo(getDisposables())

        // This button is the one shown for the -2 total state; its clicks are observed on IO
        // before triggerClear runs.
        binding.emptyViewModel.actionButton.bindView()
            .subscribeOnMain()
            .observeOnIo()
            .throttleClicks()
            .subscribe(
                {
                    viewModel.triggerClear()
                },
                ::handleThrowable
            )
            .addTo(getDisposables())

        binding.gotItText.bindView()
            .subscribeOnMain()
            .throttleClicks()
            .subscribe(
                {
                    // Emitting false here drives the offline-message subscriber below.
                    viewModel.getOfflineMessageSubject().onNext(false)
                },
                ::handleThrowable
            )
            .addTo(getDisposables())

        // Reacts to every emission whatever its value, dismissing the offline message and hiding
        // the remote results and both message views.
        viewModel.getOfflineMessageSubject().subscribe(
            {
                viewModel.dismissOfflineMessage()
                binding.setShowRemoteResults(false)
                binding.offlineMessage.visibility = View.GONE
                binding.gotItText.visibility = View.GONE
            },
            ::handleThrowable
        ).addTo(getDisposables())

        // Initial state: remote results are shown unless the offline message is still displayed.
        binding.setShowRemoteResults(!viewModel.isOfflineMessageDisplayed())
    }

    /**
     * Drops the adapter and detaches it from the RecyclerView only if the binding still exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        pagingAdapter = null
        bindingOrNull?.resultsList?.adapter = null
    }

    /**
     * Observers tied to the view lifecycle are removed before the view is torn down.
     */
    override fun onDestroyView() {
        viewModel.getTopResults().removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        attachTopResultsLiveData()
        // Runs in the fragment's lifecycle scope rather than the view's. distinctUntilChanged
        // skips repeated load states, and collectLatest abandons the previous block when a new
        // state arrives.
        launchWithHandler(lifecycleScope, Dispatchers.Main, {
            pagingAdapter?.loadStateFlow
                ?.distinctUntilChanged()
                ?.collectLatest {
                    try {
                        // On asset pages the loaded items snapshot is pushed into the view model
                        // after each load-state change.
                        if (isAssetsPage()) {
                            pagingAdapter?.let { pagingAdapter ->
                                viewModel.setCurrentItems(pagingAdapter.snapshot().items)
                            }
                        }
                    } catch (e: Exception) {
                        // Kotlin's CancellationException is an alias of this class, so
                        // cancellations from collectLatest are not reported as errors.
                        if (e !is java.util.concurrent.CancellationException) {
                            handleThrowable(e, "LearnerSearchChildFragment loadStateFlow exception ${e.message}")
                        }
                    }
                }
        }, ::handleThrowable)
    }
}
