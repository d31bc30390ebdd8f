/*
 * Produces CertificationsFragment for Dagger. Each get() resolves the
 * CertificationsViewModel.Factory provider and hands the result to the fragment's constructor
 * through newInstance.
 */
package com.caltavik.android.modules.performance.certifications;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CertificationsFragmentFactory implements Factory<CertificationsFragment> {
    private final Provider<CertificationsViewModel.Factory> viewModelFactory;

    public CertificationsFragmentFactory(
            Provider<CertificationsViewModel.Factory> viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public static CertificationsFragmentFactory create(
            Provider<CertificationsViewModel.Factory> viewModelFactory) {
        // Stores the provider without resolving it.
        return new CertificationsFragmentFactory(viewModelFactory);
    }

    /**
     * Usable without Dagger when a CertificationsViewModel.Factory is already at hand.
     */
    public static CertificationsFragment newInstance(
            CertificationsViewModel.Factory viewModelFactory) {
        return new CertificationsFragment(viewModelFactory);
    }

    @Override
    public CertificationsFragment get() {
        return newInstance(viewModelFactory.get());
    }
}
