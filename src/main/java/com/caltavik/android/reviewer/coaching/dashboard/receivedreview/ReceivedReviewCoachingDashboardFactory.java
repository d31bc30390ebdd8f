package com.caltavik.android.reviewer.coaching.dashboard.receivedreview;

import a50.d_2;

import app.coaching.dashboard.SessionNavigationHandler;

import app.session.AppSessionStore;

import k80.a_2;

/**
 * Builds ReceivedReviewCoachingDashboardFragment from three suppliers. A new fragment is
 * constructed on every get() call.
 */
public final class ReceivedReviewCoachingDashboardFactory implements d_2<ReceivedReviewCoachingDashboardFragment> {
  private final a_2<ReceivedReviewCoachingDashboardViewModel.Factory> viewModelFactoryProvider;

  private final a_2<AppSessionStore> dependencyProvider;

  /**
   * The names do not follow the types. dependencyProvider holds the AppSessionStore supplier and
   * analyticsProvider holds the SessionNavigationHandler supplier.
   */
  private final a_2<SessionNavigationHandler> analyticsProvider;

  public ReceivedReviewCoachingDashboardFactory(
      a_2<ReceivedReviewCoachingDashboardViewModel.Factory> viewModelFactoryProvider,
      a_2<AppSessionStore> dependencyProvider,
      a_2<SessionNavigationHandler> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ReceivedReviewCoachingDashboardFragment get() {
    // Suppliers are read at call time in constructor order. A null from any of them reaches the
    // fragment unchecked.
    return newInstance(viewModelFactoryProvider.get(), dependencyProvider.get(), analyticsProvider.get());
  }

  public static ReceivedReviewCoachingDashboardFactory create(
      a_2<ReceivedReviewCoachingDashboardViewModel.Factory> viewModelFactoryProvider,
      a_2<AppSessionStore> dependencyProvider,
      a_2<SessionNavigationHandler> analyticsProvider) {
    return new ReceivedReviewCoachingDashboardFactory(viewModelFactoryProvider, dependencyProvider, analyticsProvider);
  }

  /**
   * Direct construction path that both get() and callers holding plain instances use.
   */
  public static ReceivedReviewCoachingDashboardFragment newInstance(
      ReceivedReviewCoachingDashboardViewModel.Factory viewModelFactory,
      AppSessionStore dependency, SessionNavigationHandler analytics) {
    return new ReceivedReviewCoachingDashboardFragment(viewModelFactory, dependency, analytics);
  }
}
