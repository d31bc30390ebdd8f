/*
 * Implements CertificateDetailFragmentViewModel.Factory by passing the saved-state handle given to
 * createViewModel to ScormEngine.get and returning its result. The static create wraps one
 * instance in an InstanceFactory, so its Provider hands out that same object each time.
 */
package com.caltavik.android.modules.certificate.detail;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import certification.ScormEngine;

public final class CertificateDetailViewModelFactory implements CertificateDetailFragmentViewModel.Factory {
  private final ScormEngine dependency;

  CertificateDetailViewModelFactory(ScormEngine dependency) {
    this.dependency = dependency;
  }

  public static javax.inject.Provider<CertificateDetailFragmentViewModel.Factory> create(ScormEngine dependency) {
    return InstanceFactory.create(new CertificateDetailViewModelFactory(dependency));
  }

  @Override
  public CertificateDetailFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return dependency.get(savedStateHandle);
  }
}
