/*
 * Adapts BaseFileFragmentViewModelFactory to BaseFileFragmentViewModel.Factory by forwarding each
 * SavedStateHandle to component.createViewModel. The static create(component) wraps one adapter in
 * an InstanceFactory, so its provider returns that same adapter on every get().
 */
package com.caltavik.android.modules.files;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.files.BaseFileFragmentViewModelFactory;

import javax.inject.Provider;

public final class FilesViewModelFactory implements BaseFileFragmentViewModel.Factory {
  private final BaseFileFragmentViewModelFactory component;

  FilesViewModelFactory(BaseFileFragmentViewModelFactory component) {
    this.component = component;
  }

  public static Provider<BaseFileFragmentViewModel.Factory> create(BaseFileFragmentViewModelFactory component) {
    return InstanceFactory.create(new FilesViewModelFactory(component));
  }

  @Override
  public BaseFileFragmentViewModel create(SavedStateHandle handle) {
    return this.component.createViewModel(handle);
  }
}
