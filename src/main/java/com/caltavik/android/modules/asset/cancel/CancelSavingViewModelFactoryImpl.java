package com.caltavik.android.modules.asset.cancel;

import a50.e_2;

import androidx.lifecycle.m0_2;

import assetsaving.CancelSavingViewModelDelegate;

import k80.a_2;

/**
 * Adapts CancelSavingViewModelDelegate to the CancelSavingViewModelFactory interface.
 */
public final class CancelSavingViewModelFactoryImpl implements CancelSavingViewModel.CancelSavingViewModelFactory {
  private final CancelSavingViewModelDelegate provider;

  CancelSavingViewModelFactoryImpl(CancelSavingViewModelDelegate provider) {
    this.provider = provider;
  }

  public static a_2<CancelSavingViewModel.CancelSavingViewModelFactory> create(
      CancelSavingViewModelDelegate provider) {
    return e_2.a(new CancelSavingViewModelFactoryImpl(provider));
  }

  /**
   * The handle passes straight to the delegate, and nothing is cached here.
   */
  @Override
  public CancelSavingViewModel create(m0_2 handle) {
    return provider.get(handle);
  }
}
