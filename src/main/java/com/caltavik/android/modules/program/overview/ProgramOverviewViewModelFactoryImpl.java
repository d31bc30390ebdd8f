/*
 * Adapts ProgramOverviewViewModelFactory to the ProgramOverviewViewModel.Factory interface:
 * createViewModel passes the SavedStateHandle unchanged to the wrapped dependency and returns its
 * view model.
 */
package com.caltavik.android.modules.program.overview;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import program.ProgramOverviewViewModelFactory;

import javax.inject.Provider;

public final class ProgramOverviewViewModelFactoryImpl implements ProgramOverviewViewModel.Factory {
    private final ProgramOverviewViewModelFactory dependency;

    ProgramOverviewViewModelFactoryImpl(ProgramOverviewViewModelFactory dependency) {
        this.dependency = dependency;
    }

    /**
     * InstanceFactory wraps this one adapter in a Provider that returns the same object on every
     * get().
     */
    public static Provider<ProgramOverviewViewModel.Factory> create(ProgramOverviewViewModelFactory dependency) {
        return InstanceFactory.create(new ProgramOverviewViewModelFactoryImpl(dependency));
    }

    @Override
    public ProgramOverviewViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return this.dependency.createViewModel(savedStateHandle);
    }
}
