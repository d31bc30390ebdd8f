package com.caltavik.android.reviewer.coaching.schedule;

import a50.d_2;

import app.navigation3.DeeplinkNavigator;

import k80.a_2;

/**
 * Builds ScheduleCoachingSessionFragment from two suppliers. It takes a DeeplinkNavigator and none
 * of the session-store or navigation-handler dependencies that the dashboard factories use.
 */
public final class ScheduleCoachingSessionFragmentFactory implements d_2<ScheduleCoachingSessionFragment> {
  private final a_2<ScheduleCoachingSessionViewModel.ScheduleCoachingSessionViewModelFactory> viewModelFactoryProvider;

  private final a_2<DeeplinkNavigator> dependencyProvider;

  public ScheduleCoachingSessionFragmentFactory(
      a_2<ScheduleCoachingSessionViewModel.ScheduleCoachingSessionViewModelFactory> viewModelFactoryProvider,
      a_2<DeeplinkNavigator> dependencyProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ScheduleCoachingSessionFragment get() {
    // Both suppliers are read on each call. Each get() call constructs a new fragment, with no
    // null check on the results.
    return newInstance(viewModelFactoryProvider.get(), dependencyProvider.get());
  }

  public static ScheduleCoachingSessionFragmentFactory create(
      a_2<ScheduleCoachingSessionViewModel.ScheduleCoachingSessionViewModelFactory> viewModelFactoryProvider,
      a_2<DeeplinkNavigator> dependencyProvider) {
    return new ScheduleCoachingSessionFragmentFactory(viewModelFactoryProvider, dependencyProvider);
  }

  /**
   * Shared construction path for get() and for direct callers.
   */
  public static ScheduleCoachingSessionFragment newInstance(
      ScheduleCoachingSessionViewModel.ScheduleCoachingSessionViewModelFactory viewModelFactory,
      DeeplinkNavigator dependency) {
    return new ScheduleCoachingSessionFragment(viewModelFactory, dependency);
  }
}
