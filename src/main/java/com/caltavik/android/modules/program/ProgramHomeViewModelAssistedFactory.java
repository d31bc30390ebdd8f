/*
 * Adapts a ProgramHomeViewModelCreator to the ProgramHomeViewModelFactory interface.
 * createViewModel forwards the SavedStateHandle to create. provide wraps one new adapter in a
 * Provider using Instances.of.
 */
package com.caltavik.android.modules.program;

import injection.Instances;

import androidx.lifecycle.SavedStateHandle;

import programhome.ProgramHomeViewModelCreator;

public final class ProgramHomeViewModelAssistedFactory implements ProgramHomeFragmentViewModel.ProgramHomeViewModelFactory {
  private final ProgramHomeViewModelCreator factory;

  ProgramHomeViewModelAssistedFactory(ProgramHomeViewModelCreator factory) {
    this.factory = factory;
  }

  @Override
  public ProgramHomeFragmentViewModel createViewModel(SavedStateHandle state) {
    // Returns the creator's result directly, with no checks on the handle or the created view
    // model.
    return factory.create(state);
  }

  public static javax.inject.Provider<ProgramHomeFragmentViewModel.ProgramHomeViewModelFactory> provide(ProgramHomeViewModelCreator factory) {
    return Instances.of(new ProgramHomeViewModelAssistedFactory(factory));
  }
}
