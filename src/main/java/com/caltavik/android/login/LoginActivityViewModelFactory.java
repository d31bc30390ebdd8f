/*
 * Adapts a LoginActivityViewModelProvider to the LoginActivityViewModel.Factory interface.
 * create(SavedStateHandle) hands the handle to the provider's get and returns the result
 * unchanged. The static create builds one adapter and wraps it in a Dagger InstanceFactory, so
 * that Provider hands back the same adapter on every get.
 */
package com.caltavik.android.login;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import loginflow.LoginActivityViewModelProvider;

public final class LoginActivityViewModelFactory implements LoginActivityViewModel.Factory {
  private final LoginActivityViewModelProvider viewModelProvider;

  /**
   * Package-private, so code outside this package gets an instance through the static create.
   */
  LoginActivityViewModelFactory(LoginActivityViewModelProvider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static Provider<LoginActivityViewModel.Factory> create(
      LoginActivityViewModelProvider viewModelProvider) {
    return InstanceFactory.create(new LoginActivityViewModelFactory(viewModelProvider));
  }

  @Override
  public LoginActivityViewModel create(SavedStateHandle handle) {
    return viewModelProvider.get(handle);
  }
}
