package com.caltavik.android.modules.asset.cancel;

import a50.d_2;

import k80.a_2;

/**
 * Builds CancelSavingFragment. The view-model factory is its only dependency.
 */
public final class CancelSavingPresenterFactory implements d_2<CancelSavingFragment> {
    private final a_2<CancelSavingViewModel.CancelSavingViewModelFactory> viewModelFactoryProvider;

    public CancelSavingPresenterFactory(a_2<CancelSavingViewModel.CancelSavingViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static CancelSavingPresenterFactory create(a_2<CancelSavingViewModel.CancelSavingViewModelFactory> viewModelFactoryProvider) {
        return new CancelSavingPresenterFactory(viewModelFactoryProvider);
    }

    public static CancelSavingFragment newInstance(CancelSavingViewModel.CancelSavingViewModelFactory viewModelFactory) {
        return new CancelSavingFragment(viewModelFactory);
    }

    /**
     * The source is read on every call, and each call returns a new fragment.
     */
    @Override
    public CancelSavingFragment get() {
        return newInstance(viewModelFactoryProvider.get());
    }
}
