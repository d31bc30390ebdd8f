/*
 * Dagger factory for QuaraNexDetailsFragment. Each get() resolves the view-model factory,
 * AssetNavigator and AssetHelper providers in that order and passes the values to newInstance, so
 * every call makes a new fragment. It takes no RemoteConfigHelper. The constructor and create only
 * store the three providers.
 */
package com.caltavik.android.modules.asset.quaranex;

import dagger.internal.Factory;

import app.viewmodel.AssetNavigator;

import com.caltavik.android.modules.asset.AssetHelper;

import javax.inject.Provider;

/**
 * Builds QuaraNexDetailsFragment, not a presenter, using the home screen's view-model factory
 * type.
 */
public final class QuaraNexHomePresenterFactory implements Factory<QuaraNexDetailsFragment> {
    private final Provider<QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory> viewModelFactoryProvider;

    /**
     * Supplies the AssetNavigator, which is the fragment's second argument.
     */
    private final Provider<AssetNavigator> dataProvider;

    /**
     * Supplies the AssetHelper, which is the fragment's third argument.
     */
    private final Provider<AssetHelper> assetHelperProvider;

    public QuaraNexHomePresenterFactory(Provider<QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory> viewModelFactoryProvider, Provider<AssetNavigator> dataProvider, Provider<AssetHelper> assetHelperProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.dataProvider = dataProvider;
        this.assetHelperProvider = assetHelperProvider;
    }

    public static QuaraNexHomePresenterFactory create(Provider<QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory> viewModelFactoryProvider, Provider<AssetNavigator> dataProvider, Provider<AssetHelper> assetHelperProvider) {
        return new QuaraNexHomePresenterFactory(viewModelFactoryProvider, dataProvider, assetHelperProvider);
    }

    /**
     * Builds the fragment from values that are already resolved, in the constructor's order.
     */
    public static QuaraNexDetailsFragment newInstance(QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory viewModelFactory, AssetNavigator assetNavigator, AssetHelper assetHelper) {
        return new QuaraNexDetailsFragment(viewModelFactory, assetNavigator, assetHelper);
    }

    @Override
    public QuaraNexDetailsFragment get() {
        // Resolves all three providers on every call.
        return newInstance(viewModelFactoryProvider.get(), dataProvider.get(), assetHelperProvider.get());
    }
}
