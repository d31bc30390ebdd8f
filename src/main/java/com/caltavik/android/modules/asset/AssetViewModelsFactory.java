/*
 * Dagger factory that builds QuaraNexWebViewFragment. Each get() call takes one value from each of
 * the five providers in constructor order and passes them to newInstance, so every call makes a
 * new fragment. Whether those dependencies are shared depends on the providers. The constructor
 * and create only store the providers and call none of them, so nothing is resolved until get().
 */
package com.caltavik.android.modules.asset;

import dagger.internal.Factory;

import com.caltavik.android.modules.asset.dashboard.QuaraNexDashboardHomeFragmentViewModel;

import app.quaranex.QuaraNexBase;
import app.quaranex.QuaraNexRouter;

import javax.inject.Provider;

/**
 * Builds QuaraNexWebViewFragment from five sources. It creates no view models itself.
 */
public final class AssetViewModelsFactory implements Factory<QuaraNexWebViewFragment> {
    /**
     * Supplies the web-view view-model factory, which is the fragment's first argument.
     */
    private final Provider<QuaraNexWebViewFragmentViewModel.Factory> webViewFactoryProvider;

    /**
     * Supplies the dashboard view-model factory, which is the fragment's second argument.
     */
    private final Provider<QuaraNexDashboardHomeFragmentViewModel.Factory> dashboardFactoryProvider;

    /**
     * Supplies the QuaraNexRouter, which is the fragment's third argument.
     */
    private final Provider<QuaraNexRouter> overviewFactoryProvider;

    /**
     * Supplies the QuaraNexBase, which is the fragment's fourth argument.
     */
    private final Provider<QuaraNexBase> savedAssetFactoryProvider;

    /**
     * Supplies the AssetHelper, which is the fragment's fifth and last argument.
     */
    private final Provider<AssetHelper> assetHelperProvider;

    public AssetViewModelsFactory(Provider<QuaraNexWebViewFragmentViewModel.Factory> webViewFactoryProvider, Provider<QuaraNexDashboardHomeFragmentViewModel.Factory> dashboardFactoryProvider, Provider<QuaraNexRouter> overviewFactoryProvider, Provider<QuaraNexBase> savedAssetFactoryProvider, Provider<AssetHelper> assetHelperProvider) {
        this.webViewFactoryProvider = webViewFactoryProvider;
        this.dashboardFactoryProvider = dashboardFactoryProvider;
        this.overviewFactoryProvider = overviewFactoryProvider;
        this.savedAssetFactoryProvider = savedAssetFactoryProvider;
        this.assetHelperProvider = assetHelperProvider;
    }

    public static AssetViewModelsFactory create(Provider<QuaraNexWebViewFragmentViewModel.Factory> webViewFactoryProvider, Provider<QuaraNexDashboardHomeFragmentViewModel.Factory> dashboardFactoryProvider, Provider<QuaraNexRouter> overviewFactoryProvider, Provider<QuaraNexBase> savedAssetFactoryProvider, Provider<AssetHelper> assetHelperProvider) {
        return new AssetViewModelsFactory(webViewFactoryProvider, dashboardFactoryProvider, overviewFactoryProvider, savedAssetFactoryProvider, assetHelperProvider);
    }

    /**
     * Builds the fragment straight from values that are already resolved, with no providers
     * involved. Arguments go to the fragment constructor in the same order.
     */
    public static QuaraNexWebViewFragment newInstance(QuaraNexWebViewFragmentViewModel.Factory webViewFactory, QuaraNexDashboardHomeFragmentViewModel.Factory dashboardFactory, QuaraNexRouter quaraNexRouter, QuaraNexBase quaraNexBase, AssetHelper assetHelper) {
        return new QuaraNexWebViewFragment(webViewFactory, dashboardFactory, quaraNexRouter, quaraNexBase, assetHelper);
    }

    @Override
    public QuaraNexWebViewFragment get() {
        // Providers are called left to right, one get() each, which matters only if a provider
        // does work or keeps state when called.
        return newInstance(webViewFactoryProvider.get(), dashboardFactoryProvider.get(), overviewFactoryProvider.get(), savedAssetFactoryProvider.get(), assetHelperProvider.get());
    }
}
