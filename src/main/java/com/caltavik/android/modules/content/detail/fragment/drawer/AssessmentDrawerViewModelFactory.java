package com.caltavik.android.modules.content.detail.fragment.drawer;

import androidx.lifecycle.SavedStateHandle;

import contentdrawer.AssessmentDrawerFactory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Implements AssessmentDrawerFragmentViewModel.Factory by delegating to AssessmentDrawerFactory:
 * createViewModel forwards the SavedStateHandle to its get. createProvider wraps one instance in
 * an InstanceFactory, so the Provider handed to injection returns that same object every time.
 */
public final class AssessmentDrawerViewModelFactory implements AssessmentDrawerFragmentViewModel.Factory {
  private final AssessmentDrawerFactory repository;

  AssessmentDrawerViewModelFactory(AssessmentDrawerFactory assessmentDrawerFactory) {
    this.repository = assessmentDrawerFactory;
  }

  public static Provider<AssessmentDrawerFragmentViewModel.Factory> createProvider(AssessmentDrawerFactory assessmentDrawerFactory) {
    return InstanceFactory.create(new AssessmentDrawerViewModelFactory(assessmentDrawerFactory));
  }

  @Override
  public AssessmentDrawerFragmentViewModel createViewModel(SavedStateHandle handle) {
    return this.repository.get(handle);
  }
}
