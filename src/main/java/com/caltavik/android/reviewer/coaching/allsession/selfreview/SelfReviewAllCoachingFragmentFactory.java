/*
 * Supplies SelfReviewAllCoachingFragment objects from a view-model factory and a DeeplinkNavigator
 * taken from two providers. get() reads both providers and hands their values to newInstance,
 * which calls the fragment constructor, so each call yields a fresh fragment, while create()
 * builds this factory from the providers.
 */
package com.caltavik.android.reviewer.coaching.allsession.selfreview;

import dagger.internal.Factory;

import app.navigation.DeeplinkNavigator;

import javax.inject.Provider;

public final class SelfReviewAllCoachingFragmentFactory implements Factory<SelfReviewAllCoachingFragment> {
  private final Provider<SelfReviewAllCoachingViewModel.Factory> viewModelProvider;

  /**
   * Source of the DeeplinkNavigator used as the fragment's second constructor argument.
   */
  private final Provider<DeeplinkNavigator> dependencyProvider;

  public SelfReviewAllCoachingFragmentFactory(
      Provider<SelfReviewAllCoachingViewModel.Factory> viewModelProvider,
      Provider<DeeplinkNavigator> dependencyProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SelfReviewAllCoachingFragment get() {
    return newInstance(viewModelProvider.get(), dependencyProvider.get());
  }

  public static SelfReviewAllCoachingFragmentFactory create(
      Provider<SelfReviewAllCoachingViewModel.Factory> viewModelProvider,
      Provider<DeeplinkNavigator> dependencyProvider) {
    return new SelfReviewAllCoachingFragmentFactory(viewModelProvider, dependencyProvider);
  }

  /**
   * Builds the fragment directly from ready objects, with the arguments in the same order as in
   * get().
   */
  public static SelfReviewAllCoachingFragment newInstance(
      SelfReviewAllCoachingViewModel.Factory viewModel, DeeplinkNavigator dependency) {
    return new SelfReviewAllCoachingFragment(viewModel, dependency);
  }
}
