/*
 * Creates SearchFragment instances from a SearchViewModel.Factory and a SearchMarker. The
 * constructor and create() store the providers, and get() resolves both and passes them to
 * newInstance(), which calls the fragment constructor.
 */
package com.caltavik.android.modules.search;

import dagger.internal.Factory;

import app.search.SearchMarker;

import javax.inject.Provider;

public final class SearchFragmentProvider implements Factory<SearchFragment> {
    private final Provider<SearchViewModel.Factory> searchViewModelFactory;

    /**
     * Despite the field's name, this supplies the SearchMarker that becomes the fragment's second
     * constructor argument.
     */
    private final Provider<SearchMarker> searchRepository;

    public SearchFragmentProvider(Provider<SearchViewModel.Factory> searchViewModelFactory,
            Provider<SearchMarker> searchRepository) {
        this.searchViewModelFactory = searchViewModelFactory;
        this.searchRepository = searchRepository;
    }

    public static SearchFragmentProvider create(Provider<SearchViewModel.Factory> searchViewModelFactory,
            Provider<SearchMarker> searchRepository) {
        return new SearchFragmentProvider(searchViewModelFactory, searchRepository);
    }

    public static SearchFragment newInstance(SearchViewModel.Factory searchViewModelFactory, SearchMarker searchRepository) {
        return new SearchFragment(searchViewModelFactory, searchRepository);
    }

    @Override // javax.inject.Provider
    public SearchFragment get() {
        // Both providers are resolved on each call, so every get() returns a new fragment.
        return newInstance(this.searchViewModelFactory.get(), this.searchRepository.get());
    }
}
