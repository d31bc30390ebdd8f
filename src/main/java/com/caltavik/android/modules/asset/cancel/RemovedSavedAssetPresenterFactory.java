package com.caltavik.android.modules.asset.cancel;

import a50.d_2;

import k80.a_2;

/**
 * Builds RemovedSavedAssetFragment. The view-model factory is its only dependency.
 */
public final class RemovedSavedAssetPresenterFactory implements d_2<RemovedSavedAssetFragment> {
    private final a_2<RemovedSavedAssetViewModel.ViewModelFactory> viewModelFactoryProvider;

    public RemovedSavedAssetPresenterFactory(a_2<RemovedSavedAssetViewModel.ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static RemovedSavedAssetPresenterFactory create(a_2<RemovedSavedAssetViewModel.ViewModelFactory> viewModelFactoryProvider) {
        return new RemovedSavedAssetPresenterFactory(viewModelFactoryProvider);
    }

    public static RemovedSavedAssetFragment newInstance(RemovedSavedAssetViewModel.ViewModelFactory viewModelFactory) {
        return new RemovedSavedAssetFragment(viewModelFactory);
    }

    /**
     * The source is read on each call, so every call returns a new fragment.
     */
    @Override
    public RemovedSavedAssetFragment get() {
        return newInstance(viewModelFactoryProvider.get());
    }
}
