package com.caltavik.android.reviewer.coaching.dashboard.receivedreview.sessionlist;

import a50.d_2;

import app.coaching.dashboard.SessionNavigationHandler;

import app.session.AppSessionStore;

import k80.a_2;

/**
 * Builds ReceivedReviewCoachingSessionListFragment from three suppliers. Each get() call returns a
 * newly constructed fragment.
 */
public final class ReceivedReviewCoachingSessionListFragmentFactory implements d_2<ReceivedReviewCoachingSessionListFragment> {
  private final a_2<ReceivedReviewCoachingSessionListViewModel.Factory> viewModelFactoryProvider;

  private final a_2<AppSessionStore> dependencyProvider;

  /**
   * Field names differ from the held types. dependencyProvider yields AppSessionStore and
   * analyticsProvider yields SessionNavigationHandler.
   */
  private final a_2<SessionNavigationHandler> analyticsProvider;

  public ReceivedReviewCoachingSessionListFragmentFactory(
      a_2<ReceivedReviewCoachingSessionListViewModel.Factory> viewModelFactoryProvider,
      a_2<AppSessionStore> dependencyProvider,
      a_2<SessionNavigationHandler> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ReceivedReviewCoachingSessionListFragment get() {
    // All three suppliers are read on every call rather than cached. Their results keep
    // constructor order, and no null check is done.
    return newInstance(viewModelFactoryProvider.get(), dependencyProvider.get(), analyticsProvider.get());
  }

  public static ReceivedReviewCoachingSessionListFragmentFactory create(
      a_2<ReceivedReviewCoachingSessionListViewModel.Factory> viewModelFactoryProvider,
      a_2<AppSessionStore> dependencyProvider,
      a_2<SessionNavigationHandler> analyticsProvider) {
    return new ReceivedReviewCoachingSessionListFragmentFactory(viewModelFactoryProvider, dependencyProvider, analyticsProvider);
  }

  /**
   * Shared construction path, so get() and direct callers build the fragment identically.
   */
  public static ReceivedReviewCoachingSessionListFragment newInstance(
      ReceivedReviewCoachingSessionListViewModel.Factory viewModelFactory,
      AppSessionStore dependency, SessionNavigationHandler analytics) {
    return new ReceivedReviewCoachingSessionListFragment(viewModelFactory, dependency, analytics);
  }
}
