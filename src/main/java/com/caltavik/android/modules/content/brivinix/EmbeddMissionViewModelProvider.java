/*
 * Adapts an EmbeddMissionViewModel_Factory to the
 * EmbeddMissionViewModel.EmbeddMissionViewModelFactory interface, so callers that hold only the
 * interface can build a view model from a SavedStateHandle.
 */
package com.caltavik.android.modules.content.brivinix;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import brivinix.EmbeddMissionViewModel_Factory;

public final class EmbeddMissionViewModelProvider implements
        EmbeddMissionViewModel.EmbeddMissionViewModelFactory {
  private final EmbeddMissionViewModel_Factory factory;

  EmbeddMissionViewModelProvider(EmbeddMissionViewModel_Factory vmFactory) {
    this.factory = vmFactory;
  }

  public static javax.inject.Provider<EmbeddMissionViewModel.EmbeddMissionViewModelFactory> create(
      EmbeddMissionViewModel_Factory vmFactory) {
    // Dagger's InstanceFactory wraps this one adapter, so every get() on the returned Provider
    // yields the same object.
    return InstanceFactory.create(new EmbeddMissionViewModelProvider(vmFactory));
  }

  @Override
  public EmbeddMissionViewModel create(SavedStateHandle handle) {
    return factory.get(handle);
  }
}
