/*
 * Implements CompetencyAssessmentWebviewFragmentViewModel.Factory by delegating to
 * CompetencyAssessmentViewModelProvider. That provider combines the caller's SavedStateHandle with
 * its injected dependencies to build the view model.
 */
package com.caltavik.android.modules.webview;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class CompetencyAssessmentViewModelFactoryImpl implements CompetencyAssessmentWebviewFragmentViewModel.Factory {
    private final CompetencyAssessmentViewModelProvider provider;

    CompetencyAssessmentViewModelFactoryImpl(CompetencyAssessmentViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * The adapter is built once and wrapped by InstanceFactory, so each get() returns the same
     * object.
     */
    public static Provider<CompetencyAssessmentWebviewFragmentViewModel.Factory> create(CompetencyAssessmentViewModelProvider provider) {
        return InstanceFactory.create(new CompetencyAssessmentViewModelFactoryImpl(provider));
    }

    @Override
    public CompetencyAssessmentWebviewFragmentViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.createViewModel(savedStateHandle);
    }
}
