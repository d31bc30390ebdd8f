/*
 * Adapts a ResetPasswordViewModelProvider to the ResetPasswordFragmentViewModel.Factory interface.
 * create hands the SavedStateHandle to createViewModel and returns its result. The static create
 * wraps one adapter in a Dagger InstanceFactory, so every get on that Provider returns the same
 * adapter.
 */
package com.caltavik.android.login.resetpassword;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import resetpassword.ResetPasswordViewModelProvider;

public final class ResetPasswordFragmentViewModelFactory implements ResetPasswordFragmentViewModel.Factory {
  private final ResetPasswordViewModelProvider viewModelProvider;

  /**
   * Package-private, so code outside this package goes through the static create.
   */
  ResetPasswordFragmentViewModelFactory(ResetPasswordViewModelProvider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static Provider<ResetPasswordFragmentViewModel.Factory> create(
      ResetPasswordViewModelProvider viewModelProvider) {
    return InstanceFactory.create(new ResetPasswordFragmentViewModelFactory(viewModelProvider));
  }

  @Override
  public ResetPasswordFragmentViewModel create(SavedStateHandle handle) {
    return viewModelProvider.createViewModel(handle);
  }
}
