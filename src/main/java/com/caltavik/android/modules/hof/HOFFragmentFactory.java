/*
 * Dagger factory for HofContainerFragment. Each get() asks the Provider for an
 * HOFViewModel.Factory and constructs a new fragment with it through newInstance, which callers
 * can also use directly with a factory they already hold.
 */
package com.caltavik.android.modules.hof;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HOFFragmentFactory implements Factory<HofContainerFragment> {
  private final Provider<HOFViewModel.Factory> viewModelFactoryProvider;

  public HOFFragmentFactory(Provider<HOFViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static HOFFragmentFactory create(Provider<HOFViewModel.Factory> viewModelFactoryProvider) {
    return new HOFFragmentFactory(viewModelFactoryProvider);
  }

  public static HofContainerFragment newInstance(HOFViewModel.Factory viewModelFactory) {
    return new HofContainerFragment(viewModelFactory);
  }

  @Override
  public HofContainerFragment get() {
    return newInstance(viewModelFactoryProvider.get());
  }
}
