package com.caltavik.android.modules.asset;

import a50.e_2;

import androidx.lifecycle.m0_2;

import app.quaranex.QuaraNexViewModelFactory;

import k80.a_2;

/**
 * Forwards each view-model request to QuaraNexViewModelFactory.
 */
public final class QuaraNexWebViewViewModelFactory implements QuaraNexWebViewFragmentViewModel.Factory {
  private final QuaraNexViewModelFactory provider;

  QuaraNexWebViewViewModelFactory(QuaraNexViewModelFactory provider) {
    this.provider = provider;
  }

  public static a_2<QuaraNexWebViewFragmentViewModel.Factory> create(
      QuaraNexViewModelFactory provider) {
    return e_2.a(new QuaraNexWebViewViewModelFactory(provider));
  }

  /**
   * The handle passes through unchanged, and nothing is cached here.
   */
  @Override
  public QuaraNexWebViewFragmentViewModel create(m0_2 handle) {
    return provider.createViewModel(handle);
  }
}
