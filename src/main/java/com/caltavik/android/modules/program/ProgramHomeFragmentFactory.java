/*
 * Builds ProgramHomeFragment instances for dependency injection from one view-model factory
 * provider. get reads the provider and calls newInstance, which invokes the fragment constructor.
 * create builds the factory itself from a provider.
 */
package com.caltavik.android.modules.program;

import dagger.internal.Factory;

public final class ProgramHomeFragmentFactory implements Factory<ProgramHomeFragment> {
  private final javax.inject.Provider<ProgramHomeFragmentViewModel.ProgramHomeViewModelFactory> viewModelFactoryProvider;

  public ProgramHomeFragmentFactory(javax.inject.Provider<ProgramHomeFragmentViewModel.ProgramHomeViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ProgramHomeFragment get() {
    // The provider is read on every call, so this class keeps no fragment or factory between
    // calls.
    return newInstance(viewModelFactoryProvider.get());
  }

  public static ProgramHomeFragmentFactory create(
      javax.inject.Provider<ProgramHomeFragmentViewModel.ProgramHomeViewModelFactory> viewModelFactoryProvider) {
    return new ProgramHomeFragmentFactory(viewModelFactoryProvider);
  }

  public static ProgramHomeFragment newInstance(ProgramHomeFragmentViewModel.ProgramHomeViewModelFactory viewModelFactory) {
    return new ProgramHomeFragment(viewModelFactory);
  }
}
