/*
 * Implements InAppWebviewFragmentViewModel.Factory by passing the SavedStateHandle to
 * InAppWebviewViewModelProvider.createViewModel, which adds the injected dependencies.
 */
package com.caltavik.android.modules.webview;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class InAppWebviewViewModelFactoryImpl implements InAppWebviewFragmentViewModel.Factory {
    private final InAppWebviewViewModelProvider provider;

    InAppWebviewViewModelFactoryImpl(InAppWebviewViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * InstanceFactory returns this single adapter from every get(), so all users share one
     * delegate.
     */
    public static Provider<InAppWebviewFragmentViewModel.Factory> create(InAppWebviewViewModelProvider provider) {
        return InstanceFactory.create(new InAppWebviewViewModelFactoryImpl(provider));
    }

    @Override
    public InAppWebviewFragmentViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.createViewModel(savedStateHandle);
    }
}
