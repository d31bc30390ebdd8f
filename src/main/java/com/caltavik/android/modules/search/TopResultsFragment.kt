/*
 * Shows the top search results as four horizontal lists (series, modules, files, assets), each fed
 * by its own paging flow from a view model that the parent fragment owns. Each emission of the
 * top-results LiveData updates the section titles with counts and picks the asset grid's row
 * count. It then cancels the previous batch of paging collectors under one parent Job and starts
 * four new ones, which push PagingData into the matching adapters. Item clicks from all four lists
 * merge into one navigation stream, and title or container taps switch the search page.
 */
package com.caltavik.android.modules.search

import app.recycler.AdapterBuilder
import app.recycler.ItemizedPagedRecyclerAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.links.AssetSearchFragment
import com.harley_davidson.hdu.R
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.android.vos.search.AssetSearchVO
import com.caltavik.android.vos.search.Searchable
import com.caltavik.android.vos.search.TopResultsVo
import app.util2.ResourceProvider
import app.util2.launchWithHandler
import app.binding.TopResultsBaseBinding
import app.ui.entity.ItemSpacingDecoration
import downloader.MTDownloader
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import ui.recycler.BindingRowAdapter
import app.search.AssetSuggestionAdapter
import app.search.FileSearchErrorAdapter
import app.search.WelbeTraSearchAdapter
import app.search.TopResultsModulesAdapter
import app.search.ProgramsSearchAdapter
import app.search.SearchErrorLoadStateAdapter
import app.search.SearchItemErrorAdapter
import app.search.SearchPageType
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeMainObserveMain
import app.reviewer.di.subscribeOnMain
import app.reviewer.di.throttleClicks
import app.session.AppSessionStore
import app.util.handleThrowable
import app.util.hideKeyboardFromView
import viewmodel2.FragmentViewModelFactory
import viewevents.bindView

/**
 * Most constructor dependencies are handed straight to the base fragment; only the view model
 * factory and the asset helper are kept as properties here.
 */
class TopResultsFragment(
    private val viewModelFactory: LearnerSearchViewModel.Factory,
    mtDownloader: MTDownloader,
    userContext: AppSessionStore,
    resourceHelper: ResourceProvider,
    private val assetHelper: AssetHelper
) :
    AssetSearchFragment<TopResultsBaseBinding>(
        R.layout.top_results_layout,
        mtDownloader,
        resourceHelper,
        userContext,
        assetHelper
    ) {

    // Shared with the parent fragment, which owns the view model store
    override val viewModel: LearnerSearchViewModel by viewModels(ownerProducer = { requireParentFragment() }) {
        // When the fragment has no arguments, an empty Bundle is passed to the factory instead of
        // null.
        FragmentViewModelFactory(viewModelFactory, requireParentFragment(), arguments ?: Bundle.EMPTY)
    }
    /**
     * An empty map means this screen adds no page data of its own for tracking.
     */
    override fun getTrackingPageData(): Map<String, String> = emptyMap()

    /**
     * Like the three adapters below, this one is assigned in setupRecyclerViews, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var assetsAdapter: ItemizedPagedRecyclerAdapter<String, Searchable>
    private lateinit var seriesAdapter: ItemizedPagedRecyclerAdapter<String, Searchable>
    private lateinit var modulesAdapter: ItemizedPagedRecyclerAdapter<String, Searchable>
    private lateinit var filesAdapter: ItemizedPagedRecyclerAdapter<String, Searchable>
    /**
     * Nullable because onDestroy clears it; observeAssetClicks uses safe calls and subscribes to
     * nothing when it is null.
     */
    private var moreOptionsAdapter: AssetSuggestionAdapter? = null
    /**
     * Parent of the current batch of four paging collectors. The first value is a detached Job;
     * observeTopResults replaces it with a child of the view lifecycle's Job on every emission.
     */
    private var topResultsJob: Job = Job()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The offline flag is bound once, here; nothing else in this class sets this binding
        // variable again.
        binding.setVariable(26, viewModel.isOffline())
        // Adapters and layout managers must exist before observeTopResults starts, because each
        // emission leads to submitPagingData on the lateinit adapters.
        setupRecyclerViews()
        setupClickListeners()
        observeTopResults()
    }

    private fun setupClickListeners() {
        // Each section has two tap targets, its title and its container, and both send the same
        // ChangePage action.
        binding.seriesTitle.setOnClickListener {
            viewModel.getActions().accept(SearchAction.ChangePage(SearchPageType.SERIES))
        }
        binding.seriesContainer.setOnClickListener {
            viewModel.getActions().accept(SearchAction.ChangePage(SearchPageType.SERIES))
        }

        binding.modulesTitle.setOnClickListener {
            viewModel.getActions().accept(SearchAction.ChangePage(SearchPageType.MODULES))
        }
        binding.modulesContainer.setOnClickListener {
            viewModel.getActions().accept(SearchAction.ChangePage(SearchPageType.MODULES))
        }

        binding.filesTitle.setOnClickListener {
            viewModel.getActions().accept(SearchAction.ChangePage(SearchPageType.FILES))
        }
        binding.filesContainer.setOnClickListener {
            viewModel.getActions().accept(SearchAction.ChangePage(SearchPageType.FILES))
        }

        binding.assetsTitle.setOnClickListener {
            viewModel.getActions().accept(SearchAction.ChangePage(SearchPageType.ASSETS))
        }
        binding.assetsContainer.setOnClickListener {
            viewModel.getActions().accept(SearchAction.ChangePage(SearchPageType.ASSETS))
        }
    }

    private fun attachSearchPagingSource(
        it: TopResultsVo,
        pageType: SearchPageType
    ) {
        // Captured into a local so that the coroutine stays under the Job that was current at call
        // time, even after observeTopResults replaces topResultsJob.
        val pagingJob = topResultsJob
        // The collector runs on Dispatchers.IO. Any failure, including one thrown by submitData,
        // goes to handleThrowable instead of crashing the scope.
        viewLifecycleOwner.lifecycleScope.launchWithHandler(
            Dispatchers.IO,
            block = {
                withContext(pagingJob) {
                    // withContext(pagingJob) makes this collection a child of that batch Job, so
                    // cancelling the batch stops the collector. The inner `it` shadows the
                    // TopResultsVo parameter and is each emitted PagingData.
                    viewModel.searchPaginated(it, pageType).collect { it ->
                        submitPagingData(pageType, it)
                    }
                }
            },
            exceptionHandler = {
                handleThrowable(it)
            })
    }

    private fun observeTopResults() {
        viewModel.getTopResults().observe(viewLifecycleOwner) {
            binding.setVariable(100, it)
            updateCounts(it)
            // The asset grid gets one horizontal row when there is exactly one asset, and two rows
            // otherwise. For example, totalAssets 1 gives span count 1, while 0, 5 or -1 give span
            // count 2.
            if (it.totalAssets == 1)
                binding.rvResultsAssets.layoutManager = GridLayoutManager(requireContext(), 1, LinearLayoutManager.HORIZONTAL, false)
            else
                binding.rvResultsAssets.layoutManager = GridLayoutManager(requireContext(), 2, LinearLayoutManager.HORIZONTAL, false)
            // Cancels the collectors from the previous emission before new ones start, so old
            // results cannot overwrite the new ones. The new Job is a child of the view lifecycle
            // scope's Job, so destroying the view also cancels the batch. It must be assigned
            // before the calls below, because attachSearchPagingSource reads it.
            topResultsJob.cancel()
            topResultsJob = Job(viewLifecycleOwner.lifecycleScope.coroutineContext[Job])
            attachSearchPagingSource(it, SearchPageType.SERIES)
            attachSearchPagingSource(it, SearchPageType.MODULES)
            attachSearchPagingSource(it, SearchPageType.FILES)
            attachSearchPagingSource(it, SearchPageType.ASSETS)
        }
    }

    override fun initializeListeners() {
        super.initializeListeners()
        handleRecyclerItemClicks()
        binding.gotItTv.bindView()
            .subscribeOnMain()
            .throttleClicks()
            .subscribe({
                // The "got it" button is throttled and sends false on the offline-message subject.
                // The subscriber below reacts to that emission.
                viewModel.getOfflineMessageSubject().onNext(false)
            }, { handleThrowable(it) })
            .addTo(compositeDisposable)

        // Titles are also refreshed from ShowTopResults actions, separately from the LiveData path
        // in observeTopResults; other actions are ignored here.
        viewModel.getActions().observeOnMain().subscribe({
            when(it) {
                is SearchAction.ShowTopResults -> updateCounts(it.topResultsVo)
                else -> {}
            }
        }).addTo(compositeDisposable)

        //Observables
        viewModel.getOfflineMessageSubject()
            .subscribe({
                // This runs for every emission on the subject, whatever its value. It dismisses
                // the message in the view model and hides the offline layout, the button and the
                // empty state.
                viewModel.dismissOfflineMessage()
                binding.setShowEmpty(false)
                binding.offlineMessageLayout.visibility = View.GONE
                binding.gotItTv.visibility = View.GONE
            }, { handleThrowable(it) })
            .addTo(compositeDisposable)


        // The empty state starts hidden whenever the offline message is already displayed.
        binding.setShowEmpty(!viewModel.isOfflineMessageDisplayed())
        observeAssetClicks()
    }

    private fun handleRecyclerItemClicks() {
        // Clicks from all four lists go through one stream. Only items from an ItemizedPagedRecyclerAdapter
        // are looked up by position and cast to Searchable.
        binding.rvResultsSeries.itemClickObserver
            .mergeWith(binding.rvResultsModules.itemClickObserver)
            .mergeWith(binding.rvResultsFiles.itemClickObserver)
            .mergeWith(binding.rvResultsAssets.itemClickObserver)
            .subscribeMainObserveMain()
            .filter { (it.adapter as? ItemizedPagedRecyclerAdapter<*, *>)?.getItem(it.position) is Searchable }
            .map { (it.adapter as ItemizedPagedRecyclerAdapter<*, *>).getItem(it.position) as Searchable }
            .doOnNext {
                // The keyboard is hidden only while the fragment has both a context and a view, so
                // a click that arrives during teardown does not throw from requireView.
                context?.let { _ -> view?.let { requireContext().hideKeyboardFromView(requireView()) } }
            }
            .observeOnIo()
            .subscribe({
                // After observeOnIo, toNavigationTarget runs off the main thread. The resulting
                // action carries the current search query with the target.
                it?.let { searchable ->
                    val navTarget = viewModel.toNavigationTarget(searchable)
                    viewModel.getActions().accept(
                        SearchAction.NavigateToDetailsOfClickedItem(navTarget, viewModel.getSearchQuery())
                    )
                }
            }, { handleThrowable(it) })
            .addTo(compositeDisposable)
    }

    private fun setupRecyclerViews() {
        // These are the starting span counts. observeTopResults later replaces the asset grid's
        // layout manager according to totalAssets.
        binding.rvResultsSeries.layoutManager = GridLayoutManager(requireContext(), 1, LinearLayoutManager.HORIZONTAL, false)
        binding.rvResultsModules.layoutManager = GridLayoutManager(requireContext(), 1, LinearLayoutManager.HORIZONTAL, false)
        binding.rvResultsFiles.layoutManager = GridLayoutManager(requireContext(), 2, LinearLayoutManager.HORIZONTAL, false)
        binding.rvResultsAssets.layoutManager = GridLayoutManager(requireContext(), 2, LinearLayoutManager.HORIZONTAL, false)

        // Series adapter
        val seriesAdapterBuilder = AdapterBuilder<String, Searchable>()
        seriesAdapterBuilder.add(ProgramsSearchAdapter())
        seriesAdapter = ItemizedPagedRecyclerAdapter(seriesAdapterBuilder)

        // Modules adapter
        val modulesAdapterBuilder = AdapterBuilder<String, Searchable>()
        modulesAdapterBuilder.add(TopResultsModulesAdapter())
        modulesAdapter = ItemizedPagedRecyclerAdapter(modulesAdapterBuilder)

        // Files adapter
        val filesAdapterBuilder = AdapterBuilder<String, Searchable>()
        filesAdapterBuilder.add(WelbeTraSearchAdapter())
        filesAdapter = ItemizedPagedRecyclerAdapter(filesAdapterBuilder)

        // Assets adapter
        val assetsAdapterBuilder = AdapterBuilder<String, Searchable>()
        moreOptionsAdapter = AssetSuggestionAdapter(assetHelper)
        assetsAdapterBuilder.add(moreOptionsAdapter!!)
        // Rows whose item is null are drawn with the placeholder layout instead of the suggestion
        // row.
        assetsAdapterBuilder.add(BindingRowAdapter({ it == null }, R.layout.placeholder_item))
        assetsAdapter = ItemizedPagedRecyclerAdapter(assetsAdapterBuilder)


        // All four lists get the same spacing decoration.
        ItemSpacingDecoration(4).attachTo(binding.rvResultsSeries)
        ItemSpacingDecoration(4).attachTo(binding.rvResultsModules)
        ItemSpacingDecoration(4).attachTo(binding.rvResultsFiles)
        ItemSpacingDecoration(4).attachTo(binding.rvResultsAssets)

        // Each list is wrapped with a load-state footer whose retry callback refreshes that list's
        // own adapter. Files and assets share the same footer type.
        binding.rvResultsSeries.adapter = seriesAdapter.withLoadStateFooter(SearchItemErrorAdapter {
            seriesAdapter.refresh()
        })
        binding.rvResultsModules.adapter = modulesAdapter.withLoadStateFooter(SearchErrorLoadStateAdapter {
            modulesAdapter.refresh()
        })
        binding.rvResultsFiles.adapter = filesAdapter.withLoadStateFooter(FileSearchErrorAdapter {
            filesAdapter.refresh()
        })
        binding.rvResultsAssets.adapter = assetsAdapter.withLoadStateFooter(FileSearchErrorAdapter {
            assetsAdapter.refresh()
        })
    }

    /**
     * submitData suspends while the adapter consumes this PagingData, which keeps the collector in
     * attachSearchPagingSource busy until a new value arrives or its Job is cancelled. Page types
     * other than the four handled here are dropped.
     */
    private suspend fun submitPagingData(
        pageType: SearchPageType,
        pagingData: PagingData<Searchable>
    ) {
        when (pageType) {
            SearchPageType.SERIES -> seriesAdapter.submitData(pagingData)
            SearchPageType.MODULES -> modulesAdapter.submitData(pagingData)
            SearchPageType.FILES -> filesAdapter.submitData(pagingData)
            SearchPageType.ASSETS -> assetsAdapter.submitData(pagingData)
            else -> {}
        }
    }

    private fun observeAssetClicks() {
        // Only clicks on the three-dots view inside asset suggestion rows are forwarded, cast to
        // AssetSearchVO, to the asset search subject that the base class provides.
        moreOptionsAdapter?.getClickEvents()
            ?.throttleClicks()
            ?.observeOnMain()
            ?.filter { it.first == R.id.threeDots }
            ?.subscribe({
                assetSearchSubject.onNext(it.second as AssetSearchVO)
            }, {
                handleThrowable(it)
            })
            ?.addTo(compositeDisposable)
    }

    private fun updateCounts(it: TopResultsVo) {
        binding.seriesTitle.text = getString(
            R.string.series_with_count,
            it.totalSeries
        )
        binding.modulesTitle.text = getString(
            R.string.modules_with_count,
            it.totalModules
        )
        binding.filesTitle.text = getString(
            R.string.files_with_count,
            it.totalFiles
        )
        // A totalAssets of -1 or -2 shows the plain title with no count. For example, -2 gives the
        // bare assets string, while 7 gives the titled string formatted with 7.
        if (it.totalAssets == -1 || it.totalAssets == -2)
            binding.assetsTitle.text = getString(
                R.string.assets
            )
        else
            binding.assetsTitle.text = getString(
                R.string.assets_with_count,
                it.totalAssets
            )
    }

    override fun onDestroyView() {
        // Removes the LiveData observers before the view is torn down, so no emission reaches a
        // destroyed binding.
        viewModel.getTopResults().removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the adapter field leaves observeAssetClicks with nothing to subscribe to. The
        // binding may already be gone at this point, so the adapters are detached through
        // null-safe calls.
        moreOptionsAdapter = null
        bindingOrNull?.rvResultsSeries?.adapter = null
        bindingOrNull?.rvResultsModules?.adapter = null
        bindingOrNull?.rvResultsAssets?.adapter = null
        bindingOrNull?.rvResultsFiles?.adapter = null
    }

    companion object
}
