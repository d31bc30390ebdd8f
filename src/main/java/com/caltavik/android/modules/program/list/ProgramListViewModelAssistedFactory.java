/*
 * Adapts a ProgramListViewModelCreator to the nested ProgramListViewModelFactory interface.
 * createViewModel forwards the SavedStateHandle to create. provide wraps a new adapter in a
 * Provider via Instances.of.
 */
package com.caltavik.android.modules.program.list;

import androidx.lifecycle.SavedStateHandle;

import injection.Instances;

import app.program.ui.ProgramListViewModelCreator;

public final class ProgramListViewModelAssistedFactory implements ProgramListViewModel.ProgramListViewModelFactory {
  private final ProgramListViewModelCreator factory;

  ProgramListViewModelAssistedFactory(ProgramListViewModelCreator factory) {
    this.factory = factory;
  }

  @Override
  public ProgramListViewModel createViewModel(SavedStateHandle state) {
    // The handle is passed through unchanged, and create's result is returned without checks.
    return factory.create(state);
  }

  public static javax.inject.Provider<ProgramListViewModel.ProgramListViewModelFactory> provide(ProgramListViewModelCreator factory) {
    return Instances.of(new ProgramListViewModelAssistedFactory(factory));
  }
}
