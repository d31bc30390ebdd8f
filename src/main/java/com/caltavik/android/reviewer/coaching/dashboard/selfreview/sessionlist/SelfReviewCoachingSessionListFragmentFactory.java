/*
 * Builds a SelfReviewCoachingSessionListFragment by constructor injection for Dagger. It stores
 * three providers, and get() resolves each one before calling newInstance, which passes the
 * AssistedFactory, the AppSessionStore and the SessionNavigationHandler to the fragment in that
 * order.
 */
package com.caltavik.android.reviewer.coaching.dashboard.selfreview.sessionlist;

import dagger.internal.Factory;

import app.coaching.dashboard.SessionNavigationHandler;

import app.session.AppSessionStore;

import javax.inject.Provider;

public final class SelfReviewCoachingSessionListFragmentFactory implements Factory<SelfReviewCoachingSessionListFragment> {
  /**
   * Supplies the session list's AssistedFactory.
   * SelfReviewCoachingSessionListViewModelFactory.provide produces a provider of this type backed
   * by a single adapter.
   */
  private final Provider<SelfReviewCoachingSessionListViewModel.AssistedFactory> viewModelFactoryProvider;

  /**
   * Supplies the AppSessionStore, which is passed second.
   */
  private final Provider<AppSessionStore> dependencyProvider;

  /**
   * Supplies the SessionNavigationHandler, which is passed third.
   */
  private final Provider<SessionNavigationHandler> analyticsProvider;

  public SelfReviewCoachingSessionListFragmentFactory(
      Provider<SelfReviewCoachingSessionListViewModel.AssistedFactory> viewModelFactoryProvider,
      Provider<AppSessionStore> dependencyProvider,
      Provider<SessionNavigationHandler> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SelfReviewCoachingSessionListFragment get() {
    // Every call yields a new fragment and queries the providers again, so shared instances come
    // only from provider scoping.
    return newInstance(viewModelFactoryProvider.get(), dependencyProvider.get(), analyticsProvider.get());
  }

  public static SelfReviewCoachingSessionListFragmentFactory create(
      Provider<SelfReviewCoachingSessionListViewModel.AssistedFactory> viewModelFactoryProvider,
      Provider<AppSessionStore> dependencyProvider,
      Provider<SessionNavigationHandler> analyticsProvider) {
    return new SelfReviewCoachingSessionListFragmentFactory(viewModelFactoryProvider, dependencyProvider, analyticsProvider);
  }

  /**
   * Direct construction path without providers. It must keep the fragment constructor's argument
   * order.
   */
  public static SelfReviewCoachingSessionListFragment newInstance(
      SelfReviewCoachingSessionListViewModel.AssistedFactory viewModelFactory,
      AppSessionStore dependency, SessionNavigationHandler analytics) {
    return new SelfReviewCoachingSessionListFragment(viewModelFactory, dependency, analytics);
  }
}
