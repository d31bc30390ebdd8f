package com.caltavik.android.modules.asset.dashboard;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.factory.quaranex.QuaraNexDashboardHomeViewModelFactory;

/**
 * Adapts the dependency to QuaraNexDashboardHomeFragmentViewModel.Factory. The saved-state handle
 * goes to dependency.get unchanged, and whatever that returns is the view model.
 */
public final class QuaraNexDashboardViewModelFactory implements QuaraNexDashboardHomeFragmentViewModel.Factory {
  private final QuaraNexDashboardHomeViewModelFactory dependency;

  QuaraNexDashboardViewModelFactory(QuaraNexDashboardHomeViewModelFactory dependency) {
    this.dependency = dependency;
  }

  public static javax.inject.Provider<QuaraNexDashboardHomeFragmentViewModel.Factory> create(QuaraNexDashboardHomeViewModelFactory dependency) {
    return InstanceFactory.create(new QuaraNexDashboardViewModelFactory(dependency));
  }

  @Override
  public QuaraNexDashboardHomeFragmentViewModel create(SavedStateHandle savedStateHandle) {
    return dependency.get(savedStateHandle);
  }
}
