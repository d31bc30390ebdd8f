/*
 * Implements ReceivedReviewAllCoachingViewModel.Factory by forwarding each SavedStateHandle to the
 * held ReceivedReviewAllCoachingViewModelFactory's provideViewModel and returning what it builds.
 * createProvider wraps a single adapter in a provider that returns that same object every time, so
 * all consumers share it.
 */
package com.caltavik.android.reviewer.coaching.allsession.receivedreview;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.coaching.filter2.ReceivedReviewAllCoachingViewModelFactory;

import javax.inject.Provider;

public final class ReceivedReviewAllCoachingViewModelAssistedFactory implements ReceivedReviewAllCoachingViewModel.Factory {
  private final ReceivedReviewAllCoachingViewModelFactory factory;

  ReceivedReviewAllCoachingViewModelAssistedFactory(ReceivedReviewAllCoachingViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public ReceivedReviewAllCoachingViewModel create(SavedStateHandle owner) {
    // The handle goes through as is, and this adapter keeps no other state.
    return factory.provideViewModel(owner);
  }

  public static Provider<ReceivedReviewAllCoachingViewModel.Factory> createProvider(
      ReceivedReviewAllCoachingViewModelFactory factory) {
    return InstanceFactory.create(new ReceivedReviewAllCoachingViewModelAssistedFactory(factory));
  }
}
