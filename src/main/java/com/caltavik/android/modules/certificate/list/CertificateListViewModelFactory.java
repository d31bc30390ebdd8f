package com.caltavik.android.modules.certificate.list;

import a50.e_2;

import androidx.lifecycle.m0_2;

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

  public static k80.a_2<CertificateListFragmentViewModel.Factory> create(CertificateListFragmentViewModelFactory dependency) {
    return e_2.a(new CertificateListViewModelFactory(dependency));
  }

  @Override
  public CertificateListFragmentViewModel createViewModel(m0_2 savedStateHandle) {
    return dependency.get(savedStateHandle);
  }
}
