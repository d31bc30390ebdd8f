/*
 * Adapts a SettingsViewModelProvider to the SettingsViewModelFactory interface. createViewModel
 * calls the provider's obtain with the caller's SavedStateHandle. provide wraps one adapter in a
 * Provider via Instances.of.
 */
package com.caltavik.android.modules.profile.settings;

import injection.Instances;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import app.activity.di.SettingsViewModelProvider;

public final class SettingsViewModelAssistedFactory implements SettingsFragmentViewModel.SettingsViewModelFactory {
  private final SettingsViewModelProvider factory;

  SettingsViewModelAssistedFactory(SettingsViewModelProvider factory) {
    this.factory = factory;
  }

  @Override
  public SettingsFragmentViewModel createViewModel(SavedStateHandle state) {
    // The handle goes through unchanged, and obtain's result is returned as is.
    return factory.obtain(state);
  }

  public static Provider<SettingsFragmentViewModel.SettingsViewModelFactory> provide(SettingsViewModelProvider factory) {
    return Instances.of(new SettingsViewModelAssistedFactory(factory));
  }
}
