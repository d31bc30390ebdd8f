package com.caltavik.android.modules.asset.quaranex;

import a50.e_2;

import androidx.lifecycle.m0_2;

import app.viewmodel.QuaraNexHomeFragmentViewModel_Factory;

import k80.a_2;

/**
 * Adapts QuaraNexHomeFragmentViewModel_Factory to the home view-model factory interface.
 */
public final class QuaraNexHomeViewModelFactory implements QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory {
  private final QuaraNexHomeFragmentViewModel_Factory sourceProvider;

  QuaraNexHomeViewModelFactory(QuaraNexHomeFragmentViewModel_Factory sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static a_2<QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory> create(
      QuaraNexHomeFragmentViewModel_Factory sourceProvider) {
    return e_2.a(new QuaraNexHomeViewModelFactory(sourceProvider));
  }

  /**
   * The handle goes straight to sourceProvider.get, and no instance is kept here.
   */
  @Override
  public QuaraNexHomeFragmentViewModel create(m0_2 handle) {
    return sourceProvider.get(handle);
  }
}
