/*
 * Adapts an SsoViewModelFactory to the LoginSSOVerificationFragmentViewModel.Factory interface.
 * create passes the SavedStateHandle to createViewModel and returns the result unchanged. The
 * static create wraps a single adapter in a Dagger InstanceFactory, so every get on that Provider
 * returns the same adapter.
 */
package com.caltavik.android.login.sso;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.sso.SsoViewModelFactory;

import javax.inject.Provider;

public final class LoginSSOVerificationFragmentViewModelFactory implements LoginSSOVerificationFragmentViewModel.Factory {
  private final SsoViewModelFactory viewModelProvider;

  /**
   * Package-private, so code outside this package obtains instances through the static create.
   */
  LoginSSOVerificationFragmentViewModelFactory(SsoViewModelFactory viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static Provider<LoginSSOVerificationFragmentViewModel.Factory> create(
      SsoViewModelFactory viewModelProvider) {
    return InstanceFactory.create(new LoginSSOVerificationFragmentViewModelFactory(viewModelProvider));
  }

  @Override
  public LoginSSOVerificationFragmentViewModel create(SavedStateHandle handle) {
    return viewModelProvider.createViewModel(handle);
  }
}
