/*
 * Bridges OfflineAssetsFragmentViewModel.Factory to the binding-side factory. createViewModel
 * forwards its saved-state handle to dependency.createViewModel and returns that view model
 * unchanged. The static create wraps a single instance in InstanceFactory, so every get on the
 * Provider yields that same adapter.
 */
package com.caltavik.android.modules.asset.offline;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.binding.progress.OfflineAssetsFragmentViewModelFactory;

public final class OfflineAssetsViewModelFactory implements OfflineAssetsFragmentViewModel.Factory {
  private final OfflineAssetsFragmentViewModelFactory dependency;

  OfflineAssetsViewModelFactory(OfflineAssetsFragmentViewModelFactory dependency) {
    this.dependency = dependency;
  }

  public static javax.inject.Provider<OfflineAssetsFragmentViewModel.Factory> create(OfflineAssetsFragmentViewModelFactory dependency) {
    return InstanceFactory.create(new OfflineAssetsViewModelFactory(dependency));
  }

  @Override
  public OfflineAssetsFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return dependency.createViewModel(savedStateHandle);
  }
}
