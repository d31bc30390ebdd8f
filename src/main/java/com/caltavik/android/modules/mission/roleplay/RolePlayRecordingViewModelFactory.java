/*
 * Wraps app.di.mission.RolePlayRecordingViewModelFactory as a
 * RolePlayRecordingFragmentViewModel.Factory, passing each handle given to createViewModel on to
 * the builder's createViewModel.
 */
package com.caltavik.android.modules.mission.roleplay;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class RolePlayRecordingViewModelFactory implements RolePlayRecordingFragmentViewModel.Factory {
  /**
   * Written fully qualified because this class has the same simple name, and an import of it would
   * not compile.
   */
  private final app.di.mission.RolePlayRecordingViewModelFactory viewModelBuilder;

  RolePlayRecordingViewModelFactory(app.di.mission.RolePlayRecordingViewModelFactory
      viewModelBuilder) {
    this.viewModelBuilder = viewModelBuilder;
  }

  /**
   * Makes one adapter per create call and holds it in an InstanceFactory, which returns it on each
   * get.
   */
  public static Provider<RolePlayRecordingFragmentViewModel.Factory> create(
      app.di.mission.RolePlayRecordingViewModelFactory viewModelBuilder) {
    return InstanceFactory.create(new RolePlayRecordingViewModelFactory(viewModelBuilder));
  }

  @Override
  public RolePlayRecordingFragmentViewModel createViewModel(SavedStateHandle handle) {
    return viewModelBuilder.createViewModel(handle);
  }
}
