package com.caltavik.android.reviewer.coaching.dashboard.givefeedback.sessionlist;

import a50.e_2;

import androidx.lifecycle.m0_2;

import givefeedback.GiveFeedbackSessionListViewModelFactory;

import k80.a_2;

/**
 * Adapts GiveFeedbackSessionListViewModelFactory to AssistedViewModelFactory. One delegate serves
 * every create call.
 */
public final class GiveFeedbackCoachingSessionListViewModelFactory implements GiveFeedbackCoachingSessionListViewModel.AssistedViewModelFactory {
  private final GiveFeedbackSessionListViewModelFactory repositoryProvider;

  GiveFeedbackCoachingSessionListViewModelFactory(
      GiveFeedbackSessionListViewModelFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GiveFeedbackCoachingSessionListViewModel create(
      m0_2 input) {
    // The input is forwarded unchanged, so any null handling belongs to the delegate.
    return repositoryProvider.createViewModel(input);
  }

  /**
   * The constructor is package-private, so code outside this package obtains instances only
   * through this method.
   */
  public static a_2<GiveFeedbackCoachingSessionListViewModel.AssistedViewModelFactory> provide(
      GiveFeedbackSessionListViewModelFactory repositoryProvider) {
    return e_2.a(new GiveFeedbackCoachingSessionListViewModelFactory(repositoryProvider));
  }
}
