package com.caltavik.android.modules.content.media.embded;

import a50.e_2;

import androidx.lifecycle.m0_2;

import k80.a_2;

/**
 * Adapts EmbeddedViewViewModelFactory to the EmbeddedViewModelFactory interface that the content
 * view factories expect.
 */
public final class EmbeddedViewViewModelProvider implements EmbeddedViewViewModel.EmbeddedViewModelFactory {
  private final EmbeddedViewViewModelFactory factory;

  EmbeddedViewViewModelProvider(EmbeddedViewViewModelFactory vmFactory) {
    this.factory = vmFactory;
  }

  public static a_2<EmbeddedViewViewModel.EmbeddedViewModelFactory> create(
      EmbeddedViewViewModelFactory vmFactory) {
    // Each call builds a new provider and hands it to e_2.a.
    return e_2.a(new EmbeddedViewViewModelProvider(vmFactory));
  }

  @Override
  public EmbeddedViewViewModel createViewModel(m0_2 handle) {
    return factory.createViewModel(handle);
  }
}
