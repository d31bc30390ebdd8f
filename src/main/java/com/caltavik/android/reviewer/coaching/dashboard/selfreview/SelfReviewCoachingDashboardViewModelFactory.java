/*
 * Implements the SelfReviewCoachingDashboardViewModel's nested factory interface by delegating to
 * coaching.selfreview.SelfReviewDashboardViewModelFactory. provide creates one instance and wraps
 * it with Dagger's InstanceFactory, so every injection point gets that same adapter.
 */
package com.caltavik.android.reviewer.coaching.dashboard.selfreview;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import coaching.selfreview.SelfReviewDashboardViewModelFactory;

import javax.inject.Provider;

public final class SelfReviewCoachingDashboardViewModelFactory implements SelfReviewCoachingDashboardViewModel.SelfReviewCoachingDashboardViewModelFactory {
  private final SelfReviewDashboardViewModelFactory repositoryProvider;

  SelfReviewCoachingDashboardViewModelFactory(
      SelfReviewDashboardViewModelFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelfReviewCoachingDashboardViewModel create(SavedStateHandle input) {
    // Delegates creation to createViewModel with the given SavedStateHandle. No extra work is done
    // here.
    return repositoryProvider.createViewModel(input);
  }

  public static Provider<SelfReviewCoachingDashboardViewModel.SelfReviewCoachingDashboardViewModelFactory> provide(
      SelfReviewDashboardViewModelFactory repositoryProvider) {
    // One adapter is built per provide call and reused by all consumers of the returned provider.
    return InstanceFactory.create(new SelfReviewCoachingDashboardViewModelFactory(repositoryProvider));
  }
}
