/*
 * Adapts a SearchManagersBottomSheetViewModelFactory to the nested SearchManagersViewModelFactory
 * interface. createViewModel forwards the SavedStateHandle and returns the result. provide wraps a
 * new adapter in a Provider through Instances.of.
 */
package com.caltavik.android.modules.profile.search.managers;

import injection.Instances;

import androidx.lifecycle.SavedStateHandle;

import profile.search.managers.SearchManagersBottomSheetViewModelFactory;

public final class SearchManagersViewModelAssistedFactory implements SearchManagersBottomSheetFragmentViewModel.SearchManagersViewModelFactory {
  private final SearchManagersBottomSheetViewModelFactory factory;

  SearchManagersViewModelAssistedFactory(SearchManagersBottomSheetViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public SearchManagersBottomSheetFragmentViewModel createViewModel(SavedStateHandle state) {
    // The creator's get takes the handle as its argument, so it is a different call from the
    // no-argument Provider.get.
    return factory.get(state);
  }

  public static javax.inject.Provider<SearchManagersBottomSheetFragmentViewModel.SearchManagersViewModelFactory> provide(SearchManagersBottomSheetViewModelFactory factory) {
    return Instances.of(new SearchManagersViewModelAssistedFactory(factory));
  }
}
