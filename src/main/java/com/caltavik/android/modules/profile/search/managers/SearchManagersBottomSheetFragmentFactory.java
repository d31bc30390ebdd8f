/*
 * Builds SearchManagersBottomSheetFragment instances for dependency injection. The fragment needs
 * only a view-model factory. get reads it from the single provider and hands it to newInstance.
 * create is the static way to build this factory from a provider, and newInstance is the direct
 * way to build a fragment from a ready value.
 */
package com.caltavik.android.modules.profile.search.managers;

import dagger.internal.Factory;

public final class SearchManagersBottomSheetFragmentFactory implements Factory<SearchManagersBottomSheetFragment> {
  private final javax.inject.Provider<SearchManagersBottomSheetFragmentViewModel.SearchManagersViewModelFactory> viewModelFactoryProvider;

  public SearchManagersBottomSheetFragmentFactory(
      javax.inject.Provider<SearchManagersBottomSheetFragmentViewModel.SearchManagersViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public SearchManagersBottomSheetFragment get() {
    // The provider is read again on each call, so two fragments share a view-model factory only if
    // the provider itself returns the same object.
    return newInstance(viewModelFactoryProvider.get());
  }

  public static SearchManagersBottomSheetFragmentFactory create(
      javax.inject.Provider<SearchManagersBottomSheetFragmentViewModel.SearchManagersViewModelFactory> viewModelFactoryProvider) {
    return new SearchManagersBottomSheetFragmentFactory(viewModelFactoryProvider);
  }

  public static SearchManagersBottomSheetFragment newInstance(
      SearchManagersBottomSheetFragmentViewModel.SearchManagersViewModelFactory viewModelFactory) {
    return new SearchManagersBottomSheetFragment(viewModelFactory);
  }
}
