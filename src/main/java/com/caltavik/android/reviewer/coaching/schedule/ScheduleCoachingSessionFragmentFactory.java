/*
 * Builds a ScheduleCoachingSessionFragment for Dagger from two providers: the schedule view-model
 * factory and a DeeplinkNavigator. get() resolves both and forwards them through newInstance to
 * the fragment constructor, with the view-model factory first and the navigator second.
 */
package com.caltavik.android.reviewer.coaching.schedule;

import dagger.internal.Factory;

import com.caltavik.android.modules.hof.summary.DeeplinkNavigator;

import javax.inject.Provider;

public final class ScheduleCoachingSessionFragmentFactory implements Factory<ScheduleCoachingSessionFragment> {
  /**
   * Yields the nested ScheduleCoachingSessionViewModelFactory, which
   * ScheduleCoachingSessionViewModelFactory.provide backs with one shared adapter.
   */
  private final Provider<ScheduleCoachingSessionViewModel.ScheduleCoachingSessionViewModelFactory> viewModelFactoryProvider;

  /**
   * Yields the DeeplinkNavigator, the fragment's second constructor argument.
   */
  private final Provider<DeeplinkNavigator> dependencyProvider;

  public ScheduleCoachingSessionFragmentFactory(
      Provider<ScheduleCoachingSessionViewModel.ScheduleCoachingSessionViewModelFactory> viewModelFactoryProvider,
      Provider<DeeplinkNavigator> dependencyProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ScheduleCoachingSessionFragment get() {
    // Both providers are called on every invocation. Each fragment receives whatever the providers
    // hand out at that moment.
    return newInstance(viewModelFactoryProvider.get(), dependencyProvider.get());
  }

  public static ScheduleCoachingSessionFragmentFactory create(
      Provider<ScheduleCoachingSessionViewModel.ScheduleCoachingSessionViewModelFactory> viewModelFactoryProvider,
      Provider<DeeplinkNavigator> dependencyProvider) {
    return new ScheduleCoachingSessionFragmentFactory(viewModelFactoryProvider, dependencyProvider);
  }

  /**
   * Builds the fragment from ready values. The order must match the constructor: factory first,
   * then navigator.
   */
  public static ScheduleCoachingSessionFragment newInstance(
      ScheduleCoachingSessionViewModel.ScheduleCoachingSessionViewModelFactory viewModelFactory,
      DeeplinkNavigator dependency) {
    return new ScheduleCoachingSessionFragment(viewModelFactory, dependency);
  }
}
