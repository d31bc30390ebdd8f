package com.caltavik.android.modules.asset.details;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import asset.AssetDetailsFragmentViewModelFactory;

import javax.inject.Provider;

/**
 * Forwards createViewModel to dependency.get with the saved-state handle untouched. The
 * constructor is package-private, so code outside the package must go through create.
 */
public final class AssetDetailsViewModelFactory implements AssetDetailsFragmentViewModel.Factory {
  private final AssetDetailsFragmentViewModelFactory dependency;

  AssetDetailsViewModelFactory(AssetDetailsFragmentViewModelFactory dependency) {
    this.dependency = dependency;
  }

  public static Provider<AssetDetailsFragmentViewModel.Factory> create(AssetDetailsFragmentViewModelFactory dependency) {
    return InstanceFactory.create(new AssetDetailsViewModelFactory(dependency));
  }

  @Override
  public AssetDetailsFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return dependency.get(savedStateHandle);
  }
}
