/*
 * Builds a ReceivedReviewCoachingSessionListFragment for Dagger. Three providers are stored at
 * construction, and get() calls each of them, then passes the results to newInstance. newInstance
 * invokes the fragment constructor with the view-model factory first, the AppSessionStore second
 * and the SessionNavigationHandler third.
 */
package com.caltavik.android.reviewer.coaching.dashboard.receivedreview.sessionlist;

import dagger.internal.Factory;

import app.coaching.dashboard.SessionNavigationHandler;

import app.session.AppSessionStore;

import javax.inject.Provider;

public final class ReceivedReviewCoachingSessionListFragmentFactory implements Factory<ReceivedReviewCoachingSessionListFragment> {
  /**
   * Source of the session-list view-model factory.
   * ReceivedReviewCoachingSessionListViewModelFactory.provide yields a provider of this type that
   * always returns one shared adapter.
   */
  private final Provider<ReceivedReviewCoachingSessionListViewModel.Factory> viewModelFactoryProvider;

  /**
   * Provider of the AppSessionStore, the fragment's second argument.
   */
  private final Provider<AppSessionStore> dependencyProvider;

  /**
   * Provider of the SessionNavigationHandler, the fragment's third argument.
   */
  private final Provider<SessionNavigationHandler> analyticsProvider;

  public ReceivedReviewCoachingSessionListFragmentFactory(
      Provider<ReceivedReviewCoachingSessionListViewModel.Factory> viewModelFactoryProvider,
      Provider<AppSessionStore> dependencyProvider,
      Provider<SessionNavigationHandler> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ReceivedReviewCoachingSessionListFragment get() {
    // Resolves the providers left to right in argument order on every call. A fresh fragment is
    // returned each time.
    return newInstance(viewModelFactoryProvider.get(), dependencyProvider.get(), analyticsProvider.get());
  }

  /**
   * Static alternative to the constructor, with identical arguments and result.
   */
  public static ReceivedReviewCoachingSessionListFragmentFactory create(
      Provider<ReceivedReviewCoachingSessionListViewModel.Factory> viewModelFactoryProvider,
      Provider<AppSessionStore> dependencyProvider,
      Provider<SessionNavigationHandler> analyticsProvider) {
    return new ReceivedReviewCoachingSessionListFragmentFactory(viewModelFactoryProvider, dependencyProvider, analyticsProvider);
  }

  public static ReceivedReviewCoachingSessionListFragment newInstance(
      ReceivedReviewCoachingSessionListViewModel.Factory viewModelFactory,
      AppSessionStore dependency, SessionNavigationHandler analytics) {
    return new ReceivedReviewCoachingSessionListFragment(viewModelFactory, dependency, analytics);
  }
}
