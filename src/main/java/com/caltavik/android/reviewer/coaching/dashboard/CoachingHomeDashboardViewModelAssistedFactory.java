/*
 * Presents a CoachingHomeDashboardViewModelProvider as a CoachingHomeDashboardViewModel.Factory.
 * create passes the SavedStateHandle to its provideViewModel and returns the view model, and
 * createProvider wraps one adapter in a provider that returns that same instance every time.
 */
package com.caltavik.android.reviewer.coaching.dashboard;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import destination.CoachingHomeDashboardViewModelProvider;

import javax.inject.Provider;

public final class CoachingHomeDashboardViewModelAssistedFactory implements CoachingHomeDashboardViewModel.Factory {
  private final CoachingHomeDashboardViewModelProvider factory;

  CoachingHomeDashboardViewModelAssistedFactory(CoachingHomeDashboardViewModelProvider factory) {
    this.factory = factory;
  }

  @Override
  public CoachingHomeDashboardViewModel create(SavedStateHandle owner) {
    // The handle goes through unchanged, and no other state is kept.
    return factory.provideViewModel(owner);
  }

  public static Provider<CoachingHomeDashboardViewModel.Factory> createProvider(
      CoachingHomeDashboardViewModelProvider factory) {
    return InstanceFactory.create(new CoachingHomeDashboardViewModelAssistedFactory(factory));
  }
}
