/*
 * Adapts a LoginOptionsViewModelFactory to the LoginOptionsFragmentViewModel.Factory interface.
 * create forwards the SavedStateHandle to createViewModel and returns what it builds. The static
 * create wraps one adapter in a Dagger InstanceFactory, so every get on the returned Provider
 * yields that same adapter.
 */
package com.caltavik.android.login.options;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.login.LoginOptionsViewModelFactory;

import javax.inject.Provider;

public final class LoginOptionsFragmentViewModelFactory implements LoginOptionsFragmentViewModel.Factory {
  private final LoginOptionsViewModelFactory viewModelProvider;

  /**
   * Package-private, so instances come through the static create.
   */
  LoginOptionsFragmentViewModelFactory(LoginOptionsViewModelFactory viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static Provider<LoginOptionsFragmentViewModel.Factory> create(
      LoginOptionsViewModelFactory viewModelProvider) {
    return InstanceFactory.create(new LoginOptionsFragmentViewModelFactory(viewModelProvider));
  }

  @Override
  public LoginOptionsFragmentViewModel create(SavedStateHandle handle) {
    return viewModelProvider.createViewModel(handle);
  }
}
