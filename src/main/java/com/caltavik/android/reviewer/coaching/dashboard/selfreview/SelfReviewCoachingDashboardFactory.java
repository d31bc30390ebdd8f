/*
 * Builds a SelfReviewCoachingDashboardFragment as a Dagger Factory. It keeps providers for the
 * dashboard's view-model factory, the AppSessionStore and the SessionNavigationHandler. get()
 * fetches all three and passes them through newInstance into the fragment constructor in that
 * order. create is a static form of the constructor with the same parameters.
 */
package com.caltavik.android.reviewer.coaching.dashboard.selfreview;

import dagger.internal.Factory;

import app.coaching.dashboard.SessionNavigationHandler;

import app.session.AppSessionStore;

import javax.inject.Provider;

public final class SelfReviewCoachingDashboardFactory implements Factory<SelfReviewCoachingDashboardFragment> {
  /**
   * Provides the nested SelfReviewCoachingDashboardViewModelFactory interface, which the top-level
   * class of the same simple name implements.
   */
  private final Provider<SelfReviewCoachingDashboardViewModel.SelfReviewCoachingDashboardViewModelFactory> viewModelFactoryProvider;

  /**
   * Provides the AppSessionStore given to the fragment second.
   */
  private final Provider<AppSessionStore> dependencyProvider;

  /**
   * Provides the SessionNavigationHandler given to the fragment third.
   */
  private final Provider<SessionNavigationHandler> analyticsProvider;

  public SelfReviewCoachingDashboardFactory(
      Provider<SelfReviewCoachingDashboardViewModel.SelfReviewCoachingDashboardViewModelFactory> viewModelFactoryProvider,
      Provider<AppSessionStore> dependencyProvider,
      Provider<SessionNavigationHandler> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SelfReviewCoachingDashboardFragment get() {
    // Resolves every dependency anew on each call. Scoping, and so sharing, is decided by the
    // providers.
    return newInstance(viewModelFactoryProvider.get(), dependencyProvider.get(), analyticsProvider.get());
  }

  public static SelfReviewCoachingDashboardFactory create(
      Provider<SelfReviewCoachingDashboardViewModel.SelfReviewCoachingDashboardViewModelFactory> viewModelFactoryProvider,
      Provider<AppSessionStore> dependencyProvider,
      Provider<SessionNavigationHandler> analyticsProvider) {
    return new SelfReviewCoachingDashboardFactory(viewModelFactoryProvider, dependencyProvider, analyticsProvider);
  }

  /**
   * A caller holding concrete values can build the fragment directly. The parameter order mirrors
   * the fragment constructor.
   */
  public static SelfReviewCoachingDashboardFragment newInstance(
      SelfReviewCoachingDashboardViewModel.SelfReviewCoachingDashboardViewModelFactory viewModelFactory,
      AppSessionStore dependency, SessionNavigationHandler analytics) {
    return new SelfReviewCoachingDashboardFragment(viewModelFactory, dependency, analytics);
  }
}
