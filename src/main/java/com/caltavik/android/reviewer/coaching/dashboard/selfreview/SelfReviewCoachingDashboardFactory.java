package com.caltavik.android.reviewer.coaching.dashboard.selfreview;

import a50.d_2;

import app.coaching.dashboard.SessionNavigationHandler;

import app.session.AppSessionStore;

import k80.a_2;

/**
 * Builds SelfReviewCoachingDashboardFragment from three suppliers kept for the factory's lifetime.
 * Each get() call constructs a new fragment.
 */
public final class SelfReviewCoachingDashboardFactory implements d_2<SelfReviewCoachingDashboardFragment> {
  private final a_2<SelfReviewCoachingDashboardViewModel.SelfReviewCoachingDashboardViewModelFactory> viewModelFactoryProvider;

  private final a_2<AppSessionStore> dependencyProvider;

  /**
   * The field names do not match the held types. dependencyProvider holds the AppSessionStore
   * supplier and analyticsProvider holds the SessionNavigationHandler supplier.
   */
  private final a_2<SessionNavigationHandler> analyticsProvider;

  public SelfReviewCoachingDashboardFactory(
      a_2<SelfReviewCoachingDashboardViewModel.SelfReviewCoachingDashboardViewModelFactory> viewModelFactoryProvider,
      a_2<AppSessionStore> dependencyProvider,
      a_2<SessionNavigationHandler> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SelfReviewCoachingDashboardFragment get() {
    // Suppliers are read on each call, not at construction. Results go in constructor order with
    // no null check here.
    return newInstance(viewModelFactoryProvider.get(), dependencyProvider.get(), analyticsProvider.get());
  }

  public static SelfReviewCoachingDashboardFactory create(
      a_2<SelfReviewCoachingDashboardViewModel.SelfReviewCoachingDashboardViewModelFactory> viewModelFactoryProvider,
      a_2<AppSessionStore> dependencyProvider,
      a_2<SessionNavigationHandler> analyticsProvider) {
    return new SelfReviewCoachingDashboardFactory(viewModelFactoryProvider, dependencyProvider, analyticsProvider);
  }

  /**
   * Shared construction path used by get() and by callers that already hold the instances.
   */
  public static SelfReviewCoachingDashboardFragment newInstance(
      SelfReviewCoachingDashboardViewModel.SelfReviewCoachingDashboardViewModelFactory viewModelFactory,
      AppSessionStore dependency, SessionNavigationHandler analytics) {
    return new SelfReviewCoachingDashboardFragment(viewModelFactory, dependency, analytics);
  }
}
