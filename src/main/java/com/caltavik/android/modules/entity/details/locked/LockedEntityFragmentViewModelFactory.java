/*
 * Adapts LockedEntityViewModelFactory to the fragment's ViewModelFactory interface. Each
 * create(handle) call forwards the SavedStateHandle to component.createViewModel and returns that
 * view model unchanged.
 */
package com.caltavik.android.modules.entity.details.locked;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.locked.LockedEntityViewModelFactory;

import javax.inject.Provider;

public final class LockedEntityFragmentViewModelFactory implements LockedEntityFragmentViewModel.ViewModelFactory {
  private final LockedEntityViewModelFactory component;

  LockedEntityFragmentViewModelFactory(LockedEntityViewModelFactory entity) {
    this.component = entity;
  }

  /**
   * Wraps one adapter in an InstanceFactory, so the returned Provider hands back that same adapter
   * on every get().
   */
  public static Provider<LockedEntityFragmentViewModel.ViewModelFactory> create(LockedEntityViewModelFactory component) {
    return InstanceFactory.create(new LockedEntityFragmentViewModelFactory(component));
  }

  @Override
  public LockedEntityFragmentViewModel create(SavedStateHandle handle) {
    return this.component.createViewModel(handle);
  }
}
