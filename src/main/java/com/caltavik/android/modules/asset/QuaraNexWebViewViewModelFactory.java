/*
 * Lets the web-view fragment's Factory interface turn a SavedStateHandle into a
 * QuaraNexWebViewFragmentViewModel by handing the work to a QuaraNexViewModelFactory.
 */
package com.caltavik.android.modules.asset;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.quaranex.QuaraNexViewModelFactory;

import javax.inject.Provider;

/**
 * Forwards each view-model request to QuaraNexViewModelFactory.
 */
public final class QuaraNexWebViewViewModelFactory implements QuaraNexWebViewFragmentViewModel.Factory {
  private final QuaraNexViewModelFactory provider;

  QuaraNexWebViewViewModelFactory(QuaraNexViewModelFactory provider) {
    this.provider = provider;
  }

  /**
   * InstanceFactory wraps a single adapter, so every get() on the returned provider yields that
   * same adapter.
   */
  public static Provider<QuaraNexWebViewFragmentViewModel.Factory> create(
      QuaraNexViewModelFactory provider) {
    return InstanceFactory.create(new QuaraNexWebViewViewModelFactory(provider));
  }

  @Override
  public QuaraNexWebViewFragmentViewModel create(SavedStateHandle handle) {
    // The handle is passed on unchanged, and the result is whatever createViewModel returns.
    return provider.createViewModel(handle);
  }
}
