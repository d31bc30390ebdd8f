/*
 * Creates CompetencyAssessmentWebviewFragment instances from a view-model factory and a
 * CoachingNavigator. get() resolves both providers and passes them to newInstance(), which calls
 * the fragment constructor. The fragment receives the factory rather than a view model, because
 * the factory's create() needs a SavedStateHandle that this class does not have.
 */
package com.caltavik.android.modules.webview;

import dagger.internal.Factory;

import coaching.navigation.CoachingNavigator;

import javax.inject.Provider;

public final class CompetencyAssessmentWebviewFragmentProvider implements Factory<CompetencyAssessmentWebviewFragment> {
    private final Provider<CompetencyAssessmentWebviewFragmentViewModel.Factory> viewModelFactory;

    /**
     * Despite its name, this holds the CoachingNavigator provider.
     */
    private final Provider<CoachingNavigator> analyticsTracker;

    public CompetencyAssessmentWebviewFragmentProvider(
            Provider<CompetencyAssessmentWebviewFragmentViewModel.Factory> viewModelFactory,
            Provider<CoachingNavigator> analyticsTracker) {
        this.viewModelFactory = viewModelFactory;
        this.analyticsTracker = analyticsTracker;
    }

    public static CompetencyAssessmentWebviewFragmentProvider create(
            Provider<CompetencyAssessmentWebviewFragmentViewModel.Factory> viewModelFactory,
            Provider<CoachingNavigator> analyticsTracker) {
        return new CompetencyAssessmentWebviewFragmentProvider(viewModelFactory, analyticsTracker);
    }

    public static CompetencyAssessmentWebviewFragment newInstance(
            CompetencyAssessmentWebviewFragmentViewModel.Factory viewModelFactory,
            CoachingNavigator analyticsTracker) {
        return new CompetencyAssessmentWebviewFragment(viewModelFactory, analyticsTracker);
    }

    @Override // javax.inject.Provider
    public CompetencyAssessmentWebviewFragment get() {
        // Both providers are read on each call, so each get() builds a new fragment.
        return newInstance(this.viewModelFactory.get(), this.analyticsTracker.get());
    }
}
