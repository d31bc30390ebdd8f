/*
 * Builds a ReceivedReviewCoachingDashboardFragment for Dagger from three providers: the dashboard
 * view-model factory, the AppSessionStore and the SessionNavigationHandler. get() resolves all
 * three at call time and forwards them through newInstance to the fragment constructor in that
 * order. create and the public constructor do the same wiring, so the graph can use either one.
 */
package com.caltavik.android.reviewer.coaching.dashboard.receivedreview;

import dagger.internal.Factory;

import app.coaching.dashboard.SessionNavigationHandler;

import app.session.AppSessionStore;

import javax.inject.Provider;

public final class ReceivedReviewCoachingDashboardFactory implements Factory<ReceivedReviewCoachingDashboardFragment> {
  /**
   * Yields the ReceivedReviewCoachingDashboardViewModel.Factory, which
   * ReceivedReviewCoachingDashboardViewModelFactory.provide supplies as a single shared instance.
   */
  private final Provider<ReceivedReviewCoachingDashboardViewModel.Factory> viewModelFactoryProvider;

  /**
   * Carries the AppSessionStore provider, whose value is the fragment's second constructor
   * argument.
   */
  private final Provider<AppSessionStore> dependencyProvider;

  /**
   * Carries the SessionNavigationHandler provider, whose value is the fragment's third constructor
   * argument.
   */
  private final Provider<SessionNavigationHandler> analyticsProvider;

  public ReceivedReviewCoachingDashboardFactory(
      Provider<ReceivedReviewCoachingDashboardViewModel.Factory> viewModelFactoryProvider,
      Provider<AppSessionStore> dependencyProvider,
      Provider<SessionNavigationHandler> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ReceivedReviewCoachingDashboardFragment get() {
    // Each call gets a new fragment. The dependencies are looked up again each time, so their
    // sharing follows the providers' own scope.
    return newInstance(viewModelFactoryProvider.get(), dependencyProvider.get(), analyticsProvider.get());
  }

  public static ReceivedReviewCoachingDashboardFactory create(
      Provider<ReceivedReviewCoachingDashboardViewModel.Factory> viewModelFactoryProvider,
      Provider<AppSessionStore> dependencyProvider,
      Provider<SessionNavigationHandler> analyticsProvider) {
    return new ReceivedReviewCoachingDashboardFactory(viewModelFactoryProvider, dependencyProvider, analyticsProvider);
  }

  public static ReceivedReviewCoachingDashboardFragment newInstance(
      ReceivedReviewCoachingDashboardViewModel.Factory viewModelFactory,
      AppSessionStore dependency, SessionNavigationHandler analytics) {
    // The fragment receives the view-model factory itself, not a view model, so the view model is
    // only created later from the fragment's SavedStateHandle.
    return new ReceivedReviewCoachingDashboardFragment(viewModelFactory, dependency, analytics);
  }
}
