/*
 * Adapts the app.ui.entity DashboardHomeViewModelFactory to the nested factory interface of
 * DashboardHomeFragmentViewModel, so code that depends on that interface can build the view model
 * from a SavedStateHandle.
 */
package com.caltavik.android.modules.dashboard;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.ui.entity.DashboardHomeViewModelFactory;

import javax.inject.Provider;

public final class DashboardHomeFragmentViewModelFactory implements DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory {
  /**
   * The delegate type differs from the interface implemented above, and create takes this
   * delegate, never the interface.
   */
  private final DashboardHomeViewModelFactory provider;

  DashboardHomeFragmentViewModelFactory(DashboardHomeViewModelFactory provider) {
    this.provider = provider;
  }

  public static Provider<DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory> create(
      DashboardHomeViewModelFactory provider) {
    return InstanceFactory.create(new DashboardHomeFragmentViewModelFactory(provider));
  }

  @Override
  public DashboardHomeFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return this.provider.createViewModel(savedStateHandle);
  }
}
