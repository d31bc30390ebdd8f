/*
 * Builds a GiveFeedbackCoachingSessionListFragment by constructor injection, as a Dagger Factory.
 * The constructor or create stores three providers. Each get() pulls one value from every provider
 * and passes them to newInstance, which calls the fragment constructor in a fixed order:
 * view-model factory, session store, navigation handler.
 */
package com.caltavik.android.reviewer.coaching.dashboard.givefeedback.sessionlist;

import dagger.internal.Factory;

import app.coaching.dashboard.SessionNavigationHandler;

import app.session.AppSessionStore;

import javax.inject.Provider;

public final class GiveFeedbackCoachingSessionListFragmentFactory implements Factory<GiveFeedbackCoachingSessionListFragment> {
  /**
   * Supplies the assisted factory the fragment uses to build its view model from a
   * SavedStateHandle. GiveFeedbackCoachingSessionListViewModelFactory.provide returns a provider
   * of this type.
   */
  private final Provider<GiveFeedbackCoachingSessionListViewModel.AssistedViewModelFactory> viewModelFactoryProvider;

  /**
   * Holds the AppSessionStore provider, whose value goes to the fragment as its second argument.
   */
  private final Provider<AppSessionStore> dependencyProvider;

  /**
   * Holds the SessionNavigationHandler provider, whose value goes to the fragment as its third
   * argument.
   */
  private final Provider<SessionNavigationHandler> analyticsProvider;

  public GiveFeedbackCoachingSessionListFragmentFactory(
      Provider<GiveFeedbackCoachingSessionListViewModel.AssistedViewModelFactory> viewModelFactoryProvider,
      Provider<AppSessionStore> dependencyProvider,
      Provider<SessionNavigationHandler> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GiveFeedbackCoachingSessionListFragment get() {
    // The providers are queried on every call. Whether two fragments share one store or handler
    // depends on how those providers are scoped, not on this class.
    return newInstance(viewModelFactoryProvider.get(), dependencyProvider.get(), analyticsProvider.get());
  }

  public static GiveFeedbackCoachingSessionListFragmentFactory create(
      Provider<GiveFeedbackCoachingSessionListViewModel.AssistedViewModelFactory> viewModelFactoryProvider,
      Provider<AppSessionStore> dependencyProvider,
      Provider<SessionNavigationHandler> analyticsProvider) {
    return new GiveFeedbackCoachingSessionListFragmentFactory(viewModelFactoryProvider, dependencyProvider, analyticsProvider);
  }

  /**
   * Creates the fragment without a Factory wrapper, for callers that already hold the three
   * values. The argument order must match the fragment constructor.
   */
  public static GiveFeedbackCoachingSessionListFragment newInstance(
      GiveFeedbackCoachingSessionListViewModel.AssistedViewModelFactory viewModelFactory,
      AppSessionStore dependency, SessionNavigationHandler analytics) {
    return new GiveFeedbackCoachingSessionListFragment(viewModelFactory, dependency, analytics);
  }
}
