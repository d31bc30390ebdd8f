/*
 * Adapts app.asset.AssetDetailsViewModelFactory to AssetDetailsFragmentViewModel.Factory. create
 * passes the saved-state handle unchanged to dependency.get and returns the result. The static
 * create wraps one adapter in an InstanceFactory, so that Provider returns the same adapter on
 * every get.
 */
package com.caltavik.android.modules.asset.details;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class AssetDetailsViewModelFactory implements AssetDetailsFragmentViewModel.Factory {
  private final app.asset.AssetDetailsViewModelFactory dependency;

  AssetDetailsViewModelFactory(app.asset.AssetDetailsViewModelFactory dependency) {
    this.dependency = dependency;
  }

  public static Provider<AssetDetailsFragmentViewModel.Factory> create(app.asset.AssetDetailsViewModelFactory dependency) {
    return InstanceFactory.create(new AssetDetailsViewModelFactory(dependency));
  }

  @Override
  public AssetDetailsFragmentViewModel create(SavedStateHandle savedStateHandle) {
    return dependency.get(savedStateHandle);
  }
}
