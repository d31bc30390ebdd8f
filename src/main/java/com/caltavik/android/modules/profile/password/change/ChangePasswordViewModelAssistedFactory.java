/*
 * Adapts a ChangePasswordViewModelCreator to the ChangePasswordViewModelFactory interface the
 * fragment's view model declares. createViewModel passes the SavedStateHandle unchanged to the
 * creator's create method and returns its result. provide wraps one new adapter in a Provider
 * through Instances.of for the injection graph.
 */
package com.caltavik.android.modules.profile.password.change;

import injection.Instances;

import androidx.lifecycle.SavedStateHandle;

import app.navigation4.ChangePasswordViewModelCreator;

public final class ChangePasswordViewModelAssistedFactory implements ChangePasswordFragmentViewModel.ChangePasswordViewModelFactory {
  private final ChangePasswordViewModelCreator factory;

  ChangePasswordViewModelAssistedFactory(ChangePasswordViewModelCreator factory) {
    this.factory = factory;
  }

  @Override
  public ChangePasswordFragmentViewModel createViewModel(SavedStateHandle state) {
    return factory.create(state);
  }

  public static javax.inject.Provider<ChangePasswordFragmentViewModel.ChangePasswordViewModelFactory> provide(ChangePasswordViewModelCreator factory) {
    // Each call builds a separate adapter around the given creator.
    return Instances.of(new ChangePasswordViewModelAssistedFactory(factory));
  }
}
