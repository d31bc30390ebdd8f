/*
 * Adapts an ESignSharedViewModelFactory to the ESignSharedViewModel.Factory interface by passing
 * each create call's handle on to createViewModel.
 */
package com.caltavik.android.modules.entity.details;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class ESignSharedViewModelFactoryImpl implements ESignSharedViewModel.Factory {
    private final ESignSharedViewModelFactory factory;

    ESignSharedViewModelFactoryImpl(ESignSharedViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<ESignSharedViewModel.Factory> create(ESignSharedViewModelFactory factory) {
        // The returned provider yields this same adapter object on every get().
        return InstanceFactory.create(new ESignSharedViewModelFactoryImpl(factory));
    }

    @Override
    public ESignSharedViewModel create(SavedStateHandle handle) {
        // Holds no state; every call builds a new view model through the wrapped factory.
        return factory.createViewModel(handle);
    }
}
