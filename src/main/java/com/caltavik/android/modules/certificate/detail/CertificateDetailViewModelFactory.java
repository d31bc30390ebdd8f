package com.caltavik.android.modules.certificate.detail;

import a50.e_2;

import androidx.lifecycle.m0_2;

import certification.ScormEngine;

/**
 * Here the dependency is a ScormEngine. Its get(savedStateHandle) produces the certificate detail
 * view model, which is returned as is.
 */
public final class CertificateDetailViewModelFactory implements CertificateDetailFragmentViewModel.Factory {
  private final ScormEngine dependency;

  CertificateDetailViewModelFactory(ScormEngine dependency) {
    this.dependency = dependency;
  }

  public static k80.a_2<CertificateDetailFragmentViewModel.Factory> create(ScormEngine dependency) {
    return e_2.a(new CertificateDetailViewModelFactory(dependency));
  }

  @Override
  public CertificateDetailFragmentViewModel createViewModel(m0_2 savedStateHandle) {
    return dependency.get(savedStateHandle);
  }
}
