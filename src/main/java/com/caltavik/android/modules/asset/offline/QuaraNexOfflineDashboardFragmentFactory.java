package com.caltavik.android.modules.asset.offline;

import com.caltavik.android.modules.asset.dashboard.QuaraNexDashboardHomeFragmentViewModel;

import app.binding.progress.OfflineHubsNavigation;

/**
 * Besides its own view-model factory, the offline dashboard fragment also receives the home
 * dashboard's view-model factory, taken from dashboardProvider.
 */
public final class QuaraNexOfflineDashboardFragmentFactory implements a50.d_2<QuaraNexOfflineDashboardFragment> {
  private final k80.a_2<QuaraNexDashboardHomeFragmentViewModel.Factory> dashboardProvider;

  private final k80.a_2<QuaraNexOfflineDashboardFragmentViewModel.Factory> viewModelProvider;

  private final k80.a_2<OfflineHubsNavigation> dependencyProvider;

  public QuaraNexOfflineDashboardFragmentFactory(k80.a_2<QuaraNexDashboardHomeFragmentViewModel.Factory> dashboardProvider,
      k80.a_2<QuaraNexOfflineDashboardFragmentViewModel.Factory> viewModelProvider,
      k80.a_2<OfflineHubsNavigation> dependencyProvider) {
    this.dashboardProvider = dashboardProvider;
    this.viewModelProvider = viewModelProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static QuaraNexOfflineDashboardFragmentFactory create(
      k80.a_2<QuaraNexDashboardHomeFragmentViewModel.Factory> dashboardProvider,
      k80.a_2<QuaraNexOfflineDashboardFragmentViewModel.Factory> viewModelProvider,
      k80.a_2<OfflineHubsNavigation> dependencyProvider) {
    return new QuaraNexOfflineDashboardFragmentFactory(dashboardProvider, viewModelProvider, dependencyProvider);
  }

  public static QuaraNexOfflineDashboardFragment newInstance(
      QuaraNexDashboardHomeFragmentViewModel.Factory dashboardFactory,
      QuaraNexOfflineDashboardFragmentViewModel.Factory viewModelFactory,
      OfflineHubsNavigation dependency) {
    return new QuaraNexOfflineDashboardFragment(dashboardFactory, viewModelFactory, dependency);
  }

  @Override
  public QuaraNexOfflineDashboardFragment get() {
    // The order matches the fragment constructor: home dashboard factory, offline factory, then
    // navigation. The two factory types differ, so swapping them will not compile. All three
    // providers are queried for each fragment.
    return newInstance(dashboardProvider.get(), viewModelProvider.get(), dependencyProvider.get());
  }
}
