/*
 * Adapts a RandomizeContentViewModel_Factory to RandomizeContentViewModel.Factory, so the view
 * model is built from a SavedStateHandle supplied by whoever asks through the interface.
 */
package com.caltavik.android.modules.content.randomize;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import randomize.RandomizeContentViewModel_Factory;

public final class RandomizeContentViewModelFactory implements RandomizeContentViewModel.Factory {
  private final RandomizeContentViewModel_Factory provider;

  RandomizeContentViewModelFactory(RandomizeContentViewModel_Factory provider) {
    this.provider = provider;
  }

  public static Provider<RandomizeContentViewModel.Factory> create(RandomizeContentViewModel_Factory provider) {
    return InstanceFactory.create(new RandomizeContentViewModelFactory(provider));
  }

  @Override
  public RandomizeContentViewModel createViewModel(SavedStateHandle savedStateHandle) {
    // The delegate is reached through its get method with the handle, not through createViewModel.
    return this.provider.get(savedStateHandle);
  }
}
