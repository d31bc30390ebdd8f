/*
 * Creates CertificateListFragment for Dagger. The fragment receives two view-model factories and a
 * CertificateNavigator. The first factory is ProgramDetailsFragmentViewModel.Factory from the
 * program detail module, the second its own CertificateListFragmentViewModel.Factory. get reads
 * the three providers in that order and passes their values to newInstance. The constructor and
 * create only store the providers.
 */
package com.caltavik.android.modules.certificate.list;

import dagger.internal.Factory;

import com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel;

import app.certificate.CertificateNavigator;

public final class CertificateListFragmentFactory implements Factory<CertificateListFragment> {
    private final javax.inject.Provider<ProgramDetailsFragmentViewModel.Factory> programDetailsProvider;

    private final javax.inject.Provider<CertificateListFragmentViewModel.Factory> viewModelProvider;

    /**
     * Despite its name, this provider yields the CertificateNavigator, which is the fragment's
     * third argument.
     */
    private final javax.inject.Provider<CertificateNavigator> dataSourceProvider;

    public CertificateListFragmentFactory(javax.inject.Provider<ProgramDetailsFragmentViewModel.Factory> programDetailsProvider, javax.inject.Provider<CertificateListFragmentViewModel.Factory> viewModelProvider, javax.inject.Provider<CertificateNavigator> dataSourceProvider) {
        this.programDetailsProvider = programDetailsProvider;
        this.viewModelProvider = viewModelProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static CertificateListFragmentFactory create(javax.inject.Provider<ProgramDetailsFragmentViewModel.Factory> programDetailsProvider, javax.inject.Provider<CertificateListFragmentViewModel.Factory> viewModelProvider, javax.inject.Provider<CertificateNavigator> dataSourceProvider) {
        return new CertificateListFragmentFactory(programDetailsProvider, viewModelProvider, dataSourceProvider);
    }

    public static CertificateListFragment newInstance(ProgramDetailsFragmentViewModel.Factory programDetailsFactory, CertificateListFragmentViewModel.Factory viewModelFactory, CertificateNavigator dataSource) {
        return new CertificateListFragment(programDetailsFactory, viewModelFactory, dataSource);
    }

    @Override
    public CertificateListFragment get() {
        // Each call constructs a new fragment and reads every provider again. Any sharing of the
        // factories or the navigator across fragments is decided by the providers.
        return newInstance(programDetailsProvider.get(), viewModelProvider.get(), dataSourceProvider.get());
    }
}
