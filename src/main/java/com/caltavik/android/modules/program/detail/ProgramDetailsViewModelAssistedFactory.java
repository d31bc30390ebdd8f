/*
 * Adapts a ProgramDetailsFragmentViewModelFactory to the ProgramDetailsViewModelFactory interface.
 * createViewModel forwards the SavedStateHandle to the factory's get method. provide wraps a new
 * adapter in a Provider via Instances.of.
 */
package com.caltavik.android.modules.program.detail;

import androidx.lifecycle.SavedStateHandle;

import app.program.factory.ProgramDetailsFragmentViewModelFactory;

public final class ProgramDetailsViewModelAssistedFactory implements ProgramDetailsFragmentViewModel.ProgramDetailsViewModelFactory {
  private final ProgramDetailsFragmentViewModelFactory factory;

  ProgramDetailsViewModelAssistedFactory(ProgramDetailsFragmentViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public ProgramDetailsFragmentViewModel createViewModel(SavedStateHandle state) {
    return factory.get(state);
  }

  public static javax.inject.Provider<ProgramDetailsFragmentViewModel.ProgramDetailsViewModelFactory> provide(ProgramDetailsFragmentViewModelFactory factory) {
    // Instances is named by its full package here instead of through an import, but the call is
    // the same one the other adapters make.
    return injection.Instances.of(new ProgramDetailsViewModelAssistedFactory(factory));
  }
}
