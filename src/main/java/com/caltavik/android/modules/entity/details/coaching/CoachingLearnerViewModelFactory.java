/*
 * Adapts a CoachingLearnerViewModelProvider to CoachingLearnerViewModel.Factory, which both
 * coaching fragment factories take: create passes the SavedStateHandle through and returns the
 * provider's view model. The static create wraps one adapter in a Provider.
 */
package com.caltavik.android.modules.entity.details.coaching;

import androidx.lifecycle.SavedStateHandle;

import review.CoachingLearnerViewModelProvider;

public final class CoachingLearnerViewModelFactory implements CoachingLearnerViewModel.Factory {
    private final CoachingLearnerViewModelProvider provider;

    CoachingLearnerViewModelFactory(CoachingLearnerViewModelProvider provider) {
        this.provider = provider;
    }

    @Override
    public CoachingLearnerViewModel create(SavedStateHandle owner) {
        return provider.create(owner);
    }

    public static javax.inject.Provider<CoachingLearnerViewModel.Factory> create(
            CoachingLearnerViewModelProvider provider) {
        return dagger.internal.InstanceFactory.create(new CoachingLearnerViewModelFactory(provider));
    }
}
