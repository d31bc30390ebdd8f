/*
 * Dagger factory for AccountPasswordFragment. Its constructor takes the activity-level
 * LoginActivityViewModel.Factory first and the fragment's own view-model factory second, which is
 * the reverse of LoginOptionsFragmentFactory and LoginWebFragmentFactory. get resolves the three
 * providers in that order on every call and passes the values to newInstance, so each call
 * constructs a new fragment. The static create serves wiring code that holds providers, and
 * newInstance serves callers that already hold the values.
 */
package com.caltavik.android.login.password;

import dagger.internal.Factory;

import app.di.viewmodel.LoginNavigator;

import com.caltavik.android.login.LoginActivityViewModel;

import javax.inject.Provider;

public final class AccountPasswordFragmentFactory implements Factory<AccountPasswordFragment> {
  private final Provider<LoginActivityViewModel.Factory> activityViewModelProvider;

  /**
   * The fragment's own view-model factory. Its nested type is
   * AccountPasswordFragmentViewModel.ViewModelFactory rather than a type called Factory.
   */
  private final Provider<AccountPasswordFragmentViewModel.ViewModelFactory> viewModelFactoryProvider;

  /**
   * Supplies the LoginNavigator, the third and last constructor argument.
   */
  private final Provider<LoginNavigator> lifecycleProvider;

  public AccountPasswordFragmentFactory(Provider<LoginActivityViewModel.Factory> activityViewModelProvider, Provider<AccountPasswordFragmentViewModel.ViewModelFactory> viewModelFactoryProvider, Provider<LoginNavigator> lifecycleProvider) {
    this.activityViewModelProvider = activityViewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public AccountPasswordFragment get() {
    return newInstance(activityViewModelProvider.get(), viewModelFactoryProvider.get(), lifecycleProvider.get());
  }

  public static AccountPasswordFragmentFactory create(Provider<LoginActivityViewModel.Factory> activityViewModelProvider, Provider<AccountPasswordFragmentViewModel.ViewModelFactory> viewModelFactoryProvider, Provider<LoginNavigator> lifecycleProvider) {
    return new AccountPasswordFragmentFactory(activityViewModelProvider, viewModelFactoryProvider, lifecycleProvider);
  }

  /**
   * Parameter order follows the fragment constructor: the activity factory, then the fragment
   * factory, then the navigator.
   */
  public static AccountPasswordFragment newInstance(LoginActivityViewModel.Factory activityViewModelFactory, AccountPasswordFragmentViewModel.ViewModelFactory viewModelFactory, LoginNavigator loginNavigator) {
    return new AccountPasswordFragment(activityViewModelFactory, viewModelFactory, loginNavigator);
  }
}
