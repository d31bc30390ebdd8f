/*
 * Builds CoachingHomeDashboardFragment objects from four collaborators, each read from its own
 * provider: a view-model factory, an AppSessionStore, a DefaultCoachingNavigator and a
 * NetworkChangeReceiver. get() asks every provider once per call and passes the values, in that
 * fixed order, to newInstance, which calls the fragment constructor, so each call yields a new
 * fragment. create() is the static entry point that assembles this factory from the four
 * providers, and newInstance can also be called directly with ready objects.
 */
package com.caltavik.android.reviewer.coaching.dashboard;

import dagger.internal.Factory;

import app.coaching.destination.DefaultCoachingNavigator;

import app.session.AppSessionStore;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;

import javax.inject.Provider;

public final class CoachingHomeDashboardFragmentFactory implements Factory<CoachingHomeDashboardFragment> {
  private final Provider<CoachingHomeDashboardViewModel.Factory> viewModelProvider;

  /**
   * Supplies the AppSessionStore that becomes the fragment's second constructor argument.
   */
  private final Provider<AppSessionStore> dependencyProvider;

  /**
   * Supplies the DefaultCoachingNavigator that becomes the fragment's third constructor argument.
   */
  private final Provider<DefaultCoachingNavigator> dashboardProvider;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  public CoachingHomeDashboardFragmentFactory(
      Provider<CoachingHomeDashboardViewModel.Factory> viewModelProvider,
      Provider<AppSessionStore> dependencyProvider,
      Provider<DefaultCoachingNavigator> dashboardProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dependencyProvider = dependencyProvider;
    this.dashboardProvider = dashboardProvider;
    this.networkReceiverProvider = networkReceiverProvider;
  }

  @Override
  public CoachingHomeDashboardFragment get() {
    // The argument order must match the fragment constructor, because the second and third
    // parameters have different types and cannot be swapped.
    return newInstance(viewModelProvider.get(), dependencyProvider.get(), dashboardProvider.get(), networkReceiverProvider.get());
  }

  public static CoachingHomeDashboardFragmentFactory create(
      Provider<CoachingHomeDashboardViewModel.Factory> viewModelProvider,
      Provider<AppSessionStore> dependencyProvider,
      Provider<DefaultCoachingNavigator> dashboardProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider) {
    return new CoachingHomeDashboardFragmentFactory(viewModelProvider, dependencyProvider, dashboardProvider, networkReceiverProvider);
  }

  public static CoachingHomeDashboardFragment newInstance(
      CoachingHomeDashboardViewModel.Factory viewModel, AppSessionStore dependency,
      DefaultCoachingNavigator dashboard, NetworkChangeReceiver networkReceiver) {
    return new CoachingHomeDashboardFragment(viewModel, dependency, dashboard, networkReceiver);
  }
}
