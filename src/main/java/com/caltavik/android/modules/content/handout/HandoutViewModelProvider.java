/*
 * Adapts a HandoutViewModel_Factory to the HandoutViewModel.HandoutViewModelFactory interface,
 * forwarding each SavedStateHandle to it unchanged.
 */
package com.caltavik.android.modules.content.handout;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import handout.HandoutViewModel_Factory;

public final class HandoutViewModelProvider implements HandoutViewModel.HandoutViewModelFactory {
  private final HandoutViewModel_Factory factory;

  HandoutViewModelProvider(HandoutViewModel_Factory vmFactory) {
    this.factory = vmFactory;
  }

  public static javax.inject.Provider<HandoutViewModel.HandoutViewModelFactory> create(
      HandoutViewModel_Factory vmFactory) {
    return InstanceFactory.create(new HandoutViewModelProvider(vmFactory));
  }

  @Override
  public HandoutViewModel createViewModel(SavedStateHandle handle) {
    // This adapter delegates to the wrapped factory's createViewModel, where several sibling
    // adapters call get.
    return factory.createViewModel(handle);
  }
}
