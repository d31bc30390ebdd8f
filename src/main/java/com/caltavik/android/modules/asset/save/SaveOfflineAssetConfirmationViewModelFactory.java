/*
 * Adapts app.di.offline.SaveOfflineAssetConfirmationViewModelFactory to the
 * SaveOfflineAssetConfirmationViewModel.Factory interface. create forwards its saved-state handle
 * to dependency.get unchanged.
 */
package com.caltavik.android.modules.asset.save;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;


public final class SaveOfflineAssetConfirmationViewModelFactory implements SaveOfflineAssetConfirmationViewModel.Factory {
  private final app.di.offline.SaveOfflineAssetConfirmationViewModelFactory dependency;

  SaveOfflineAssetConfirmationViewModelFactory(app.di.offline.SaveOfflineAssetConfirmationViewModelFactory dependency) {
    this.dependency = dependency;
  }

  public static javax.inject.Provider<SaveOfflineAssetConfirmationViewModel.Factory> create(app.di.offline.SaveOfflineAssetConfirmationViewModelFactory dependency) {
    // InstanceFactory returns this one adapter from every get, so all users of the Provider share
    // it and its dependency.
    return InstanceFactory.create(new SaveOfflineAssetConfirmationViewModelFactory(dependency));
  }

  @Override
  public SaveOfflineAssetConfirmationViewModel create(SavedStateHandle savedStateHandle) {
    return dependency.get(savedStateHandle);
  }
}
