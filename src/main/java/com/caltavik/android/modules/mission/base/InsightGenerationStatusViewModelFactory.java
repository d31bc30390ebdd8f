/*
 * Adapts InsightGenerationStatusBottomSheetViewModelFactory from mission.insight to the nested
 * InsightGenerationStatusBottomSheetViewModel.Factory type. createViewModel hands its
 * SavedStateHandle to the builder's get method and returns that result unchanged.
 */
package com.caltavik.android.modules.mission.base;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import mission.insight.InsightGenerationStatusBottomSheetViewModelFactory;

public final class InsightGenerationStatusViewModelFactory
    implements InsightGenerationStatusBottomSheetViewModel.Factory {
  private final InsightGenerationStatusBottomSheetViewModelFactory viewModelBuilder;

  /**
   * Package-private, so code outside this package reaches the adapter only through create.
   */
  InsightGenerationStatusViewModelFactory(InsightGenerationStatusBottomSheetViewModelFactory
      viewModelBuilder) {
    this.viewModelBuilder = viewModelBuilder;
  }

  /**
   * Wraps one new adapter in an InstanceFactory, so every get on the returned Provider yields that
   * same adapter and so the same builder.
   */
  public static Provider<InsightGenerationStatusBottomSheetViewModel.Factory> create(
      InsightGenerationStatusBottomSheetViewModelFactory viewModelBuilder) {
    return InstanceFactory.create(new InsightGenerationStatusViewModelFactory(viewModelBuilder));
  }

  @Override
  public InsightGenerationStatusBottomSheetViewModel createViewModel(SavedStateHandle handle) {
    return viewModelBuilder.get(handle);
  }
}
