/*
 * Implements MissionReviewViewModel.Factory by handing each createViewModel call to a
 * MissionReviewViewModelProvider along with the caller's SavedStateHandle. The create method wraps
 * one new instance in a Provider for injection.
 */
package com.caltavik.android.reviewer.mission.details;

import factory.Providers;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import missionreview.MissionReviewViewModelProvider;

public final class MissionReviewViewModelFactoryImpl implements MissionReviewViewModel.Factory {
  private final MissionReviewViewModelProvider delegate;

  MissionReviewViewModelFactoryImpl(MissionReviewViewModelProvider delegate) {
    this.delegate = delegate;
  }

  public static Provider<MissionReviewViewModel.Factory> create(
      MissionReviewViewModelProvider delegate) {
    return Providers.provider(new MissionReviewViewModelFactoryImpl(delegate));
  }

  @Override
  public MissionReviewViewModel createViewModel(SavedStateHandle container) {
    // The handle goes through unchanged, and nothing is cached here, so every call reaches the
    // delegate again.
    return delegate.obtain(container);
  }
}
