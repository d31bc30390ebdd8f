/*
 * Adapts a ProgramModulesFragmentViewModelFactory to the nested ProgramModulesViewModelFactory
 * interface. createViewModel forwards the SavedStateHandle to the wrapped factory's
 * createViewModel method. provide wraps one new adapter in a Provider through Instances.of.
 */
package com.caltavik.android.modules.program.modules;

import injection.Instances;

import androidx.lifecycle.SavedStateHandle;

import app.program.di.ProgramModulesFragmentViewModelFactory;

public final class ProgramModulesViewModelAssistedFactory implements ProgramModulesFragmentViewModel.ProgramModulesViewModelFactory {
  private final ProgramModulesFragmentViewModelFactory factory;

  ProgramModulesViewModelAssistedFactory(ProgramModulesFragmentViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public ProgramModulesFragmentViewModel createViewModel(SavedStateHandle state) {
    // The wrapped method has the same name and argument, so the adapter only changes the type the
    // result is reached through.
    return factory.createViewModel(state);
  }

  public static javax.inject.Provider<ProgramModulesFragmentViewModel.ProgramModulesViewModelFactory> provide(ProgramModulesFragmentViewModelFactory factory) {
    return Instances.of(new ProgramModulesViewModelAssistedFactory(factory));
  }
}
