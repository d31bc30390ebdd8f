package com.caltavik.android.modules.hof;

import androidx.lifecycle.SavedStateHandle;

import app.factory.hof.HOFViewModelFactory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Forwards create to HOFViewModelFactory.get. The Provider from create() hands out the
 * same wrapper every time.
 */
public final class HOFViewModelFactoryImpl implements HOFViewModel.Factory {
  private final HOFViewModelFactory factory;

  HOFViewModelFactoryImpl(HOFViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<HOFViewModel.Factory> create(HOFViewModelFactory factory) {
    return InstanceFactory.create(new HOFViewModelFactoryImpl(factory));
  }

  @Override
  public HOFViewModel create(SavedStateHandle savedStateHandle) {
    return factory.get(savedStateHandle);
  }
}
