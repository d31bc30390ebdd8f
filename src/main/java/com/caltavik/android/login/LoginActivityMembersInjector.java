/*
 * Static methods that assign injected collaborators straight onto a LoginActivity's fields, one
 * method per field: a deep-link URL builder, a login navigator and a view-model factory. Nothing
 * is checked, so a null argument is stored as it is, and a repeated call replaces the earlier
 * value.
 */
package com.caltavik.android.login;

import app.di.viewmodel.LoginNavigator;

import app.error.state.DeeplinkUrlBuilder;

public final class LoginActivityMembersInjector {
  public static void injectDeeplinkCreator(LoginActivity instance, DeeplinkUrlBuilder deeplinkCreator) {
    instance.deeplinkCreator = deeplinkCreator;
  }

  public static void injectLoginNavigator(LoginActivity instance, LoginNavigator loginNavigator) {
    instance.loginNavigator = loginNavigator;
  }

  public static void injectViewModelFactory(
      LoginActivity instance, LoginActivityViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
