/*
 * Adapts a MapQuizPlayerViewModel_Factory to MapQuizPlayerViewModel.Factory, so the view model can
 * be requested through that interface with a SavedStateHandle supplied at call time.
 */
package com.caltavik.android.modules.content.quiz.map;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import mapquiz.MapQuizPlayerViewModel_Factory;

public final class MapQuizPlayerViewModelFactory implements MapQuizPlayerViewModel.Factory {
  private final MapQuizPlayerViewModel_Factory provider;

  MapQuizPlayerViewModelFactory(MapQuizPlayerViewModel_Factory provider) {
    this.provider = provider;
  }

  public static Provider<MapQuizPlayerViewModel.Factory> create(MapQuizPlayerViewModel_Factory provider) {
    return InstanceFactory.create(new MapQuizPlayerViewModelFactory(provider));
  }

  @Override
  public MapQuizPlayerViewModel createViewModel(SavedStateHandle savedStateHandle) {
    // The handle is not read or stored here, and each call returns whatever the delegate builds
    // for it.
    return this.provider.createViewModel(savedStateHandle);
  }
}
