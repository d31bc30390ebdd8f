/*
 * Bridges the coaching2 ReceivedReviewCoachingSessionListViewModel_Factory to the view model's
 * Factory interface. Unlike the sibling adapters, it reaches the delegate through get(input)
 * instead of createViewModel. provide wraps a single adapter in a Dagger InstanceFactory for
 * injection.
 */
package com.caltavik.android.reviewer.coaching.dashboard.receivedreview.sessionlist;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import coaching2.ReceivedReviewCoachingSessionListViewModel_Factory;

public final class ReceivedReviewCoachingSessionListViewModelFactory implements ReceivedReviewCoachingSessionListViewModel.Factory {
  private final ReceivedReviewCoachingSessionListViewModel_Factory repositoryProvider;

  ReceivedReviewCoachingSessionListViewModelFactory(
      ReceivedReviewCoachingSessionListViewModel_Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReceivedReviewCoachingSessionListViewModel create(SavedStateHandle input) {
    // Forwards the SavedStateHandle to the delegate's get and returns whatever view model it
    // builds.
    return repositoryProvider.get(input);
  }

  public static Provider<ReceivedReviewCoachingSessionListViewModel.Factory> provide(
      ReceivedReviewCoachingSessionListViewModel_Factory repositoryProvider) {
    // Only one adapter exists per call to provide. Each get() on the returned provider yields that
    // same object.
    return InstanceFactory.create(new ReceivedReviewCoachingSessionListViewModelFactory(repositoryProvider));
  }
}
