/*
 * Dagger factory for ResetPasswordFragment. It takes the activity-level view-model factory first,
 * the fragment's own ResetPasswordFragmentViewModel.Factory second and a LoginNavigator third, the
 * same order as AccountPasswordFragmentFactory. get resolves the providers left to right on each
 * call and passes the values to newInstance, which calls the fragment constructor, so no fragment
 * is reused. create is for wiring code that holds providers, and newInstance is for code that has
 * resolved values.
 */
package com.caltavik.android.login.resetpassword;

import dagger.internal.Factory;

import app.di.viewmodel.LoginNavigator;

import com.caltavik.android.login.LoginActivityViewModel;

import javax.inject.Provider;

public final class ResetPasswordFragmentFactory implements Factory<ResetPasswordFragment> {
  private final Provider<LoginActivityViewModel.Factory> activityViewModelProvider;

  /**
   * Supplies the fragment's own view-model factory, the second constructor argument.
   */
  private final Provider<ResetPasswordFragmentViewModel.Factory> viewModelFactoryProvider;

  /**
   * Supplies the LoginNavigator, passed as the third constructor argument.
   */
  private final Provider<LoginNavigator> lifecycleProvider;

  public ResetPasswordFragmentFactory(Provider<LoginActivityViewModel.Factory> activityViewModelProvider, Provider<ResetPasswordFragmentViewModel.Factory> viewModelFactoryProvider, Provider<LoginNavigator> lifecycleProvider) {
    this.activityViewModelProvider = activityViewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public ResetPasswordFragment get() {
    // Whether the three dependencies are shared between fragments depends only on the providers,
    // because this class keeps no instances.
    return newInstance(activityViewModelProvider.get(), viewModelFactoryProvider.get(), lifecycleProvider.get());
  }

  public static ResetPasswordFragmentFactory create(Provider<LoginActivityViewModel.Factory> activityViewModelProvider, Provider<ResetPasswordFragmentViewModel.Factory> viewModelFactoryProvider, Provider<LoginNavigator> lifecycleProvider) {
    return new ResetPasswordFragmentFactory(activityViewModelProvider, viewModelFactoryProvider, lifecycleProvider);
  }

  public static ResetPasswordFragment newInstance(LoginActivityViewModel.Factory activityViewModelFactory, ResetPasswordFragmentViewModel.Factory viewModelFactory, LoginNavigator loginNavigator) {
    return new ResetPasswordFragment(activityViewModelFactory, viewModelFactory, loginNavigator);
  }
}
