/*
 * Adapts coaching.navigation.CoachingSubmissionSessionReviewViewModelFactory to the nested
 * ViewModelFactory interface of the session-review view model. create forwards to createViewModel.
 * provide exposes one adapter through a Dagger InstanceFactory that returns that object on every
 * get().
 */
package com.caltavik.android.reviewer.coaching.session.details;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;


import javax.inject.Provider;

public final class CoachingSubmissionSessionReviewViewModelFactory implements CoachingSubmissionSessionReviewViewModel.ViewModelFactory {
  private final coaching.navigation.CoachingSubmissionSessionReviewViewModelFactory repositoryProvider;

  CoachingSubmissionSessionReviewViewModelFactory(
      coaching.navigation.CoachingSubmissionSessionReviewViewModelFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CoachingSubmissionSessionReviewViewModel create(SavedStateHandle input) {
    // Hands the SavedStateHandle to the delegate and returns its view model. Nothing is cached
    // here.
    return repositoryProvider.createViewModel(input);
  }

  public static Provider<CoachingSubmissionSessionReviewViewModel.ViewModelFactory> provide(
      coaching.navigation.CoachingSubmissionSessionReviewViewModelFactory repositoryProvider) {
    // Built once per provide call. Every session-review fragment fed by this provider shares the
    // adapter.
    return InstanceFactory.create(new CoachingSubmissionSessionReviewViewModelFactory(repositoryProvider));
  }
}
