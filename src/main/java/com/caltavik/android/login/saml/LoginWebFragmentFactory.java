/*
 * Dagger factory for LoginWebFragment. The fragment is built from its own view-model factory, the
 * activity-level LoginActivityViewModel.Factory, a login navigator and a MultiRegionSupportHelper.
 * get reads the four providers once each, in that order, and passes the values to newInstance,
 * which constructs a new fragment on every call. create is for wiring code holding providers, and
 * newInstance is for callers already holding the four values.
 */
package com.caltavik.android.login.saml;

import dagger.internal.Factory;

import app.di.viewmodel.LoginNavigator;

import com.caltavik.android.login.LoginActivityViewModel;
import com.caltavik.android.modules.webview.MultiRegionSupportHelper;

import javax.inject.Provider;

public final class LoginWebFragmentFactory implements Factory<LoginWebFragment> {
  private final Provider<LoginWebFragmentViewModel.Factory> viewModelFactoryProvider;

  /**
   * Supplies the activity-level view-model factory, passed second, after the fragment's own
   * factory.
   */
  private final Provider<LoginActivityViewModel.Factory> activityViewModelProvider;

  /**
   * Supplies the LoginNavigator, the third constructor argument.
   */
  private final Provider<LoginNavigator> lifecycleProvider;

  /**
   * Supplies the MultiRegionSupportHelper, passed fourth. newInstance names that parameter
   * multiRegionWebView.
   */
  private final Provider<MultiRegionSupportHelper> webViewProvider;

  public LoginWebFragmentFactory(Provider<LoginWebFragmentViewModel.Factory> viewModelFactoryProvider, Provider<LoginActivityViewModel.Factory> activityViewModelProvider, Provider<LoginNavigator> lifecycleProvider, Provider<MultiRegionSupportHelper> webViewProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.activityViewModelProvider = activityViewModelProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.webViewProvider = webViewProvider;
  }

  @Override
  public LoginWebFragment get() {
    // This class caches nothing, so any sharing of these dependencies between fragments is decided
    // by the providers.
    return newInstance(viewModelFactoryProvider.get(), activityViewModelProvider.get(), lifecycleProvider.get(), webViewProvider.get());
  }

  public static LoginWebFragmentFactory create(Provider<LoginWebFragmentViewModel.Factory> viewModelFactoryProvider, Provider<LoginActivityViewModel.Factory> activityViewModelProvider, Provider<LoginNavigator> lifecycleProvider, Provider<MultiRegionSupportHelper> webViewProvider) {
    return new LoginWebFragmentFactory(viewModelFactoryProvider, activityViewModelProvider, lifecycleProvider, webViewProvider);
  }

  public static LoginWebFragment newInstance(LoginWebFragmentViewModel.Factory viewModelFactory, LoginActivityViewModel.Factory activityViewModelFactory, LoginNavigator loginNavigator, MultiRegionSupportHelper multiRegionWebView) {
    return new LoginWebFragment(viewModelFactory, activityViewModelFactory, loginNavigator, multiRegionWebView);
  }
}
