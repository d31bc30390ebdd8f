/*
 * Builds ProgramDetailsFragment instances for dependency injection from three providers: a
 * view-model factory, a NavigationTarget and a FelixSdkManager. get reads each provider once per
 * call and passes the values, in constructor order, to newInstance. create builds the factory from
 * providers. newInstance builds a fragment from ready values.
 */
package com.caltavik.android.modules.program.detail;

import app.program.di.NavigationTarget;

import app.session.FelixSdkManager;

public final class ProgramDetailsFragmentFactory implements dagger.internal.Factory<ProgramDetailsFragment> {
  private final javax.inject.Provider<ProgramDetailsFragmentViewModel.ProgramDetailsViewModelFactory> viewModelFactoryProvider;

  /**
   * Supplies the NavigationTarget passed to the fragment as its repository argument.
   */
  private final javax.inject.Provider<NavigationTarget> repositoryProvider;

  /**
   * Supplies the FelixSdkManager passed to the fragment as its user argument.
   */
  private final javax.inject.Provider<FelixSdkManager> userProvider;

  public ProgramDetailsFragmentFactory(javax.inject.Provider<ProgramDetailsFragmentViewModel.ProgramDetailsViewModelFactory> viewModelFactoryProvider,
      javax.inject.Provider<NavigationTarget> repositoryProvider,
      javax.inject.Provider<FelixSdkManager> userProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
  }

  @Override
  public ProgramDetailsFragment get() {
    // The argument order here must line up with newInstance and the ProgramDetailsFragment
    // constructor; all three parameters have different types, so a swap fails to compile.
    return newInstance(viewModelFactoryProvider.get(), repositoryProvider.get(), userProvider.get());
  }

  public static ProgramDetailsFragmentFactory create(
      javax.inject.Provider<ProgramDetailsFragmentViewModel.ProgramDetailsViewModelFactory> viewModelFactoryProvider,
      javax.inject.Provider<NavigationTarget> repositoryProvider,
      javax.inject.Provider<FelixSdkManager> userProvider) {
    return new ProgramDetailsFragmentFactory(viewModelFactoryProvider, repositoryProvider, userProvider);
  }

  public static ProgramDetailsFragment newInstance(ProgramDetailsFragmentViewModel.ProgramDetailsViewModelFactory viewModelFactory,
      NavigationTarget repository, FelixSdkManager user) {
    return new ProgramDetailsFragment(viewModelFactory, repository, user);
  }
}
