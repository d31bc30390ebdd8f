/*
 * Adapts a LearningViewModelProvider to the LearningFragmentViewModel.Factory interface. create
 * forwards the SavedStateHandle to the provider's get and returns its result. The static create
 * wraps a single adapter in a Dagger InstanceFactory, so every get on that Provider returns that
 * same adapter.
 */
package com.caltavik.android.login.learning;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import walkthrough.LearningViewModelProvider;

public final class LearningFragmentViewModelFactory implements LearningFragmentViewModel.Factory {
  private final LearningViewModelProvider viewModelProvider;

  /**
   * Package-private, so outside callers obtain instances through the static create.
   */
  LearningFragmentViewModelFactory(LearningViewModelProvider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static Provider<LearningFragmentViewModel.Factory> create(
      LearningViewModelProvider viewModelProvider) {
    return InstanceFactory.create(new LearningFragmentViewModelFactory(viewModelProvider));
  }

  @Override
  public LearningFragmentViewModel create(SavedStateHandle handle) {
    return viewModelProvider.get(handle);
  }
}
