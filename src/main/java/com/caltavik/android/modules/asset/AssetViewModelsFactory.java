package com.caltavik.android.modules.asset;

import a50.d_2;

import com.caltavik.android.modules.asset.dashboard.QuaraNexDashboardHomeFragmentViewModel;

import app.quaranex.QuaraNexBase;
import app.quaranex.QuaraNexRouter;

import k80.a_2;

/**
 * Builds QuaraNexWebViewFragment from five sources. It creates no view models itself.
 */
public final class AssetViewModelsFactory implements d_2<QuaraNexWebViewFragment> {
    private final a_2<QuaraNexWebViewFragmentViewModel.Factory> webViewFactoryProvider;

    private final a_2<QuaraNexDashboardHomeFragmentViewModel.Factory> dashboardFactoryProvider;

    /**
     * Supplies the QuaraNexRouter, which is the fragment's third argument.
     */
    private final a_2<QuaraNexRouter> overviewFactoryProvider;

    /**
     * Supplies the QuaraNexBase, which is the fragment's fourth argument.
     */
    private final a_2<QuaraNexBase> savedAssetFactoryProvider;

    private final a_2<AssetHelper> assetHelperProvider;

    public AssetViewModelsFactory(a_2<QuaraNexWebViewFragmentViewModel.Factory> webViewFactoryProvider, a_2<QuaraNexDashboardHomeFragmentViewModel.Factory> dashboardFactoryProvider, a_2<QuaraNexRouter> overviewFactoryProvider, a_2<QuaraNexBase> savedAssetFactoryProvider, a_2<AssetHelper> assetHelperProvider) {
        this.webViewFactoryProvider = webViewFactoryProvider;
        this.dashboardFactoryProvider = dashboardFactoryProvider;
        this.overviewFactoryProvider = overviewFactoryProvider;
        this.savedAssetFactoryProvider = savedAssetFactoryProvider;
        this.assetHelperProvider = assetHelperProvider;
    }

    public static AssetViewModelsFactory create(a_2<QuaraNexWebViewFragmentViewModel.Factory> webViewFactoryProvider, a_2<QuaraNexDashboardHomeFragmentViewModel.Factory> dashboardFactoryProvider, a_2<QuaraNexRouter> overviewFactoryProvider, a_2<QuaraNexBase> savedAssetFactoryProvider, a_2<AssetHelper> assetHelperProvider) {
        return new AssetViewModelsFactory(webViewFactoryProvider, dashboardFactoryProvider, overviewFactoryProvider, savedAssetFactoryProvider, assetHelperProvider);
    }

    /**
     * Arguments follow the fragment constructor order. All five types differ, so a swapped
     * argument fails to compile.
     */
    public static QuaraNexWebViewFragment newInstance(QuaraNexWebViewFragmentViewModel.Factory webViewFactory, QuaraNexDashboardHomeFragmentViewModel.Factory dashboardFactory, QuaraNexRouter quaraNexRouter, QuaraNexBase quaraNexBase, AssetHelper assetHelper) {
        return new QuaraNexWebViewFragment(webViewFactory, dashboardFactory, quaraNexRouter, quaraNexBase, assetHelper);
    }

    /**
     * Reads every source on each call, so each call returns a new fragment.
     */
    @Override
    public QuaraNexWebViewFragment get() {
        return newInstance(webViewFactoryProvider.get(), dashboardFactoryProvider.get(), overviewFactoryProvider.get(), savedAssetFactoryProvider.get(), assetHelperProvider.get());
    }
}
