/*
 * Builds DashboardFragment instances from three providers: the home view model factory, this
 * package's DashboardFragmentViewModel.Factory and a DashboardRouter. Each get() reads every
 * provider once, in that order, and hands the results to newInstance, which calls the fragment
 * constructor with the same argument order. The static create and newInstance methods build the
 * factory, or a fragment, without a component.
 */
package com.caltavik.android.modules.dashboard.legacy;

import dagger.internal.Factory;

import com.caltavik.android.modules.dashboard.DashboardHomeFragmentViewModel;

import app.dashboard2.DashboardRouter;

import javax.inject.Provider;

public final class DashboardFragmentFactory implements Factory<DashboardFragment> {
  private final Provider<DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory> homeViewModelFactoryProvider;

  private final Provider<DashboardFragmentViewModel.Factory> fragmentViewModelFactoryProvider;

  private final Provider<DashboardRouter> routerProvider;

  public DashboardFragmentFactory(
      Provider<DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory> homeViewModelFactoryProvider,
      Provider<DashboardFragmentViewModel.Factory> fragmentViewModelFactoryProvider,
      Provider<DashboardRouter> routerProvider) {
    this.homeViewModelFactoryProvider = homeViewModelFactoryProvider;
    this.fragmentViewModelFactoryProvider = fragmentViewModelFactoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public DashboardFragment get() {
    // Providers are read at call time, not at construction, so a provider that yields new objects
    // gives each fragment its own.
    return newInstance(homeViewModelFactoryProvider.get(), fragmentViewModelFactoryProvider.get(), routerProvider.get());
  }

  public static DashboardFragmentFactory create(
      Provider<DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory> homeViewModelFactoryProvider,
      Provider<DashboardFragmentViewModel.Factory> fragmentViewModelFactoryProvider,
      Provider<DashboardRouter> routerProvider) {
    return new DashboardFragmentFactory(homeViewModelFactoryProvider, fragmentViewModelFactoryProvider, routerProvider);
  }

  /**
   * Arguments must stay in the fragment constructor's order, and the three parameters have
   * distinct types, so a swap would not compile.
   */
  public static DashboardFragment newInstance(
      DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory homeViewModelFactory,
      DashboardFragmentViewModel.Factory fragmentViewModelFactory, DashboardRouter router) {
    return new DashboardFragment(homeViewModelFactory, fragmentViewModelFactory, router);
  }
}
