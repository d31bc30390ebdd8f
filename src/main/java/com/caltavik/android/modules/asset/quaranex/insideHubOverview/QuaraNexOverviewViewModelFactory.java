package com.caltavik.android.modules.asset.quaranex.insideHubOverview;

import a50.e_2;

import androidx.lifecycle.m0_2;

import assetoverview.QuaraNexOverviewViewModelCreator;

import k80.a_2;

/**
 * Adapts QuaraNexOverviewViewModelCreator to the overview fragment's Factory interface.
 */
public final class QuaraNexOverviewViewModelFactory implements QuaraNexOverviewFragmentViewModel.Factory {
  private final QuaraNexOverviewViewModelCreator provider;

  QuaraNexOverviewViewModelFactory(QuaraNexOverviewViewModelCreator provider) {
    this.provider = provider;
  }

  public static a_2<QuaraNexOverviewFragmentViewModel.Factory> create(QuaraNexOverviewViewModelCreator provider) {
    return e_2.a(new QuaraNexOverviewViewModelFactory(provider));
  }

  /**
   * Forwards the handle unchanged, and no view model is kept here.
   */
  @Override
  public QuaraNexOverviewFragmentViewModel create(m0_2 handle) {
    return provider.createViewModel(handle);
  }
}
