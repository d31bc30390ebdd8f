package com.caltavik.android.reviewer.coaching.session.details;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import coaching.navigation.SubmissionReviewViewModelFactory;

import javax.inject.Provider;

/**
 * Bridges SubmissionReviewViewModelFactory to ViewModelFactory. The single delegate is shared by
 * every create call.
 */
public final class CoachingSubmissionReviewViewModelFactory implements CoachingSubmissionReviewViewModel.ViewModelFactory {
  private final SubmissionReviewViewModelFactory repositoryProvider;

  CoachingSubmissionReviewViewModelFactory(
      SubmissionReviewViewModelFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CoachingSubmissionReviewViewModel create(SavedStateHandle input) {
    // The input reaches the delegate unchanged.
    return repositoryProvider.createViewModel(input);
  }

  /**
   * Outside this package, instances come only from here, because the constructor is
   * package-private.
   */
  public static Provider<CoachingSubmissionReviewViewModel.ViewModelFactory> provide(
      SubmissionReviewViewModelFactory repositoryProvider) {
    return InstanceFactory.create(new CoachingSubmissionReviewViewModelFactory(repositoryProvider));
  }
}
