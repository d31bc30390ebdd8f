/*
 * Creates PerformanceFragment for Dagger from a single provider: get() resolves the
 * PerformanceViewModelFactory and passes it to the fragment constructor through newInstance.
 */
package com.caltavik.android.modules.performance;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformanceFragmentFactory implements Factory<PerformanceFragment> {
    private final Provider<PerformanceFragmentViewModel.PerformanceViewModelFactory> viewModelFactory;

    public PerformanceFragmentFactory(
            Provider<PerformanceFragmentViewModel.PerformanceViewModelFactory> viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public static PerformanceFragmentFactory create(
            Provider<PerformanceFragmentViewModel.PerformanceViewModelFactory> viewModelFactory) {
        // Only stores the provider; nothing is resolved until get().
        return new PerformanceFragmentFactory(viewModelFactory);
    }

    /**
     * Static, so callers already holding a resolved view-model factory can build the fragment
     * without a provider.
     */
    public static PerformanceFragment newInstance(PerformanceFragmentViewModel.PerformanceViewModelFactory viewModelFactory) {
        return new PerformanceFragment(viewModelFactory);
    }

    @Override
    public PerformanceFragment get() {
        return newInstance(viewModelFactory.get());
    }
}
