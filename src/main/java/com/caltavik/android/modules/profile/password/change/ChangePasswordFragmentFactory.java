/*
 * Builds ChangePasswordFragment instances for dependency injection. get pulls a view-model factory
 * and a NavigationEventHandler from the two providers and passes them to newInstance, which calls
 * the fragment constructor directly. create wraps a pair of providers in a new factory, and
 * newInstance serves callers that already hold both values.
 */
package com.caltavik.android.modules.profile.password.change;

import dagger.internal.Factory;

import app.navigation4.NavigationEventHandler;

public final class ChangePasswordFragmentFactory implements Factory<ChangePasswordFragment> {
  private final javax.inject.Provider<ChangePasswordFragmentViewModel.ChangePasswordViewModelFactory> viewModelFactoryProvider;

  /**
   * Supplies the NavigationEventHandler that newInstance passes to the fragment as its navigator
   * argument.
   */
  private final javax.inject.Provider<NavigationEventHandler> repositoryProvider;

  public ChangePasswordFragmentFactory(
      javax.inject.Provider<ChangePasswordFragmentViewModel.ChangePasswordViewModelFactory> viewModelFactoryProvider,
      javax.inject.Provider<NavigationEventHandler> repositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangePasswordFragment get() {
    // Both providers are queried on every call, in constructor-argument order, so each fragment
    // gets whatever the providers return at that moment; this class caches nothing.
    return newInstance(viewModelFactoryProvider.get(), repositoryProvider.get());
  }

  public static ChangePasswordFragmentFactory create(
      javax.inject.Provider<ChangePasswordFragmentViewModel.ChangePasswordViewModelFactory> viewModelFactoryProvider,
      javax.inject.Provider<NavigationEventHandler> repositoryProvider) {
    return new ChangePasswordFragmentFactory(viewModelFactoryProvider, repositoryProvider);
  }

  public static ChangePasswordFragment newInstance(ChangePasswordFragmentViewModel.ChangePasswordViewModelFactory viewModelFactory,
      NavigationEventHandler navigator) {
    return new ChangePasswordFragment(viewModelFactory, navigator);
  }
}
