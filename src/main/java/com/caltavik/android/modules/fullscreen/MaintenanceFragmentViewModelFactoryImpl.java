/*
 * Adapts MaintenanceFragmentViewModelFactory to the MaintenanceFragmentViewModel.Factory interface
 * by forwarding create(SavedStateHandle) to its get method. The static create() wraps one adapter
 * in an InstanceFactory, so every Provider.get() returns that same adapter object.
 */
package com.caltavik.android.modules.fullscreen;

import androidx.lifecycle.SavedStateHandle;

import app.fullscreen.MaintenanceFragmentViewModelFactory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MaintenanceFragmentViewModelFactoryImpl implements MaintenanceFragmentViewModel.Factory {
  private final MaintenanceFragmentViewModelFactory factory;

  MaintenanceFragmentViewModelFactoryImpl(MaintenanceFragmentViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<MaintenanceFragmentViewModel.Factory> create(
      MaintenanceFragmentViewModelFactory factory) {
    return InstanceFactory.create(new MaintenanceFragmentViewModelFactoryImpl(factory));
  }

  @Override
  public MaintenanceFragmentViewModel create(SavedStateHandle savedStateHandle) {
    // The handle is passed through unchanged; any null or state handling happens inside
    // factory.get.
    return factory.get(savedStateHandle);
  }
}
