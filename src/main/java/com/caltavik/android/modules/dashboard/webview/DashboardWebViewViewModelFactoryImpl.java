/*
 * Adapts a DashboardWebViewFragmentViewModelFactory to the
 * DashboardWebViewFragmentViewModel.Factory interface by passing each createViewModel call's
 * SavedStateHandle to its get method.
 */
package com.caltavik.android.modules.dashboard.webview;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.di.dashboard.DashboardWebViewFragmentViewModelFactory;

import javax.inject.Provider;

public final class DashboardWebViewViewModelFactoryImpl implements DashboardWebViewFragmentViewModel.Factory {
    private final DashboardWebViewFragmentViewModelFactory viewModelProvider;

    DashboardWebViewViewModelFactoryImpl(DashboardWebViewFragmentViewModelFactory provider) {
        this.viewModelProvider = provider;
    }

    public static Provider<DashboardWebViewFragmentViewModel.Factory> create(
            DashboardWebViewFragmentViewModelFactory viewModelProvider) {
        // InstanceFactory wraps this one adapter, so every get() on the returned provider yields
        // the same object.
        return InstanceFactory.create(new DashboardWebViewViewModelFactoryImpl(viewModelProvider));
    }

    @Override
    public DashboardWebViewFragmentViewModel createViewModel(SavedStateHandle viewModelProvider) {
        // Here viewModelProvider is the SavedStateHandle parameter, and the this. prefix selects
        // the field instead.
        return this.viewModelProvider.get(viewModelProvider);
    }
}
