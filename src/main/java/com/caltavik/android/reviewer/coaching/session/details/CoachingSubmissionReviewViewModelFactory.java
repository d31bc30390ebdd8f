/*
 * Adapts coaching.navigation.CoachingSubmissionReviewViewModelFactory to
 * CoachingSubmissionReviewViewModel.ViewModelFactory, which both fragment factories in this
 * package inject. provide wraps one adapter in a Dagger InstanceFactory, so every injection
 * receives the same object.
 */
package com.caltavik.android.reviewer.coaching.session.details;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;


import javax.inject.Provider;

public final class CoachingSubmissionReviewViewModelFactory implements CoachingSubmissionReviewViewModel.ViewModelFactory {
  private final coaching.navigation.CoachingSubmissionReviewViewModelFactory repositoryProvider;

  CoachingSubmissionReviewViewModelFactory(
      coaching.navigation.CoachingSubmissionReviewViewModelFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CoachingSubmissionReviewViewModel create(SavedStateHandle input) {
    // Forwards the SavedStateHandle to the delegate's createViewModel and returns the resulting
    // view model as is.
    return repositoryProvider.createViewModel(input);
  }

  public static Provider<CoachingSubmissionReviewViewModel.ViewModelFactory> provide(
      coaching.navigation.CoachingSubmissionReviewViewModelFactory repositoryProvider) {
    // One adapter per provide call. The same instance reaches the review fragment and the
    // session-review fragment when both draw from this provider.
    return InstanceFactory.create(new CoachingSubmissionReviewViewModelFactory(repositoryProvider));
  }
}
