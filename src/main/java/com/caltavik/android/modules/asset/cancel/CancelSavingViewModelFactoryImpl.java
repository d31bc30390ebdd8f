/*
 * Lets the nested CancelSavingViewModel.CancelSavingViewModelFactory interface build its view
 * model through app.asset.viewmodel.CancelSavingViewModelFactory. The import makes the field's
 * simple type name refer to that app class, not the nested interface.
 */
package com.caltavik.android.modules.asset.cancel;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.asset.viewmodel.CancelSavingViewModelFactory;

import javax.inject.Provider;

public final class CancelSavingViewModelFactoryImpl implements CancelSavingViewModel.CancelSavingViewModelFactory {
  private final CancelSavingViewModelFactory provider;

  CancelSavingViewModelFactoryImpl(CancelSavingViewModelFactory provider) {
    this.provider = provider;
  }

  /**
   * Returns a provider fixed to one adapter instance through InstanceFactory.
   */
  public static Provider<CancelSavingViewModel.CancelSavingViewModelFactory> create(
      CancelSavingViewModelFactory provider) {
    return InstanceFactory.create(new CancelSavingViewModelFactoryImpl(provider));
  }

  @Override
  public CancelSavingViewModel create(SavedStateHandle handle) {
    // Forwards the handle unchanged to the wrapped factory's get.
    return provider.get(handle);
  }
}
