package com.caltavik.android.modules.certificate.list;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import certificate.CertificateListFragmentViewModelFactory;

/**
 * Forwards createViewModel to CertificateListFragmentViewModelFactory.get with the same
 * saved-state handle. Code outside the package constructs this class through create.
 */
public final class CertificateListViewModelFactory implements CertificateListFragmentViewModel.Factory {
  private final CertificateListFragmentViewModelFactory dependency;

  CertificateListViewModelFactory(CertificateListFragmentViewModelFactory dependency) {
    this.dependency = dependency;
  }

  public static javax.inject.Provider<CertificateListFragmentViewModel.Factory> create(CertificateListFragmentViewModelFactory dependency) {
    return InstanceFactory.create(new CertificateListViewModelFactory(dependency));
  }

  @Override
  public CertificateListFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return dependency.get(savedStateHandle);
  }
}
