/*
 * Lets RemovedSavedAssetViewModel.ViewModelFactory build its view model through
 * app.asset.viewmodel.RemovedSavedAssetViewModelFactory. That type is written fully qualified
 * because this class has the same simple name.
 */
package com.caltavik.android.modules.asset.cancel;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;


import javax.inject.Provider;

public final class RemovedSavedAssetViewModelFactory implements RemovedSavedAssetViewModel.ViewModelFactory {
  private final app.asset.viewmodel.RemovedSavedAssetViewModelFactory provider;

  RemovedSavedAssetViewModelFactory(app.asset.viewmodel.RemovedSavedAssetViewModelFactory provider) {
    this.provider = provider;
  }

  public static Provider<RemovedSavedAssetViewModel.ViewModelFactory> create(
      app.asset.viewmodel.RemovedSavedAssetViewModelFactory provider) {
    // InstanceFactory makes the returned provider always hand back this one adapter.
    return InstanceFactory.create(new RemovedSavedAssetViewModelFactory(provider));
  }

  @Override
  public RemovedSavedAssetViewModel create(SavedStateHandle handle) {
    // Forwards the handle unchanged to the wrapped factory's get.
    return provider.get(handle);
  }
}
