/*
 * Adapts an ActivityTracker to AssessmentFragmentViewModel.Factory: create passes the
 * SavedStateHandle through and returns the tracker's view model.
 */
package com.caltavik.android.modules.entity.details.assessment;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import assessment.ui.ActivityTracker;

public final class AssessmentViewModelFactory implements AssessmentFragmentViewModel.Factory {
  private final ActivityTracker provider;

  AssessmentViewModelFactory(ActivityTracker provider) {
    this.provider = provider;
  }

  @Override
  public AssessmentFragmentViewModel create(SavedStateHandle owner) {
    return provider.create(owner);
  }

  public static javax.inject.Provider<AssessmentFragmentViewModel.Factory> create(
      ActivityTracker provider) {
    // InstanceFactory hands back this one adapter on every get().
    return InstanceFactory.create(new AssessmentViewModelFactory(provider));
  }
}
