package com.caltavik.android.modules.profile.view;

import injection.Factory;

import app.error.state.DeeplinkUrlBuilder;

import app.profile.ProfileFragmentInjector;
import app.profile.ProfileNavigationTarget;

import app.session.AppSessionStore;
import app.session.HelpConfig;

/**
 * ProfileFragment takes only three dependencies through its constructor. AppSessionStore and
 * HelpConfig are set after construction through ProfileFragmentInjector.
 */
public final class ProfileFragmentFactory implements Factory<ProfileFragment> {
  private final inject.Provider<ProfileFragmentViewModel.ProfileViewModelFactory> viewModelFactoryProvider;

  private final inject.Provider<ProfileNavigationTarget> repositoryProvider;

  private final inject.Provider<DeeplinkUrlBuilder> analyticsProvider;

  private final inject.Provider<AppSessionStore> firstDependencyProvider;

  private final inject.Provider<HelpConfig> secondDependencyProvider;

  public ProfileFragmentFactory(inject.Provider<ProfileFragmentViewModel.ProfileViewModelFactory> viewModelFactoryProvider,
      inject.Provider<ProfileNavigationTarget> repositoryProvider,
      inject.Provider<DeeplinkUrlBuilder> analyticsProvider,
      inject.Provider<AppSessionStore> firstDependencyProvider,
      inject.Provider<HelpConfig> secondDependencyProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.firstDependencyProvider = firstDependencyProvider;
    this.secondDependencyProvider = secondDependencyProvider;
  }

  @Override
  public ProfileFragment get() {
    // Constructor order is view model factory, ProfileNavigationTarget, DeeplinkUrlBuilder.
    ProfileFragment instance = newInstance(viewModelFactoryProvider.get(), repositoryProvider.get(), analyticsProvider.get());
    // Both setters run before get returns, so callers always receive the fragment with these
    // values set. They are not yet applied while the ProfileFragment constructor runs.
    ProfileFragmentInjector.setUser(instance, firstDependencyProvider.get());
    ProfileFragmentInjector.setSettings(instance, secondDependencyProvider.get());
    return instance;
  }

  public static ProfileFragmentFactory create(
      inject.Provider<ProfileFragmentViewModel.ProfileViewModelFactory> viewModelFactoryProvider,
      inject.Provider<ProfileNavigationTarget> repositoryProvider,
      inject.Provider<DeeplinkUrlBuilder> analyticsProvider,
      inject.Provider<AppSessionStore> firstDependencyProvider,
      inject.Provider<HelpConfig> secondDependencyProvider) {
    return new ProfileFragmentFactory(viewModelFactoryProvider, repositoryProvider, analyticsProvider, firstDependencyProvider, secondDependencyProvider);
  }

  /**
   * The fragment returned here has no AppSessionStore or HelpConfig set. Callers using this
   * directly must apply ProfileFragmentInjector themselves.
   */
  public static ProfileFragment newInstance(ProfileFragmentViewModel.ProfileViewModelFactory viewModelFactory,
      ProfileNavigationTarget repository, DeeplinkUrlBuilder analytics) {
    return new ProfileFragment(viewModelFactory, repository, analytics);
  }
}
