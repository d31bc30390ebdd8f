/*
 * Puts the ESignBottomsheetFragmentViewModel.Factory interface in front of an
 * ESignBottomsheetFragmentViewModelProvider. Each create call is passed straight to that
 * provider's createViewModel.
 */
package com.caltavik.android.modules.entity.details;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class ESignBottomsheetFragmentViewModelFactoryImpl implements ESignBottomsheetFragmentViewModel.Factory {
    private final ESignBottomsheetFragmentViewModelProvider factory;

    ESignBottomsheetFragmentViewModelFactoryImpl(ESignBottomsheetFragmentViewModelProvider factory) {
        this.factory = factory;
    }
    public static Provider<ESignBottomsheetFragmentViewModel.Factory> create(ESignBottomsheetFragmentViewModelProvider factory){
        // InstanceFactory wraps one adapter, so the returned provider hands out the same object
        // every time.
        return InstanceFactory.create(new ESignBottomsheetFragmentViewModelFactoryImpl(factory));
    }

    @Override
    public ESignBottomsheetFragmentViewModel create(SavedStateHandle handle) {
        // Adds no state of its own; a new view model comes from the wrapped provider on each call.
        return factory.createViewModel(handle);
    }
}
