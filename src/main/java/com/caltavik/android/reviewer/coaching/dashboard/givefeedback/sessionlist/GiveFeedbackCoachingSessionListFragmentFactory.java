package com.caltavik.android.reviewer.coaching.dashboard.givefeedback.sessionlist;

import a50.d_2;

import app.coaching.dashboard.SessionNavigationHandler;

import app.session.AppSessionStore;

import k80.a_2;

/**
 * Builds GiveFeedbackCoachingSessionListFragment from three suppliers that it keeps for its own
 * lifetime. Each get() call constructs a new fragment with the new operator.
 */
public final class GiveFeedbackCoachingSessionListFragmentFactory implements d_2<GiveFeedbackCoachingSessionListFragment> {
  private final a_2<GiveFeedbackCoachingSessionListViewModel.AssistedViewModelFactory> viewModelFactoryProvider;

  private final a_2<AppSessionStore> dependencyProvider;

  /**
   * The field names do not match the held types. Here dependencyProvider supplies the
   * AppSessionStore and analyticsProvider supplies the SessionNavigationHandler.
   */
  private final a_2<SessionNavigationHandler> analyticsProvider;

  public GiveFeedbackCoachingSessionListFragmentFactory(
      a_2<GiveFeedbackCoachingSessionListViewModel.AssistedViewModelFactory> viewModelFactoryProvider,
      a_2<AppSessionStore> dependencyProvider,
      a_2<SessionNavigationHandler> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GiveFeedbackCoachingSessionListFragment get() {
    // Every supplier is queried on each call, not once at construction. The results go straight
    // into the constructor in the same order, with no null check here.
    return newInstance(viewModelFactoryProvider.get(), dependencyProvider.get(), analyticsProvider.get());
  }

  public static GiveFeedbackCoachingSessionListFragmentFactory create(
      a_2<GiveFeedbackCoachingSessionListViewModel.AssistedViewModelFactory> viewModelFactoryProvider,
      a_2<AppSessionStore> dependencyProvider,
      a_2<SessionNavigationHandler> analyticsProvider) {
    return new GiveFeedbackCoachingSessionListFragmentFactory(viewModelFactoryProvider, dependencyProvider, analyticsProvider);
  }

  /**
   * Builds the fragment from ready instances without using the suppliers. get() routes through
   * here, so both paths construct it the same way.
   */
  public static GiveFeedbackCoachingSessionListFragment newInstance(
      GiveFeedbackCoachingSessionListViewModel.AssistedViewModelFactory viewModelFactory,
      AppSessionStore dependency, SessionNavigationHandler analytics) {
    return new GiveFeedbackCoachingSessionListFragment(viewModelFactory, dependency, analytics);
  }
}
