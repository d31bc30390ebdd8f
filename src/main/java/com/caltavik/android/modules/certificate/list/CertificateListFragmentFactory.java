package com.caltavik.android.modules.certificate.list;

import a50.d_2;

import com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel;

import app.certificate.CertificateNavigator;

/**
 * The certificate list fragment also takes the program details view-model factory, so it depends
 * on the program.detail package as well as its own.
 */
public final class CertificateListFragmentFactory implements d_2<CertificateListFragment> {
    private final k80.a_2<ProgramDetailsFragmentViewModel.Factory> programDetailsProvider;

    private final k80.a_2<CertificateListFragmentViewModel.Factory> viewModelProvider;

    private final k80.a_2<CertificateNavigator> dataSourceProvider;

    public CertificateListFragmentFactory(k80.a_2<ProgramDetailsFragmentViewModel.Factory> programDetailsProvider, k80.a_2<CertificateListFragmentViewModel.Factory> viewModelProvider, k80.a_2<CertificateNavigator> dataSourceProvider) {
        this.programDetailsProvider = programDetailsProvider;
        this.viewModelProvider = viewModelProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static CertificateListFragmentFactory create(k80.a_2<ProgramDetailsFragmentViewModel.Factory> programDetailsProvider, k80.a_2<CertificateListFragmentViewModel.Factory> viewModelProvider, k80.a_2<CertificateNavigator> dataSourceProvider) {
        return new CertificateListFragmentFactory(programDetailsProvider, viewModelProvider, dataSourceProvider);
    }

    public static CertificateListFragment newInstance(ProgramDetailsFragmentViewModel.Factory programDetailsFactory, CertificateListFragmentViewModel.Factory viewModelFactory, CertificateNavigator dataSource) {
        return new CertificateListFragment(programDetailsFactory, viewModelFactory, dataSource);
    }

    @Override
    public CertificateListFragment get() {
        // The argument order matches the fragment constructor. All three types are distinct, so
        // reordering breaks compilation. Here dataSourceProvider is the field holding the
        // CertificateNavigator.
        return newInstance(programDetailsProvider.get(), viewModelProvider.get(), dataSourceProvider.get());
    }
}
