/*
 * Supplies OfflineAssetsFragment to Dagger. The constructor and create store the three providers
 * unchanged. The providers are read only in get, which takes one value from each (view-model
 * factory, OfflineAssetsNavigation, AssetHelper) and builds the fragment through newInstance.
 */
package com.caltavik.android.modules.asset.offline;

import com.caltavik.android.modules.asset.AssetHelper;

import app.binding.progress.OfflineAssetsNavigation;

public final class OfflineAssetsFragmentFactory implements dagger.internal.Factory<OfflineAssetsFragment> {
  private final javax.inject.Provider<OfflineAssetsFragmentViewModel.Factory> viewModelProvider;

  /**
   * Yields the OfflineAssetsNavigation that the fragment receives as its second constructor
   * argument.
   */
  private final javax.inject.Provider<OfflineAssetsNavigation> dataSourceProvider;

  private final javax.inject.Provider<AssetHelper> helperProvider;

  public OfflineAssetsFragmentFactory(javax.inject.Provider<OfflineAssetsFragmentViewModel.Factory> viewModelProvider,
      javax.inject.Provider<OfflineAssetsNavigation> dataSourceProvider,
      javax.inject.Provider<AssetHelper> helperProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.helperProvider = helperProvider;
  }

  public static OfflineAssetsFragmentFactory create(
      javax.inject.Provider<OfflineAssetsFragmentViewModel.Factory> viewModelProvider,
      javax.inject.Provider<OfflineAssetsNavigation> dataSourceProvider,
      javax.inject.Provider<AssetHelper> helperProvider) {
    return new OfflineAssetsFragmentFactory(viewModelProvider, dataSourceProvider, helperProvider);
  }

  public static OfflineAssetsFragment newInstance(OfflineAssetsFragmentViewModel.Factory viewModelFactory,
      OfflineAssetsNavigation dataSource, AssetHelper helper) {
    return new OfflineAssetsFragment(viewModelFactory, dataSource, helper);
  }

  @Override
  public OfflineAssetsFragment get() {
    // Each call asks all three providers again and constructs a new fragment. Whether the
    // arguments are shared across fragments therefore depends only on the providers.
    return newInstance(viewModelProvider.get(), dataSourceProvider.get(), helperProvider.get());
  }
}
