/*
 * Supplies ViewAllCoachingHomeFragment objects from a view-model factory and a DeeplinkNavigator
 * that are read from two providers. get() reads both providers each time and delegates to
 * newInstance, so every call constructs a new fragment, while create() is the static way to build
 * this factory from the providers.
 */
package com.caltavik.android.reviewer.coaching.allsession.home;

import dagger.internal.Factory;

import app.navigation.DeeplinkNavigator;

import javax.inject.Provider;

public final class ViewAllCoachingHomeFragmentFactory implements Factory<ViewAllCoachingHomeFragment> {
  private final Provider<ViewAllCoachingHomeViewModel.Factory> viewModelProvider;

  /**
   * Source of the DeeplinkNavigator given to the fragment as its second argument.
   */
  private final Provider<DeeplinkNavigator> dependencyProvider;

  public ViewAllCoachingHomeFragmentFactory(
      Provider<ViewAllCoachingHomeViewModel.Factory> viewModelProvider,
      Provider<DeeplinkNavigator> dependencyProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ViewAllCoachingHomeFragment get() {
    return newInstance(viewModelProvider.get(), dependencyProvider.get());
  }

  public static ViewAllCoachingHomeFragmentFactory create(
      Provider<ViewAllCoachingHomeViewModel.Factory> viewModelProvider,
      Provider<DeeplinkNavigator> dependencyProvider) {
    return new ViewAllCoachingHomeFragmentFactory(viewModelProvider, dependencyProvider);
  }

  /**
   * Callable directly with ready objects, so the fragment can be built without any providers.
   */
  public static ViewAllCoachingHomeFragment newInstance(
      ViewAllCoachingHomeViewModel.Factory factory, DeeplinkNavigator dependency) {
    return new ViewAllCoachingHomeFragment(factory, dependency);
  }
}
