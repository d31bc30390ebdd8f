/*
 * Drives a tabbed search screen: a row of chips picks a page in a pager, a list shows recent
 * searches or merged top results, and a filter sheet can be opened over it. Two view models work
 * together: one scoped to this fragment and a shared one scoped to the parent fragment, whose
 * actions stream is piped into the local actions relay. Every SearchAction then reaches
 * dispatchEvent on the main thread. That method updates binding variables, the list and the
 * selected chip, or emits SearchEffect states that dispatchViewState turns into visibility. Chips
 * and pager pages must be built in the same order, because a chip's index is used as the pager
 * item.
 */
package com.caltavik.android.modules.search

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseBindingFragment
import com.google.android.material.chip.Chip
import com.harley_davidson.hdu.R
import com.caltavik.android.database.entities.search.RecentSearch
import com.caltavik.android.vos.search.AssetSearchVO
import com.caltavik.android.vos.search.FilesSearchVO
import com.caltavik.android.vos.search.ModulesSearchVO
import com.caltavik.android.vos.search.ProgramsSearchVO
import com.caltavik.android.vos.search.Searchable
import com.caltavik.android.vos.search.TopResultsVo
import app.binding.CategoryListBinding
import app.error.state.ErrorMessage
import filter.FilterBottomSheetFragment
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.pager.PageFragmentHolder
import pager.PagerAdapter
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.reviewer.di.applySchedulers
import app.reviewer.di.observeOnMain
import app.reviewer.di.observeOnMainThread
import app.reviewer.di.subscribeOnBackground
import app.reviewer.di.subscribeOnIo
import app.reviewer.di.throttleClicks
import viewevents.bindView
import app.search.FilterSheetLauncher
import app.search.SearchMarker
import app.search.SearchPagePosition
import app.search.SearchPageType
import app.search.SearchResultAdapter
import fragment.showErrorToast
import app.util.handleThrowable
import app.util.hideKeyboardFromView
import app.util.visibleIf
import viewmodel2.FragmentViewModelFactory

/**
 * Collaborators come through the constructor, so the fragment needs a fragment factory that can
 * supply them rather than a no-argument constructor.
 */
class LearnerSearchFragment(
    private val viewModelFactory: LearnerSearchViewModel.Factory,
    private val factory: SearchViewModel.Factory,
    private val navigator: SearchMarker,
    private val searchHelper: FilterSheetLauncher
) : BaseBindingFragment<CategoryListBinding, LearnerSearchViewModel>(R.layout.learner_search_fragment) {

    /**
     * Scoped to this fragment's own store; the factory receives the fragment arguments, or an
     * empty bundle when none were set.
     */
    override val viewModel: LearnerSearchViewModel by createViewModelLazy(
        LearnerSearchViewModel::class, { viewModelStore }
    ) { FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY) }

    /**
     * Scoped to the parent fragment's store, so sibling fragments in the same parent get this same
     * instance; requireParentFragment throws if this fragment is not nested.
     */
    private val sharedViewModel: SearchViewModel by createViewModelLazy(
        SearchViewModel::class, { requireParentFragment().viewModelStore }
    ) {
        FragmentViewModelFactory(
            factory,
            requireParentFragment(),
            arguments ?: Bundle.EMPTY
        )
    }
    private var pagerAdapter: PagerAdapter? = null
    /**
     * Kept so onDestroy can release it; the click handler reads it too and finds no item once it
     * is nulled.
     */
    private var resultsAdapter: ItemListAdapter<String, Searchable>? = null

    override fun initializeListeners() {
        super.initializeListeners()
        // Bound here and unbound in onStop, so navigation events are only delivered between the
        // two calls.
        navigator.bind(this, viewModel.navigationEvents)
        // Every action from the shared view model is forwarded into the local actions relay, so
        // dispatchEvent handles both sources; share() lets this subscription use one upstream
        // subscription together with other subscribers.
        sharedViewModel.actions.share()
            .subscribe(viewModel.getActions())
            .addTo(compositeDisposable)

        // Clicks are throttled, so a rapid double tap on the footer button triggers the clear at
        // most once per throttle window.
        binding.footer.actionButton.bindView()
            .throttleClicks()
            .subscribeOnBackground()
            .observeOnMainThread()
            .subscribe({ viewModel.triggerClear() }, ::handleThrowable)
            .addTo(compositeDisposable)

        sharedViewModel.searchRequestSharedStream
            .subscribeOnIo()
            .observeOn(Schedulers.io())
            .subscribe({ request ->
               viewModel.viewModelScope.launch {
                   // The value is set inside viewModelScope, whose default dispatcher is the main
                   // thread, not on the io thread the request arrives on.
                   viewModel.getSearchQueryLiveData().value = request
               }
            }, ::handleThrowable)
            .addTo(compositeDisposable)

        // Both subscriptions switch to the main thread because their handlers touch views and the
        // binding.
        viewModel.getActions()
            .observeOnMain()
            .subscribe({ dispatchEvent(it) }, ::handleThrowable)
            .addTo(compositeDisposable)

        viewModel.getViewStates()
            .observeOnMain()
            .subscribe({ dispatchViewState(it) }, ::handleThrowable)
            .addTo(compositeDisposable)

        // A click finds no item once resultsAdapter is cleared. Types not matched below are
        // ignored.
        binding.recyclerView.itemClickObserver
            .subscribe { click ->
                val item = resultsAdapter?.getItemAt(click.position)
                // Computed before the type check and may be null; dispatchEvent drops a null
                // navigation event.
                val model = item?.let { viewModel.toNavigationTarget(it) }
                when (item) {
                    is RecentSearch -> {
                        // The flag is pushed before the query reaches the search bar, so
                        // subscribers of skipNextSuggestion see it first; a null saved query
                        // becomes an empty string.
                        sharedViewModel.skipNextSuggestion.onNext(true)
                        sharedViewModel.actions.accept(
                            SearchAction.SetSearchQueryInSearchBar(item.searchQuery ?: "")
                        )
                    }
                    is AssetSearchVO, is ProgramsSearchVO, is FilesSearchVO, is ModulesSearchVO -> {
                        viewModel.getActions().accept(
                            SearchAction.NavigateToDetailsOfClickedItem(model, viewModel.getSearchQuery())
                        )
                    }
                }
            }
            .addTo(compositeDisposable)

        // When the query LiveData holds a value, the search is run again with it; when it holds
        // none, the list falls back to recent searches.
        viewModel.getClearSearchRelay()
            .throttleClicks()
            .applySchedulers()
            .subscribe({
                val searchQuery = viewModel.getSearchQueryLiveData().value
                if (searchQuery != null) {
                    sharedViewModel.searchRequestSubject.onNext(searchQuery)
                } else {
                    sharedViewModel.requestRecentSearches()
                }
            }, ::handleThrowable)
            .addTo(compositeDisposable)
    }

    /**
     * Handles every action from both view models on the main thread; actions not matched here are
     * ignored.
     */
    private fun dispatchEvent(action: SearchAction) {
        // 76 and 77 are the data binding variable ids of the search query and its length
        when (action) {
            is SearchAction.SetSearchQueryInSearchBar -> {
                binding.setVariable(76, sharedViewModel.getSearchQueryText(action.searchString))
                binding.setVariable(77, action.searchString.length)
            }
            is SearchAction.NavigateToDetailsOfClickedItem -> {
                action.navigationEvent?.let { viewModel.navigationEvents.accept(it) }
            }
            is SearchAction.ChangePage -> {
                selectTab(action.pageType)
            }
            is SearchAction.Search -> {
                // A search triggered by applying filters keeps the current tab; any other search
                // jumps to top results, and that runs onPageSelected with the total result count.
                if (!action.filterApplied) {
                    selectTab(SearchPageType.TOP_RESULTS)
                }

                binding.setVariable(76, sharedViewModel.getSearchQueryText(action.searchText))
                binding.setVariable(77, action.searchText.length)
            }
            is SearchAction.ShowTopResults -> {
                // Merge all feature search results
                val searchItems = arrayListOf<Searchable>()
                val searchResults = action.topResultsVo
                // Assets are merged only offline, matching addTabs and setUpPager, which add the
                // assets page only in that case.
                if(viewModel.isOffline()) {
                    searchItems.addAll(searchResults.assetsList)
                }
                searchItems.addAll(searchResults.seriesList)
                searchItems.addAll(searchResults.modulesList)
                searchItems.addAll(searchResults.filesList)

                // With no items, the adapter keeps its previous list and no view state is emitted.
                if (searchItems.isNotEmpty()) {
                    viewModel.getViewStates().accept(SearchEffect.ShowKeyboard)
                    resultsAdapter?.updateItems(searchItems)
                }
                // The shared actions are cleared after handling, as in the suggestion and recent
                // search branches.
                sharedViewModel.clearActions()
            }
            is SearchAction.ShowSuggestions -> {
                // Example: a two-character query clears the shared actions and leaves the tab as
                // it is; with three or more characters the current page type is selected again,
                // which runs onPageSelected with fresh totals. Chip titles are refreshed in both
                // cases.
                if (action.topResultsVo.searchString.length < 3) {
                    sharedViewModel.clearActions()
                } else {
                    selectTab(viewModel.getPageType())
                }
                updateChipText(action.topResultsVo)
            }
            is SearchAction.ShowRecentSearches -> {
                // An empty history emits ClearFilters, which in dispatchViewState shows only the
                // progress bar.
                if (action.recentSearchList.isNotEmpty()) {
                    viewModel.getViewStates().accept(SearchEffect.ShowKeyboard)
                    resultsAdapter?.updateItems(action.recentSearchList)
                } else {
                    viewModel.getViewStates().accept(SearchEffect.ClearFilters)
                }
                sharedViewModel.clearActions()
            }
            else -> Unit
        }
    }

    /**
     * Each of the four views is visible only for its matching effect, so any one state hides the
     * other three, and any other effect hides all four.
     */
    private fun dispatchViewState(state: SearchEffect) {
        binding.scrollView.visibility = visibleIf(state is SearchEffect.ShowHistory)
        binding.recyclerView.visibility = visibleIf(state is SearchEffect.ShowKeyboard)
        binding.progressBar.visibility = visibleIf(state is SearchEffect.ClearFilters)
        binding.emptyLayout.visibility = visibleIf(state is SearchEffect.OpenFilters)
    }

    /**
     * Moves the pager to the chip's index and stores the type, then passes that tab's total to the
     * shared view model.
     */
    private fun onPageSelected(position: SearchPagePosition) {
        binding.pager.currentItem = position.position
        viewModel.setPageType(position.type)
        when (position.type) {
            SearchPageType.ASSETS -> {
                sharedViewModel.onPageSelected(position.type, viewModel.getTotalAssets())
            }

            SearchPageType.MODULES -> {
                sharedViewModel.onPageSelected(position.type, viewModel.getTotalModules())
            }

            SearchPageType.FILES -> {
                sharedViewModel.onPageSelected(position.type, viewModel.getTotalFiles())
            }
            SearchPageType.TOP_RESULTS -> {
                sharedViewModel.onPageSelected(position.type, viewModel.getTotalResults())
            }

            // The series tab reports no count; it asks the shared view model to exit search
            // instead.
            SearchPageType.SERIES -> {
                sharedViewModel.actions.accept(SearchAction.ExitSearch)
            }
            else -> sharedViewModel.emitPageType(position.type)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // addTabs must run before observeLocalResults, whose ShowSuggestions handling rewrites
        // chip titles and selects chips.
        addTabs()
        setUpPager()
        setUpResultsList()
        observeLocalResults()
        observeTopResults()
        subscribeFilters()

    }

    /**
     * Opens the filter sheet only when the shared toggle emits true and no
     * FilterBottomSheetFragment is already attached as a child fragment.
     */
    private fun subscribeFilters() {
        sharedViewModel.toggleSubject
            .filter { showFilter ->
                showFilter && childFragmentManager.fragments.none {
                    it is FilterBottomSheetFragment
                }
            }
            .switchMap { viewModel.getFilters2() }
            .switchMap { filters ->
                requireContext().hideKeyboardFromView(requireView())
                // switchMap drops an earlier sheet's result stream when a newer toggle passes the
                // filter; the last argument is true on every page except assets. The subscription
                // goes to getViewDisposables() rather than the compositeDisposable used in
                // initializeListeners.
                searchHelper.showFilterSheet(
                    childFragmentManager,
                    filters,
                    sharedViewModel.getSelectedFiltersList(viewModel.getPageType()),
                    !viewModel.isAssetsPage())
            }
            .subscribe({ filtersList ->
                sharedViewModel.actions.accept(SearchAction.ApplyFilters(filtersList, viewModel.getPageType()))
            }, ::handleThrowable)
            .addTo(getViewDisposables())
    }

    private fun observeTopResults() {
        // Observed with the view lifecycle owner, so updates stop with the view; null values are
        // skipped.
        viewModel.getTopResults().observe(viewLifecycleOwner) {
            it?.let {
                viewModel.getActions().accept(SearchAction.ShowTopResults(it))
            }
        }
    }

    private fun observeLocalResults() {
        viewModel.getSuggestions().observe(viewLifecycleOwner) {
            // Top results clear the suggestions with null (the view model's getSuggestions().postValue(null)).
            if ((it as TopResultsVo?) == null) return@observe
            // Local results count only while the network is available; then the header hides and
            // the footer with its action button shows, otherwise the reverse.
            val areLocalResults = (it.areLocalResults && viewModel.isNetworkAvailable())
            if (areLocalResults) {
                sharedViewModel.clearActions()
                binding.setVariable(3, -2)
                binding.footer.actionButton.visibility = View.VISIBLE
                binding.footer.titleView.visibility = View.GONE
            }
            binding.header.containerLayout.visibility = visibleIf(!areLocalResults)
            binding.footer.scrollView.visibility = visibleIf(areLocalResults)
            viewModel.getActions().accept(SearchAction.ShowSuggestions(it))
        }
    }

    private fun addTab(position: SearchPagePosition) {
        // Inflated with no parent and added to the group below; the tag holds the page position
        // that selectTab, updateChipText and the click listener read back.
        val chip = layoutInflater.inflate(R.layout.chip_searchview_item, null, false) as Chip
        chip.isClickable = false
        chip.tag = position
        chip.setOnClickListener {
            onPageSelected(it.tag as SearchPagePosition)
        }
        binding.chipGroup.addView(chip)
    }

    private fun addTabs() {
        // Indexes follow insertion order. Online: top results 0, series 1, modules 2, files 3.
        // Offline, assets takes 1 and files ends at 4.
        var index = 0
        addTab(SearchPagePosition(SearchPageType.TOP_RESULTS, index++))
        if(viewModel.isOffline()) {
            addTab(SearchPagePosition(SearchPageType.ASSETS, index++))
        }
        addTab(SearchPagePosition(SearchPageType.SERIES, index++))
        addTab(SearchPagePosition(SearchPageType.MODULES, index++))
        addTab(SearchPagePosition(SearchPageType.FILES, index))
        // Checks the top results chip without calling onPageSelected, because click is false.
        selectTab(SearchPageType.TOP_RESULTS, false)
    }

    private fun selectTab(pageType: SearchPageType, click: Boolean = true) {
        // The range includes childCount, where getChildAt returns null and the safe cast skips it.
        // When click is true, the matching chip also runs onPageSelected.
        for (index in 0..binding.chipGroup.childCount) {
            val chip = binding.chipGroup.getChildAt(index)
            (chip?.tag as SearchPagePosition?)?.let {
                if (it.type == pageType) {
                    binding.chipGroup.check(chip!!.id)
                    if (click) {
                        onPageSelected(it)
                    }
                }
            }
        }
    }

    private fun updateChipText(topResultsVo: TopResultsVo) {
        // The cast to SearchPagePosition relies on addTab setting that tag on every chip in the
        // group.
        for (index in 0..binding.chipGroup.childCount) {
            (binding.chipGroup.getChildAt(index) as Chip?)?.apply {
                text = getTabTitle((this.tag as SearchPagePosition).type, topResultsVo)
            }
        }
    }

    private fun getTabTitle(pageType: SearchPageType, topResultsVo: TopResultsVo) = when (pageType) {
        SearchPageType.TOP_RESULTS -> getString(R.string.all_results, topResultsVo.total)
        SearchPageType.ASSETS -> {
            // Either of these two values shows the plain assets title without a count.
            if (topResultsVo.totalAssets == -1 || topResultsVo.totalAssets == -2) {
                getString(R.string.assets)
            } else getString(R.string.assets_with_count, topResultsVo.totalAssets)
        }
        SearchPageType.SERIES -> getString(R.string.series_with_count, topResultsVo.totalSeries)
        SearchPageType.MODULES -> getString(R.string.modules_with_count, topResultsVo.totalModules)
        SearchPageType.FILES -> getString(R.string.files_with_count, topResultsVo.totalFiles)
        else -> getString(R.string.empty)
    }

    /**
     * Every item is bound through a single SearchResultAdapter delegate; the adapter is kept in
     * resultsAdapter for updates and click lookups.
     */
    private fun setUpResultsList() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapterBuilder = AdapterBuilder<String, Searchable>()
        adapterBuilder.add(SearchResultAdapter())
        resultsAdapter = ItemListAdapter(adapterBuilder)
        binding.recyclerView.adapter = resultsAdapter
    }

    private fun setUpPager() {
        // Pages are added in the same order as addTabs, so each chip's index points at its page;
        // each bundle carries the page type and the screen value from the view model.
        val fragments: MutableList<PageFragmentHolder> = mutableListOf(
            PageFragmentHolder(
                bundle = bundleOf("com.caltavik:ARG:Detail:PAGE_TYPE" to SearchPageType.TOP_RESULTS, Pair("fromScreen", viewModel.getFromScreen())),
                fragmentName = TopResultsFragment::class.java.name)
        )

        if (viewModel.isOffline()) {
            fragments.add(PageFragmentHolder(
                bundle = bundleOf("com.caltavik:ARG:Detail:PAGE_TYPE" to SearchPageType.ASSETS, Pair("fromScreen", viewModel.getFromScreen())),
                fragmentName = LearnerSearchChildFragment::class.java.name)
            )
        }

        fragments.add(PageFragmentHolder(
            bundle = bundleOf("com.caltavik:ARG:Detail:PAGE_TYPE" to SearchPageType.SERIES, Pair("fromScreen", viewModel.getFromScreen())),
            fragmentName = LearnerSearchChildFragment::class.java.name))
        fragments.add(PageFragmentHolder(
                bundle = bundleOf("com.caltavik:ARG:Detail:PAGE_TYPE" to SearchPageType.MODULES, Pair("fromScreen", viewModel.getFromScreen())),
                fragmentName = LearnerSearchChildFragment::class.java.name))
        fragments.add(PageFragmentHolder(
                bundle = bundleOf("com.caltavik:ARG:Detail:PAGE_TYPE" to SearchPageType.FILES, Pair("fromScreen", viewModel.getFromScreen())),
                fragmentName = LearnerSearchChildFragment::class.java.name))
        pagerAdapter = PagerAdapter(this, parentFragmentManager.fragmentFactory, requireContext(), fragments)
        binding.pager.adapter = pagerAdapter
        // User swiping is off, so pages change only through chip selection.
        binding.pager.isUserInputEnabled = false
    }

    override fun handleError(error: ErrorMessage) {
        super.handleError(error)
        showErrorToast(error)
    }

    override fun getTrackingPageData(): Map<String, String> = emptyMap()

    override fun onDestroy() {
        super.onDestroy()
        pagerAdapter = null
        // bindingOrNull is used because the view and its binding may already be gone by onDestroy.
        bindingOrNull?.pager?.adapter = null
        resultsAdapter = null
        bindingOrNull?.recyclerView?.adapter = null
    }

    override fun onDestroyView() {
        // Observers are removed before super, while the view lifecycle owner can still be read.
        viewModel.getSuggestions().removeObservers(viewLifecycleOwner)
        viewModel.getTopResults().removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    companion object {
        @JvmStatic
        fun bindEmptyMessage(textView: AppCompatTextView, searchPageType: SearchPageType?) {
            val context = textView.context
            val message = when(searchPageType) {
                SearchPageType.SERIES -> context.getString(R.string.no_search_result_message, context.getString(R.string.series))
                SearchPageType.MODULES -> context.getString(R.string.no_search_result_message, context.getString(R.string.search_filter_entities))
                SearchPageType.FILES -> context.getString(R.string.no_search_result_message, context.getString(R.string.search_filter_files))
                SearchPageType.ASSETS -> context.getString(R.string.no_search_result_message, context.getString(R.string.assets))
                else -> context.getString(R.string.no_search_result_message_all_results)
            }
            return textView.setText(message)
        }
    }
}
