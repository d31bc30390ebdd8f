package com.caltavik.android.modules.asset.quaranex;

import a50.d_2;

import app.viewmodel.AssetNavigator;

import com.caltavik.android.modules.asset.AssetHelper;

import k80.a_2;

/**
 * Builds QuaraNexDetailsFragment, not a presenter, using the home screen's view-model factory
 * type.
 */
public final class QuaraNexHomePresenterFactory implements d_2<QuaraNexDetailsFragment> {
    private final a_2<QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory> viewModelFactoryProvider;

    /**
     * Supplies the AssetNavigator, which is the fragment's second argument.
     */
    private final a_2<AssetNavigator> dataProvider;

    private final a_2<AssetHelper> assetHelperProvider;

    public QuaraNexHomePresenterFactory(a_2<QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory> viewModelFactoryProvider, a_2<AssetNavigator> dataProvider, a_2<AssetHelper> assetHelperProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.dataProvider = dataProvider;
        this.assetHelperProvider = assetHelperProvider;
    }

    public static QuaraNexHomePresenterFactory create(a_2<QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory> viewModelFactoryProvider, a_2<AssetNavigator> dataProvider, a_2<AssetHelper> assetHelperProvider) {
        return new QuaraNexHomePresenterFactory(viewModelFactoryProvider, dataProvider, assetHelperProvider);
    }

    public static QuaraNexDetailsFragment newInstance(QuaraNexHomeFragmentViewModel.QuaraNexHomeFragmentViewModelFactory viewModelFactory, AssetNavigator assetNavigator, AssetHelper assetHelper) {
        return new QuaraNexDetailsFragment(viewModelFactory, assetNavigator, assetHelper);
    }

    /**
     * Reads all three sources on each call, so every call returns a new fragment.
     */
    @Override
    public QuaraNexDetailsFragment get() {
        return newInstance(viewModelFactoryProvider.get(), dataProvider.get(), assetHelperProvider.get());
    }
}
