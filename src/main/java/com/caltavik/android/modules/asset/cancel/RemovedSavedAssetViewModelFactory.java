package com.caltavik.android.modules.asset.cancel;

import a50.e_2;

import androidx.lifecycle.m0_2;

import assetsaving.RemovedSavedAssetViewModelDelegate;

import k80.a_2;

/**
 * Adapts RemovedSavedAssetViewModelDelegate to RemovedSavedAssetViewModel.ViewModelFactory.
 */
public final class RemovedSavedAssetViewModelFactory implements RemovedSavedAssetViewModel.ViewModelFactory {
  private final RemovedSavedAssetViewModelDelegate provider;

  RemovedSavedAssetViewModelFactory(RemovedSavedAssetViewModelDelegate provider) {
    this.provider = provider;
  }

  public static a_2<RemovedSavedAssetViewModel.ViewModelFactory> create(
      RemovedSavedAssetViewModelDelegate provider) {
    return e_2.a(new RemovedSavedAssetViewModelFactory(provider));
  }

  /**
   * The handle passes straight to the delegate, and no view model is kept here.
   */
  @Override
  public RemovedSavedAssetViewModel create(m0_2 handle) {
    return provider.get(handle);
  }
}
