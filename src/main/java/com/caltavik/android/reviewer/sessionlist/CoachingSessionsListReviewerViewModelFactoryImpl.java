/*
 * Implements CoachingSessionsListReviewerViewModel.Factory by forwarding each createViewModel
 * call, with its SavedStateHandle, to a CoachingSessionsListReviewerViewModelProvider. The create
 * method builds a single instance and wraps it in a Provider.
 */
package com.caltavik.android.reviewer.sessionlist;

import factory.Providers;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import sessions.CoachingSessionsListReviewerViewModelProvider;

public final class CoachingSessionsListReviewerViewModelFactoryImpl implements CoachingSessionsListReviewerViewModel.Factory {
  private final CoachingSessionsListReviewerViewModelProvider delegate;

  CoachingSessionsListReviewerViewModelFactoryImpl(
      CoachingSessionsListReviewerViewModelProvider delegate) {
    this.delegate = delegate;
  }

  public static Provider<CoachingSessionsListReviewerViewModel.Factory> create(
      CoachingSessionsListReviewerViewModelProvider delegate) {
    return Providers.provider(new CoachingSessionsListReviewerViewModelFactoryImpl(delegate));
  }

  @Override
  public CoachingSessionsListReviewerViewModel createViewModel(SavedStateHandle container) {
    // Returns whatever the delegate yields for this handle. Nothing is cached, so each call
    // reaches the delegate again.
    return delegate.obtain(container);
  }
}
