/*
 * Adapts a LoginWebViewModelProvider to the LoginWebFragmentViewModel.Factory interface. create
 * forwards the SavedStateHandle to obtain and returns its result. The static create wraps one
 * adapter in a Dagger InstanceFactory, so the returned Provider yields that same adapter on every
 * get.
 */
package com.caltavik.android.login.saml;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.login.di2.LoginWebViewModelProvider;

import javax.inject.Provider;

public final class LoginWebFragmentViewModelFactory implements LoginWebFragmentViewModel.Factory {
  private final LoginWebViewModelProvider viewModelProvider;

  /**
   * Package-private, so instances come through the static create.
   */
  LoginWebFragmentViewModelFactory(LoginWebViewModelProvider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static Provider<LoginWebFragmentViewModel.Factory> create(
      LoginWebViewModelProvider viewModelProvider) {
    return InstanceFactory.create(new LoginWebFragmentViewModelFactory(viewModelProvider));
  }

  @Override
  public LoginWebFragmentViewModel create(SavedStateHandle handle) {
    return viewModelProvider.obtain(handle);
  }
}
