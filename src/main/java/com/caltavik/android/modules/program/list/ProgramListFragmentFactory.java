/*
 * Builds ProgramsListFragment instances for dependency injection from a ProgramNavigator provider
 * and a view-model factory provider. get reads both providers and calls newInstance, which calls
 * the fragment constructor. create builds the factory from providers.
 */
package com.caltavik.android.modules.program.list;

import dagger.internal.Factory;

import app.program.ui.ProgramNavigator;

public final class ProgramListFragmentFactory implements Factory<ProgramsListFragment> {
  /**
   * Supplies the ProgramNavigator, passed to the fragment as its repository argument.
   */
  private final javax.inject.Provider<ProgramNavigator> repositoryProvider;

  private final javax.inject.Provider<ProgramListViewModel.ProgramListViewModelFactory> viewModelFactoryProvider;

  public ProgramListFragmentFactory(javax.inject.Provider<ProgramNavigator> repositoryProvider,
      javax.inject.Provider<ProgramListViewModel.ProgramListViewModelFactory> viewModelFactoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ProgramsListFragment get() {
    // Unlike the other fragment factories, the navigator comes before the view-model factory,
    // matching the parameter order of newInstance and the ProgramsListFragment constructor.
    return newInstance(repositoryProvider.get(), viewModelFactoryProvider.get());
  }

  public static ProgramListFragmentFactory create(
      javax.inject.Provider<ProgramNavigator> repositoryProvider,
      javax.inject.Provider<ProgramListViewModel.ProgramListViewModelFactory> viewModelFactoryProvider) {
    return new ProgramListFragmentFactory(repositoryProvider, viewModelFactoryProvider);
  }

  public static ProgramsListFragment newInstance(ProgramNavigator repository,
      ProgramListViewModel.ProgramListViewModelFactory viewModelFactory) {
    return new ProgramsListFragment(repository, viewModelFactory);
  }
}
