package com.caltavik.android.modules.program.detail;

import app.program.di.NavigationTarget;

import app.session.FelixSdkManager;

/**
 * Builds a new ProgramDetailsFragment on each get call. Go by the types: repositoryProvider
 * supplies the NavigationTarget and userProvider supplies the FelixSdkManager.
 */
public final class ProgramDetailsFragmentFactory implements injection.Factory<ProgramDetailsFragment> {
  private final inject.Provider<ProgramDetailsFragmentViewModel.ProgramDetailsViewModelFactory> viewModelFactoryProvider;

  private final inject.Provider<NavigationTarget> repositoryProvider;

  private final inject.Provider<FelixSdkManager> userProvider;

  public ProgramDetailsFragmentFactory(inject.Provider<ProgramDetailsFragmentViewModel.ProgramDetailsViewModelFactory> viewModelFactoryProvider,
      inject.Provider<NavigationTarget> repositoryProvider,
      inject.Provider<FelixSdkManager> userProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
  }

  @Override
  public ProgramDetailsFragment get() {
    // The arguments follow constructor order: view model factory, NavigationTarget,
    // FelixSdkManager. Each provider is read once per call.
    return newInstance(viewModelFactoryProvider.get(), repositoryProvider.get(), userProvider.get());
  }

  public static ProgramDetailsFragmentFactory create(
      inject.Provider<ProgramDetailsFragmentViewModel.ProgramDetailsViewModelFactory> viewModelFactoryProvider,
      inject.Provider<NavigationTarget> repositoryProvider,
      inject.Provider<FelixSdkManager> userProvider) {
    return new ProgramDetailsFragmentFactory(viewModelFactoryProvider, repositoryProvider, userProvider);
  }

  /**
   * Direct construction for callers that already hold all three dependencies.
   */
  public static ProgramDetailsFragment newInstance(ProgramDetailsFragmentViewModel.ProgramDetailsViewModelFactory viewModelFactory,
      NavigationTarget repository, FelixSdkManager user) {
    return new ProgramDetailsFragment(viewModelFactory, repository, user);
  }
}
