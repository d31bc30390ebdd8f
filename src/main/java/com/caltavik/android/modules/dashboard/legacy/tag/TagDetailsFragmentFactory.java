/*
 * Builds TagDetailsFragment instances from a provider of TagDetailsFragmentViewModel.Factory and a
 * provider of FeaturedNavigator. Each get() takes one value from each provider and passes them,
 * view model factory first, to newInstance, which calls the fragment constructor. The static
 * create and newInstance let callers build the factory, or a fragment from ready values, directly.
 */
package com.caltavik.android.modules.dashboard.legacy.tag;

import dagger.internal.Factory;

import app.dashboard3.FeaturedNavigator;

import javax.inject.Provider;

public final class TagDetailsFragmentFactory implements Factory<TagDetailsFragment> {
  private final Provider<TagDetailsFragmentViewModel.Factory> viewModelFactoryProvider;

  private final Provider<FeaturedNavigator> featuredNavigatorProvider;

  public TagDetailsFragmentFactory(
      Provider<TagDetailsFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<FeaturedNavigator> featuredNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featuredNavigatorProvider = featuredNavigatorProvider;
  }

  @Override
  public TagDetailsFragment get() {
    // Providers are read per call, not when this factory is constructed.
    return newInstance(viewModelFactoryProvider.get(), featuredNavigatorProvider.get());
  }

  public static TagDetailsFragmentFactory create(
      Provider<TagDetailsFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<FeaturedNavigator> featuredNavigatorProvider) {
    return new TagDetailsFragmentFactory(viewModelFactoryProvider, featuredNavigatorProvider);
  }

  public static TagDetailsFragment newInstance(
      TagDetailsFragmentViewModel.Factory viewModelFactory, FeaturedNavigator featuredNavigator) {
    return new TagDetailsFragment(viewModelFactory, featuredNavigator);
  }
}
