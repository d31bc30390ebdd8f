package com.caltavik.android.modules.performance;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import performance.PerformanceFragmentViewModelCreator;

/**
 * Passes each createViewModel call through to the creator for the given owner. create wraps one
 * instance, and every get() returns it.
 */
public final class PerformanceViewModelFactory implements PerformanceFragmentViewModel.Factory {
    private final PerformanceFragmentViewModelCreator factory;

    PerformanceViewModelFactory(PerformanceFragmentViewModelCreator factory) {
        this.factory = factory;
    }

    public static Provider<PerformanceFragmentViewModel.Factory> create(PerformanceFragmentViewModelCreator factory) {
        return InstanceFactory.create(new PerformanceViewModelFactory(factory));
    }

    @Override
    public PerformanceFragmentViewModel createViewModel(SavedStateHandle owner) {
        return factory.createViewModel(owner);
    }
}
