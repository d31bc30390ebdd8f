/*
 * Adapts the feedback2 factory to the view model's AssistedViewModelFactory interface, so that
 * both creation methods end in the delegate's createViewModel. provide wraps one adapter in a
 * Dagger InstanceFactory, and that provider returns the same adapter on each get().
 */
package com.caltavik.android.reviewer.coaching.dashboard.givefeedback.sessionlist;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class GiveFeedbackCoachingSessionListViewModelFactory implements GiveFeedbackCoachingSessionListViewModel.AssistedViewModelFactory {
  private final feedback2.GiveFeedbackCoachingSessionListViewModelFactory repositoryProvider;

  GiveFeedbackCoachingSessionListViewModelFactory(
      feedback2.GiveFeedbackCoachingSessionListViewModelFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GiveFeedbackCoachingSessionListViewModel create(
      SavedStateHandle input) {
    // Passes the SavedStateHandle straight through, and keeps no state between calls.
    return repositoryProvider.createViewModel(input);
  }

  @Override
  public GiveFeedbackCoachingSessionListViewModel createViewModel(SavedStateHandle input) {
    // Routes to create so that both entry points share one delegate path. create must not call
    // back here, or the two methods would recurse without end.
    return create(input);
  }

  public static Provider<GiveFeedbackCoachingSessionListViewModel.AssistedViewModelFactory> provide(
      feedback2.GiveFeedbackCoachingSessionListViewModelFactory repositoryProvider) {
    return InstanceFactory.create(new GiveFeedbackCoachingSessionListViewModelFactory(repositoryProvider));
  }
}
