/*
 * Adapts an AccountPasswordViewModelFactory to the
 * AccountPasswordFragmentViewModel.ViewModelFactory interface. create passes the SavedStateHandle
 * to buildViewModel and returns the result unchanged. The static create wraps a single adapter in
 * a Dagger InstanceFactory, so the Provider returns that same adapter each time it is asked.
 */
package com.caltavik.android.login.password;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.login.di.AccountPasswordViewModelFactory;

import javax.inject.Provider;

public final class AccountPasswordFragmentViewModelFactory implements AccountPasswordFragmentViewModel.ViewModelFactory {
  private final AccountPasswordViewModelFactory viewModelProvider;

  /**
   * Package-private, so outside code obtains instances through the static create.
   */
  AccountPasswordFragmentViewModelFactory(AccountPasswordViewModelFactory viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static Provider<AccountPasswordFragmentViewModel.ViewModelFactory> create(
      AccountPasswordViewModelFactory viewModelProvider) {
    return InstanceFactory.create(new AccountPasswordFragmentViewModelFactory(viewModelProvider));
  }

  @Override
  public AccountPasswordFragmentViewModel create(SavedStateHandle handle) {
    return viewModelProvider.buildViewModel(handle);
  }
}
