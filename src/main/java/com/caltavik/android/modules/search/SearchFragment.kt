/*
 * Runs the search screen. It places a results fragment in a child container and turns search-bar
 * input, keyboard actions and button taps into SearchAction values on viewModel.actions. One
 * handler reacts to those actions on the main thread. Typed text is debounced and routed to recent
 * searches, suggestions, or one skipped request, depending on the query and the view model's skip
 * flag. The navigator receives navigation events from initializeListeners until onStop detaches
 * it, and every Rx subscription is added to compositeDisposable.
 */
package com.caltavik.android.modules.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import analytics.SavedFileTracker
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui2.BaseBindingFragment
import com.harley_davidson.hdu.R
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import app.binding.SearchToolbarBaseBinding
import io.reactivex.rxkotlin.addTo
import app.navigation5.AppNavEvent
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeClicks
import app.reviewer.di.subscribeMainObserveMain
import app.reviewer.di.subscribeOnMain
import app.search.SearchMarker
import app.search.SearchType
import app.util.handleThrowable
import app.util.hideKeyboardFromView
import app.util.showKeyboard
import viewmodel2.FragmentViewModelFactory
import java.util.concurrent.TimeUnit

/**
 * Search screen; hosts the search results in a child fragment.
 */
class SearchFragment(
    private val viewModelFactory: SearchViewModel.Factory,
    private var navigator: SearchMarker,
) : BaseBindingFragment<SearchToolbarBaseBinding, SearchViewModel>(R.layout.search_fragment) {

    /**
     * The factory gets the fragment's arguments, or an empty Bundle when there are none, so a
     * fragment created without arguments still builds its view model.
     */
    override val viewModel by viewModels<SearchViewModel> {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Runs after every debounced text change, so a new query starts with no selected filters and
     * an empty badge.
     */
    private fun refreshBadge() = with(binding) {
        fabFilter.badgeCount = emptyList()
        fabFilter.invalidate()
        viewModel.clearSelectedFilters()
        viewModel.consumeFilterVo()
    }

    /**
     * Clearing the text also emits through textChanges, so after the debounce the empty-query
     * branch requests recent searches a second time.
     */
    private fun bindClearButton() = with(binding) {
        backButton.setOnClickListener {
            // An empty query closes the screen; the recent searches are shown again in any case.
            if (searchView.text?.isBlank() == true) {
                viewModel.navigationEvents.accept(AppNavEvent.GoBack())
            }

            viewModel.actions.accept(SearchAction.Search(SearchType.RECENT_SEARCH))
            searchView.text?.clear()
        }
    }

    /**
     * Reacts to the search UI events.
     */
    private fun handleUiEvent(event: SearchAction) = with(binding) {
        when (event) {
            is SearchAction.SetSearchQueryInSearchBar -> {
                // Replacing the text emits through the debounced textChanges stream too, which
                // requests suggestions for it unless skipNextSuggestion is set.
                searchView.setText(null)
                searchView.append(event.searchString)
                viewModel.onSearchQueryChanged(event.searchString)
            }

            is SearchAction.ApplyFilters -> {
                requireContext().hideKeyboardFromView(requireView())
                SavedFileTracker.trackFiltersApplied(event.filters, "mobileapp_search_filtered")
                // The badge shows the filters just applied, and invalidate redraws it with the new
                // count.
                fabFilter.badgeCount = event.filters
                viewModel.applyFilters(event.pageType, event.filters)
                fabFilter.invalidate()
            }

            is SearchAction.NavigateToDetailsOfClickedItem -> {
                // A null navigation event means the clicked item has nothing to open, so nothing
                // is sent.
                if (event.navigationEvent != null) {
                    viewModel.navigationEvents.accept(event.navigationEvent)
                }
            }

            is SearchAction.Search -> {
                when (event.searchType) {
                    SearchType.SEARCH -> {
                        viewModel.onSearchQueryChanged(event.searchText)
                    }

                    SearchType.RECENT_SEARCH -> {
                        viewModel.requestRecentSearches()
                    }
                    SearchType.SUGGESTIONS -> {
                        viewModel.onSuggestionQueryChanged(event.searchString)
                    }
                    else -> Unit
                }
            }

            is SearchAction.ClearRecentSearches -> {
                // Reached when the filter fab is tapped (see the fab subscription below). The
                // handler clears the query, drops focus from the search bar and pushes true to
                // toggleSubject.
                viewModel.actions.accept(SearchAction.ClearSearchQuery)
                searchView.clearFocus()
                viewModel.toggleSubject.onNext(true)
            }
            is SearchAction.ShowFilterFab -> {
                fabFilter.show()
                // The badge is reloaded from the view model's stored selection for this page type,
                // so it matches the filters kept across searches.
                fabFilter.badgeCount = viewModel.getSelectedFilterList(event.pageType)
                fabFilter.invalidate()
            }

            is SearchAction.ExitSearch -> {
                fabFilter.hide()
            }
            else -> Unit // Need not to do anything.
        }
    }

    override fun initializeListeners() {
        super.initializeListeners()

        //listen to navigation events from SearchVM.
        navigator.attach(this@SearchFragment, viewModel.navigationEvents)

        // The same relay is both fed and consumed here; the handler runs on the main thread
        // because it touches views, and errors go to handleThrowable.
        viewModel.actions.subscribeMainObserveMain()
            .subscribe({ event -> handleUiEvent(event) }, ::handleThrowable)
            .addTo(compositeDisposable)

        // Set on editor action on v.
        binding.searchView.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the search key; any other IME action returns false and
                // keeps its default handling.
                viewModel.actions.accept(SearchAction.Search(SearchType.SEARCH, view.text.toString()))
                context?.hideKeyboardFromView(requireView())
                true
            } else false
        }

        // Example: typing "bike " and pausing 500 ms emits "bike" after trimming, which requests
        // suggestions. Clearing the field emits "", which requests recent searches.
        // skipInitialValue stops the current text from firing on subscription. refreshBadge runs
        // on the main thread for every emission, including a skipped one.
        binding.searchView.textChanges()
            .skipInitialValue()
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOnMain()
            .observeOnIo()
            .map { query -> query.toString().trim() }
            .doOnNext { query ->
                if (query.isEmpty()) {
                    viewModel.actions.accept(SearchAction.Search(SearchType.RECENT_SEARCH))
                } else if (viewModel.skipNextSuggestion.value == true) {
                    // Skip one suggestion request and reset the flag.
                    viewModel.skipNextSuggestion.onNext(false)
                } else {
                    viewModel.actions.accept(SearchAction.Search(SearchType.SUGGESTIONS, query))
                }
            }
            .observeOnMain()
            .doOnNext {
                refreshBadge()
            }
            .observeOnIo()
            .subscribe({ }, ::handleThrowable)
            .addTo(compositeDisposable)

        // A fab tap is turned into ClearRecentSearches, which handleUiEvent processes on the main
        // thread.
        binding.fabFilter.clicks()
            .subscribeClicks()
            .subscribeOnMain()
            .observeOnIo()
            .subscribe { viewModel.actions.accept(SearchAction.ClearRecentSearches) }
            .addTo(compositeDisposable)

        // Unlike backButton, this button always goes back, whatever the query is.
        binding.ivBack.clicks()
            .subscribeClicks()
            .subscribeOnMain()
            .observeOnIo()
            .subscribe { viewModel.navigationEvents.accept(AppNavEvent.GoBack()) }
            .addTo(compositeDisposable)
    }

    /**
     * The child is added in onCreate, so it exists before the view is created; every onCreate
     * replaces whatever is in the container with a new instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, createChildFragment())
            .commit()
    }

    override fun onPause() = super.onPause().also {
        // Keeps the keyboard from staying open once the screen loses focus.
        context?.hideKeyboardFromView(requireView())
    }

    override fun onStop() = super.onStop().also {
        // Pairs with the attach in initializeListeners, so navigation events are not handled while
        // the fragment is stopped.
        navigator.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState).also {
        // The keyboard opens on the search bar as soon as the view exists.
        context?.showKeyboard(binding.searchView)
        bindClearButton()
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "stream" to "Readiness",
            "redirected_from" to viewModel.getFromScreen()
        )
    }

    @Suppress("DEPRECATION")
    fun createChildFragment(): Fragment {
        // The fragment factory builds the child, so constructor-injecting factories can supply its
        // dependencies; fromScreen is passed on under the "fromScreen" key.
        return childFragmentManager.fragmentFactory.instantiate(
            SearchFragment::class.java.classLoader!!,
            LearnerSearchFragment::class.java.name
        ).also {
            val fromScreen = viewModel.getFromScreen()
            it.arguments = bundleOf("fromScreen" to fromScreen)
        }
    }
}
