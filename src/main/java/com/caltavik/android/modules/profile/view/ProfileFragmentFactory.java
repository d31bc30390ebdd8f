/*
 * Builds ProfileFragment instances in two stages. First it calls the constructor with a view-model
 * factory, a ProfileNavigationTarget and a DeeplinkUrlBuilder. Then it passes an AppSessionStore
 * and a HelpConfig to ProfileFragmentInjector setters on the finished object. All five values come
 * from providers read on each get. create builds the factory from providers. newInstance covers
 * only the constructor stage, so callers that use it directly must run both setters themselves.
 */
package com.caltavik.android.modules.profile.view;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

import app.profile.ProfileFragmentInjector;
import app.profile.ProfileNavigationTarget;

import app.session.AppSessionStore;
import app.session.HelpConfig;

public final class ProfileFragmentFactory implements Factory<ProfileFragment> {
  private final javax.inject.Provider<ProfileFragmentViewModel.ProfileViewModelFactory> viewModelFactoryProvider;

  /**
   * Supplies the ProfileNavigationTarget given as the constructor's repository argument.
   */
  private final javax.inject.Provider<ProfileNavigationTarget> repositoryProvider;

  /**
   * Supplies the DeeplinkUrlBuilder given as the constructor's analytics argument.
   */
  private final javax.inject.Provider<DeeplinkUrlBuilder> analyticsProvider;

  /**
   * Supplies the AppSessionStore that setUser hands to each new fragment after construction.
   */
  private final javax.inject.Provider<AppSessionStore> firstDependencyProvider;

  /**
   * Supplies the HelpConfig that setSettings hands to each new fragment after construction.
   */
  private final javax.inject.Provider<HelpConfig> secondDependencyProvider;

  public ProfileFragmentFactory(javax.inject.Provider<ProfileFragmentViewModel.ProfileViewModelFactory> viewModelFactoryProvider,
      javax.inject.Provider<ProfileNavigationTarget> repositoryProvider,
      javax.inject.Provider<DeeplinkUrlBuilder> analyticsProvider,
      javax.inject.Provider<AppSessionStore> firstDependencyProvider,
      javax.inject.Provider<HelpConfig> secondDependencyProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.firstDependencyProvider = firstDependencyProvider;
    this.secondDependencyProvider = secondDependencyProvider;
  }

  @Override
  public ProfileFragment get() {
    // The constructor runs before either setter, so whatever the setters supply is not yet
    // available while ProfileFragment's constructor executes.
    ProfileFragment instance = newInstance(viewModelFactoryProvider.get(), repositoryProvider.get(), analyticsProvider.get());
    // Session store goes in first, then the help config; the same instance receives both.
    ProfileFragmentInjector.setUser(instance, firstDependencyProvider.get());
    ProfileFragmentInjector.setSettings(instance, secondDependencyProvider.get());
    return instance;
  }

  public static ProfileFragmentFactory create(
      javax.inject.Provider<ProfileFragmentViewModel.ProfileViewModelFactory> viewModelFactoryProvider,
      javax.inject.Provider<ProfileNavigationTarget> repositoryProvider,
      javax.inject.Provider<DeeplinkUrlBuilder> analyticsProvider,
      javax.inject.Provider<AppSessionStore> firstDependencyProvider,
      javax.inject.Provider<HelpConfig> secondDependencyProvider) {
    return new ProfileFragmentFactory(viewModelFactoryProvider, repositoryProvider, analyticsProvider, firstDependencyProvider, secondDependencyProvider);
  }

  public static ProfileFragment newInstance(ProfileFragmentViewModel.ProfileViewModelFactory viewModelFactory,
      ProfileNavigationTarget repository, DeeplinkUrlBuilder analytics) {
    return new ProfileFragment(viewModelFactory, repository, analytics);
  }
}
