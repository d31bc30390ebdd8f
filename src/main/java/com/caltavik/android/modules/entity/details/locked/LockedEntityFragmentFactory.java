/*
 * Builds a LockedEntityFragment from two stored providers, one for the view-model factory and one
 * for the EntityDetailsNavigator. create() only wraps the providers. get() resolves both when it
 * is called and passes the values to newInstance(), which calls the fragment constructor directly.
 */
package com.caltavik.android.modules.entity.details.locked;

import dagger.internal.Factory;

import com.caltavik.android.modules.entity.details.EntityDetailsNavigator;

import javax.inject.Provider;

public final class LockedEntityFragmentFactory implements Factory<LockedEntityFragment> {
  private final Provider<LockedEntityFragmentViewModel.ViewModelFactory> viewModelFactoryProvider;

  private final Provider<EntityDetailsNavigator> detailsProvider;

  public LockedEntityFragmentFactory(Provider<LockedEntityFragmentViewModel.ViewModelFactory> viewModelFactoryProvider,
                                     Provider<EntityDetailsNavigator> detailsProvider) {

    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.detailsProvider = detailsProvider;
  }

  /**
   * Returns a new factory on each call. Neither provider is resolved here; that waits until get().
   */
  public static LockedEntityFragmentFactory create(Provider<LockedEntityFragmentViewModel.ViewModelFactory> viewModelFactory,
      Provider<EntityDetailsNavigator> details) {
    return new LockedEntityFragmentFactory(viewModelFactory, details);
  }

  public static LockedEntityFragment newInstance(LockedEntityFragmentViewModel.ViewModelFactory viewModelFactory,
                                                 EntityDetailsNavigator details) {
    return new LockedEntityFragment(viewModelFactory, details);
  }

  @Override
  public LockedEntityFragment get() {
    // Asks each provider once per call, in constructor order, and returns a fresh fragment.
    // Nothing is cached on the factory, so two calls give two fragments.
    LockedEntityFragment instance = newInstance(viewModelFactoryProvider.get(), detailsProvider.get());

    return instance;
  }
}
