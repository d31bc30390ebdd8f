package com.caltavik.android.modules.dashboard.legacy;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

/**
 * Delegates to legacydashboard.DashboardFragmentViewModelFactory, which has this class's simple
 * name, so the package qualifier must stay.
 */
public final class DashboardFragmentViewModelFactory implements DashboardFragmentViewModel.Factory {
  private final legacydashboard.DashboardFragmentViewModelFactory provider;

  DashboardFragmentViewModelFactory(legacydashboard.DashboardFragmentViewModelFactory provider) {
    this.provider = provider;
  }

  /**
   * Wraps one adapter, so every get() returns the same instance.
   */
  public static Provider<DashboardFragmentViewModel.Factory> create(
      legacydashboard.DashboardFragmentViewModelFactory provider) {
    return InstanceFactory.create(new DashboardFragmentViewModelFactory(provider));
  }

  @Override
  public DashboardFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return this.provider.createViewModel(savedStateHandle);
  }
}
