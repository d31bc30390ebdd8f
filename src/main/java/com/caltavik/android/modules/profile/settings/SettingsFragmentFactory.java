/*
 * Builds SettingsFragment instances for dependency injection from four providers: a view-model
 * factory, a SettingsRepository, a GoogleLoginManager and a CleanUpManager. get reads each
 * provider once per fragment and passes the four values to newInstance. newInstance calls the
 * fragment constructor directly. create builds a factory from providers.
 */
package com.caltavik.android.modules.profile.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.di.viewmodel.GoogleLoginManager;

import app.activity.di.SettingsRepository;

import app.sync.CleanUpManager;

public final class SettingsFragmentFactory implements Factory<SettingsFragment> {
  private final Provider<SettingsFragmentViewModel.SettingsViewModelFactory> viewModelFactoryProvider;
  /**
   * Supplies the SettingsRepository passed as the repository argument.
   */
  private final Provider<SettingsRepository> repositoryProvider;
  /**
   * Holds the GoogleLoginManager provider, whose value becomes the fragment's preferences
   * argument.
   */
  private final Provider<GoogleLoginManager> preferencesProvider;
  /**
   * Holds the CleanUpManager provider, whose value becomes the fragment's navigator argument.
   */
  private final Provider<CleanUpManager> navigatorProvider;

  public SettingsFragmentFactory(
      Provider<SettingsFragmentViewModel.SettingsViewModelFactory> viewModelFactoryProvider,
      Provider<SettingsRepository> repositoryProvider,
      Provider<GoogleLoginManager> preferencesProvider, Provider<CleanUpManager> navigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SettingsFragment get() {
    // Arguments are read and passed in the fixed order view-model factory, repository, login
    // manager, clean-up manager, which must match newInstance and the SettingsFragment
    // constructor.
    return newInstance(viewModelFactoryProvider.get(), repositoryProvider.get(), preferencesProvider.get(), navigatorProvider.get());
  }

  public static SettingsFragmentFactory create(
      Provider<SettingsFragmentViewModel.SettingsViewModelFactory> viewModelFactoryProvider,
      Provider<SettingsRepository> repositoryProvider,
      Provider<GoogleLoginManager> preferencesProvider, Provider<CleanUpManager> navigatorProvider) {
    return new SettingsFragmentFactory(viewModelFactoryProvider, repositoryProvider, preferencesProvider, navigatorProvider);
  }

  /**
   * Takes ready values rather than providers, so these exact instances reach the fragment.
   */
  public static SettingsFragment newInstance(
      SettingsFragmentViewModel.SettingsViewModelFactory viewModelFactory,
      SettingsRepository repository,
      GoogleLoginManager preferences, CleanUpManager navigator) {
    return new SettingsFragment(viewModelFactory, repository, preferences, navigator);
  }
}
