/*
 * Adapts MissionEntityDetailsViewModelFactory to
 * MissionEntityDetailsFragmentViewModel.ViewModelFactory, whose method here is createViewModel
 * rather than create. Each call forwards the SavedStateHandle to component.createViewModel and
 * returns its view model. The static create(component) wraps a single adapter in an
 * InstanceFactory, so every get() hands out that same adapter.
 */
package com.caltavik.android.modules.entity.details.mission;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.entity.MissionEntityDetailsViewModelFactory;

import javax.inject.Provider;

public final class MissionEntityDetailsFragmentViewModelFactory implements MissionEntityDetailsFragmentViewModel.ViewModelFactory {
  private final MissionEntityDetailsViewModelFactory component;

  MissionEntityDetailsFragmentViewModelFactory(MissionEntityDetailsViewModelFactory entityDetails) {
    this.component = entityDetails;
  }

  public static Provider<MissionEntityDetailsFragmentViewModel.ViewModelFactory> create(MissionEntityDetailsViewModelFactory component) {
    return InstanceFactory.create(new MissionEntityDetailsFragmentViewModelFactory(component));
  }

  @Override
  public MissionEntityDetailsFragmentViewModel createViewModel(SavedStateHandle handle) {
    return this.component.createViewModel(handle);
  }
}
