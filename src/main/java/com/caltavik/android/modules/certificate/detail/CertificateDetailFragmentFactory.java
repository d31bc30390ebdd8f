/*
 * Supplies CertificateDetailFragment to Dagger. get takes one
 * CertificateDetailFragmentViewModel.Factory from the stored provider and builds the fragment
 * through newInstance, so each call creates a new fragment.
 */
package com.caltavik.android.modules.certificate.detail;

import dagger.internal.Factory;

public final class CertificateDetailFragmentFactory implements Factory<CertificateDetailFragment> {
    private final javax.inject.Provider<CertificateDetailFragmentViewModel.Factory> viewModelProvider;

    public CertificateDetailFragmentFactory(javax.inject.Provider<CertificateDetailFragmentViewModel.Factory> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static CertificateDetailFragmentFactory create(javax.inject.Provider<CertificateDetailFragmentViewModel.Factory> viewModelProvider) {
        return new CertificateDetailFragmentFactory(viewModelProvider);
    }

    /**
     * Needs no provider, so code that already holds the view-model factory can build the fragment
     * directly.
     */
    public static CertificateDetailFragment newInstance(CertificateDetailFragmentViewModel.Factory viewModelFactory) {
        return new CertificateDetailFragment(viewModelFactory);
    }

    @Override
    public CertificateDetailFragment get() {
        return newInstance(viewModelProvider.get());
    }
}
