package com.caltavik.android.modules.performance;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns a new fragment on every get(). The view model factory is fetched from its provider each
 * time rather than held.
 */
public final class PerformanceFragmentFactory implements Factory<PerformanceFragment> {
    private final Provider<PerformanceFragmentViewModel.Factory> viewModelFactory;

    public PerformanceFragmentFactory(
            Provider<PerformanceFragmentViewModel.Factory> viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public static PerformanceFragmentFactory create(
            Provider<PerformanceFragmentViewModel.Factory> viewModelFactory) {
        return new PerformanceFragmentFactory(viewModelFactory);
    }

    public static PerformanceFragment newInstance(PerformanceFragmentViewModel.Factory viewModelFactory) {
        return new PerformanceFragment(viewModelFactory);
    }

    @Override
    public PerformanceFragment get() {
        return newInstance(viewModelFactory.get());
    }
}
