/*
 * Adapts dashboard.RecentlyAssignedViewModelFactory to RecentlyAssignedViewModel's nested factory
 * interface, the type RecentlyAssignedFragmentFactory supplies to each RecentlyAssignedFragment it
 * builds.
 */
package com.caltavik.android.modules.dashboard.assigned;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class RecentlyAssignedViewModelFactory implements RecentlyAssignedViewModel.RecentlyAssignedViewModelFactory {
  /**
   * Qualified with its package because its simple name matches both this class and the nested
   * interface.
   */
  private final dashboard.RecentlyAssignedViewModelFactory provider;

  RecentlyAssignedViewModelFactory(dashboard.RecentlyAssignedViewModelFactory provider) {
    this.provider = provider;
  }

  public static Provider<RecentlyAssignedViewModel.RecentlyAssignedViewModelFactory> create(
      dashboard.RecentlyAssignedViewModelFactory provider) {
    return InstanceFactory.create(new RecentlyAssignedViewModelFactory(provider));
  }

  @Override
  public RecentlyAssignedViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return this.provider.createViewModel(savedStateHandle);
  }
}
