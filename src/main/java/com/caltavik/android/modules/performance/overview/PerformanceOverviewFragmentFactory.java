/*
 * Assembles PerformanceOverviewFragment for Dagger from three providers: the overview view-model
 * factory, the PerformanceFragmentViewModel factory, and a PerformanceNavigator held in
 * statsProvider. get() resolves all three and passes them, in that order, to the fragment
 * constructor through newInstance. The fragment therefore receives two distinct view-model factory
 * types along with the navigator.
 */
package com.caltavik.android.modules.performance.overview;

import dagger.internal.Factory;

import com.caltavik.android.modules.performance.PerformanceFragmentViewModel;

import javax.inject.Provider;

import app.performance.summary.PerformanceNavigator;

public final class PerformanceOverviewFragmentFactory implements Factory<PerformanceOverviewFragment> {
    private final Provider<PerformanceOverviewFragmentViewModel.Factory> overviewViewModelFactory;

    /**
     * PerformanceFragmentFactory in the parent package injects this same interface type.
     */
    private final Provider<PerformanceFragmentViewModel.PerformanceViewModelFactory> performanceViewModelFactory;

    /**
     * Typed PerformanceNavigator and passed through unchanged as the fragment's third constructor
     * argument.
     */
    private final Provider<PerformanceNavigator> statsProvider;

    public PerformanceOverviewFragmentFactory(
            Provider<PerformanceOverviewFragmentViewModel.Factory> overviewViewModelFactory,
            Provider<PerformanceFragmentViewModel.PerformanceViewModelFactory> performanceViewModelFactory,
            Provider<PerformanceNavigator> statsProvider) {
        this.overviewViewModelFactory = overviewViewModelFactory;
        this.performanceViewModelFactory = performanceViewModelFactory;
        this.statsProvider = statsProvider;
    }

    public static PerformanceOverviewFragmentFactory create(
            Provider<PerformanceOverviewFragmentViewModel.Factory> overviewViewModelFactory,
            Provider<PerformanceFragmentViewModel.PerformanceViewModelFactory> performanceViewModelFactory,
            Provider<PerformanceNavigator> statsProvider) {
        return new PerformanceOverviewFragmentFactory(
                overviewViewModelFactory, performanceViewModelFactory, statsProvider);
    }

    public static PerformanceOverviewFragment newInstance(
            PerformanceOverviewFragmentViewModel.Factory overviewViewModelFactory,
            PerformanceFragmentViewModel.PerformanceViewModelFactory performanceViewModelFactory,
            PerformanceNavigator statsProvider) {
        return new PerformanceOverviewFragment(overviewViewModelFactory, performanceViewModelFactory,
                statsProvider);
    }

    @Override
    public PerformanceOverviewFragment get() {
        // Argument order must match the fragment constructor: the overview factory, then the
        // performance factory, then the navigator.
        return newInstance(
                overviewViewModelFactory.get(), performanceViewModelFactory.get(), statsProvider.get());
    }
}
