/*
 * Adapts the app.dashboard2 factory to DashboardFragmentViewModel.Factory, the type that
 * DashboardFragmentFactory passes to every DashboardFragment it builds.
 */
package com.caltavik.android.modules.dashboard.legacy;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

/**
 * Delegates to app.dashboard2.DashboardFragmentViewModelFactory, which has this class's simple
 * name, so the package qualifier must stay.
 */
public final class DashboardFragmentViewModelFactory implements DashboardFragmentViewModel.Factory {
  private final app.dashboard2.DashboardFragmentViewModelFactory provider;

  DashboardFragmentViewModelFactory(app.dashboard2.DashboardFragmentViewModelFactory provider) {
    this.provider = provider;
  }

  public static Provider<DashboardFragmentViewModel.Factory> create(
      app.dashboard2.DashboardFragmentViewModelFactory provider) {
    // Returns a Provider fixed to one adapter instance.
    return InstanceFactory.create(new DashboardFragmentViewModelFactory(provider));
  }

  @Override
  public DashboardFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
    // The delegate is called through get with the handle, not through createViewModel, and the
    // handle is passed unchanged.
    return this.provider.get(savedStateHandle);
  }
}
