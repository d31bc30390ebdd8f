/*
 * Adapts selfreview.SelfReviewSessionListViewModelFactory to the session list view model's
 * AssistedFactory interface. create forwards to the delegate's createViewModel. provide wraps one
 * adapter in a Dagger InstanceFactory that returns that object on each request.
 */
package com.caltavik.android.reviewer.coaching.dashboard.selfreview.sessionlist;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import selfreview.SelfReviewSessionListViewModelFactory;

public final class SelfReviewCoachingSessionListViewModelFactory implements SelfReviewCoachingSessionListViewModel.AssistedFactory {
  private final SelfReviewSessionListViewModelFactory repositoryProvider;

  SelfReviewCoachingSessionListViewModelFactory(
      SelfReviewSessionListViewModelFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelfReviewCoachingSessionListViewModel create(SavedStateHandle input) {
    // Returns the delegate's view model for this SavedStateHandle. The adapter holds no other
    // state.
    return repositoryProvider.createViewModel(input);
  }

  public static Provider<SelfReviewCoachingSessionListViewModel.AssistedFactory> provide(
      SelfReviewSessionListViewModelFactory repositoryProvider) {
    // Built once per provide call. All users of the provider share the resulting adapter.
    return InstanceFactory.create(new SelfReviewCoachingSessionListViewModelFactory(repositoryProvider));
  }
}
