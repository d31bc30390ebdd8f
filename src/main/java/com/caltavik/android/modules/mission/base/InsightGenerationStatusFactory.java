/*
 * Builds InsightGenerationStatusBottomSheet objects for Dagger. get pulls one
 * InsightGenerationStatusBottomSheetViewModel.Factory from the stored provider and hands it to
 * newInstance, which passes it to the sheet's constructor.
 */
package com.caltavik.android.modules.mission.base;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsightGenerationStatusFactory implements Factory<InsightGenerationStatusBottomSheet> {
  /**
   * Read once per get call, so each new sheet receives whatever the provider yields at that
   * moment.
   */
  private final Provider<InsightGenerationStatusBottomSheetViewModel.Factory> viewModelProvider;

  public InsightGenerationStatusFactory(
      Provider<InsightGenerationStatusBottomSheetViewModel.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static InsightGenerationStatusFactory create(
      Provider<InsightGenerationStatusBottomSheetViewModel.Factory> viewModelProvider) {
    return new InsightGenerationStatusFactory(viewModelProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a view-model factory.
   */
  public static InsightGenerationStatusBottomSheet newInstance(
      InsightGenerationStatusBottomSheetViewModel.Factory viewModel) {
    return new InsightGenerationStatusBottomSheet(viewModel);
  }

  @Override
  public InsightGenerationStatusBottomSheet get() {
    return newInstance(viewModelProvider.get());
  }
}
