package com.caltavik.android.modules.asset.offline;

import com.caltavik.android.modules.asset.AssetHelper;

import app.binding.progress.OfflineAssetsNavigation;

/**
 * Builds OfflineAssetsFragment. Here dataSourceProvider is the field that supplies the
 * OfflineAssetsNavigation.
 */
public final class OfflineAssetsFragmentFactory implements a50.d_2<OfflineAssetsFragment> {
  private final k80.a_2<OfflineAssetsFragmentViewModel.Factory> viewModelProvider;

  private final k80.a_2<OfflineAssetsNavigation> dataSourceProvider;

  private final k80.a_2<AssetHelper> helperProvider;

  public OfflineAssetsFragmentFactory(k80.a_2<OfflineAssetsFragmentViewModel.Factory> viewModelProvider,
      k80.a_2<OfflineAssetsNavigation> dataSourceProvider,
      k80.a_2<AssetHelper> helperProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.helperProvider = helperProvider;
  }

  public static OfflineAssetsFragmentFactory create(
      k80.a_2<OfflineAssetsFragmentViewModel.Factory> viewModelProvider,
      k80.a_2<OfflineAssetsNavigation> dataSourceProvider,
      k80.a_2<AssetHelper> helperProvider) {
    return new OfflineAssetsFragmentFactory(viewModelProvider, dataSourceProvider, helperProvider);
  }

  public static OfflineAssetsFragment newInstance(OfflineAssetsFragmentViewModel.Factory viewModelFactory,
      OfflineAssetsNavigation dataSource, AssetHelper helper) {
    return new OfflineAssetsFragment(viewModelFactory, dataSource, helper);
  }

  @Override
  public OfflineAssetsFragment get() {
    // Every get() pulls fresh values from all three providers, so two fragments share an object
    // only if a provider itself returns the same one.
    return newInstance(viewModelProvider.get(), dataSourceProvider.get(), helperProvider.get());
  }
}
