package com.caltavik.android.modules.asset.cancel;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import assetsaving.CancelSavingViewModelDelegate;

import javax.inject.Provider;

/**
 * Adapts CancelSavingViewModelDelegate to the CancelSavingViewModelFactory interface.
 */
public final class CancelSavingViewModelFactoryImpl implements CancelSavingViewModel.CancelSavingViewModelFactory {
  private final CancelSavingViewModelDelegate provider;

  CancelSavingViewModelFactoryImpl(CancelSavingViewModelDelegate provider) {
    this.provider = provider;
  }

  public static Provider<CancelSavingViewModel.CancelSavingViewModelFactory> create(
      CancelSavingViewModelDelegate provider) {
    return InstanceFactory.create(new CancelSavingViewModelFactoryImpl(provider));
  }

  /**
   * The handle passes straight to the delegate, and nothing is cached here.
   */
  @Override
  public CancelSavingViewModel create(SavedStateHandle handle) {
    return provider.get(handle);
  }
}
