/*
 * Turns a SavedStateHandle into a QuaraNexHomeFragmentViewModel by forwarding to
 * QuaraNexHomeFragmentViewModel_Factory. Its interface is the view-model factory type that both
 * the home and details fragment factories take.
 */
package com.caltavik.android.modules.asset.quaranex;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.viewmodel.QuaraNexHomeFragmentViewModel_Factory;

import javax.inject.Provider;

/**
 * Adapts QuaraNexHomeFragmentViewModel_Factory to the home view-model factory interface.
 */
public final class QuaraNexHomeViewModelFactory implements QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory {
  private final QuaraNexHomeFragmentViewModel_Factory sourceProvider;

  QuaraNexHomeViewModelFactory(QuaraNexHomeFragmentViewModel_Factory sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static Provider<QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory> create(
      QuaraNexHomeFragmentViewModel_Factory sourceProvider) {
    // Returns an InstanceFactory, so every get() yields this single adapter.
    return InstanceFactory.create(new QuaraNexHomeViewModelFactory(sourceProvider));
  }

  @Override
  public QuaraNexHomeFragmentViewModel create(SavedStateHandle handle) {
    // Passes the handle through unchanged to the wrapped source's get.
    return sourceProvider.get(handle);
  }
}
