/*
 * Serves EmbeddedViewViewModelFactory through the EmbeddedViewViewModel.EmbeddedViewModelFactory
 * interface, handing each SavedStateHandle to its createViewModel.
 */
package com.caltavik.android.modules.content.media.embded;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class EmbeddedViewViewModelProvider implements EmbeddedViewViewModel.EmbeddedViewModelFactory {
  private final EmbeddedViewViewModelFactory factory;

  EmbeddedViewViewModelProvider(EmbeddedViewViewModelFactory vmFactory) {
    this.factory = vmFactory;
  }

  public static Provider<EmbeddedViewViewModel.EmbeddedViewModelFactory> create(
      EmbeddedViewViewModelFactory vmFactory) {
    return InstanceFactory.create(new EmbeddedViewViewModelProvider(vmFactory));
  }

  @Override
  public EmbeddedViewViewModel createViewModel(SavedStateHandle handle) {
    // Goes through createViewModel rather than newInstance, so the returned view model already has
    // its three injected members set.
    return factory.createViewModel(handle);
  }
}
