/*
 * Dagger factory for LearningFragment, which receives its dependencies through its constructor
 * rather than through fields. get reads one value from each of the three providers, left to right
 * in constructor order, and passes them to newInstance. Nothing is cached, so each call yields a
 * new fragment, and any sharing of the dependencies is decided by the providers. The static create
 * serves wiring code that holds providers, and newInstance serves code that already holds the
 * resolved values.
 */
package com.caltavik.android.login.learning;

import dagger.internal.Factory;

import app.di.viewmodel.LoginNavigator;

import app.remoteconfig.RemoteConfigHelper;

import javax.inject.Provider;

public final class LearningFragmentFactory implements Factory<LearningFragment> {
  private final Provider<LearningFragmentViewModel.Factory> viewModelFactoryProvider;

  /**
   * Supplies the LoginNavigator, which is the fragment's second constructor argument.
   */
  private final Provider<LoginNavigator> lifecycleProvider;

  /**
   * Supplies the RemoteConfigHelper, which is passed as the third constructor argument.
   */
  private final Provider<RemoteConfigHelper> dependencyProvider;

  public LearningFragmentFactory(Provider<LearningFragmentViewModel.Factory> viewModelFactoryProvider, Provider<LoginNavigator> lifecycleProvider, Provider<RemoteConfigHelper> dependencyProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public LearningFragment get() {
    return newInstance(viewModelFactoryProvider.get(), lifecycleProvider.get(), dependencyProvider.get());
  }

  public static LearningFragmentFactory create(Provider<LearningFragmentViewModel.Factory> viewModelFactoryProvider, Provider<LoginNavigator> lifecycleProvider, Provider<RemoteConfigHelper> dependencyProvider) {
    return new LearningFragmentFactory(viewModelFactoryProvider, lifecycleProvider, dependencyProvider);
  }

  public static LearningFragment newInstance(LearningFragmentViewModel.Factory viewModelFactory, LoginNavigator loginNavigator, RemoteConfigHelper dependency) {
    return new LearningFragment(viewModelFactory, loginNavigator, dependency);
  }
}
