package com.caltavik.android.modules.entity.details.coaching;

import androidx.lifecycle.m0_2;

import review.CoachingLearnerViewModelProvider;

/**
 * Wraps CoachingLearnerViewModelProvider as CoachingLearnerViewModel.Factory; createViewModel
 * forwards the owner to the provider and adds no logic of its own.
 */
public final class CoachingLearnerViewModelFactory implements CoachingLearnerViewModel.Factory {
    private final CoachingLearnerViewModelProvider provider;

    CoachingLearnerViewModelFactory(CoachingLearnerViewModelProvider provider) {
        this.provider = provider;
    }

    @Override
    public CoachingLearnerViewModel createViewModel(m0_2 owner) {
        return provider.create(owner);
    }

    public static k80.a_2<CoachingLearnerViewModel.Factory> create(
            CoachingLearnerViewModelProvider provider) {
        return a50.e_2.a(new CoachingLearnerViewModelFactory(provider));
    }
}
