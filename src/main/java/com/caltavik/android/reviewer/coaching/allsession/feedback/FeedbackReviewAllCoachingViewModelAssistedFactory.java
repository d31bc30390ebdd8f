/*
 * Implements FeedbackReviewAllCoachingViewModel.Factory by passing each create call's
 * SavedStateHandle to the held FeedbackReviewAllCoachingViewModelFactory's provideViewModel and
 * returning its result. createProvider wraps one adapter in a provider that returns that same
 * instance every time, so every consumer shares it.
 */
package com.caltavik.android.reviewer.coaching.allsession.feedback;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import coaching.feedback.FeedbackReviewAllCoachingViewModelFactory;

import javax.inject.Provider;

public final class FeedbackReviewAllCoachingViewModelAssistedFactory implements FeedbackReviewAllCoachingViewModel.Factory {
  private final FeedbackReviewAllCoachingViewModelFactory factory;

  FeedbackReviewAllCoachingViewModelAssistedFactory(FeedbackReviewAllCoachingViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public FeedbackReviewAllCoachingViewModel create(SavedStateHandle owner) {
    // The handle goes through unchanged, and this class keeps no other state.
    return factory.provideViewModel(owner);
  }

  public static Provider<FeedbackReviewAllCoachingViewModel.Factory> createProvider(
      FeedbackReviewAllCoachingViewModelFactory factory) {
    return InstanceFactory.create(new FeedbackReviewAllCoachingViewModelAssistedFactory(factory));
  }
}
