/*
 * Dagger factory for CancelSavingFragment, whose only dependency is a
 * CancelSavingViewModelFactory. get() resolves that provider once per call and hands the value to
 * newInstance, which calls the fragment constructor. The constructor and create only store the
 * provider.
 */
package com.caltavik.android.modules.asset.cancel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelSavingPresenterFactory implements Factory<CancelSavingFragment> {
    private final Provider<CancelSavingViewModel.CancelSavingViewModelFactory> viewModelFactoryProvider;

    public CancelSavingPresenterFactory(Provider<CancelSavingViewModel.CancelSavingViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static CancelSavingPresenterFactory create(Provider<CancelSavingViewModel.CancelSavingViewModelFactory> viewModelFactoryProvider) {
        return new CancelSavingPresenterFactory(viewModelFactoryProvider);
    }

    /**
     * Builds the fragment from a factory that is already resolved, without going through a
     * provider.
     */
    public static CancelSavingFragment newInstance(CancelSavingViewModel.CancelSavingViewModelFactory viewModelFactory) {
        return new CancelSavingFragment(viewModelFactory);
    }

    @Override
    public CancelSavingFragment get() {
        // Makes a new fragment on every call.
        return newInstance(viewModelFactoryProvider.get());
    }
}
