/*
 * Builds GiveFeedbackCoachingDashboardFragment objects from a view-model factory, an
 * AppSessionStore and a SessionNavigationHandler, each read from its own provider. get() asks all
 * three providers on every call and passes their values in that order to newInstance, which
 * invokes the fragment constructor, so no fragment is reused. create() assembles this factory from
 * the three providers, and newInstance serves callers that already hold the objects.
 */
package com.caltavik.android.reviewer.coaching.dashboard.givefeedback;

import dagger.internal.Factory;

import app.coaching.dashboard.SessionNavigationHandler;

import app.session.AppSessionStore;

import javax.inject.Provider;

public final class GiveFeedbackCoachingDashboardFragmentFactory implements Factory<GiveFeedbackCoachingDashboardFragment> {
  private final Provider<GiveFeedbackCoachingDashboardViewModel.Factory> viewModelProvider;

  /**
   * Supplies the AppSessionStore that becomes the fragment's second constructor argument.
   */
  private final Provider<AppSessionStore> dependencyProvider;

  /**
   * Supplies the SessionNavigationHandler that becomes the fragment's third constructor argument.
   */
  private final Provider<SessionNavigationHandler> feedbackDependencyProvider;

  public GiveFeedbackCoachingDashboardFragmentFactory(
      Provider<GiveFeedbackCoachingDashboardViewModel.Factory> viewModelProvider,
      Provider<AppSessionStore> dependencyProvider,
      Provider<SessionNavigationHandler> feedbackDependencyProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dependencyProvider = dependencyProvider;
    this.feedbackDependencyProvider = feedbackDependencyProvider;
  }

  @Override
  public GiveFeedbackCoachingDashboardFragment get() {
    // Providers are read left to right, so whatever they do when asked happens in argument order.
    return newInstance(viewModelProvider.get(), dependencyProvider.get(), feedbackDependencyProvider.get());
  }

  public static GiveFeedbackCoachingDashboardFragmentFactory create(
      Provider<GiveFeedbackCoachingDashboardViewModel.Factory> viewModelProvider,
      Provider<AppSessionStore> dependencyProvider,
      Provider<SessionNavigationHandler> feedbackDependencyProvider) {
    return new GiveFeedbackCoachingDashboardFragmentFactory(viewModelProvider, dependencyProvider, feedbackDependencyProvider);
  }

  public static GiveFeedbackCoachingDashboardFragment newInstance(
      GiveFeedbackCoachingDashboardViewModel.Factory viewModel, AppSessionStore dependency,
      SessionNavigationHandler feedbackDependency) {
    return new GiveFeedbackCoachingDashboardFragment(viewModel, dependency, feedbackDependency);
  }
}
