/*
 * Builds RecentlyAssignedFragment instances for Dagger. It holds providers for the view model
 * factory and a NavigationHandler, and each get() pulls a value from both and passes them to the
 * fragment constructor through newInstance. The static create and newInstance methods let callers
 * build the factory, or a fragment, directly without going through a component.
 */
package com.caltavik.android.modules.dashboard.assigned;

import dagger.internal.Factory;

import dashboard.NavigationHandler;

import javax.inject.Provider;

public final class RecentlyAssignedFragmentFactory implements Factory<RecentlyAssignedFragment> {
  private final Provider<RecentlyAssignedViewModel.RecentlyAssignedViewModelFactory> viewModelFactoryProvider;

  private final Provider<NavigationHandler> courseNavigationProvider;

  public RecentlyAssignedFragmentFactory(
      Provider<RecentlyAssignedViewModel.RecentlyAssignedViewModelFactory> viewModelFactoryProvider,
      Provider<NavigationHandler> courseNavigationProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.courseNavigationProvider = courseNavigationProvider;
  }

  @Override
  public RecentlyAssignedFragment get() {
    // Both providers are queried on every call, so each fragment gets whatever they return at that
    // moment, and nothing is cached here.
    return newInstance(viewModelFactoryProvider.get(), courseNavigationProvider.get());
  }

  public static RecentlyAssignedFragmentFactory create(
      Provider<RecentlyAssignedViewModel.RecentlyAssignedViewModelFactory> viewModelFactoryProvider,
      Provider<NavigationHandler> courseNavigationProvider) {
    return new RecentlyAssignedFragmentFactory(viewModelFactoryProvider, courseNavigationProvider);
  }

  public static RecentlyAssignedFragment newInstance(
      RecentlyAssignedViewModel.RecentlyAssignedViewModelFactory viewModelFactory, NavigationHandler courseNavigation) {
    return new RecentlyAssignedFragment(viewModelFactory, courseNavigation);
  }
}
