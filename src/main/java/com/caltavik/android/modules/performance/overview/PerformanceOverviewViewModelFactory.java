/*
 * Forwards PerformanceOverviewFragmentViewModel.Factory calls to
 * summary.PerformanceOverviewViewModelCreator, passing each SavedStateHandle through and returning
 * the created view model unchanged.
 */
package com.caltavik.android.modules.performance.overview;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import summary.PerformanceOverviewViewModelCreator;

public final class PerformanceOverviewViewModelFactory implements PerformanceOverviewFragmentViewModel.Factory {
    private final PerformanceOverviewViewModelCreator factory;

    /**
     * Package-private; outside code obtains the adapter through create.
     */
    PerformanceOverviewViewModelFactory(PerformanceOverviewViewModelCreator factory) {
        this.factory = factory;
    }

    public static Provider<PerformanceOverviewFragmentViewModel.Factory> create(PerformanceOverviewViewModelCreator factory) {
        // Wrapped in InstanceFactory so Dagger hands out this one adapter on every request.
        return InstanceFactory.create(new PerformanceOverviewViewModelFactory(factory));
    }

    @Override
    public PerformanceOverviewFragmentViewModel createViewModel(SavedStateHandle owner) {
        return factory.createViewModel(owner);
    }
}
