/*
 * Bridges LearnerSearchViewModelFactory to the LearnerSearchViewModel.Factory interface:
 * create(SavedStateHandle) passes the handle to the dependency's createViewModel and returns the
 * result unchanged.
 */
package com.caltavik.android.modules.search;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.search.LearnerSearchViewModelFactory;

import javax.inject.Provider;

public final class LearnerSearchViewModelFactoryImpl implements LearnerSearchViewModel.Factory {
    private final LearnerSearchViewModelFactory dependency;

    LearnerSearchViewModelFactoryImpl(LearnerSearchViewModelFactory dependency) {
        this.dependency = dependency;
    }

    /**
     * The returned Provider always yields this single adapter, so every consumer shares the same
     * wrapped dependency.
     */
    public static Provider<LearnerSearchViewModel.Factory> create(LearnerSearchViewModelFactory dependency) {
        return InstanceFactory.create(new LearnerSearchViewModelFactoryImpl(dependency));
    }

    @Override
    public LearnerSearchViewModel create(SavedStateHandle savedStateHandle) {
        return this.dependency.createViewModel(savedStateHandle);
    }
}
