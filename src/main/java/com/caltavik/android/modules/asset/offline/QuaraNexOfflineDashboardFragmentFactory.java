/*
 * Produces QuaraNexOfflineDashboardFragment for Dagger. Besides its own view-model factory, the
 * fragment receives the home dashboard's QuaraNexDashboardHomeFragmentViewModel.Factory and an
 * OfflineHubsNavigation. get reads all three providers and passes their values to newInstance in
 * that order. The providers are only stored at construction and are read again on each get call.
 */
package com.caltavik.android.modules.asset.offline;

import com.caltavik.android.modules.asset.dashboard.QuaraNexDashboardHomeFragmentViewModel;

import app.binding.progress.OfflineHubsNavigation;

public final class QuaraNexOfflineDashboardFragmentFactory implements dagger.internal.Factory<QuaraNexOfflineDashboardFragment> {
  /**
   * Supplies the home dashboard view-model factory, which is the fragment's first constructor
   * argument.
   */
  private final javax.inject.Provider<QuaraNexDashboardHomeFragmentViewModel.Factory> dashboardProvider;

  private final javax.inject.Provider<QuaraNexOfflineDashboardFragmentViewModel.Factory> viewModelProvider;

  private final javax.inject.Provider<OfflineHubsNavigation> dependencyProvider;

  public QuaraNexOfflineDashboardFragmentFactory(javax.inject.Provider<QuaraNexDashboardHomeFragmentViewModel.Factory> dashboardProvider,
      javax.inject.Provider<QuaraNexOfflineDashboardFragmentViewModel.Factory> viewModelProvider,
      javax.inject.Provider<OfflineHubsNavigation> dependencyProvider) {
    this.dashboardProvider = dashboardProvider;
    this.viewModelProvider = viewModelProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static QuaraNexOfflineDashboardFragmentFactory create(
      javax.inject.Provider<QuaraNexDashboardHomeFragmentViewModel.Factory> dashboardProvider,
      javax.inject.Provider<QuaraNexOfflineDashboardFragmentViewModel.Factory> viewModelProvider,
      javax.inject.Provider<OfflineHubsNavigation> dependencyProvider) {
    return new QuaraNexOfflineDashboardFragmentFactory(dashboardProvider, viewModelProvider, dependencyProvider);
  }

  /**
   * Static and free of providers, so callers that hold resolved values can build the fragment
   * directly. The parameter order (dashboard, view model, navigation) mirrors the fragment
   * constructor.
   */
  public static QuaraNexOfflineDashboardFragment newInstance(
      QuaraNexDashboardHomeFragmentViewModel.Factory dashboardFactory,
      QuaraNexOfflineDashboardFragmentViewModel.Factory viewModelFactory,
      OfflineHubsNavigation dependency) {
    return new QuaraNexOfflineDashboardFragment(dashboardFactory, viewModelFactory, dependency);
  }

  @Override
  public QuaraNexOfflineDashboardFragment get() {
    return newInstance(dashboardProvider.get(), viewModelProvider.get(), dependencyProvider.get());
  }
}
