package com.caltavik.android.modules.asset.quaranex;

import a50.d_2;

import app.viewmodel.AssetNavigator;

import app.remoteconfig.RemoteConfigHelper;

import com.caltavik.android.modules.asset.AssetHelper;

import k80.a_2;

/**
 * Builds QuaraNexHomeFragment. Unlike the details fragment, it also takes a RemoteConfigHelper.
 */
public final class QuaraNexHomeFragmentFactory implements d_2<QuaraNexHomeFragment> {
    private final a_2<QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory> viewModelFactoryProvider;

    private final a_2<AssetNavigator> dataProvider;

    private final a_2<AssetHelper> assetHelperProvider;

    /**
     * Supplies the RemoteConfigHelper, which is the fourth constructor argument.
     */
    private final a_2<RemoteConfigHelper> analyticsProvider;

    public QuaraNexHomeFragmentFactory(a_2<QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory> viewModelFactoryProvider, a_2<AssetNavigator> dataProvider, a_2<AssetHelper> assetHelperProvider, a_2<RemoteConfigHelper> analyticsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.dataProvider = dataProvider;
        this.assetHelperProvider = assetHelperProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static QuaraNexHomeFragmentFactory create(a_2<QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory> viewModelFactoryProvider, a_2<AssetNavigator> dataProvider, a_2<AssetHelper> assetHelperProvider, a_2<RemoteConfigHelper> analyticsProvider) {
        return new QuaraNexHomeFragmentFactory(viewModelFactoryProvider, dataProvider, assetHelperProvider, analyticsProvider);
    }

    /**
     * Arguments follow the fragment constructor order. All four types differ, so a swapped
     * argument fails to compile.
     */
    public static QuaraNexHomeFragment newInstance(QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory viewModelFactory, AssetNavigator assetNavigator, AssetHelper assetHelper, RemoteConfigHelper remoteConfigHelper) {
        return new QuaraNexHomeFragment(viewModelFactory, assetNavigator, assetHelper, remoteConfigHelper);
    }

    /**
     * Every call reads all four sources and returns a new fragment.
     */
    @Override
    public QuaraNexHomeFragment get() {
        return newInstance(viewModelFactoryProvider.get(), dataProvider.get(), assetHelperProvider.get(), analyticsProvider.get());
    }
}
