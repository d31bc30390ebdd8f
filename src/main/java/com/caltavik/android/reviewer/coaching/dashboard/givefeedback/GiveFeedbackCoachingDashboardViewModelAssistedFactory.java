/*
 * Implements GiveFeedbackCoachingDashboardViewModel.Factory by forwarding each SavedStateHandle to
 * the held GiveFeedbackDashboardViewModelProvider's provideViewModel and returning the view model
 * it builds. createProvider wraps a single adapter in a provider that hands back that same
 * instance on every request, so all consumers share it.
 */
package com.caltavik.android.reviewer.coaching.dashboard.givefeedback;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import providers.GiveFeedbackDashboardViewModelProvider;

import javax.inject.Provider;

public final class GiveFeedbackCoachingDashboardViewModelAssistedFactory implements GiveFeedbackCoachingDashboardViewModel.Factory {
  private final GiveFeedbackDashboardViewModelProvider factory;

  GiveFeedbackCoachingDashboardViewModelAssistedFactory(
      GiveFeedbackDashboardViewModelProvider factory) {
    this.factory = factory;
  }

  @Override
  public GiveFeedbackCoachingDashboardViewModel create(SavedStateHandle owner) {
    // The handle goes through unchanged, and this adapter keeps no other state.
    return factory.provideViewModel(owner);
  }

  public static Provider<GiveFeedbackCoachingDashboardViewModel.Factory> createProvider(
      GiveFeedbackDashboardViewModelProvider factory) {
    return InstanceFactory.create(new GiveFeedbackCoachingDashboardViewModelAssistedFactory(factory));
  }
}
