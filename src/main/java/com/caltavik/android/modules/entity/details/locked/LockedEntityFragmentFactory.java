package com.caltavik.android.modules.entity.details.locked;

import a50.d_2;

import com.caltavik.android.modules.entity.details.EntityDetailsNavigator;

import k80.a_2;

/**
 * Builds a new LockedEntityFragment on every get(). Nothing is cached here, so two calls yield two
 * distinct fragments.
 */
public final class LockedEntityFragmentFactory implements d_2<LockedEntityFragment> {
  private final a_2<LockedEntityFragmentViewModel.ViewModelFactory> viewModelFactoryProvider;

  private final a_2<EntityDetailsNavigator> detailsProvider;

  public LockedEntityFragmentFactory(a_2<LockedEntityFragmentViewModel.ViewModelFactory> viewModelFactoryProvider,
                                     a_2<EntityDetailsNavigator> detailsProvider) {

    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.detailsProvider = detailsProvider;
  }

  public static LockedEntityFragmentFactory create(a_2<LockedEntityFragmentViewModel.ViewModelFactory> viewModelFactory,
      a_2<EntityDetailsNavigator> details) {
    return new LockedEntityFragmentFactory(viewModelFactory, details);
  }

  /**
   * Argument order must match the LockedEntityFragment constructor. Being static, it can be called
   * with ready instances and no providers.
   */
  public static LockedEntityFragment newInstance(LockedEntityFragmentViewModel.ViewModelFactory viewModelFactory,
                                                 EntityDetailsNavigator details) {
    return new LockedEntityFragment(viewModelFactory, details);
  }

  @Override
  public LockedEntityFragment get() {
    // Java evaluates arguments left to right, so the view model factory provider is queried before
    // the navigator provider.
    LockedEntityFragment instance = newInstance(viewModelFactoryProvider.get(), detailsProvider.get());

    return instance;
  }
}
