/*
 * Dagger factory for RemovedSavedAssetFragment, built from a single
 * RemovedSavedAssetViewModel.ViewModelFactory. get() resolves the provider and passes the value to
 * newInstance, so every call returns a new fragment. The constructor and create only store the
 * provider.
 */
package com.caltavik.android.modules.asset.cancel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemovedSavedAssetPresenterFactory implements Factory<RemovedSavedAssetFragment> {
    private final Provider<RemovedSavedAssetViewModel.ViewModelFactory> viewModelFactoryProvider;

    public RemovedSavedAssetPresenterFactory(Provider<RemovedSavedAssetViewModel.ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static RemovedSavedAssetPresenterFactory create(Provider<RemovedSavedAssetViewModel.ViewModelFactory> viewModelFactoryProvider) {
        return new RemovedSavedAssetPresenterFactory(viewModelFactoryProvider);
    }

    /**
     * Builds the fragment from a factory that is already resolved; get() is only a wrapper around
     * this.
     */
    public static RemovedSavedAssetFragment newInstance(RemovedSavedAssetViewModel.ViewModelFactory viewModelFactory) {
        return new RemovedSavedAssetFragment(viewModelFactory);
    }

    @Override
    public RemovedSavedAssetFragment get() {
        // Resolves the provider once per call before building.
        return newInstance(viewModelFactoryProvider.get());
    }
}
