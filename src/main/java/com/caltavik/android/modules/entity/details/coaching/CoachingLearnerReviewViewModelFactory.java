/*
 * Adapts a CoachingLearnerReviewViewModelProvider to CoachingLearnerReviewViewModel.Factory:
 * create passes the SavedStateHandle through and returns the provider's view model. The
 * constructor is package-private, so code in other packages goes through the static create, which
 * wraps one adapter in an InstanceFactory.
 */
package com.caltavik.android.modules.entity.details.coaching;

import androidx.lifecycle.SavedStateHandle;

import review.CoachingLearnerReviewViewModelProvider;

public final class CoachingLearnerReviewViewModelFactory implements CoachingLearnerReviewViewModel.Factory {
    private final CoachingLearnerReviewViewModelProvider provider;

    CoachingLearnerReviewViewModelFactory(CoachingLearnerReviewViewModelProvider provider) {
        this.provider = provider;
    }

    @Override
    public CoachingLearnerReviewViewModel create(SavedStateHandle owner) {
        return provider.create(owner);
    }

    public static javax.inject.Provider<CoachingLearnerReviewViewModel.Factory> create(
            CoachingLearnerReviewViewModelProvider provider) {
        return dagger.internal.InstanceFactory.create(new CoachingLearnerReviewViewModelFactory(provider));
    }
}
