/*
 * Satisfies ReviewerMissionDashboardViewModel.ViewModelFactory by passing every createViewModel
 * request to a ReviewerDashboardViewModelProvider with the caller's SavedStateHandle. The create
 * method wraps the one instance it builds in a Provider for injection.
 */
package com.caltavik.android.reviewer.mission.review;

import factory.Providers;

import androidx.lifecycle.SavedStateHandle;

import app.reviewer.di.ReviewerDashboardViewModelProvider;

import javax.inject.Provider;

public final class ReviewerMissionDashboardViewModelFactoryImpl implements ReviewerMissionDashboardViewModel.ViewModelFactory {
  private final ReviewerDashboardViewModelProvider delegate;

  /**
   * Package-private, so code outside this package obtains instances only through create.
   */
  ReviewerMissionDashboardViewModelFactoryImpl(ReviewerDashboardViewModelProvider delegate) {
    this.delegate = delegate;
  }

  public static Provider<ReviewerMissionDashboardViewModel.ViewModelFactory> create(
      ReviewerDashboardViewModelProvider delegate) {
    return Providers.provider(new ReviewerMissionDashboardViewModelFactoryImpl(delegate));
  }

  @Override
  public ReviewerMissionDashboardViewModel createViewModel(SavedStateHandle container) {
    return delegate.obtain(container);
  }
}
