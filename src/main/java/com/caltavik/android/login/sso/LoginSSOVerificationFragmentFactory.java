/*
 * Dagger factory for LoginSSOVerificationFragment. The fragment is built from its own view-model
 * factory, the activity-level LoginActivityViewModel.Factory and a login navigator, in that
 * constructor order. get reads each of the three providers once per call and passes the values to
 * newInstance, so every call returns a newly constructed fragment. create serves wiring code that
 * holds providers, and newInstance serves code that already has the values.
 */
package com.caltavik.android.login.sso;

import dagger.internal.Factory;

import app.di.viewmodel.LoginNavigator;

import com.caltavik.android.login.LoginActivityViewModel;

import javax.inject.Provider;

public final class LoginSSOVerificationFragmentFactory implements Factory<LoginSSOVerificationFragment> {
  private final Provider<LoginSSOVerificationFragmentViewModel.Factory> viewModelFactoryProvider;

  /**
   * Supplies the activity-level view-model factory, passed second, after the fragment's own
   * factory.
   */
  private final Provider<LoginActivityViewModel.Factory> activityViewModelProvider;

  /**
   * Supplies the LoginNavigator, the third and last constructor argument.
   */
  private final Provider<LoginNavigator> lifecycleProvider;

  public LoginSSOVerificationFragmentFactory(Provider<LoginSSOVerificationFragmentViewModel.Factory> viewModelFactoryProvider, Provider<LoginActivityViewModel.Factory> activityViewModelProvider, Provider<LoginNavigator> lifecycleProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.activityViewModelProvider = activityViewModelProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public LoginSSOVerificationFragment get() {
    // No instance is kept here, so whether the dependencies are shared depends on the providers.
    return newInstance(viewModelFactoryProvider.get(), activityViewModelProvider.get(), lifecycleProvider.get());
  }

  public static LoginSSOVerificationFragmentFactory create(Provider<LoginSSOVerificationFragmentViewModel.Factory> viewModelFactoryProvider, Provider<LoginActivityViewModel.Factory> activityViewModelProvider, Provider<LoginNavigator> lifecycleProvider) {
    return new LoginSSOVerificationFragmentFactory(viewModelFactoryProvider, activityViewModelProvider, lifecycleProvider);
  }

  public static LoginSSOVerificationFragment newInstance(LoginSSOVerificationFragmentViewModel.Factory viewModelFactory, LoginActivityViewModel.Factory activityViewModelFactory, LoginNavigator loginNavigator) {
    return new LoginSSOVerificationFragment(viewModelFactory, activityViewModelFactory, loginNavigator);
  }
}
