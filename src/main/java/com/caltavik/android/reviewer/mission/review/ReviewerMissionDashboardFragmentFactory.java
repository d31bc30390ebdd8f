/*
 * Lets Dagger build ReviewerMissionDashboardFragment from three providers: the view-model factory,
 * the AppSessionStore and the DeeplinkNavigationHandler. The create method only stores the
 * providers in a new factory. Then get resolves all three at that moment and passes them, in
 * constructor order, to newInstance, which calls the fragment constructor.
 */
package com.caltavik.android.reviewer.mission.review;

import dagger.internal.Factory;

import app.reviewer.di.DeeplinkNavigationHandler;
import app.session.AppSessionStore;

import javax.inject.Provider;

public final class ReviewerMissionDashboardFragmentFactory implements Factory<ReviewerMissionDashboardFragment> {
  private final Provider<ReviewerMissionDashboardViewModel.ViewModelFactory> viewModelProvider;

  private final Provider<AppSessionStore> repositoryProvider;

  private final Provider<DeeplinkNavigationHandler> utilsProvider;

  public ReviewerMissionDashboardFragmentFactory(
      Provider<ReviewerMissionDashboardViewModel.ViewModelFactory> viewModelProvider,
      Provider<AppSessionStore> repositoryProvider, Provider<DeeplinkNavigationHandler> utilsProvider) {
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.utilsProvider = utilsProvider;
  }

  public static ReviewerMissionDashboardFragmentFactory create(
      Provider<ReviewerMissionDashboardViewModel.ViewModelFactory> viewModelProvider,
      Provider<AppSessionStore> repositoryProvider, Provider<DeeplinkNavigationHandler> utilsProvider) {
    return new ReviewerMissionDashboardFragmentFactory(viewModelProvider, repositoryProvider, utilsProvider);
  }

  /**
   * Usable without providers when the three values are already resolved; it applies no checks to
   * them.
   */
  public static ReviewerMissionDashboardFragment newInstance(
      ReviewerMissionDashboardViewModel.ViewModelFactory viewModelFactory,
      AppSessionStore repository, DeeplinkNavigationHandler utils) {
    return new ReviewerMissionDashboardFragment(viewModelFactory, repository, utils);
  }

  @Override
  public ReviewerMissionDashboardFragment get() {
    // Each get queries every provider once, so each new fragment is built from fresh provider
    // calls.
    return newInstance(viewModelProvider.get(), repositoryProvider.get(), utilsProvider.get());
  }
}
