/*
 * Builds ProgramModulesFragment instances for dependency injection. Each fragment gets two
 * view-model factories, one for ProgramDetailsFragmentViewModel from the detail package and one
 * for its own modules view model, plus a NavigationTarget. get reads all three providers once per
 * call and passes them to newInstance in that order. create builds the factory from providers.
 */
package com.caltavik.android.modules.program.modules;

import dagger.internal.Factory;

import com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel;

import app.program.di.NavigationTarget;

public final class ProgramModulesFragmentFactory implements Factory<ProgramModulesFragment> {
  /**
   * Supplies the details view-model factory, the same interface type that
   * ProgramDetailsFragmentFactory uses.
   */
  private final javax.inject.Provider<ProgramDetailsFragmentViewModel.ProgramDetailsViewModelFactory> detailsViewModelFactoryProvider;

  /**
   * Supplies the factory for this package's own ProgramModulesFragmentViewModel.
   */
  private final javax.inject.Provider<ProgramModulesFragmentViewModel.ProgramModulesViewModelFactory> modulesViewModelFactoryProvider;

  /**
   * Supplies the NavigationTarget passed as the fragment's repository argument.
   */
  private final javax.inject.Provider<NavigationTarget> repositoryProvider;

  public ProgramModulesFragmentFactory(
      javax.inject.Provider<ProgramDetailsFragmentViewModel.ProgramDetailsViewModelFactory> detailsViewModelFactoryProvider,
      javax.inject.Provider<ProgramModulesFragmentViewModel.ProgramModulesViewModelFactory> modulesViewModelFactoryProvider,
      javax.inject.Provider<NavigationTarget> repositoryProvider) {
    this.detailsViewModelFactoryProvider = detailsViewModelFactoryProvider;
    this.modulesViewModelFactoryProvider = modulesViewModelFactoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProgramModulesFragment get() {
    // Details factory first, then modules factory, then NavigationTarget; this order must match
    // newInstance and the ProgramModulesFragment constructor.
    return newInstance(detailsViewModelFactoryProvider.get(), modulesViewModelFactoryProvider.get(), repositoryProvider.get());
  }

  public static ProgramModulesFragmentFactory create(
      javax.inject.Provider<ProgramDetailsFragmentViewModel.ProgramDetailsViewModelFactory> detailsViewModelFactoryProvider,
      javax.inject.Provider<ProgramModulesFragmentViewModel.ProgramModulesViewModelFactory> modulesViewModelFactoryProvider,
      javax.inject.Provider<NavigationTarget> repositoryProvider) {
    return new ProgramModulesFragmentFactory(detailsViewModelFactoryProvider, modulesViewModelFactoryProvider, repositoryProvider);
  }

  public static ProgramModulesFragment newInstance(
      ProgramDetailsFragmentViewModel.ProgramDetailsViewModelFactory detailsViewModelFactory,
      ProgramModulesFragmentViewModel.ProgramModulesViewModelFactory modulesViewModelFactory,
      NavigationTarget repository) {
    return new ProgramModulesFragment(detailsViewModelFactory, modulesViewModelFactory, repository);
  }
}
