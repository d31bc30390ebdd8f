package com.caltavik.android.reviewer.coaching.dashboard.selfreview.sessionlist;

import a50.e_2;

import androidx.lifecycle.m0_2;

import k80.a_2;

import selfreview.SelfReviewSessionListViewModelFactory;

/**
 * Bridges SelfReviewSessionListViewModelFactory to AssistedFactory. The single delegate is shared
 * by every create call.
 */
public final class SelfReviewCoachingSessionListViewModelFactory implements SelfReviewCoachingSessionListViewModel.AssistedFactory {
  private final SelfReviewSessionListViewModelFactory repositoryProvider;

  SelfReviewCoachingSessionListViewModelFactory(
      SelfReviewSessionListViewModelFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelfReviewCoachingSessionListViewModel create(m0_2 input) {
    // The input is forwarded without change.
    return repositoryProvider.createViewModel(input);
  }

  /**
   * Code outside the package gets instances only here, because the constructor is package-private.
   */
  public static a_2<SelfReviewCoachingSessionListViewModel.AssistedFactory> provide(
      SelfReviewSessionListViewModelFactory repositoryProvider) {
    return e_2.a(new SelfReviewCoachingSessionListViewModelFactory(repositoryProvider));
  }
}
