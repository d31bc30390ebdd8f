/*
 * Adapts dorsario.PerformanceViewModelFactory to
 * PerformanceFragmentViewModel.PerformanceViewModelFactory, whose method is create rather than
 * createViewModel. create forwards the SavedStateHandle to the wrapped createViewModel.
 */
package com.caltavik.android.modules.performance;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;


public final class PerformanceViewModelFactory implements PerformanceFragmentViewModel.PerformanceViewModelFactory {
    private final dorsario.PerformanceViewModelFactory factory;

    PerformanceViewModelFactory(dorsario.PerformanceViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<PerformanceFragmentViewModel.PerformanceViewModelFactory> create(dorsario.PerformanceViewModelFactory factory) {
        // InstanceFactory serves this one adapter instance to every consumer.
        return InstanceFactory.create(new PerformanceViewModelFactory(factory));
    }

    @Override
    public PerformanceFragmentViewModel create(SavedStateHandle owner) {
        // Nothing is cached here; each call returns whatever the wrapped factory builds for that
        // handle.
        return factory.createViewModel(owner);
    }
}
