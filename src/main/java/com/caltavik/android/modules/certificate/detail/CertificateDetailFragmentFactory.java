package com.caltavik.android.modules.certificate.detail;

import a50.d_2;

/**
 * Creates CertificateDetailFragment with only its view-model factory, fetched from the provider on
 * every get(). newInstance skips the provider.
 */
public final class CertificateDetailFragmentFactory implements d_2<CertificateDetailFragment> {
    private final k80.a_2<CertificateDetailFragmentViewModel.Factory> viewModelProvider;

    public CertificateDetailFragmentFactory(k80.a_2<CertificateDetailFragmentViewModel.Factory> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static CertificateDetailFragmentFactory create(k80.a_2<CertificateDetailFragmentViewModel.Factory> viewModelProvider) {
        return new CertificateDetailFragmentFactory(viewModelProvider);
    }

    public static CertificateDetailFragment newInstance(CertificateDetailFragmentViewModel.Factory viewModelFactory) {
        return new CertificateDetailFragment(viewModelFactory);
    }

    @Override
    public CertificateDetailFragment get() {
        return newInstance(viewModelProvider.get());
    }
}
