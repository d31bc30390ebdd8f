/*
 * Builds MaintenanceFragment instances for Dagger. get() pulls a
 * MaintenanceFragmentViewModel.Factory from the held Provider and passes it to newInstance, which
 * calls the fragment constructor, so each get() call yields a new fragment.
 */
package com.caltavik.android.modules.fullscreen;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceFragmentFactory implements Factory<MaintenanceFragment> {
  /**
   * Queried on every get() call, not in the constructor, so nothing is resolved until a fragment
   * is actually requested.
   */
  private final Provider<MaintenanceFragmentViewModel.Factory> viewModelFactoryProvider;

  public MaintenanceFragmentFactory(
      Provider<MaintenanceFragmentViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MaintenanceFragmentFactory create(
      Provider<MaintenanceFragmentViewModel.Factory> viewModelFactoryProvider) {
    return new MaintenanceFragmentFactory(viewModelFactoryProvider);
  }

  public static MaintenanceFragment newInstance(
      MaintenanceFragmentViewModel.Factory viewModelFactory) {
    return new MaintenanceFragment(viewModelFactory);
  }

  @Override
  public MaintenanceFragment get() {
    return newInstance(viewModelFactoryProvider.get());
  }
}
