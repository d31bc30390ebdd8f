/*
 * Adapts QuickUpdateViewModelFactory to QuickUpdateFragmentViewModel.Factory. create(handle)
 * forwards the SavedStateHandle to component.createViewModel and returns the result. The static
 * create(component) wraps one adapter in an InstanceFactory provider that returns that adapter on
 * every get().
 */
package com.caltavik.android.modules.entity.details.quickupdate;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import viewdata.QuickUpdateViewModelFactory;

import javax.inject.Provider;

public final class QuickUpdateFragmentViewModelFactory implements QuickUpdateFragmentViewModel.Factory {
  private final QuickUpdateViewModelFactory component;

  QuickUpdateFragmentViewModelFactory(QuickUpdateViewModelFactory quickUpdate) {
    this.component = quickUpdate;
  }

  public static Provider<QuickUpdateFragmentViewModel.Factory> create(QuickUpdateViewModelFactory component) {
    return InstanceFactory.create(new QuickUpdateFragmentViewModelFactory(component));
  }

  @Override
  public QuickUpdateFragmentViewModel create(SavedStateHandle handle) {
    return this.component.createViewModel(handle);
  }
}
