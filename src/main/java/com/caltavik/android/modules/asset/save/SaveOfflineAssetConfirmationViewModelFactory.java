package com.caltavik.android.modules.asset.save;

import a50.e_2;

import androidx.lifecycle.m0_2;

import confirmation.SaveOfflineAssetConfirmationViewModelDelegate;

/**
 * The view model comes from SaveOfflineAssetConfirmationViewModelDelegate.get, called with the
 * saved-state handle exactly as received. This class adds no logic of its own.
 */
public final class SaveOfflineAssetConfirmationViewModelFactory implements SaveOfflineAssetConfirmationViewModel.Factory {
  private final SaveOfflineAssetConfirmationViewModelDelegate dependency;

  SaveOfflineAssetConfirmationViewModelFactory(SaveOfflineAssetConfirmationViewModelDelegate dependency) {
    this.dependency = dependency;
  }

  public static k80.a_2<SaveOfflineAssetConfirmationViewModel.Factory> create(SaveOfflineAssetConfirmationViewModelDelegate dependency) {
    return e_2.a(new SaveOfflineAssetConfirmationViewModelFactory(dependency));
  }

  @Override
  public SaveOfflineAssetConfirmationViewModel createViewModel(m0_2 savedStateHandle) {
    return dependency.get(savedStateHandle);
  }
}
