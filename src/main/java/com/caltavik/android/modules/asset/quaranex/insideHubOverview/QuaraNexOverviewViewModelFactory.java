/*
 * Lets the overview fragment's Factory interface turn a SavedStateHandle into a
 * QuaraNexOverviewFragmentViewModel by handing the work to a QuaraNexOverviewViewModelCreator.
 */
package com.caltavik.android.modules.asset.quaranex.insideHubOverview;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import assetoverview.QuaraNexOverviewViewModelCreator;

import javax.inject.Provider;

/**
 * Adapts QuaraNexOverviewViewModelCreator to the overview fragment's Factory interface.
 */
public final class QuaraNexOverviewViewModelFactory implements QuaraNexOverviewFragmentViewModel.Factory {
  private final QuaraNexOverviewViewModelCreator provider;

  QuaraNexOverviewViewModelFactory(QuaraNexOverviewViewModelCreator provider) {
    this.provider = provider;
  }

  /**
   * Wraps one adapter in an InstanceFactory, so every get() on the returned provider yields the
   * same adapter.
   */
  public static Provider<QuaraNexOverviewFragmentViewModel.Factory> create(QuaraNexOverviewViewModelCreator provider) {
    return InstanceFactory.create(new QuaraNexOverviewViewModelFactory(provider));
  }

  @Override
  public QuaraNexOverviewFragmentViewModel create(SavedStateHandle handle) {
    // The handle is passed on unchanged, and the result is whatever createViewModel returns.
    return provider.createViewModel(handle);
  }
}
