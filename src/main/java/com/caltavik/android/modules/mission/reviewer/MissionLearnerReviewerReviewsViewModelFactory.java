/*
 * Adapts app.mission.review.MissionLearnerReviewsViewModelFactory to
 * MissionLearnerReviewerReviewsFragmentViewModel.Factory. createViewModel forwards each
 * SavedStateHandle to the builder and returns its view model as is.
 */
package com.caltavik.android.modules.mission.reviewer;

import androidx.lifecycle.SavedStateHandle;

import app.mission.review.MissionLearnerReviewsViewModelFactory;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class MissionLearnerReviewerReviewsViewModelFactory
    implements MissionLearnerReviewerReviewsFragmentViewModel.Factory {
  private final MissionLearnerReviewsViewModelFactory viewModelBuilder;

  /**
   * Package-private, so code outside this package obtains the adapter only through create.
   */
  MissionLearnerReviewerReviewsViewModelFactory(MissionLearnerReviewsViewModelFactory
      viewModelBuilder) {
    this.viewModelBuilder = viewModelBuilder;
  }

  /**
   * Wraps one adapter in an InstanceFactory, so every injection point that asks this Provider
   * receives that single adapter.
   */
  public static Provider<MissionLearnerReviewerReviewsFragmentViewModel.Factory> create(
      MissionLearnerReviewsViewModelFactory viewModelBuilder) {
    return InstanceFactory.create(new MissionLearnerReviewerReviewsViewModelFactory(viewModelBuilder));
  }

  @Override
  public MissionLearnerReviewerReviewsFragmentViewModel createViewModel(SavedStateHandle handle) {
    return viewModelBuilder.createViewModel(handle);
  }
}
