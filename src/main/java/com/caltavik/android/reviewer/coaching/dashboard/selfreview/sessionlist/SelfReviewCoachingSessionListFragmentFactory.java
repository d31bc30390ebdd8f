package com.caltavik.android.reviewer.coaching.dashboard.selfreview.sessionlist;

import a50.d_2;

import app.coaching.dashboard.SessionNavigationHandler;

import app.session.AppSessionStore;

import k80.a_2;

/**
 * Builds SelfReviewCoachingSessionListFragment from three suppliers. Every get() call returns a
 * new fragment.
 */
public final class SelfReviewCoachingSessionListFragmentFactory implements d_2<SelfReviewCoachingSessionListFragment> {
  private final a_2<SelfReviewCoachingSessionListViewModel.AssistedFactory> viewModelFactoryProvider;

  private final a_2<AppSessionStore> dependencyProvider;

  /**
   * Names differ from types. dependencyProvider supplies AppSessionStore and analyticsProvider
   * supplies SessionNavigationHandler.
   */
  private final a_2<SessionNavigationHandler> analyticsProvider;

  public SelfReviewCoachingSessionListFragmentFactory(
      a_2<SelfReviewCoachingSessionListViewModel.AssistedFactory> viewModelFactoryProvider,
      a_2<AppSessionStore> dependencyProvider,
      a_2<SessionNavigationHandler> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SelfReviewCoachingSessionListFragment get() {
    // Each supplier is queried on every call. Results keep constructor order and are not
    // null-checked here.
    return newInstance(viewModelFactoryProvider.get(), dependencyProvider.get(), analyticsProvider.get());
  }

  public static SelfReviewCoachingSessionListFragmentFactory create(
      a_2<SelfReviewCoachingSessionListViewModel.AssistedFactory> viewModelFactoryProvider,
      a_2<AppSessionStore> dependencyProvider,
      a_2<SessionNavigationHandler> analyticsProvider) {
    return new SelfReviewCoachingSessionListFragmentFactory(viewModelFactoryProvider, dependencyProvider, analyticsProvider);
  }

  /**
   * Direct construction path that get() also goes through.
   */
  public static SelfReviewCoachingSessionListFragment newInstance(
      SelfReviewCoachingSessionListViewModel.AssistedFactory viewModelFactory,
      AppSessionStore dependency, SessionNavigationHandler analytics) {
    return new SelfReviewCoachingSessionListFragment(viewModelFactory, dependency, analytics);
  }
}
