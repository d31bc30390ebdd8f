/*
 * Creates LearnerSearchFragment instances from two view-model factories, one for
 * LearnerSearchViewModel and one for SearchViewModel, plus a SearchMarker and a
 * FilterSheetLauncher. The four providers are stored unresolved and read only in get(), which
 * hands the values to newInstance() in constructor order.
 */
package com.caltavik.android.modules.search;

import dagger.internal.Factory;

import app.search.FilterSheetLauncher;
import app.search.SearchMarker;

import javax.inject.Provider;

public final class SearchResultsProvider implements Factory<LearnerSearchFragment> {
    private final Provider<LearnerSearchViewModel.Factory> learnerSearchFactory;

    private final Provider<SearchViewModel.Factory> searchViewModelFactory;

    /**
     * searchRepository yields the SearchMarker and searchHelper yields the FilterSheetLauncher;
     * the names do not reflect the types.
     */
    private final Provider<SearchMarker> searchRepository;

    private final Provider<FilterSheetLauncher> searchHelper;

    public SearchResultsProvider(Provider<LearnerSearchViewModel.Factory> learnerSearchFactory,
            Provider<SearchViewModel.Factory> searchViewModelFactory, Provider<SearchMarker> searchRepository,
            Provider<FilterSheetLauncher> searchHelper) {
        this.learnerSearchFactory = learnerSearchFactory;
        this.searchViewModelFactory = searchViewModelFactory;
        this.searchRepository = searchRepository;
        this.searchHelper = searchHelper;
    }

    public static SearchResultsProvider create(Provider<LearnerSearchViewModel.Factory> learnerSearchFactory,
            Provider<SearchViewModel.Factory> searchViewModelFactory, Provider<SearchMarker> searchRepository,
            Provider<FilterSheetLauncher> searchHelper) {
        return new SearchResultsProvider(learnerSearchFactory, searchViewModelFactory, searchRepository, searchHelper);
    }

    /**
     * The argument order follows the LearnerSearchFragment constructor, with the two view-model
     * factories first and the learner-search factory ahead of the search factory.
     */
    public static LearnerSearchFragment newInstance(LearnerSearchViewModel.Factory learnerSearchFactory,
            SearchViewModel.Factory searchViewModelFactory, SearchMarker searchRepository,
            FilterSheetLauncher searchHelper) {
        return new LearnerSearchFragment(learnerSearchFactory, searchViewModelFactory, searchRepository, searchHelper);
    }

    @Override // javax.inject.Provider
    public LearnerSearchFragment get() {
        // Resolves all four providers on each call, so every get() produces a new fragment.
        return newInstance(this.learnerSearchFactory.get(), this.searchViewModelFactory.get(), this.searchRepository.get(), this.searchHelper.get());
    }
}
