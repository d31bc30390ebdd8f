package com.caltavik.android.reviewer.coaching.session.details;

import a50.e_2;

import androidx.lifecycle.m0_2;

import coaching.navigation.SubmissionSessionReviewViewModelFactory;

import k80.a_2;

/**
 * Adapts SubmissionSessionReviewViewModelFactory to ViewModelFactory. One delegate backs all
 * create calls.
 */
public final class CoachingSubmissionSessionReviewViewModelFactory implements CoachingSubmissionSessionReviewViewModel.ViewModelFactory {
  private final SubmissionSessionReviewViewModelFactory repositoryProvider;

  CoachingSubmissionSessionReviewViewModelFactory(
      SubmissionSessionReviewViewModelFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CoachingSubmissionSessionReviewViewModel create(m0_2 input) {
    // The input is forwarded as is.
    return repositoryProvider.createViewModel(input);
  }

  /**
   * The package-private constructor leaves this as the only outside route to an instance.
   */
  public static a_2<CoachingSubmissionSessionReviewViewModel.ViewModelFactory> provide(
      SubmissionSessionReviewViewModelFactory repositoryProvider) {
    return e_2.a(new CoachingSubmissionSessionReviewViewModelFactory(repositoryProvider));
  }
}
