/*
 * Gives Dagger a single WelbeTraFragmentViewModel.Factory, built in create around the assisted
 * factory from app.welbetra.di. The builder's get method, not a create method, produces each view
 * model.
 */
package com.caltavik.android.modules.welbeTra.list;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import app.welbetra.di.WelbeTraFragmentViewModelAssistedFactory;

/**
 * Adapts the assisted builder to WelbeTraFragmentViewModel.Factory. Each createViewModel
 * call passes its own handle straight through.
 */
public final class WelbeTraFragmentViewModelFactory implements WelbeTraFragmentViewModel.Factory {
  private final WelbeTraFragmentViewModelAssistedFactory viewModelBuilder;

  /**
   * Package-private, so code outside this package reaches the adapter only through create.
   */
  WelbeTraFragmentViewModelFactory(WelbeTraFragmentViewModelAssistedFactory
      viewModelBuilder) {
    this.viewModelBuilder = viewModelBuilder;
  }

  /**
   * Every get on the returned Provider yields the one adapter built here.
   */
  public static Provider<WelbeTraFragmentViewModel.Factory> create(
      WelbeTraFragmentViewModelAssistedFactory viewModelBuilder) {
    return InstanceFactory.create(new WelbeTraFragmentViewModelFactory(viewModelBuilder));
  }

  @Override
  public WelbeTraFragmentViewModel createViewModel(SavedStateHandle handle) {
    return viewModelBuilder.get(handle);
  }
}
