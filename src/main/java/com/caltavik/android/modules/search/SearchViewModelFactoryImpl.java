/*
 * Adapts SearchViewModelFactory to SearchViewModel.Factory by passing the SavedStateHandle
 * straight through to createViewModel and returning its result.
 */
package com.caltavik.android.modules.search;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.search.SearchViewModelFactory;

import javax.inject.Provider;

public final class SearchViewModelFactoryImpl implements SearchViewModel.Factory {
    private final SearchViewModelFactory dependency;

    SearchViewModelFactoryImpl(SearchViewModelFactory dependency) {
        this.dependency = dependency;
    }

    /**
     * Wrapped with InstanceFactory, so every get() on the returned Provider gives back this same
     * adapter.
     */
    public static Provider<SearchViewModel.Factory> create(SearchViewModelFactory dependency) {
        return InstanceFactory.create(new SearchViewModelFactoryImpl(dependency));
    }

    @Override
    public SearchViewModel create(SavedStateHandle savedStateHandle) {
        return this.dependency.createViewModel(savedStateHandle);
    }
}
