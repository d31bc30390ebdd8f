/*
 * Bridges app.mission.review.InsightDetailsViewModelFactory to the nested
 * InsightDetailsViewModel.InsightDetailsViewModelFactory interface by forwarding each
 * SavedStateHandle to the builder's createViewModel.
 */
package com.caltavik.android.modules.mission.reviewer;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class InsightDetailsViewModelFactory
    implements InsightDetailsViewModel.InsightDetailsViewModelFactory {
  /**
   * Written fully qualified because this class has the same simple name, and importing that type
   * here would not compile.
   */
  private final app.mission.review.InsightDetailsViewModelFactory viewModelBuilder;

  InsightDetailsViewModelFactory(app.mission.review.InsightDetailsViewModelFactory
      viewModelBuilder) {
    this.viewModelBuilder = viewModelBuilder;
  }

  public static Provider<InsightDetailsViewModel.InsightDetailsViewModelFactory> create(
      app.mission.review.InsightDetailsViewModelFactory viewModelBuilder) {
    return InstanceFactory.create(new InsightDetailsViewModelFactory(viewModelBuilder));
  }

  @Override
  public InsightDetailsViewModel createViewModel(SavedStateHandle handle) {
    return viewModelBuilder.createViewModel(handle);
  }
}
