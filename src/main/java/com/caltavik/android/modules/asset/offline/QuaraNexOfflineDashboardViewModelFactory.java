/*
 * Implements QuaraNexOfflineDashboardFragmentViewModel.Factory by delegation: create hands the
 * saved-state handle to dependency.get and returns whatever it yields. The constructor is
 * package-private, so outside code gets an instance only through the static create. That method
 * wraps the instance in an InstanceFactory, which returns this one object on every get.
 */
package com.caltavik.android.modules.asset.offline;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.binding.progress.QuaraNexOfflineDashboardFragmentViewModelFactory;

public final class QuaraNexOfflineDashboardViewModelFactory implements QuaraNexOfflineDashboardFragmentViewModel.Factory {
  private final QuaraNexOfflineDashboardFragmentViewModelFactory dependency;

  QuaraNexOfflineDashboardViewModelFactory(QuaraNexOfflineDashboardFragmentViewModelFactory dependency) {
    this.dependency = dependency;
  }

  public static javax.inject.Provider<QuaraNexOfflineDashboardFragmentViewModel.Factory> create(QuaraNexOfflineDashboardFragmentViewModelFactory dependency) {
    return InstanceFactory.create(new QuaraNexOfflineDashboardViewModelFactory(dependency));
  }

  @Override
  public QuaraNexOfflineDashboardFragmentViewModel create(SavedStateHandle savedStateHandle) {
    return dependency.get(savedStateHandle);
  }
}
