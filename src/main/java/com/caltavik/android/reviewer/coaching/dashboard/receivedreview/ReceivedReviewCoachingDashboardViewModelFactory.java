/*
 * Puts ReceivedReviewViewModelFactory behind the ReceivedReviewCoachingDashboardViewModel.Factory
 * interface, so the dashboard fragment depends only on that interface. provide builds one adapter
 * and exposes it through a Dagger InstanceFactory that hands out that same object each time.
 */
package com.caltavik.android.reviewer.coaching.dashboard.receivedreview;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.di.coaching.ReceivedReviewViewModelFactory;

import javax.inject.Provider;

public final class ReceivedReviewCoachingDashboardViewModelFactory implements ReceivedReviewCoachingDashboardViewModel.Factory {
  private final ReceivedReviewViewModelFactory repositoryProvider;

  ReceivedReviewCoachingDashboardViewModelFactory(
      ReceivedReviewViewModelFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReceivedReviewCoachingDashboardViewModel create(
      SavedStateHandle input) {
    // Hands the SavedStateHandle to the delegate's createViewModel and returns its result
    // unchanged.
    return repositoryProvider.createViewModel(input);
  }

  public static Provider<ReceivedReviewCoachingDashboardViewModel.Factory> provide(
      ReceivedReviewViewModelFactory repositoryProvider) {
    // The adapter is built once, here. Every fragment built from this provider shares it.
    return InstanceFactory.create(new ReceivedReviewCoachingDashboardViewModelFactory(repositoryProvider));
  }
}
