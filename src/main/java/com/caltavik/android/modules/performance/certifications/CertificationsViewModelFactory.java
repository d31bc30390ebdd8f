/*
 * Implements CertificationsViewModel.Factory by delegating to
 * certifications.CertificationsViewModelFactory: create maps to the delegate's createViewModel
 * with the same SavedStateHandle.
 */
package com.caltavik.android.modules.performance.certifications;

import androidx.lifecycle.SavedStateHandle;


import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CertificationsViewModelFactory implements CertificationsViewModel.Factory {
    private final certifications.CertificationsViewModelFactory factory;

    CertificationsViewModelFactory(certifications.CertificationsViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<CertificationsViewModel.Factory> create(certifications.CertificationsViewModelFactory factory) {
        // The returned provider always yields this one adapter, so all callers share the delegate.
        return InstanceFactory.create(new CertificationsViewModelFactory(factory));
    }

    @Override
    public CertificationsViewModel create(SavedStateHandle owner) {
        return factory.createViewModel(owner);
    }
}
