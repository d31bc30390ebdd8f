/*
 * Dagger factory that constructs a LoginOptionsFragment from five constructor dependencies: its
 * own view-model factory, the activity-level LoginActivityViewModel.Factory, a login navigator, a
 * HelpConfig and a LoginUrlProvider. get resolves each provider once per call, in the order the
 * constructor expects, and builds the fragment through newInstance. As a result, every call
 * returns a distinct fragment. Wiring code that holds providers uses create, and code that holds
 * concrete values can call newInstance directly.
 */
package com.caltavik.android.login.options;

import dagger.internal.Factory;

import app.di.viewmodel.LoginNavigator;

import app.login.di2.LoginUrlProvider;

import app.session.HelpConfig;

import com.caltavik.android.login.LoginActivityViewModel;

import javax.inject.Provider;

public final class LoginOptionsFragmentFactory implements Factory<LoginOptionsFragment> {
  private final Provider<LoginOptionsFragmentViewModel.Factory> viewModelFactoryProvider;

  /**
   * Supplies the factory for the activity-level LoginActivityViewModel, which is handed to the
   * fragment alongside its own view-model factory.
   */
  private final Provider<LoginActivityViewModel.Factory> activityViewModelProvider;

  /**
   * Supplies the LoginNavigator, the third constructor argument.
   */
  private final Provider<LoginNavigator> lifecycleProvider;

  /**
   * Supplies the HelpConfig, passed as the fourth argument.
   */
  private final Provider<HelpConfig> navigatorProvider;

  /**
   * Supplies the LoginUrlProvider, passed as the last argument.
   */
  private final Provider<LoginUrlProvider> settingsProvider;

  public LoginOptionsFragmentFactory(Provider<LoginOptionsFragmentViewModel.Factory> viewModelFactoryProvider, Provider<LoginActivityViewModel.Factory> activityViewModelProvider, Provider<LoginNavigator> lifecycleProvider, Provider<HelpConfig> navigatorProvider, Provider<LoginUrlProvider> settingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.activityViewModelProvider = activityViewModelProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LoginOptionsFragment get() {
    return newInstance(viewModelFactoryProvider.get(), activityViewModelProvider.get(), lifecycleProvider.get(), navigatorProvider.get(), settingsProvider.get());
  }

  public static LoginOptionsFragmentFactory create(Provider<LoginOptionsFragmentViewModel.Factory> viewModelFactoryProvider, Provider<LoginActivityViewModel.Factory> activityViewModelProvider, Provider<LoginNavigator> lifecycleProvider, Provider<HelpConfig> navigatorProvider, Provider<LoginUrlProvider> settingsProvider) {
    return new LoginOptionsFragmentFactory(viewModelFactoryProvider, activityViewModelProvider, lifecycleProvider, navigatorProvider, settingsProvider);
  }

  /**
   * The parameter order here must match the fragment constructor. Because all five types differ, a
   * mismatch fails to compile instead of silently swapping dependencies.
   */
  public static LoginOptionsFragment newInstance(LoginOptionsFragmentViewModel.Factory viewModelFactory, LoginActivityViewModel.Factory activityViewModelFactory, LoginNavigator loginNavigator, HelpConfig navigator, LoginUrlProvider settingsProvider) {
    return new LoginOptionsFragment(viewModelFactory, activityViewModelFactory, loginNavigator, navigator, settingsProvider);
  }
}
