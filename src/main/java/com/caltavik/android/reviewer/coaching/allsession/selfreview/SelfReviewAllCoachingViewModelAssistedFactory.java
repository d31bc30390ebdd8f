/*
 * Implements SelfReviewAllCoachingViewModel.Factory by handing each SavedStateHandle to the held
 * SelfReviewAllCoachingViewModelFactory's provideViewModel and returning the result.
 * createProvider wraps one adapter in a provider that always returns that same instance, so every
 * consumer shares it.
 */
package com.caltavik.android.reviewer.coaching.allsession.selfreview;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import selfreview.SelfReviewAllCoachingViewModelFactory;

import javax.inject.Provider;

public final class SelfReviewAllCoachingViewModelAssistedFactory implements SelfReviewAllCoachingViewModel.Factory {
  private final SelfReviewAllCoachingViewModelFactory factory;

  SelfReviewAllCoachingViewModelAssistedFactory(SelfReviewAllCoachingViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public SelfReviewAllCoachingViewModel create(SavedStateHandle owner) {
    // The handle is not changed or stored here.
    return factory.provideViewModel(owner);
  }

  public static Provider<SelfReviewAllCoachingViewModel.Factory> createProvider(
      SelfReviewAllCoachingViewModelFactory factory) {
    return InstanceFactory.create(new SelfReviewAllCoachingViewModelAssistedFactory(factory));
  }
}
