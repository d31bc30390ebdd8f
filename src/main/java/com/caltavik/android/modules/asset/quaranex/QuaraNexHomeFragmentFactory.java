/*
 * Dagger factory that builds QuaraNexHomeFragment from four providers. dataProvider holds the
 * AssetNavigator and analyticsProvider holds the RemoteConfigHelper, so the constructor order, not
 * the field names, decides what each value is. Each get() resolves the view-model factory,
 * AssetNavigator, AssetHelper and RemoteConfigHelper in that order and passes them to newInstance,
 * which makes a new fragment per call. The constructor and create only store the providers.
 */
package com.caltavik.android.modules.asset.quaranex;

import dagger.internal.Factory;

import app.viewmodel.AssetNavigator;

import app.remoteconfig.RemoteConfigHelper;

import com.caltavik.android.modules.asset.AssetHelper;

import javax.inject.Provider;

/**
 * Builds QuaraNexHomeFragment. Unlike the details fragment, it also takes a RemoteConfigHelper.
 */
public final class QuaraNexHomeFragmentFactory implements Factory<QuaraNexHomeFragment> {
    private final Provider<QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory> viewModelFactoryProvider;

    /**
     * Supplies the AssetNavigator, which is the fragment's second argument.
     */
    private final Provider<AssetNavigator> dataProvider;

    /**
     * Supplies the AssetHelper, which is the fragment's third argument.
     */
    private final Provider<AssetHelper> assetHelperProvider;

    /**
     * Supplies the RemoteConfigHelper, which is the fourth and last argument.
     */
    private final Provider<RemoteConfigHelper> analyticsProvider;

    public QuaraNexHomeFragmentFactory(Provider<QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory> viewModelFactoryProvider, Provider<AssetNavigator> dataProvider, Provider<AssetHelper> assetHelperProvider, Provider<RemoteConfigHelper> analyticsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.dataProvider = dataProvider;
        this.assetHelperProvider = assetHelperProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static QuaraNexHomeFragmentFactory create(Provider<QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory> viewModelFactoryProvider, Provider<AssetNavigator> dataProvider, Provider<AssetHelper> assetHelperProvider, Provider<RemoteConfigHelper> analyticsProvider) {
        return new QuaraNexHomeFragmentFactory(viewModelFactoryProvider, dataProvider, assetHelperProvider, analyticsProvider);
    }

    /**
     * The four parameter types all differ, so arguments passed out of order fail to compile rather
     * than being silently swapped.
     */
    public static QuaraNexHomeFragment newInstance(QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory viewModelFactory, AssetNavigator assetNavigator, AssetHelper assetHelper, RemoteConfigHelper remoteConfigHelper) {
        return new QuaraNexHomeFragment(viewModelFactory, assetNavigator, assetHelper, remoteConfigHelper);
    }

    @Override
    public QuaraNexHomeFragment get() {
        // Calls each provider once per call, in field order.
        return newInstance(viewModelFactoryProvider.get(), dataProvider.get(), assetHelperProvider.get(), analyticsProvider.get());
    }
}
