/*
 * Supplies ReceivedReviewAllCoachingFragment objects built from a view-model factory and a
 * DeeplinkNavigator taken from two providers. get() asks both providers on every call and passes
 * their values to newInstance, which calls the fragment constructor, so no fragment is reused,
 * while create() builds this factory from the two providers.
 */
package com.caltavik.android.reviewer.coaching.allsession.receivedreview;

import dagger.internal.Factory;

import app.navigation.DeeplinkNavigator;

import javax.inject.Provider;

public final class ReceivedReviewAllCoachingFragmentFactory implements Factory<ReceivedReviewAllCoachingFragment> {
  private final Provider<ReceivedReviewAllCoachingViewModel.Factory> viewModelProvider;

  /**
   * Source of the DeeplinkNavigator that is passed as the fragment's second constructor argument.
   */
  private final Provider<DeeplinkNavigator> dependencyProvider;

  public ReceivedReviewAllCoachingFragmentFactory(
      Provider<ReceivedReviewAllCoachingViewModel.Factory> viewModelProvider,
      Provider<DeeplinkNavigator> dependencyProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ReceivedReviewAllCoachingFragment get() {
    return newInstance(viewModelProvider.get(), dependencyProvider.get());
  }

  public static ReceivedReviewAllCoachingFragmentFactory create(
      Provider<ReceivedReviewAllCoachingViewModel.Factory> viewModelProvider,
      Provider<DeeplinkNavigator> dependencyProvider) {
    return new ReceivedReviewAllCoachingFragmentFactory(viewModelProvider, dependencyProvider);
  }

  /**
   * Builds the fragment from ready objects, keeping the argument order used by get().
   */
  public static ReceivedReviewAllCoachingFragment newInstance(
      ReceivedReviewAllCoachingViewModel.Factory viewModel, DeeplinkNavigator dependency) {
    return new ReceivedReviewAllCoachingFragment(viewModel, dependency);
  }
}
