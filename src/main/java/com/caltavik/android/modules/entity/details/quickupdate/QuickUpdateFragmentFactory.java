package com.caltavik.android.modules.entity.details.quickupdate;

import a50.d_2;

import com.caltavik.android.modules.entity.details.ESignSharedViewModel;
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator;
import com.caltavik.android.modules.entity.details.ESignBottomSheetLauncher;
import com.caltavik.android.modules.welbeTra.list.WelbeTraFragmentProvider;

import k80.a_2;

/**
 * Builds a new QuickUpdateFragment on every get(), supplying five dependencies; no instance is
 * cached between calls.
 */
public final class QuickUpdateFragmentFactory implements d_2<QuickUpdateFragment> {
  private final a_2<QuickUpdateFragmentViewModel.Factory> viewModelFactoryProvider;

  private final a_2<ESignSharedViewModel.Factory> eSignViewModelProvider;

  private final a_2<WelbeTraFragmentProvider> welbeTraListProvider;

  private final a_2<EntityDetailsNavigator> detailsProvider;

  /**
   * Holds an ESignBottomSheetLauncher despite its name; it feeds the constructor's last slot.
   */
  private final a_2<ESignBottomSheetLauncher> entityProvider;

  public QuickUpdateFragmentFactory(a_2<QuickUpdateFragmentViewModel.Factory> viewModelFactoryProvider,
                                    a_2<ESignSharedViewModel.Factory> eSignViewModelProvider,
                                    a_2<WelbeTraFragmentProvider> welbeTraListProvider,
                                    a_2<EntityDetailsNavigator> detailsProvider,
                                    a_2<ESignBottomSheetLauncher> entityProvider) {

    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eSignViewModelProvider = eSignViewModelProvider;
    this.welbeTraListProvider = welbeTraListProvider;
    this.detailsProvider = detailsProvider;
    this.entityProvider = entityProvider;
  }

  public static QuickUpdateFragmentFactory create(a_2<QuickUpdateFragmentViewModel.Factory> viewModelFactory,
                                                  a_2<ESignSharedViewModel.Factory> eSignFactory,
                                                  a_2<WelbeTraFragmentProvider> welbeTraProvider,
                                                  a_2<EntityDetailsNavigator> navigator, a_2<ESignBottomSheetLauncher> launcher) {
    return new QuickUpdateFragmentFactory(viewModelFactory, eSignFactory, welbeTraProvider, navigator, launcher);
  }

  /**
   * Argument order must follow the QuickUpdateFragment constructor. All five types differ, so a
   * misordered call is a compile error.
   */
  public static QuickUpdateFragment newInstance(QuickUpdateFragmentViewModel.Factory viewModelFactory,
                                                ESignSharedViewModel.Factory eSignFactory,
                                                WelbeTraFragmentProvider provider, EntityDetailsNavigator navigator,
                                                ESignBottomSheetLauncher launcher) {
    return new QuickUpdateFragment(viewModelFactory, eSignFactory, provider, navigator, launcher);
  }

  @Override
  public QuickUpdateFragment get() {
    // Arguments are evaluated left to right, so the providers are queried in field order on each
    // call.
    QuickUpdateFragment instance = newInstance(viewModelFactoryProvider.get(), eSignViewModelProvider.get(), welbeTraListProvider.get(), detailsProvider.get(), entityProvider.get());

    return instance;
  }
}
