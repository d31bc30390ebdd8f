package com.caltavik.android.modules.certificate.list;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;


/**
 * Forwards createViewModel to app.certificate.CertificateListViewModelFactory with the same
 * saved-state handle. Code outside the package constructs this class through create.
 */
public final class CertificateListViewModelFactory implements CertificateListFragmentViewModel.Factory {
  /**
   * The only collaborator. createViewModel uses it for every view model this adapter produces.
   */
  private final app.certificate.CertificateListViewModelFactory dependency;

  CertificateListViewModelFactory(app.certificate.CertificateListViewModelFactory dependency) {
    this.dependency = dependency;
  }

  /**
   * InstanceFactory gives back this single adapter on each get, so every user of the returned
   * Provider shares one dependency.
   */
  public static javax.inject.Provider<CertificateListFragmentViewModel.Factory> create(app.certificate.CertificateListViewModelFactory dependency) {
    return InstanceFactory.create(new CertificateListViewModelFactory(dependency));
  }

  @Override
  public CertificateListFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
    // The handle is passed on unchanged and the result is returned as is, with no wrapping or
    // caching here.
    return dependency.createViewModel(savedStateHandle);
  }
}
