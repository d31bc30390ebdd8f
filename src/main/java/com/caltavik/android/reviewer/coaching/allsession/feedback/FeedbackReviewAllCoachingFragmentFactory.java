/*
 * Supplies FeedbackReviewAllCoachingFragment objects built from a view-model factory and a
 * DeeplinkNavigator taken from two providers. get() reads both providers and passes their values
 * to newInstance, which calls the fragment constructor, so every get() produces a fresh fragment,
 * while create() builds this factory from the two providers.
 */
package com.caltavik.android.reviewer.coaching.allsession.feedback;

import dagger.internal.Factory;

import app.navigation.DeeplinkNavigator;

import javax.inject.Provider;

public final class FeedbackReviewAllCoachingFragmentFactory implements Factory<FeedbackReviewAllCoachingFragment> {
  private final Provider<FeedbackReviewAllCoachingViewModel.Factory> viewModelProvider;

  /**
   * Source of the DeeplinkNavigator that is passed as the fragment's second constructor argument.
   */
  private final Provider<DeeplinkNavigator> dependencyProvider;

  public FeedbackReviewAllCoachingFragmentFactory(
      Provider<FeedbackReviewAllCoachingViewModel.Factory> viewModelProvider,
      Provider<DeeplinkNavigator> dependencyProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public FeedbackReviewAllCoachingFragment get() {
    return newInstance(viewModelProvider.get(), dependencyProvider.get());
  }

  public static FeedbackReviewAllCoachingFragmentFactory create(
      Provider<FeedbackReviewAllCoachingViewModel.Factory> viewModelProvider,
      Provider<DeeplinkNavigator> dependencyProvider) {
    return new FeedbackReviewAllCoachingFragmentFactory(viewModelProvider, dependencyProvider);
  }

  /**
   * Builds the fragment from ready objects without providers, passing the arguments straight
   * through in the same order.
   */
  public static FeedbackReviewAllCoachingFragment newInstance(
      FeedbackReviewAllCoachingViewModel.Factory viewModel, DeeplinkNavigator dependency) {
    return new FeedbackReviewAllCoachingFragment(viewModel, dependency);
  }
}
