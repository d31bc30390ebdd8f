/*
 * Lets an AggregatedLeaderboardViewModelFactory serve as an
 * AggregatedLeaderboardFragmentViewModel.Factory: createViewModel forwards the SavedStateHandle to
 * factory.get and returns its result. create() builds one adapter and wraps it in an
 * InstanceFactory, so the returned Provider always yields that one object.
 */
package com.caltavik.android.modules.hof.aggrigated;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import ui.state.AggregatedLeaderboardViewModelFactory;

public final class AggregatedLeaderboardViewModelFactoryImpl implements AggregatedLeaderboardFragmentViewModel.Factory {
  private final AggregatedLeaderboardViewModelFactory factory;

  AggregatedLeaderboardViewModelFactoryImpl(AggregatedLeaderboardViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<AggregatedLeaderboardFragmentViewModel.Factory> create(
      AggregatedLeaderboardViewModelFactory factory) {
    return InstanceFactory.create(new AggregatedLeaderboardViewModelFactoryImpl(factory));
  }

  @Override
  public AggregatedLeaderboardFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return factory.get(savedStateHandle);
  }
}
