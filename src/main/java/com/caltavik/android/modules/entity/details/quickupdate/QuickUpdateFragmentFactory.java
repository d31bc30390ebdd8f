/*
 * Builds a QuickUpdateFragment from five providers: the quick-update view-model factory, the
 * ESignSharedViewModel factory, a WelbeTraFragmentProvider, the EntityDetailsNavigator and an
 * ESignBottomSheetLauncher. create() stores the providers, get() resolves them in that order when
 * it is called, and newInstance() passes the values positionally to the fragment constructor.
 */
package com.caltavik.android.modules.entity.details.quickupdate;

import dagger.internal.Factory;

import com.caltavik.android.modules.entity.details.ESignSharedViewModel;
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator;
import com.caltavik.android.modules.entity.details.ESignBottomSheetLauncher;
import com.caltavik.android.modules.welbeTra.list.WelbeTraFragmentProvider;

import javax.inject.Provider;

public final class QuickUpdateFragmentFactory implements Factory<QuickUpdateFragment> {
  private final Provider<QuickUpdateFragmentViewModel.Factory> viewModelFactoryProvider;

  private final Provider<ESignSharedViewModel.Factory> eSignViewModelProvider;

  private final Provider<WelbeTraFragmentProvider> welbeTraListProvider;

  private final Provider<EntityDetailsNavigator> detailsProvider;

  /**
   * Supplies the ESignBottomSheetLauncher, which is the fifth and last constructor argument.
   */
  private final Provider<ESignBottomSheetLauncher> entityProvider;

  public QuickUpdateFragmentFactory(Provider<QuickUpdateFragmentViewModel.Factory> viewModelFactoryProvider,
                                    Provider<ESignSharedViewModel.Factory> eSignViewModelProvider,
                                    Provider<WelbeTraFragmentProvider> welbeTraListProvider,
                                    Provider<EntityDetailsNavigator> detailsProvider,
                                    Provider<ESignBottomSheetLauncher> entityProvider) {

    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eSignViewModelProvider = eSignViewModelProvider;
    this.welbeTraListProvider = welbeTraListProvider;
    this.detailsProvider = detailsProvider;
    this.entityProvider = entityProvider;
  }

  /**
   * Its parameter names differ from the constructor's, but only position decides which provider
   * fills which field.
   */
  public static QuickUpdateFragmentFactory create(Provider<QuickUpdateFragmentViewModel.Factory> viewModelFactory,
                                                  Provider<ESignSharedViewModel.Factory> eSignFactory,
                                                  Provider<WelbeTraFragmentProvider> welbeTraProvider,
                                                  Provider<EntityDetailsNavigator> navigator, Provider<ESignBottomSheetLauncher> launcher) {
    return new QuickUpdateFragmentFactory(viewModelFactory, eSignFactory, welbeTraProvider, navigator, launcher);
  }

  /**
   * Takes resolved values and calls the constructor in the same order, with no checks in between.
   */
  public static QuickUpdateFragment newInstance(QuickUpdateFragmentViewModel.Factory viewModelFactory,
                                                ESignSharedViewModel.Factory eSignFactory,
                                                WelbeTraFragmentProvider provider, EntityDetailsNavigator navigator,
                                                ESignBottomSheetLauncher launcher) {
    return new QuickUpdateFragment(viewModelFactory, eSignFactory, provider, navigator, launcher);
  }

  @Override
  public QuickUpdateFragment get() {
    // Resolves each provider once per call and builds a new fragment. No instance is kept on the
    // factory, so repeated calls never return the same fragment.
    QuickUpdateFragment instance = newInstance(viewModelFactoryProvider.get(), eSignViewModelProvider.get(), welbeTraListProvider.get(), detailsProvider.get(), entityProvider.get());

    return instance;
  }
}
